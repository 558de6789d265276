/*
 * Holds main-menu regions: logo, background, sound on and off buttons, play, multiplayer, help and
 * quit buttons, and an array for the rate button.
 */
package com.se.phai.hoc.resources;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MainMenuResource {
    public TextureRegion logo;
    public TextureRegion background;
    public TextureRegion buttonSoundOff;
    public TextureRegion buttonSoundOn;
    public TextureRegion buttonPlay;
    public TextureRegion buttonMultiplayer;
    public TextureRegion buttonHelp;
    public TextureRegion[] buttonRate;
    public TextureRegion buttonQuit;
}
