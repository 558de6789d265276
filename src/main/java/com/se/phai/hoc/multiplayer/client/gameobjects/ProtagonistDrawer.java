/*
 * Draws one protagonist state per call into a libGDX SpriteBatch, picking frames by life status,
 * facing direction and shield flag. Each branch wraps its frame set in a new Animation and takes
 * the looping key frame at the state's animation time. The last drawn frame and whether the last
 * call drew a death stay on the instance between calls, so an idle protagonist keeps its latest
 * pose.
 */
package com.se.phai.hoc.multiplayer.client.gameobjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.se.phai.hoc.DrResource;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;
import com.se.phai.hoc.multiplayer.common.gameobjects.ProtagonistState;
import com.se.phai.hoc.multiplayer.server.gamecommands.MoveCommand;
import com.se.phai.hoc.multiplayer.server.gameobjects.Protagonist;

public class ProtagonistDrawer implements Drawer {

    private ProtagonistState drawObject;
    private Animation animation;
    private TextureRegion[] textures;
    private TextureRegion region;
    private boolean lastStateDead = false;
    /**
     * Starts as the first bottom frame, so a state with no direction drawn before any movement
     * still has a pose to show.
     */
    private TextureRegion lastFrame = DrResource.instance.game.soldierBottom[0];
    /**
     * A one-slot array that is reused to wrap lastFrame as a single-frame Animation, which always
     * returns that frame.
     */
    private TextureRegion[] texturesDefault = new TextureRegion[1];

    @Override
    public void draw(SpriteBatch spriteBatch, BaseState baseObject) {
        drawObject = (ProtagonistState) baseObject;
        textures = DrResource.instance.game.soldierBottom;

        // Normal state
        if (drawObject.state == Protagonist.STATE_NORMAL) {
            // Coming back from a death, this reset stops the idle branch from showing the final
            // death frame.
            if (lastStateDead) {
                lastStateDead = false;
                lastFrame = DrResource.instance.game.soldierBottom[0];
            }
            if (drawObject.direction == MoveCommand.MOVE_RIGHT) { // Right
                textures = DrResource.instance.game.soldierRight;
            } else if (drawObject.direction == MoveCommand.MOVE_LEFT) { // Left
                textures = DrResource.instance.game.soldierLeft;
            } else if (drawObject.direction == MoveCommand.MOVE_TOP) { // Top
                textures = DrResource.instance.game.soldierTop;
            } else if (drawObject.direction == MoveCommand.MOVE_BOTTOM) { // Bottom
                textures = DrResource.instance.game.soldierBottom;
            } else { // No direction: keep showing the last frame
                texturesDefault[0] = lastFrame;
                textures = texturesDefault;
            }
            // Frame time is cycle time over frame count. If the cycle were 0.6 with three frames,
            // each frame shows for 0.2, and an animation time of 0.5 picks frame 2 (0.5 / 0.2 =
            // 2.5, cut to 2). Every frame array must be non-empty.
            animation = new Animation(GameSettings.PROTAGONIST_ANIM_MOVE_TIME / textures.length, textures);
            lastFrame = animation.getKeyFrame(drawObject.animation, true);
            spriteBatch.draw(lastFrame, drawObject.x - 8.8f, drawObject.y + 2.6399999f);
            if (drawObject.shield) {
                textures = DrResource.instance.game.soldierShield;
                animation = new Animation(GameSettings.PROTAGONIST_ANIM_MOVE_TIME / textures.length, textures);
                region = animation.getKeyFrame(drawObject.animation, true);
                // Drawn after the body at the same offset and animation time, so the shield lies
                // over the body and stays in step with it.
                spriteBatch.draw(region, drawObject.x - 8.8f, drawObject.y + 2.6399999f);
            }
        } else {
            // Any state other than normal is drawn as a death. Only the bomb state chooses the
            // bomb frames, and every other state gets the zombie-death frames.
            lastStateDead = true;
            if (drawObject.state == Protagonist.STATE_DEATH_FROM_BOMB) {
                textures = DrResource.instance.game.soldierDeathBomb;
            } else {
                textures = DrResource.instance.game.soldierDeathZombie;
            }
            animation = new Animation((drawObject.state == Protagonist.STATE_DEATH_FROM_BOMB) ? GameSettings.PROTAGONIST_ANIM_DEATH_FROM_BOMB_TIME / textures.length : GameSettings.PROTAGONIST_ANIM_DEATH_FROM_ZOMBIE_TIME / textures.length, textures);
            lastFrame = animation.getKeyFrame(drawObject.animation, true);
            spriteBatch.draw(lastFrame, drawObject.x - 8.8f, drawObject.y + 2.6399999f);
        }
    }
}
