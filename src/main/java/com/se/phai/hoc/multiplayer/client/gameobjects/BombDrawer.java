/*
 * Draws a bomb from its BombState. The constructor builds one looping animation over all bomb
 * frames, with a full cycle lasting 0.5 time units. Each draw picks the frame for the state's
 * animation time and moves the single shared sprite by fixed offsets from the state's position.
 * The sprite fades only while the bomb is in its blow state.
 */
package com.se.phai.hoc.multiplayer.client.gameobjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.se.phai.hoc.DrResource;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;
import com.se.phai.hoc.multiplayer.common.gameobjects.BombState;
import com.se.phai.hoc.multiplayer.server.gameobjects.Bomb;

public class BombDrawer implements Drawer{
    private Sprite sprite;
    private BombState drawObject;
    private TextureRegion frame;
    private Animation animation;

    public BombDrawer() {
        TextureRegion textures[] = DrResource.instance.game.bomb;
        // 0.5 is split across the frames. With 4 frames each lasts 0.125, so time 0.3 shows frame
        // 2 and time 0.6 wraps back to frame 0.
        animation = new Animation(0.5f/textures.length, textures);
        sprite = new Sprite(textures[0]);
    }

    @Override
    public void draw(SpriteBatch spriteBatch, BaseState baseObject) {
        drawObject = (BombState) baseObject;
        frame = animation.getKeyFrame(drawObject.animation,true);
        sprite.setRegion(frame);
        sprite.setPosition(drawObject.x-0.88f,drawObject.y + 2.6399999f);
        // The alpha is reset to 1 outside the blow state because the one sprite keeps its colour
        // between calls.
        if(drawObject.state == Bomb.STATE_BLOW){
            sprite.setColor(1,1,1,drawObject.alpha);
        }else{
            sprite.setColor(1,1,1,1);
        }
        sprite.draw(spriteBatch);
    }
}
