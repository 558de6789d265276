/*
 * Draws a stone tablet from a BrickWoodEmptyState. The shared tablet sprite is drawn with the
 * state's alpha. While the state is STATE_BLOW, a one-shot blow animation is drawn over it,
 * centred on the tablet. The blow animation is built once in the constructor because its frame set
 * never changes.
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
import com.se.phai.hoc.multiplayer.server.gameobjects.BrickStoneWithGhosts;

public class BrickStoneWithGhostsDrawer implements Drawer {
    private final Sprite sprite;
    private final TextureRegion[] textureRegionsBlow;
    private Animation animation;
    private TextureRegion region;
    private BrickWoodEmptyState drawObject;

    public BrickStoneWithGhostsDrawer() {
        this.sprite = new Sprite(DrResource.instance.game.tablet);
        textureRegionsBlow = DrResource.instance.game.tabletBlow;
        animation = new Animation(GameSettings.BRICK_WOOD_ANIM_BLOW_TIME/textureRegionsBlow.length,textureRegionsBlow);
    }

    @Override
    public void draw(SpriteBatch spriteBatch, BaseState baseObject) {
        drawObject = (BrickWoodEmptyState) baseObject;
        sprite.setPosition(drawObject.x,drawObject.y);
        // The alpha is set on every call because this one sprite serves every tablet and keeps its
        // last colour.
        sprite.setColor(1,1,1,drawObject.alpha);
        sprite.draw(spriteBatch);
        if(drawObject.state == BrickStoneWithGhosts.STATE_BLOW){
            // The animation does not loop, so once the state's time passes
            // BRICK_WOOD_ANIM_BLOW_TIME the last blow frame stays on screen.
            region = animation.getKeyFrame(drawObject.animation,false);
            // Subtracting half the size difference centres the blow frame on the tablet. For
            // example, a 64-wide frame over a 32-wide tablet is shifted 16 to the left.
            spriteBatch.draw(region,drawObject.x-(region.getRegionWidth()-sprite.getRegionWidth())*0.5f,drawObject.y-(region.getRegionHeight()-sprite.getRegionHeight())*0.5f);
        }
    }
}
