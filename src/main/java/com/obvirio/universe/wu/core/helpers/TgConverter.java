package com.obvirio.universe.wu.core.helpers;

public final class TgConverter {

	private TgConverter() { }

	/**
	 * n left-padded with zeros to digits characters: (1, 4) gives "0001".
	 */
	public static String numberToString(int n, int digits) {
		StringBuilder result = new StringBuilder(Integer.toString(n));
		while (result.length() < digits) {
			result.insert(0, '0');
		}
		return result.toString();
	}
}
