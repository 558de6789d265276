package com.se.phai.hoc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/**
 * Starts the program as the launcher does. The GL surface never starts under Robolectric, so
 * DrGame.create does not run: GameState is initialized here as create would. Robolectric decodes
 * no media, so every music file reads as half a second of sound.
 */
public final class GameStarter {

	private GameStarter() { }

	public static GameActivity start() {
		GdxNativesLoader.disableNativesLoading = true;
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).create().start().resume().get();
		GameState.initialize();
		return activity;
	}

	/**
	 * Runs what the game posted to its render thread, as the render loop would.
	 */
	public static void runPosted() throws Exception {
		Field field = AndroidApplication.class.getDeclaredField("runnables");
		field.setAccessible(true);
		Array<?> runnables = (Array<?>) field.get(Gdx.app);
		while (runnables.size > 0) {
			((Runnable) runnables.removeIndex(0)).run();
		}
	}
}
