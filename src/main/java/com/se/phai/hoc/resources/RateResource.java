/*
 * Holds the rate prompt's background and region arrays for its skip, rate and never buttons.
 */
package com.se.phai.hoc.resources;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class RateResource {
    public TextureRegion background;
    public TextureRegion[] skip;
    public TextureRegion[] rate;
    public TextureRegion[] never;
}
