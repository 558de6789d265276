/*
 * Draws a soldier-looking enemy from a ZombieState. In the normal state it loops walk frames
 * chosen by movement direction. In the death state it plays the bomb-death frames while fading
 * out. Both branches rebuild the Animation each call so the frame duration fits the chosen array,
 * and both draw at the same fixed offset from the state position. Any other state draws nothing.
 */
package com.se.phai.hoc.multiplayer.client.gameobjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.se.phai.hoc.DrResource;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;
import com.se.phai.hoc.multiplayer.common.gameobjects.ZombieState;
import com.se.phai.hoc.multiplayer.server.gamecommands.MoveCommand;
import com.se.phai.hoc.multiplayer.server.gameobjects.Zombie;

public class BomberCloneDrawer implements Drawer{
    private ZombieState drawObject;
    private Animation animation;
    private TextureRegion frame;
    /**
     * Single-frame fallback holding the first bottom-facing frame. It is used when the direction
     * matches none of the four moves, so the enemy holds a still pose.
     */
    private TextureRegion texturesDefault[] = {DrResource.instance.game.soldierBottom[0]};
    private TextureRegion textures[];

    @Override
    public void draw(SpriteBatch spriteBatch, BaseState baseObject) {
        drawObject = (ZombieState)baseObject;
        if(drawObject.state == Zombie.STATE_NORMAL){
            if(drawObject.direction == MoveCommand.MOVE_RIGHT) {
                textures = DrResource.instance.game.soldierRight;
            } else if(drawObject.direction == MoveCommand.MOVE_LEFT) {
                textures = DrResource.instance.game.soldierLeft;
            } else if(drawObject.direction == MoveCommand.MOVE_TOP) {
                textures = DrResource.instance.game.soldierTop;
            } else if(drawObject.direction == MoveCommand.MOVE_BOTTOM) {
                textures = DrResource.instance.game.soldierBottom;
            } else {
                textures = texturesDefault;
            }
            // ZOMBIE_ANIM_MOVE_TIME divided by the frame count makes one walk cycle last that
            // long. For the one-frame default, that frame covers the whole cycle.
            animation = new Animation(GameSettings.ZOMBIE_ANIM_MOVE_TIME/textures.length, textures);
            frame = animation.getKeyFrame(drawObject.animation,true);
            spriteBatch.draw(frame,drawObject.x-11.44f,drawObject.y+2.6399999f);
        }else if(drawObject.state == Zombie.STATE_DEATH) {
            textures = DrResource.instance.game.soldierDeathBomb;
            animation = new Animation(GameSettings.ZOMBIE_ANIM_DEATH_TIME/textures.length, textures);
            frame = animation.getKeyFrame(drawObject.animation,true);
            Color saved = spriteBatch.getColor();
            // Alpha falls linearly from 1 at death time 0 toward 0 at ZOMBIE_ANIM_DEATH_TIME.
            // Halfway through it is 0.5.
            Color newColor = new Color(1,1,1,(GameSettings.ZOMBIE_ANIM_DEATH_TIME-drawObject.animation)/GameSettings.ZOMBIE_ANIM_DEATH_TIME);
            // The tint is set on the batch itself, so it covers every draw made through the batch
            // until the colour is set again. The colour read just before is the one set back after
            // the draw.
            spriteBatch.setColor(newColor);
            spriteBatch.draw(frame,drawObject.x-11.44f,drawObject.y+2.6399999f);
            spriteBatch.setColor(saved);
        }
    }
}
