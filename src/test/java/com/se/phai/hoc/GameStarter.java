/*
 * Brings the game up under Robolectric for the tests: start builds GameActivity through its
 * lifecycle and sets up GameState, runPosted drains what the game posted for its render thread,
 * and load drives DrResource through its loading with an AssetManager and atlases that only read
 * the packaged atlas text. start must come before the other two, which work on the game it builds.
 * Both atlases made by atlasOf add every name they cannot find to one shared list, which load
 * filters and returns after the queued file names.
 */
package com.se.phai.hoc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.se.phai.hoc.multiplayer.common.GameSettings;

import org.objenesis.ObjenesisStd;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program as the launcher does. The GL surface never starts under Robolectric, so
 * DrGame.create does not run: GameState is initialized here as create would. Robolectric decodes
 * no media, so every music file reads as half a second of sound.
 */
public final class GameStarter {

	private GameStarter() { }

	public static GameActivity start() {
		// Set before the activity is built, so libGDX does not try to load its native libraries
		// while the activity is created.
		GdxNativesLoader.disableNativesLoading = true;
		// a new process: Robolectric keeps the statics of one test for the next
		GameSettings.MAP_CREATOR_MODE = false;
		// The second argument, 0, is the preparation delay, so every player is prepared at once.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// Runs create, start and resume in the order Android would, then hands back the activity.
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).create().start().resume().get();
		// Runs once the activity exists, doing the setup DrGame.create would have done.
		GameState.initialize();
		return activity;
	}

	/**
	 * Runs what the game posted to its render thread, as the render loop would.
	 */
	public static void runPosted() throws Exception {
		// runnables is a private field of AndroidApplication, so it is read by reflection from the
		// live Gdx.app.
		Field field = AndroidApplication.class.getDeclaredField("runnables");
		field.setAccessible(true);
		Array<?> runnables = (Array<?>) field.get(Gdx.app);
		// Taking index 0 each pass keeps the posting order, and a runnable posted while another
		// one runs is picked up by the same loop.
		while (runnables.size > 0) {
			((Runnable) runnables.removeIndex(0)).run();
		}
	}

	/**
	 * Runs DrResource's own lookups against an atlas that answers from the packaged atlas text,
	 * since real textures need libGDX's native libraries.
	 */
	private static TextureAtlas atlasOf(String path, final List<String> missing) {
		// Only the atlas text is parsed; page images are named against the internal "gfx" folder
		// but none is read.
		final TextureAtlasData data = new TextureAtlasData(Gdx.files.internal(path), Gdx.files.internal("gfx"), false);
		final ObjenesisStd objenesis = new ObjenesisStd();
		// Objenesis builds the page without running a constructor, so Texture's own setup never
		// runs.
		final Texture page = objenesis.newInstance(PageSize.class);
		return new TextureAtlas() {
			@Override
			public AtlasRegion findRegion(String name) {
				// Scans the parsed regions on every call, and each hit builds a new AtlasRegion,
				// so two lookups of one name give two distinct objects.
				for (TextureAtlasData.Region region : data.getRegions()) {
					if (region.name.equals(name)) {
						AtlasRegion atlasRegion = objenesis.newInstance(AtlasRegion.class);
						atlasRegion.name = name;
						atlasRegion.setTexture(page);
						atlasRegion.setRegion(region.left, region.top, region.width, region.height);
						return atlasRegion;
					}
				}
				// Every failed lookup adds the name, so a name asked for twice is listed twice.
				missing.add(name);
				return null;
			}

			@Override
			public Array<AtlasRegion> findRegions(String name) {
				// Holds at most one region, found by the whole name; a missing name gives an empty
				// array and is recorded as missing.
				Array<AtlasRegion> regions = new Array<AtlasRegion>();
				AtlasRegion region = findRegion(name);
				if (region != null) {
					regions.add(region);
				}
				return regions;
			}
		};
	}

	/** A texture that only tells its size, the size of the atlas pages. */
	public static class PageSize extends Texture {
		public PageSize() {
			// Does not run for the page atlasOf uses, which Objenesis creates without a
			// constructor.
			super((FileHandle) null);
		}

		@Override
		public int getWidth() {
			return 2048;
		}

		@Override
		public int getHeight() {
			return 2048;
		}
	}

	/**
	 * Loads the game as its start does: ScreenManager.resume queues the preloader atlas and shows
	 * the loading screen, each frame updates the resources until both phases are done, and then
	 * the loading screen gives way to the main menu. Real textures need libGDX's native libraries,
	 * so the asset manager answers from the packaged atlas text, each region with its name and
	 * place on a page that only tells its size. Returns the atlases in the order they were queued,
	 * then the names asked for that they lack, but for the one past the last frame that ends each
	 * frame array.
	 */
	public static List<String> load() {
		final List<String> queued = new ArrayList<String>();
		final List<String> missing = new ArrayList<String>();
		final TextureAtlas preloaderAtlas = atlasOf(DrResource.PRELOADER_ATLAS, missing);
		final TextureAtlas gameAtlas = atlasOf(DrResource.GAME_ATLAS, missing);
		final AssetManager assets = new AssetManager() {
			@Override
			public synchronized <T> void load(String fileName, Class<T> type, AssetLoaderParameters<T> parameter) {
				queued.add(fileName);
			}

			@Override
			public synchronized boolean update() {
				// Always true, so DrResource sees every queued file as done on its first update.
				return true;
			}

			@SuppressWarnings("unchecked")
			@Override
			public synchronized <T> T get(String fileName, Class<T> type) {
				// Any name other than the preloader atlas gets the game atlas.
				return (T) (fileName.equals(DrResource.PRELOADER_ATLAS) ? preloaderAtlas : gameAtlas);
			}
		};
		DrResource resource = new DrResource() {
			@Override
			public void clear() {
				// super.clear runs first and the fake manager is put back afterwards, whatever
				// clear left in assetManager.
				super.clear();
				assetManager = assets;
			}
		};
		resource.setScreenManager(DrGame.instance);
		// DrGame.create sets the listener that resumes the screens; here none is up yet
		resource.setOnLoadCompleteListener(() -> { });
		DrGame.instance.resources = resource;
		DrGame.instance.resume();
		while (!resource.isComplete()) {
			resource.update(0.02f);
		}
		DrGame.instance.popScreen();

		// Drops names ending in four digits other than 0001: "hero0005" goes, while "hero0001" and
		// "logo" stay.
		missing.removeIf(name -> name.matches(".*\\d{4}") && !name.endsWith("0001"));
		queued.addAll(missing);
		return queued;
	}
}
