/*
 * Static helper that turns a byte array into text with the platform's default charset; it cannot
 * be instantiated.
 */
package com.obvirio.universe.crypt;

/**
 * Stand-in: the ad unit id is hidden in the original and this project does not decode it. The
 * bytes are handed on as they are, as a String; the key is not used.
 */
public final class Xor {

	private Xor() { }

	public static String decrypt(byte[] data, String key) {
		return new String(data);
	}
}
