/*
 * Keeps a start counter and a never-show flag in one libGDX Preferences store. isNeedIncrement
 * both counts and answers, so it belongs once per start. neverShow ends the counting for good.
 */
package com.obvirio.universe.wu.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * When to ask for a rating. Starts are counted in libGDX preferences; the prompt is due on every
 * STARTS_PER_PROMPT-th start until neverShow is called.
 */
public final class RateHelper {

	private static final String PREFS_NAME = "RATE_HELPER";
	private static final String STARTS = "STARTS";
	private static final String NEVER_SHOW = "NEVER_SHOW";
	private static final int STARTS_PER_PROMPT = 5;

	private RateHelper() { }

	/**
	 * Counts one start; true when the rate prompt is due now.
	 */
	public static boolean isNeedIncrement() {
		// After neverShow the counter freezes, and no start is counted or prompted again.
		if (!isNeedShow()) {
			return false;
		}
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		int starts = preferences.getInteger(STARTS, 0) + 1;
		preferences.putInteger(STARTS, starts);
		// flush writes the new count straight away, so this start counts even if the app never
		// exits normally.
		preferences.flush();
		// With 5 starts per prompt, starts 5, 10 and 15 return true, and starts 1 to 4 and 6 to 9
		// return false.
		return starts % STARTS_PER_PROMPT == 0;
	}

	public static boolean isNeedShow() {
		return !Gdx.app.getPreferences(PREFS_NAME).getBoolean(NEVER_SHOW, false);
	}

	public static void neverShow() {
		Preferences preferences = Gdx.app.getPreferences(PREFS_NAME);
		preferences.putBoolean(NEVER_SHOW, true);
		preferences.flush();
	}
}
