/*
 * Holds the texture regions for the game-over screen's background and two buttons.
 */
package com.se.phai.hoc.resources;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GameOverResource {
    public TextureRegion background;
    public TextureRegion[] buttonMainMenu;
    public TextureRegion[] buttonPlayAgain;
}
