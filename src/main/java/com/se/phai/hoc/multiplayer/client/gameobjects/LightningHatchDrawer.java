/*
 * Draws a lightning hatch. The hatch sprite is always drawn at the state's position. While the
 * state is STATE_ELECTRO, a one-shot electric animation driven by the state's electroTime is drawn
 * over it. The animation is built once, since its frames never change.
 */
package com.se.phai.hoc.multiplayer.client.gameobjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.se.phai.hoc.DrResource;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;
import com.se.phai.hoc.multiplayer.common.gameobjects.LightningHatchState;
import com.se.phai.hoc.multiplayer.server.gameobjects.LightningHatch;

public class LightningHatchDrawer implements Drawer{
    private final Sprite sprite;
    private final Animation animation;
    private TextureRegion animationRegion;
    private LightningHatchState drawObject;

    public LightningHatchDrawer() {
        this.sprite = new Sprite(DrResource.instance.game.ligtningHatch);
        TextureRegion textureRegionsBlow[] = DrResource.instance.game.ligtningElectro;
        // LIGHTNING_HATCH_ELECTRO_TIME is divided by the frame count, so the effect plays once
        // within that time.
        animation = new Animation(GameSettings.LIGHTNING_HATCH_ELECTRO_TIME/textureRegionsBlow.length, textureRegionsBlow);
    }

    @Override
    public void draw(SpriteBatch spriteBatch, BaseState baseObject) {
        drawObject = (LightningHatchState)baseObject;
        sprite.setPosition(drawObject.x,drawObject.y);
        sprite.draw(spriteBatch);
        if(drawObject.state == LightningHatch.STATE_ELECTRO) {
            // The animation does not loop, so once electroTime passes the electro duration the
            // last frame stays.
            animationRegion = animation.getKeyFrame(drawObject.electroTime, false);
            // The effect is centred horizontally using half the width difference. Vertically only
            // a tenth of the height difference is subtracted, so a taller effect rises mostly
            // upward. For example, 40 extra height shifts it down 4 and leaves it 36 above the
            // hatch top.
            spriteBatch.draw(animationRegion,
                    drawObject.x - (animationRegion.getRegionWidth() - sprite.getRegionWidth()) * 0.5f,
                    drawObject.y - (animationRegion.getRegionHeight() - sprite.getRegionHeight()) * 0.1f);
        }
    }
}
