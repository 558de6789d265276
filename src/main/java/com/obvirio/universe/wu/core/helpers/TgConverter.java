/*
 * Formats integers as zero-padded decimal text; a number wider than the width is not cut, so
 * (12345, 4) gives "12345".
 */
package com.obvirio.universe.wu.core.helpers;

import java.util.Locale;

public final class TgConverter {

	private TgConverter() { }

	/**
	 * n left-padded with zeros to digits characters: (1, 4) gives "0001".
	 */
	public static String numberToString(int n, int digits) {
		// Plain ASCII digits whatever the device's language, as file and region names need.
		return String.format(Locale.US, "%0" + digits + "d", n);
	}
}
