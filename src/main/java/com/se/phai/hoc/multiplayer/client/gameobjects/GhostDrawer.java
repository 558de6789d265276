/*
 * Draws a ghost enemy from a ZombieState. In the normal state it chooses walk frames by direction
 * and loops them over ZOMBIE_ANIM_MOVE_TIME. In the death state it loops the death frames over
 * ZOMBIE_ANIM_DEATH_TIME. Both are drawn at one fixed offset from the state's position. Unlike the
 * soldier drawer, the death is drawn at full opacity with no batch tint, and states other than
 * normal and death draw nothing.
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

public class GhostDrawer implements Drawer{
    private ZombieState drawObject;
    private Animation animation;
    private TextureRegion frame;
    /**
     * One-frame array holding the first bottom-facing ghost frame. It is used when the direction
     * is none of the four moves.
     */
    private TextureRegion texturesDefault[] = {DrResource.instance.game.ghostBottom[0]};
    private TextureRegion textures[];

    @Override
    public void draw(SpriteBatch spriteBatch, BaseState baseObject) {
        drawObject = (ZombieState)baseObject;
        if(drawObject.state == Zombie.STATE_NORMAL){
            if(drawObject.direction == MoveCommand.MOVE_RIGHT) {
                textures = DrResource.instance.game.ghostRight;
            } else if(drawObject.direction == MoveCommand.MOVE_LEFT) {
                textures = DrResource.instance.game.ghostLeft;
            } else if(drawObject.direction == MoveCommand.MOVE_TOP) {
                textures = DrResource.instance.game.ghostTop;
            } else if(drawObject.direction == MoveCommand.MOVE_BOTTOM) {
                textures = DrResource.instance.game.ghostBottom;
            } else {
                textures = texturesDefault;
            }
            // The frame duration is the move time divided by this array's length. The one-frame
            // default simply shows its single frame for the whole cycle.
            animation = new Animation(GameSettings.ZOMBIE_ANIM_MOVE_TIME/textures.length, textures);
            // Looping wraps times past one cycle. With 4 frames and a move time of 1.0, time 1.3
            // gives frame 1.
            frame = animation.getKeyFrame(drawObject.animation,true);
            spriteBatch.draw(frame,drawObject.x-11.44f,drawObject.y+2.6399999f);
        }else if(drawObject.state == Zombie.STATE_DEATH) {
            textures = DrResource.instance.game.ghostDeath;
            animation = new Animation(GameSettings.ZOMBIE_ANIM_DEATH_TIME/textures.length, textures);
            // The death frames are also fetched with looping on, so while the state stays in death
            // past ZOMBIE_ANIM_DEATH_TIME they start over.
            frame = animation.getKeyFrame(drawObject.animation,true);
            spriteBatch.draw(frame,drawObject.x-11.44f,drawObject.y+2.6399999f);
        }
    }
}
