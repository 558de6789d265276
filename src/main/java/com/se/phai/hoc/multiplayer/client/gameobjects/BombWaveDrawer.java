/*
 * Draws an explosion wave as a row of cells from a BombWaveState. Each cell picks its own frame
 * set from its type: horizontal or vertical body, one of four end pieces, or the centre set for
 * any other type. All cells share the state's single animation time. A new Animation and Sprite
 * are built for each cell because the frame sets may differ in length.
 */
package com.se.phai.hoc.multiplayer.client.gameobjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.se.phai.hoc.DrResource;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;
import com.se.phai.hoc.multiplayer.common.gameobjects.BombWaveState;

public class BombWaveDrawer implements Drawer{
    private BombWaveState drawObject;
    private Animation animation;
    private TextureRegion frame;
    private TextureRegion textures[];
    private Sprite sprite;
    private BombWaveState.WaveCellKeeper cellKeepers[];
    private BombWaveState.WaveCellKeeper cellKeeper;

    @Override
    public void draw(SpriteBatch spriteBatch, BaseState baseObject) {
        drawObject = (BombWaveState)baseObject;
        cellKeepers = drawObject.waveCells;
        for(int i = 0; i<cellKeepers.length; i++){
            cellKeeper = cellKeepers[i];
            // LEFT and RIGHT share the horizontal frames and TOP and BOTTOM share the vertical
            // ones. Any type matched by no branch falls through to the centre frames.
            if(cellKeeper.type == BombWaveState.WaveCellKeeper.LEFT || cellKeeper.type == BombWaveState.WaveCellKeeper.RIGHT){
                textures = DrResource.instance.game.bombBoomHorizontally;
            }else if(cellKeeper.type == BombWaveState.WaveCellKeeper.TOP || cellKeeper.type == BombWaveState.WaveCellKeeper.BOTTOM){
                textures = DrResource.instance.game.bombBoomVertically;
            }else if(cellKeeper.type == BombWaveState.WaveCellKeeper.TOP_END){
                textures = DrResource.instance.game.bombBoomTopEnd;
            }else if(cellKeeper.type == BombWaveState.WaveCellKeeper.BOTTOM_END){
                textures = DrResource.instance.game.bombBoomBottomEnd;
            }else if(cellKeeper.type == BombWaveState.WaveCellKeeper.LEFT_END){
                textures = DrResource.instance.game.bombBoomLeftEnd;
            }else if(cellKeeper.type == BombWaveState.WaveCellKeeper.RIGHT_END){
                textures = DrResource.instance.game.bombBoomRightEnd;
            }else {
                textures = DrResource.instance.game.bombBoomCenter;
            }
            // BOMB_WAVE_ANIM_TIME is divided by this set's length, so every set finishes one cycle
            // in the same time. With 5 frames, each shows for a fifth of it.
            animation = new Animation(GameSettings.BOMB_WAVE_ANIM_TIME/textures.length,textures);
            frame = animation.getKeyFrame(drawObject.animation,true);
            sprite = new Sprite(frame);
            // The cell x is used as given, while y is raised by a fixed 17.6.
            sprite.setPosition(cellKeeper.x,cellKeeper.y+17.6f);
            sprite.draw(spriteBatch);
        }
    }
}
