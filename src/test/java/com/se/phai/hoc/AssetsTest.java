/*
 * Robolectric tests over the packaged game data. Each level file from 1 to 20 must parse into
 * exactly one hero, one hatch among the statics, and at least one zombie. A full asset load must
 * queue the preloader atlas and then the game atlas, reach the main screen, and give each region
 * array its expected number of frames. A second texture load then checks that the sounds are
 * replaced rather than added to.
 */
package com.se.phai.hoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.screens.MainScreen;
import com.se.phai.hoc.multiplayer.server.gameobjects.BaseObject;
import com.se.phai.hoc.multiplayer.server.gameobjects.Hatch;

import com.obvirio.universe.wu.core.sound.SoundManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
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
			// The shared level number is set to match the level being loaded.
			GameState.instance.level = level;
			ServerGameLevel gameLevel = new ServerGameLevel();
			gameLevel.loadLevel(level);

			assertEquals("heroes on level " + level, 1, gameLevel.heroes.size);
			int hatches = 0;
			for (BaseObject object : gameLevel.statics) {
				// Hatches are counted by type, because the statics hold other kinds of objects as
				// well.
				hatches += object instanceof Hatch ? 1 : 0;
			}
			assertEquals("hatches on level " + level, 1, hatches);
			assertTrue("zombies on level " + level, gameLevel.zombiesOnMap > 0);
		}
	}

	@Test
	public void everyRegionTheGameLoadsIsInTheAtlases() throws Exception {
		List<String> queued = GameStarter.load();
		// The assertion also fixes the queue order: preloader atlas first, then the game atlas.
		assertEquals(Arrays.asList(DrResource.PRELOADER_ATLAS, DrResource.GAME_ATLAS), queued);
		assertTrue(DrGame.instance.currentScreen() instanceof MainScreen);
		DrResource resource = DrResource.instance;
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
		// Number regions have four-digit zero-padded names, and index 0 holds 0001, so the names
		// count from 1.
		assertEquals("levels/numbers/0001", ((AtlasRegion) resource.levels.numbers[0]).name);
		assertEquals(1, resource.game.bombBoomVertically.length);

		// a resume loads again: the sound manager then holds the new sounds only
		resource.initializeTextures();
		// Reflection reads the private soundHolders list, because SoundManager offers no count of
		// its own.
		Field holders = SoundManager.class.getDeclaredField("soundHolders");
		holders.setAccessible(true);
		assertEquals(19, ((List<?>) holders.get(DrGame.instance.soundManager)).size());
	}
}
