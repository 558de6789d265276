/*
 * Holds level-select regions: a background, plus arrays for the reset button, level tiles and
 * numbers.
 */
package com.se.phai.hoc.resources;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LevelsResource {
    public TextureRegion background;
    public TextureRegion[] reset;
    public TextureRegion[] levelTile;
    public TextureRegion[] numbers;
}
