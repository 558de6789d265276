package com.se.phai.hoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.multiplayer.server.gameobjects.BaseObject;
import com.se.phai.hoc.multiplayer.server.gameobjects.Hatch;

import com.obvirio.universe.wu.core.sound.SoundManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.objenesis.ObjenesisStd;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

	@Before
	public void start() {
		GameStarter.start();
	}

	@Test
	public void everyLevelFileLoadsWithOneHeroAHatchAndZombies() {
		for (int level = 1; level <= 20; level++) {
			GameState.instance.level = level;
			ServerGameLevel gameLevel = new ServerGameLevel();
			gameLevel.loadLevel(level);

			assertEquals("heroes on level " + level, 1, gameLevel.heroes.size);
			int hatches = 0;
			for (BaseObject object : gameLevel.statics) {
				hatches += object instanceof Hatch ? 1 : 0;
			}
			assertEquals("hatches on level " + level, 1, hatches);
			assertTrue("zombies on level " + level, gameLevel.zombiesOnMap > 0);
		}
	}

	/**
	 * Runs DrResource's own lookups against an atlas that answers from the packaged atlas text,
	 * since real textures need libGDX's native libraries.
	 */
	private static TextureAtlas atlasOf(String path, final List<String> missing) {
		final TextureAtlasData data = new TextureAtlasData(Gdx.files.internal(path), Gdx.files.internal("gfx"), false);
		final ObjenesisStd objenesis = new ObjenesisStd();
		return new TextureAtlas() {
			@Override
			public AtlasRegion findRegion(String name) {
				for (TextureAtlasData.Region region : data.getRegions()) {
					if (region.name.equals(name)) {
						AtlasRegion atlasRegion = objenesis.newInstance(AtlasRegion.class);
						atlasRegion.name = name;
						return atlasRegion;
					}
				}
				missing.add(name);
				return null;
			}

			@Override
			public Array<AtlasRegion> findRegions(String name) {
				Array<AtlasRegion> regions = new Array<AtlasRegion>();
				AtlasRegion region = findRegion(name);
				if (region != null) {
					regions.add(region);
				}
				return regions;
			}
		};
	}

	@Test
	public void everyRegionTheGameLoadsIsInTheAtlases() throws Exception {
		final List<String> missing = new ArrayList<String>();
		final TextureAtlas preloaderAtlas = atlasOf(DrResource.PRELOADER_ATLAS, missing);
		final TextureAtlas gameAtlas = atlasOf(DrResource.GAME_ATLAS, missing);
		DrResource resource = new DrResource() {
			{
				assetManager = new AssetManager() {
					@SuppressWarnings("unchecked")
					@Override
					public synchronized <T> T get(String fileName, Class<T> type) {
						return (T) (fileName.equals(PRELOADER_ATLAS) ? preloaderAtlas : gameAtlas);
					}
				};
			}
		};
		resource.setScreenManager(DrGame.instance);
		resource.initializeLoaderTextures();
		resource.initializeTextures();

		// a region a frame array does not have on purpose ends it
		missing.removeIf(name -> name.matches(".*\\d{4}") && !name.endsWith("0001"));
		assertEquals(new ArrayList<String>(), missing);
		assertNotNull(resource.preloader.blackFade);
		assertEquals(2, resource.mainMenu.buttonRate.length);
		assertEquals(2, resource.help.pages.length);
		assertEquals(2, resource.game.hatch.length);
		for (TextureRegion[] joystick : new TextureRegion[][] { resource.game.joystickLeft, resource.game.joystickRight,
				resource.game.joystickTop, resource.game.joystickBottom, resource.game.joystickBomb,
				resource.game.joystickDetonator }) {
			assertEquals(2, joystick.length);
		}
		assertEquals(3, resource.levels.levelTile.length);
		assertEquals(3, resource.game.ground.length);
		assertEquals(10, resource.levels.numbers.length);
		assertEquals("levels/numbers/0001", ((AtlasRegion) resource.levels.numbers[0]).name);
		assertEquals(1, resource.game.bombBoomVertically.length);

		// a resume loads again: the sound manager then holds the new sounds only
		resource.initializeTextures();
		Field holders = SoundManager.class.getDeclaredField("soundHolders");
		holders.setAccessible(true);
		assertEquals(19, ((List<?>) holders.get(DrGame.instance.soundManager)).size());
	}
}
