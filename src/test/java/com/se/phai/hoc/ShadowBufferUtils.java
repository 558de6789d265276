/*
 * While Robolectric runs with this shadow, newDisposableByteBuffer gives a direct buffer of
 * exactly numBytes in the platform's byte order, so a request for 16 bytes holds four floats with
 * no native memory.
 */
package com.se.phai.hoc;

import com.badlogic.gdx.utils.BufferUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the native buffer allocation of libGDX, whose native libraries the tests never
 * load: buffers are plain direct buffers. The other native buffer functions do nothing, since no
 * test draws.
 */
@Implements(value = BufferUtils.class, isInAndroidSdk = false)
public class ShadowBufferUtils {
	@Implementation
	protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
		return ByteBuffer.allocateDirect(numBytes).order(ByteOrder.nativeOrder());
	}
}
