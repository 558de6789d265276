/*
 * When Robolectric runs with this shadow, its checkGL20 replaces the one in AndroidGraphics and
 * answers false on every call.
 */
package com.se.phai.hoc;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Device stand-in: Robolectric has no EGL, so the GL 2.0 check answers false and libGDX builds a
 * plain GLSurfaceView whose GL thread never draws.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return false;
	}
}
