/*
 * Holds two social network icon regions, facebook and vkontakte.
 */
package com.se.phai.hoc.resources;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SocialResource {
    public TextureRegion facebook;
    public TextureRegion vkontakte;
}
