/*
 * Holds options-screen regions: background, zoom bar, joystick size image and multiplayer button,
 * plus arrays for the resume, sound on, sound off and zoom controls.
 */
package com.se.phai.hoc.resources;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class OptionsResource {
    public TextureRegion background;
    public TextureRegion zoomBar;
    public TextureRegion joystickSize;
    public TextureRegion[] resume;
    public TextureRegion[] soundOn;
    public TextureRegion[] soundOff;
    public TextureRegion[] zoom;
    public TextureRegion buttonMultiplayer;

}
