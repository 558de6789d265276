package com.se.phai.hoc;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the program as the launcher does. The GL surface never starts under Robolectric, so
 * DrGame.create does not run: GameState is initialized here as create would. Robolectric decodes
 * no media, so every music file reads as half a second of sound.
 */
final class GameStarter {

	private GameStarter() { }

	static GameActivity start() {
		GdxNativesLoader.disableNativesLoading = true;
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).create().start().resume().get();
		GameState.initialize();
		return activity;
	}
}
