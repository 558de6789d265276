package com.obvirio.universe.wu.core.helpers;

public final class TgConverter {

	private TgConverter() { }

	/**
	 * n left-padded with zeros to digits characters: (1, 4) gives "0001".
	 */
	public static String numberToString(int n, int digits) {
		return String.format("%0" + digits + "d", n);
	}
}
