/*
 * Draws one easy helmet-zombie state per call. A normal state gets a walk cycle picked by
 * direction, a death state gets a death cycle, and any other state draws nothing. Each call wraps
 * the chosen frames in a fresh Animation whose frame time is the configured cycle time divided by
 * the frame count. It then draws the looping key frame at the state's animation time. Fields hold
 * only per-call scratch values.
 */
package com.se.phai.hoc.multiplayer.client.gameobjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.se.phai.hoc.DrResource;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;
import com.se.phai.hoc.multiplayer.common.gameobjects.ZombieState;
import com.se.phai.hoc.multiplayer.server.gamecommands.MoveCommand;
import com.se.phai.hoc.multiplayer.server.gameobjects.Zombie;

public class ZombieHelmetEasyDrawer implements Drawer {

    private ZombieState drawObject;
    private Animation animation;
    private TextureRegion frame;
    private TextureRegion[] textures;
    /**
     * Fallback of one frame, the first bottom frame, for a direction matching none of the four
     * moves.
     */
    private TextureRegion[] texturesDefault = {DrResource.instance.game.zombieHelmetEasyBottom[0]};

    @Override
    public void draw(SpriteBatch spriteBatch, BaseState baseObject) {
        drawObject = (ZombieState) baseObject;
        // Normal state
        if (drawObject.state == Zombie.STATE_NORMAL) {
            if (drawObject.direction == MoveCommand.MOVE_RIGHT) { // Right
                textures = DrResource.instance.game.zombieHelmetEasyRight;
            } else if (drawObject.direction == MoveCommand.MOVE_LEFT) { // Left
                textures = DrResource.instance.game.zombieHelmetEasyLeft;
            } else if (drawObject.direction == MoveCommand.MOVE_TOP) { // Top
                textures = DrResource.instance.game.zombieHelmetEasyTop;
            } else if (drawObject.direction == MoveCommand.MOVE_BOTTOM) { // Bottom
                textures = DrResource.instance.game.zombieHelmetEasyBottom;
            } else {
                textures = texturesDefault;
            }
            // If the cycle were 1.0 over five frames, each lasts 0.2, and an animation time of 1.3
            // gives frame 6 mod 5 = 1 because looping is on.
            animation = new Animation(GameSettings.ZOMBIE_ANIM_MOVE_TIME / textures.length, textures);
            frame = animation.getKeyFrame(drawObject.animation, true);
            spriteBatch.draw(frame, drawObject.x - 2.6399999f, drawObject.y + 2.6399999f);
        } else if (drawObject.state == Zombie.STATE_DEATH) {
            textures = DrResource.instance.game.zombieHelmetEasyDeath;
            // The death cycle also loops, so its frames start over if the animation time passes
            // the cycle time.
            animation = new Animation(GameSettings.ZOMBIE_ANIM_DEATH_TIME / textures.length, textures);
            frame = animation.getKeyFrame(drawObject.animation, true);
            spriteBatch.draw(frame, drawObject.x - 11.44f, drawObject.y + 2.6399999f);
        }
    }
}
