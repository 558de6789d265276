/*
 * Draws the hand-with-eye enemy from a ZombieState, in the same pattern as the ghost. Normal state
 * loops direction-chosen walk frames, death state loops the death frames, and each call rebuilds
 * the Animation so the frame duration fits the chosen array. Both cases draw at the same fixed
 * offset from the state's position, and any other state value leaves nothing on screen.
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

public class HandWithEyeDrawer implements Drawer{
    private ZombieState drawObject;
    private Animation animation;
    private TextureRegion frame;
    /**
     * Fallback of a single bottom-facing frame, chosen when the direction matches no move, so the
     * hand stays still.
     */
    private TextureRegion texturesDefault[] = {DrResource.instance.game.handBottom[0]};
    private TextureRegion textures[];

    @Override
    public void draw(SpriteBatch spriteBatch, BaseState baseObject) {
        drawObject = (ZombieState)baseObject;
        if(drawObject.state == Zombie.STATE_NORMAL){
            if(drawObject.direction == MoveCommand.MOVE_RIGHT) {
                textures = DrResource.instance.game.handRight;
            } else if(drawObject.direction == MoveCommand.MOVE_LEFT) {
                textures = DrResource.instance.game.handLeft;
            } else if(drawObject.direction == MoveCommand.MOVE_TOP) {
                textures = DrResource.instance.game.handTop;
            } else if(drawObject.direction == MoveCommand.MOVE_BOTTOM) {
                textures = DrResource.instance.game.handBottom;
            } else {
               textures = texturesDefault;
            }
            // Dividing ZOMBIE_ANIM_MOVE_TIME by the array length gives every direction one cycle
            // of equal length, even if the arrays differ in size.
            animation = new Animation(GameSettings.ZOMBIE_ANIM_MOVE_TIME/textures.length, textures);
            frame = animation.getKeyFrame(drawObject.animation,true);
            spriteBatch.draw(frame,drawObject.x-11.44f,drawObject.y+2.6399999f);
        }else if(drawObject.state == Zombie.STATE_DEATH) {
            textures = DrResource.instance.game.handDeath;
            // The death frames share the death time evenly. With 6 frames, each shows for a sixth
            // of ZOMBIE_ANIM_DEATH_TIME.
            animation = new Animation(GameSettings.ZOMBIE_ANIM_DEATH_TIME/textures.length, textures);
            frame = animation.getKeyFrame(drawObject.animation,true);
            // No tint is applied, so the death frames show at the batch's current colour.
            spriteBatch.draw(frame,drawObject.x-11.44f,drawObject.y+2.6399999f);
        }
    }
}
