/*
 * Draws a wooden brick that can hold another object. The brick and its blow animation render the
 * same way as the plain wooden brick. The inner object's state is then passed back to the
 * GameLevelView to be drawn. It appears only in map-creator mode or when the brick is in its
 * show-inner state, and only if an inner state exists.
 */
package com.se.phai.hoc.multiplayer.client.gameobjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.se.phai.hoc.DrResource;
import com.se.phai.hoc.multiplayer.client.gamelevel.GameLevelView;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;
import com.se.phai.hoc.multiplayer.common.gameobjects.BrickWoodFilledState;
import com.se.phai.hoc.multiplayer.server.gameobjects.BrickWoodFilled;

public class BrickWoodFilledDrawer implements Drawer{
    private final Sprite sprite;
    private final TextureRegion[] textureRegionsBlow;
    private Animation animation;
    private TextureRegion region;
    BrickWoodFilledState drawObject;
    private GameLevelView gameLevelView;

    /**
     * The level view is kept so that the inner state can be handed to its drawObject method.
     */
    public BrickWoodFilledDrawer(GameLevelView gameLevelView) {
        this.gameLevelView = gameLevelView;
        this.sprite = new Sprite(DrResource.instance.game.brickWood);
        textureRegionsBlow = DrResource.instance.game.brickWoodBlow;
        animation = new Animation(GameSettings.BRICK_WOOD_ANIM_BLOW_TIME/textureRegionsBlow.length,textureRegionsBlow);
    }

    @Override
    public void draw(SpriteBatch spriteBatch, BaseState baseObject) {
        drawObject = (BrickWoodFilledState)baseObject;
        sprite.setPosition(drawObject.x,drawObject.y);
        sprite.setColor(1,1,1,drawObject.alpha);
        sprite.draw(spriteBatch);
        if(drawObject.state == BrickWoodFilled.STATE_BLOW){
            region = animation.getKeyFrame(drawObject.animation,false);
            spriteBatch.draw(region,drawObject.x-(region.getRegionWidth()-sprite.getRegionWidth())*0.5f,drawObject.y-(region.getRegionHeight()-sprite.getRegionHeight())*0.5f);
        }
        // The inner object is drawn after the brick and its blow frame, so it appears on top of
        // them. Map-creator mode shows it regardless of the brick's state.
        if(GameSettings.MAP_CREATOR_MODE || drawObject.state == BrickWoodFilled.STATE_SHOW_INNER) {
            // innerState may be null, and then only the brick itself is drawn.
            if (drawObject.innerState != null) {
                gameLevelView.drawObject(spriteBatch, drawObject.innerState);
            }
        }
    }
}
