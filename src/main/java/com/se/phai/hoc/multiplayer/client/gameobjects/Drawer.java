/*
 * Shared contract for the object renderers: each one draws a single state object through the given
 * SpriteBatch, casting the state to its own type.
 */
package com.se.phai.hoc.multiplayer.client.gameobjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;

public interface Drawer {
    void draw(SpriteBatch spriteBatch,BaseState drawObject);
}
