/*
 * Drives the map editor screen through its key handler and checks the level it edits and the level
 * its view draws, both read by reflection. Each test starts and loads the game, then pushes a
 * fresh MapCreatorScreen, so keys act on that editor's level. heroCell gathers every static and
 * dynamic object on the hero's cell, so one assertion can check what a key placed, wrapped or
 * cleared there. Other tests follow a frame's update into the view, the Tab key's stored level and
 * play-test screen, and a LevelGenerator run whose object counts are compared with its Settings.
 */
package com.se.phai.hoc.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.se.phai.hoc.DrGame;
import com.se.phai.hoc.GameStarter;
import com.se.phai.hoc.controller.JoystickController;
import com.se.phai.hoc.mapcreator.LevelGenerator;
import com.se.phai.hoc.mapcreator.Settings;
import com.se.phai.hoc.multiplayer.client.gamelevel.GameLevelView;
import com.se.phai.hoc.multiplayer.server.gamelevel.BaseGameLevel;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.multiplayer.server.gameobjects.BaseObject;
import com.se.phai.hoc.multiplayer.server.gameobjects.Bonus;
import com.se.phai.hoc.multiplayer.server.gameobjects.BrickWoodFilled;
import com.se.phai.hoc.multiplayer.server.gameobjects.DynamicObject;
import com.se.phai.hoc.multiplayer.server.gameobjects.Protagonist;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The map editor's keys on its level, and the level generator behind its G key.
 */
@RunWith(RobolectricTestRunner.class)
public class MapEditorTest {

	private MapCreatorScreen editor;

	@Before
	public void start() {
		GameStarter.start();
		GameStarter.load();
		editor = new MapCreatorScreen();
		DrGame.instance.pushScreen(editor);
	}

	/**
	 * Reads the editor's gameLevel field anew on every call, so after a key such as G a caller
	 * sees whichever level the field holds then, not one kept from earlier.
	 */
	private ServerGameLevel level() throws Exception {
		Field field = MapCreatorScreen.class.getDeclaredField("gameLevel");
		field.setAccessible(true);
		return (ServerGameLevel) field.get(editor);
	}

	/** What stands in the hero's cell, the hero left out. */
	private List<BaseObject> heroCell() throws Exception {
		ServerGameLevel level = level();
		// Every test here takes index 0 of heroes as the hero.
		Protagonist hero = level.heroes.get(0);
		List<BaseObject> found = new ArrayList<BaseObject>();
		// A copy, so adding the dynamics never grows the level's own statics list.
		List<BaseObject> all = new ArrayList<BaseObject>(level.statics);
		all.addAll(level.dynamics);
		for (BaseObject object : all) {
			// The hero is left out by identity, not by type, so another object of the hero's type
			// on that cell would still be counted.
			if (object != hero && object.getCurrentCellX() == hero.getCurrentCellX()
					&& object.getCurrentCellY() == hero.getCurrentCellY()) {
				found.add(object);
			}
		}
		return found;
	}

	@Test
	public void keysPlaceWrapAndClearAtTheHerosCell() throws Exception {
		// J is pressed before the level is read, and the rest of the test relies on that level
		// having a hero at index 0.
		editor.keyDown(Keys.J);
		ServerGameLevel level = level();
		Protagonist hero = level.heroes.get(0);
		// Worked example: from (1, 1), DPAD_RIGHT adds one to x and DPAD_UP adds one to y, giving
		// (2, 2), so up raises y here rather than lowering it.
		hero.setCurrentCell(1, 1);
		editor.keyDown(Keys.DPAD_RIGHT);
		editor.keyDown(Keys.DPAD_UP);
		assertEquals(2, hero.getCurrentCellX());
		assertEquals(2, hero.getCurrentCellY());

		// Each pair is a key and the type of the one object it leaves on the hero's cell; since
		// the count stays 1 after every key, a key replaces the previous object instead of
		// stacking on it. The raw codes 244 to 247 are passed as they stand.
		int[][] placed = { { Keys.Q, 1 }, { Keys.W, 2 }, { Keys.R, 14 }, { Keys.T, 16 }, { Keys.U, 15 },
				{ Keys.A, 12 }, { Keys.S, 10 }, { Keys.D, 5 }, { Keys.F, 8 }, { Keys.H, 9 }, { 244, 13 },
				{ 245, 17 }, { 246, 18 }, { 247, 19 } };
		for (int[] key : placed) {
			editor.keyDown(key[0]);
			assertEquals("one object per key", 1, heroCell().size());
			assertEquals(key[1], heroCell().get(0).type);
		}
		// Bonus types follow this array's order, Z giving 0 and Y giving 11, so reordering the
		// array changes the expected types.
		int[] bonusKeys = { Keys.Z, Keys.X, Keys.C, Keys.V, Keys.B, Keys.N, Keys.M, Keys.L, Keys.I, Keys.O, Keys.P, Keys.Y };
		for (int kind = 0; kind < bonusKeys.length; kind++) {
			editor.keyDown(bonusKeys[kind]);
			assertEquals(kind, ((Bonus) heroCell().get(0)).bonusType);
		}

		// A number key pressed first sets the direction of the object placed next: D places the
		// type 5 object from the table above, whose move command's direction becomes 2 after NUM_3
		// and 1 after NUM_5.
		editor.keyDown(Keys.NUM_3);
		editor.keyDown(Keys.D);
		assertEquals("3 sends it right", 2, ((DynamicObject) heroCell().get(0)).moveCommand.direction);
		editor.keyDown(Keys.NUM_5);
		editor.keyDown(Keys.D);
		assertEquals("5 sends it up", 1, ((DynamicObject) heroCell().get(0)).moveCommand.direction);

		// E wraps what is on the cell, here the type 5 object from the last D, inside a
		// BrickWoodFilled that then stands alone there, and the level's zombiesOnMap reads 0
		// afterwards.
		editor.keyDown(Keys.E);
		assertEquals(1, heroCell().size());
		BrickWoodFilled brick = (BrickWoodFilled) heroCell().get(0);
		assertEquals("the zombie is wrapped in wood", 5, brick.innerObject.type);
		assertEquals(0, level.zombiesOnMap);

		// MINUS empties the cell, and K, which has no entry in the tables above, empties it too
		// after Q placed a type 1 object.
		editor.keyDown(Keys.MINUS);
		assertEquals(0, heroCell().size());
		editor.keyDown(Keys.Q);
		editor.keyDown(Keys.K);
		assertEquals("any other key clears", 0, heroCell().size());
		// Clearing acts on the cell but must leave the hero in both heroes and dynamics.
		assertSame("never the hero", hero, level.heroes.get(0));
		assertTrue(level.dynamics.contains(hero));
	}

	/** The level that the editor's GameLevelView draws. */
	private BaseGameLevel drawn() throws Exception {
		// Two reflective reads: the editor's gameLevelView field, then that view's own gameLevel
		// field.
		Field view = MapCreatorScreen.class.getDeclaredField("gameLevelView");
		view.setAccessible(true);
		Field level = GameLevelView.class.getDeclaredField("gameLevel");
		level.setAccessible(true);
		return (BaseGameLevel) level.get(view.get(editor));
	}

	@Test
	public void aFrameShowsWhatAKeyPlacedAndTheGeneratedLevel() throws Exception {
		// The key goes through DrGame rather than the editor, so this also checks that the game
		// hands it on to the pushed editor.
		DrGame.instance.keyDown(Keys.Q);
		// The placed object's state must be in the drawn level's snapshot after this one update,
		// and the board width must equal the static map width.
		editor.update(0.02f);
		BaseObject placed = heroCell().get(0);
		assertTrue(drawn().getSnapshot().contains(placed.objectState, true));
		assertEquals(level().staticMap.width, drawn().gameLevelState.boardWidth);

		DrGame.instance.keyDown(Keys.G);
		editor.update(0.02f);
		// After G the view draws the very level object the editor holds, and its snapshot holds
		// more than one object.
		assertSame(level(), drawn());
		assertEquals(level().staticMap.width, drawn().gameLevelState.boardWidth);
		assertTrue("the generated level's objects in view", drawn().getSnapshot().size > 1);
	}

	@Test
	public void tabStoresTheLevelAndPlayTestsIt() throws Exception {
		editor.keyDown(Keys.J);
		level().heroes.get(0).setCurrentCell(2, 2);
		editor.keyDown(Keys.Q);
		// TAB writes the level's JSON into the preferences named tempLevel.txt under the key json,
		// and leaves a GameScreen on top whose level has as many statics as the edited one, with
		// its joystick bound to that same level.
		editor.keyDown(Keys.TAB);

		String stored = Gdx.app.getPreferences("tempLevel.txt").getString("json", "");
		assertEquals(level().getJson().toString(), stored);
		GameScreen playTest = (GameScreen) DrGame.instance.currentScreen();
		ServerGameLevel played = (ServerGameLevel) playTest.gameLevel;
		assertEquals(level().statics.size(), played.statics.size());
		Field joystickLevel = JoystickController.class.getDeclaredField("gameLevel");
		joystickLevel.setAccessible(true);
		assertSame("the joystick drives the level played", played, joystickLevel.get(playTest.joystick));
	}

	@Test
	public void generatedLevelHoldsWhatItsSettingsAskFor() throws Exception {
		// G alone makes a level whose width is the mapWidth of Settings.getLevel0019_0020.
		editor.keyDown(Keys.G);
		ServerGameLevel generated = level();
		assertEquals(Settings.getLevel0019_0020().mapWidth, generated.staticMap.width);

		// A second level is built by hand from level 2 settings; the generator fills the level
		// passed to its constructor, which the counts below read.
		Settings settings = Settings.getLevel0002();
		ServerGameLevel level = new ServerGameLevel();
		LevelGenerator generator = new LevelGenerator(level, settings);
		generator.initMap();
		generator.loadObjects();

		// Indexed by object type 0 to 19 and bonus type 0 to 11, the ranges the key tables above
		// use; a type of 20 or more would throw here.
		int[] onMap = new int[20], inWood = new int[20], bonuses = new int[12];
		// A filled wood brick is counted twice: by its own type in onMap and by its inner object's
		// type in inWood.
		for (BaseObject object : level.statics) {
			onMap[object.type]++;
			if (object instanceof BrickWoodFilled) {
				inWood[((BrickWoodFilled) object).innerObject.type]++;
			} else if (object instanceof Bonus) {
				bonuses[((Bonus) object).bonusType]++;
			}
		}
		// Dynamics add only to onMap, since the two instanceof checks run on statics alone.
		for (BaseObject object : level.dynamics) {
			onMap[object.type]++;
		}
		assertEquals(settings.brickStone, onMap[1]);
		assertEquals(settings.brickWood, onMap[2]);
		assertEquals(settings.map.hatch, onMap[16]);
		assertEquals(settings.map.zombieEasy, onMap[5]);
		assertEquals(settings.map.zombieNormal, onMap[8]);
		// Bonus type 11 is the key and 0 the speed bonus, the same ends as the editor's bonus keys
		// Y and Z.
		assertEquals(settings.map.bonusKey, bonuses[11]);
		assertEquals(settings.map.bonusSpeed, bonuses[0]);
		assertEquals(settings.inWood.zombieNormal, inWood[8]);
		// Every bonus in wood, of whatever kind, has inner type 11, so all twelve counts add up to
		// inWood[11].
		int inWoodBonuses = settings.inWood.bonusSpeed + settings.inWood.bonusAntispeed + settings.inWood.bonusDetonator
				+ settings.inWood.bonusAntidetonator + settings.inWood.bonusPower + settings.inWood.bonusAntipower
				+ settings.inWood.bonusBomb + settings.inWood.bonusAntibomb + settings.inWood.bonusShield
				+ settings.inWood.bonusSearch + settings.inWood.bonusLife + settings.inWood.bonusKey;
		assertEquals(inWoodBonuses, inWood[11]);
		// Each filled wood brick, type 3, holds exactly one bonus, normal zombie or hatch: with 4
		// bonuses, 2 zombies and 1 hatch in wood, onMap[3] must be 7. Exactly one object has type
		// 4.
		assertEquals(inWoodBonuses + settings.inWood.zombieNormal + settings.inWood.hatch, onMap[3]);
		assertEquals(1, onMap[4]);

		Protagonist hero = level.heroes.get(0);
		// staticMap.map is indexed [x][y], and the cell under the generated hero must hold 1.
		assertEquals("the hero stands on a free cell", 1, level.staticMap.map[hero.getCurrentCellX()][hero.getCurrentCellY()]);
		assertNotSame(generated, level);
	}
}
