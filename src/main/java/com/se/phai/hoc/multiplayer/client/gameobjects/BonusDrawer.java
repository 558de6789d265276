/*
 * Draws a pickup bonus from a BonusState. The bonus type selects one static texture region, and a
 * new sprite is placed at a fixed offset from the state's position. The sprite's alpha comes from
 * the state, except in map-creator mode, where bonuses are always drawn fully opaque. Unlike the
 * animated drawers, nothing here depends on time.
 */
package com.se.phai.hoc.multiplayer.client.gameobjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.se.phai.hoc.DrResource;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;
import com.se.phai.hoc.multiplayer.common.gameobjects.BonusState;
import com.se.phai.hoc.multiplayer.server.gamecommands.BonusCommand;

public class BonusDrawer implements Drawer{
    private BonusState drawObject;
    private TextureRegion frame;
    private Sprite sprite;
    private float alpha;

    @Override
    public void draw(SpriteBatch spriteBatch, BaseState baseObject) {
        drawObject = (BonusState)baseObject;
        // Each BonusCommand type maps to exactly one region. Every "anti" variant has its own
        // image rather than a tinted copy of its positive counterpart.
        if(drawObject.bonusType == BonusCommand.SPEED){
            frame = DrResource.instance.game.bonusSpeed;
        }else if(drawObject.bonusType == BonusCommand.ANTI_SPEED){
            frame = DrResource.instance.game.bonusAntispeed;
        }else if(drawObject.bonusType == BonusCommand.DETONATOR){
            frame = DrResource.instance.game.bonusDetonator;
        }else if(drawObject.bonusType == BonusCommand.ANTI_DETONATOR){
            frame = DrResource.instance.game.bonusAntidetonator;
        }else if(drawObject.bonusType == BonusCommand.BOMB){
            frame = DrResource.instance.game.bonusBomb;
        }else if(drawObject.bonusType == BonusCommand.ANTI_BOMB){
            frame = DrResource.instance.game.bonusAntibomb;
        }else if(drawObject.bonusType == BonusCommand.POWER){
            frame = DrResource.instance.game.bonusPower;
        }else if(drawObject.bonusType == BonusCommand.ANTI_POWER){
            frame = DrResource.instance.game.bonusAntipower;
        }else if(drawObject.bonusType == BonusCommand.SHIELD){
            frame = DrResource.instance.game.bonusShield;
        }else if(drawObject.bonusType == BonusCommand.SEARCH){
            frame = DrResource.instance.game.bonusSearch;
        }else if(drawObject.bonusType == BonusCommand.LIFE){
            frame = DrResource.instance.game.bonusLife;
        }else if(drawObject.bonusType == BonusCommand.KEY){
            frame = DrResource.instance.game.bonusKey;
        }
        // A new sprite is made for each call, so the position and colour of one bonus never carry
        // over to the next one drawn.
        sprite = new Sprite(frame);
        sprite.setPosition(drawObject.x-17.6f,drawObject.y+2.6399999f);
        // In map-creator mode the state's alpha is ignored, so a bonus whose state alpha is 0
        // still shows at full opacity.
        if (GameSettings.MAP_CREATOR_MODE)
            alpha = 1;
        else
            alpha = drawObject.alpha;
        sprite.setColor(1,1,1, alpha);
        sprite.draw(spriteBatch);
    }
}
