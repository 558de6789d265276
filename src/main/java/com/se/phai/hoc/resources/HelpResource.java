/*
 * Holds the help screen background and an array of page regions.
 */
package com.se.phai.hoc.resources;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class HelpResource {
    public TextureRegion background;
    public TextureRegion[] pages;
}
