/*
 * Draws a hatch by choosing between two sprites, closed and opened, built once from hatch frames 0
 * and 1. Each call only moves the chosen sprite to the state's position and draws it.
 */
package com.se.phai.hoc.multiplayer.client.gameobjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.se.phai.hoc.DrResource;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;
import com.se.phai.hoc.multiplayer.common.gameobjects.HatchState;
import com.se.phai.hoc.multiplayer.server.gameobjects.Hatch;

public class HatchDrawer implements Drawer{
    private final Sprite spriteClosed;
    private final Sprite spriteOpened;
    private HatchState drawObject;

    public HatchDrawer() {
        this.spriteClosed = new Sprite(DrResource.instance.game.hatch[0]);
        this.spriteOpened = new Sprite(DrResource.instance.game.hatch[1]);
    }

    @Override
    public void draw(SpriteBatch spriteBatch, BaseState baseObject) {
        drawObject = (HatchState)baseObject;
        // Only STATE_NORMAL shows the closed sprite. Every other state value falls through to the
        // opened one.
        if(drawObject.state == Hatch.STATE_NORMAL){
            spriteClosed.setPosition(drawObject.x,drawObject.y);
            spriteClosed.draw(spriteBatch);
        }else{
            spriteOpened.setPosition(drawObject.x,drawObject.y);
            spriteOpened.draw(spriteBatch);
        }
    }
}
