/*
 * Draws a stone brick by placing one fixed texture region, loaded once in the constructor, at the
 * state's position. It has no animation, fade or state check.
 */
package com.se.phai.hoc.multiplayer.client.gameobjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.se.phai.hoc.DrResource;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;
import com.se.phai.hoc.multiplayer.common.gameobjects.BrickStoneState;

public class BrickStoneDrawer implements Drawer{
    private BrickStoneState drawObject;
    private final TextureRegion textureRegion;

    public BrickStoneDrawer() {
        this.textureRegion = DrResource.instance.game.brickStone;
    }

    @Override
    public void draw(SpriteBatch spriteBatch, BaseState baseObject) {
        drawObject = (BrickStoneState) baseObject;
        // The position is not shifted, unlike the moving objects, so the region's lower-left
        // corner sits exactly at the state's x and y.
        spriteBatch.draw(textureRegion,drawObject.x,drawObject.y);
    }
}
