/*
 * Holds the preloader's black fade, background and status regions.
 */
package com.se.phai.hoc.resources;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PreloaderResource {
    public TextureRegion blackFade;
    public TextureRegion background;
    public TextureRegion status;
}
