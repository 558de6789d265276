/*
 * Draws a wooden brick from a BrickWoodEmptyState. It fades the shared brick sprite with the
 * state's alpha, then overlays the centred, non-looping blow animation while the state is
 * STATE_BLOW.
 */
package com.se.phai.hoc.multiplayer.client.gameobjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.se.phai.hoc.DrResource;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;
import com.se.phai.hoc.multiplayer.common.gameobjects.BrickWoodEmptyState;
import com.se.phai.hoc.multiplayer.server.gameobjects.BrickWoodEmpty;

public class BrickWoodDrawer implements Drawer{
    private final Sprite sprite;
    private final TextureRegion[] textureRegionsBlow;
    private Animation animation;
    private TextureRegion region;
    private BrickWoodEmptyState drawObject;

    public BrickWoodDrawer() {
        this.sprite = new Sprite(DrResource.instance.game.brickWood);
        textureRegionsBlow = DrResource.instance.game.brickWoodBlow;
        // BRICK_WOOD_ANIM_BLOW_TIME is divided by the frame count, so the whole blow plays once in
        // that time. With 4 frames, each gets a quarter.
        animation = new Animation(GameSettings.BRICK_WOOD_ANIM_BLOW_TIME/textureRegionsBlow.length,textureRegionsBlow);
    }

    @Override
    public void draw(SpriteBatch spriteBatch, BaseState baseObject) {
        drawObject = (BrickWoodEmptyState)baseObject;
        sprite.setPosition(drawObject.x,drawObject.y);
        // The alpha is written every call because the one sprite is shared by all wooden bricks
        // and would otherwise keep the previous brick's colour.
        sprite.setColor(1,1,1,drawObject.alpha);
        sprite.draw(spriteBatch);
        if(drawObject.state == BrickWoodEmpty.STATE_BLOW){
            // With looping off, a time beyond the blow duration holds the final frame instead of
            // restarting.
            region = animation.getKeyFrame(drawObject.animation,false);
            // Half the width and height differences are subtracted, so a larger blow frame spreads
            // evenly around the brick on every side.
            spriteBatch.draw(region,drawObject.x-(region.getRegionWidth()-sprite.getRegionWidth())*0.5f,drawObject.y-(region.getRegionHeight()-sprite.getRegionHeight())*0.5f);
        }
    }
}
