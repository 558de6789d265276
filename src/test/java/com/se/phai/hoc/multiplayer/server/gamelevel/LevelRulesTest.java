/*
 * Tests the rules of ServerGameLevel on small maps: build makes an empty map with the hero on a
 * chosen cell, put places objects at cell coordinates of 88 pixels, setCommand sends joystick
 * codes, and run steps update in 0.02 s frames for a given time. Each test reads the hero, objects
 * and level state after the frames that should change them. Saving goes through the app
 * preferences, which the save test reads back and parses into a new level.
 */
package com.se.phai.hoc.multiplayer.server.gamelevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.se.phai.hoc.GameStarter;
import com.se.phai.hoc.GameState;
import com.se.phai.hoc.R;
import com.se.phai.hoc.controller.CameraController;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;
import com.se.phai.hoc.multiplayer.common.gameobjects.GameLevelState;
import com.se.phai.hoc.multiplayer.server.gamecommands.BaseCommand;
import com.se.phai.hoc.multiplayer.server.gameobjects.BaseObject;
import com.se.phai.hoc.multiplayer.server.gameobjects.Bonus;
import com.se.phai.hoc.multiplayer.server.gameobjects.BrickStone;
import com.se.phai.hoc.multiplayer.server.gameobjects.BrickWoodEmpty;
import com.se.phai.hoc.multiplayer.server.gameobjects.BrickWoodFilled;
import com.se.phai.hoc.multiplayer.server.gameobjects.Hatch;
import com.se.phai.hoc.multiplayer.server.gameobjects.Protagonist;
import com.se.phai.hoc.multiplayer.server.gameobjects.Zombie;
import com.se.phai.hoc.multiplayer.server.gameobjects.ZombieEasy;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Short stories through ServerGameLevel, as GameScreen runs it: commands from the joystick codes,
 * then update frame by frame.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelRulesTest {

	/**
	 * Byte codes as setCommand reads them; its second argument picks the hero, 0 the first and 1
	 * the one whose whois is 1.
	 */
	private static final byte UP = 1, RIGHT = 2, DROP_BOMB = 35, DETONATE = 37;

	private ServerGameLevel level;
	private Protagonist hero;

	@Before
	public void start() {
		GameStarter.start();
	}

	/** An empty w x h map with the hero at (x, y), as the map editor builds one. */
	private void build(int w, int h, int x, int y) {
		level = new ServerGameLevel();
		// initialize makes the first hero, so heroes.get(0) exists right after it.
		level.initialize(w, h);
		hero = level.heroes.get(0);
		hero.setCurrentCell(x, y);
		// update uses the camera controller, which builds what the snapshot holds.
		level.cameraController = new CameraController(level);
		level.cameraController.setZoom(1.0f);
	}

	private <T extends BaseObject> T put(T object, int x, int y) {
		object.setCurrentCell(x, y);
		// Cell to pixels is times 88: cell (4, 1) is placed at (352, 88); other kinds are
		// initialized by the caller before put.
		if (object instanceof BrickStone) {
			((BrickStone) object).initialize(x * 88, y * 88);
		} else if (object instanceof BrickWoodEmpty) {
			((BrickWoodEmpty) object).initialize(x * 88, y * 88);
		} else if (object instanceof Hatch) {
			((Hatch) object).initialize(x * 88, y * 88);
		}
		level.addUpdateable(object);
		return object;
	}

	/** A zombie that stands still on (x, y). */
	private Zombie zombie(int x, int y) {
		Zombie zombie = new ZombieEasy(level);
		zombie.initialize(x * 88, y * 88, 0, 0);
		// Speed 0 keeps it on its cell.
		zombie.speed = 0;
		return put(zombie, x, y);
	}

	private Bonus bonus(byte kind, int x, int y) {
		Bonus bonus = new Bonus(level);
		bonus.initialize(x * 88, y * 88, kind);
		return put(bonus, x, y);
	}

	private void run(float seconds) {
		// About seconds / 0.02 frames: 150 for run(3).
		for (float t = 0; t < seconds; t += 0.02f) {
			level.update(0.02f);
		}
	}

	@Test
	public void heroWalksOnFreeCellsOnly() {
		build(7, 5, 1, 1);
		put(new BrickStone(level), 4, 1);
		put(new BrickWoodEmpty(level), 2, 3);

		// Right from (1, 1) with stone at (4, 1): he stops on cell 3.
		level.setCommand(RIGHT, (byte) 0);
		run(3);
		assertEquals(3, hero.getCurrentCellX());
		assertEquals(1, hero.getCurrentCellY());

		// Column 3 holds no wood, so he walks up until the map border stops him at 3.
		level.setCommand(UP, (byte) 0);
		run(3);
		assertEquals(3, hero.getCurrentCellX());
		assertEquals("the border stops him", 3, hero.getCurrentCellY());

		build(7, 5, 2, 1);
		put(new BrickWoodEmpty(level), 2, 3);
		level.setCommand(UP, (byte) 0);
		run(3);
		assertEquals("wood stops him", 2, hero.getCurrentCellY());
	}

	@Test
	public void bombBlowsAfterItsTimeThroughItsPower() {
		build(9, 6, 4, 1);
		// Power 2 from (4, 1) reaches two cells: the stone at (3, 1) shields (2, 1), (6, 1) is hit
		// and (7, 1) is not; upward, (4, 3) is hit and (4, 4) is not.
		hero.bombsPower = 2;
		BrickWoodEmpty behindStone = put(new BrickWoodEmpty(level), 2, 1);
		put(new BrickStone(level), 3, 1);
		BrickWoodFilled filled = put(new BrickWoodFilled(level), 6, 1);
		filled.setInnerObject(new Bonus(level));
		((Bonus) filled.innerObject).initialize(0, 0, (byte) 6);
		BrickWoodEmpty outOfReach = put(new BrickWoodEmpty(level), 7, 1);
		Zombie inReach = zombie(4, 3);
		Zombie outOfReachZombie = zombie(4, 4);

		level.setCommand(DROP_BOMB, (byte) 0);
		assertEquals(1, hero.bombsList.size());
		// A second drop while the first bomb is out adds none.
		level.setCommand(DROP_BOMB, (byte) 0);
		assertEquals("one bomb at a time", 1, hero.bombsList.size());
		run(2.9f);
		assertEquals("not yet", 0, level.bombWaves.size());

		// The wave must start between 2.9 s and 3.1 s after the drop.
		run(0.2f);
		assertEquals(1, level.bombWaves.size());
		run(1.5f);
		assertEquals(Zombie.STATE_DEATH, inReach.state);
		assertEquals(Zombie.STATE_NORMAL, outOfReachZombie.state);
		assertEquals(BrickWoodEmpty.STATE_NORMAL, behindStone.state);
		assertEquals(BrickWoodEmpty.STATE_NORMAL, outOfReach.state);
		assertFalse(level.statics.contains(filled));
		assertTrue("the filled brick leaves its bonus", level.statics.contains(filled.innerObject));
		assertEquals("the blast stood on the hero", Protagonist.STATE_NORMAL, hero.state);
		assertEquals(4, hero.lifes);
		assertEquals(0, hero.bombsList.size());
	}

	@Test
	public void detonatorBlowsTheBombAtOnce() {
		build(7, 5, 1, 1);
		// A bonus on the hero's cell is taken within 0.2 s.
		bonus((byte) 2, 1, 1);
		run(0.2f);
		assertTrue(hero.detonator);
		hero.setCurrentCell(3, 1);

		level.setCommand(DROP_BOMB, (byte) 0);
		run(4);
		assertEquals("no fuse with a detonator", 0, level.bombWaves.size());
		level.setCommand(DETONATE, (byte) 0);
		level.update(0.02f);
		assertEquals(1, level.bombWaves.size());
	}

	@Test
	public void everyBonusChangesTheHero() {
		build(7, 5, 1, 1);
		BrickWoodFilled filled = put(new BrickWoodFilled(level), 5, 3);
		// Fifteen bonuses, each taken on the hero's cell in turn; the assertions below give the
		// sum of their effects.
		byte[] kinds = { 0, 1, 1, 2, 3, 4, 5, 5, 6, 7, 7, 8, 9, 10, 11 };
		for (byte kind : kinds) {
			bonus(kind, 1, 1);
			run(0.2f);
		}
		// Speed starts at 176, one step up adds 44, two steps down take 88: 132.
		assertEquals("speed up, then down twice", 176 + 44 - 88, hero.speed, 0.01f);
		assertFalse("detonator, then anti-detonator", hero.detonator);
		assertEquals("power up, then down twice, never below 1", 1, hero.bombsPower);
		assertEquals("one more bomb, then two less, never below 1", 1, hero.bombsCount);
		assertTrue(hero.shield);
		assertEquals(25, hero.shieldMaxTime, 0.01f);
		assertTrue(hero.search);
		// Search reveals a filled brick far from the hero.
		assertEquals("search shows what the bricks hold", BrickWoodFilled.STATE_SHOW_INNER, filled.state);
		assertEquals(6, hero.lifes);
		assertTrue("key", hero.hatch);
		BrickWoodFilled blowing = put(new BrickWoodFilled(level), 5, 1);
		// The brick is already blowing before search is taken.
		blowing.setCommand(new BaseCommand(31));
		bonus((byte) 9, 1, 1);
		run(1);
		assertFalse("a brick blowing when search is taken still goes", level.statics.contains(blowing));

		// Five more lives would pass nine, so the count is capped.
		for (int i = 0; i < 5; i++) {
			bonus((byte) 10, 1, 1);
			run(0.2f);
		}
		assertEquals("at most nine lives", 9, hero.lifes);
		// From 60, one step down of 44 would give 16; the floor holds it at 44.
		hero.speed = 60;
		bonus((byte) 1, 1, 1);
		run(0.2f);
		assertEquals("speed never below 44", 44, hero.speed, 0.01f);
	}

	@Test
	public void zombieTouchCostsALifeAndTheLastOneEndsTheGame() {
		build(7, 5, 2, 2);
		// The zombie stands on the hero's cell, so contact starts at once.
		zombie(2, 2);
		run(2.5f);
		assertEquals(4, hero.lifes);
		assertTrue("a shield after each death", hero.shield);
		assertFalse(level.gameLevelState.gameOver);

		// With no lives left, the next death ends the game within 7 s.
		hero.lifes = 0;
		run(7);
		assertTrue(level.gameLevelState.gameOver);
	}

	@Test
	public void hatchOpensWhenZombiesAreGoneOrWithTheKey() {
		build(9, 5, 1, 1);
		Hatch hatch = put(new Hatch(level), 5, 2);
		Zombie zombie = zombie(7, 3);
		run(1);
		assertEquals(Hatch.STATE_NORMAL, hatch.state);

		// Without zombies the hatch opens within 0.6 s and a toast shows find_exit.
		level.removeUpdateable(zombie);
		run(0.6f);
		assertEquals(Hatch.STATE_OPENED, hatch.state);
		assertEquals(((Activity) Gdx.app).getString(R.string.find_exit),
				((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		assertFalse(level.gameLevelState.levelComplete);
		// Stepping on the opened hatch completes the level.
		hero.setCurrentCell(5, 2);
		run(0.6f);
		assertTrue(level.gameLevelState.levelComplete);

		// Here the hero starts on the hatch and a zombie still lives, so only the key can open it.
		build(9, 5, 5, 2);
		hatch = put(new Hatch(level), 5, 2);
		zombie(7, 3);
		run(1);
		assertEquals(Hatch.STATE_NORMAL, hatch.state);
		hero.hatch = true;
		run(0.6f);
		assertEquals("the key opens it", Hatch.STATE_OPENED, hatch.state);
		// The key is used up by opening the hatch.
		assertFalse(hero.hatch);
		run(0.6f);
		assertTrue(level.gameLevelState.levelComplete);
	}

	@Test
	public void savedLevelResumesWithTheSameObjectsAndHero() throws Exception {
		build(9, 6, 3, 2);
		put(new BrickStone(level), 1, 1);
		BrickWoodFilled filled = put(new BrickWoodFilled(level), 5, 1);
		filled.setInnerObject(new Bonus(level));
		((Bonus) filled.innerObject).initialize(0, 0, (byte) 10);
		zombie(6, 4);
		put(new Hatch(level), 7, 4);
		hero.lifes = 3;
		hero.bombsPower = 4;
		hero.detonator = true;
		// The saved level 4 is below maxLevel 6, which must stay.
		GameState.instance.level = 4;
		GameState.instance.maxLevel = 6;
		level.saveLevel();
		assertEquals("maxLevel keeps the highest", 6, GameState.instance.maxLevel);

		String saved = Gdx.app.getPreferences(GameSettings.GAME_PREFS_NAME).getString(GameSettings.LEVEL_SERIALIZED, "");
		ServerGameLevel resumed = new ServerGameLevel();
		resumed.parseJson((JSONObject) new JSONParser().parse(saved));
		// loadHeroState restores the hero's lives, power and detonator on top of parseJson.
		resumed.loadHeroState();

		assertEquals(level.statics.size(), resumed.statics.size());
		assertEquals(level.dynamics.size(), resumed.dynamics.size());
		for (int i = 0; i < level.statics.size(); i++) {
			assertEquals(level.statics.get(i).type, resumed.statics.get(i).type);
			assertEquals(level.statics.get(i).rectangle.x, resumed.statics.get(i).rectangle.x, 0);
			assertEquals(level.statics.get(i).rectangle.y, resumed.statics.get(i).rectangle.y, 0);
		}
		Protagonist resumedHero = resumed.heroes.get(0);
		assertEquals(hero.rectangle.x, resumedHero.rectangle.x, 0);
		assertEquals(3, resumedHero.lifes);
		assertEquals(4, resumedHero.bombsPower);
		assertTrue(resumedHero.detonator);
		assertNotNull(((BrickWoodFilled) resumed.statics.get(1)).innerObject);
		assertEquals(1, resumed.zombiesOnMap);

		// a save made while a second player's bomb lies on the map
		Protagonist second = new Protagonist(level);
		// The second hero copies the first through JSON, then gets whois 1 so command index 1
		// reaches it.
		second.parseJson(hero.getJson());
		second.protagonistState.whois = 1;
		level.heroes.add(second);
		level.addUpdateable(second);
		level.setCommand(DROP_BOMB, (byte) 1);
		level.saveLevel();
		saved = Gdx.app.getPreferences(GameSettings.GAME_PREFS_NAME).getString(GameSettings.LEVEL_SERIALIZED, "");
		resumed = new ServerGameLevel();
		resumed.parseJson((JSONObject) new JSONParser().parse(saved));
		// No loadHeroState here: the single hero parseJson restores holds the second hero's bomb.
		assertEquals("the only hero restored takes the bomb", 1, resumed.heroes.get(0).bombsList.size());

		// Saving level 9 then level 2 leaves maxLevel at 9, and loadLevel gives back 2.
		GameState.instance.level = 9;
		GameState.instance.saveLevel();
		GameState.instance.level = 2;
		GameState.instance.saveLevel();
		GameState.instance.loadLevel();
		assertEquals(2, GameState.instance.level);
		assertEquals(9, GameState.instance.maxLevel);
	}

	@Test
	public void firstLevelGetsTheTenLevelHatchOnceMaxLevelPassesNine() {
		GameState.instance.level = 1;
		GameState.instance.maxLevel = 9;
		level = new ServerGameLevel();
		// With maxLevel 9, level 1 holds one hatch.
		level.loadLevel(1);
		int hatches = count(Hatch.class);
		assertEquals(1, hatches);

		// With maxLevel 14 a second hatch appears, one of whose nextLevelDefault is 9.
		GameState.instance.maxLevel = 14;
		level = new ServerGameLevel();
		level.loadLevel(1);
		assertEquals(2, count(Hatch.class));
		boolean jumps = false;
		for (BaseObject object : level.statics) {
			jumps |= object instanceof Hatch && ((Hatch) object).nextLevelDefault == 9;
		}
		assertTrue(jumps);
	}

	private int count(Class<?> kind) {
		int count = 0;
		for (BaseObject object : level.statics) {
			count += kind.isInstance(object) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void updateSnapshotsTheLevelStateThenWhatTheCameraSees() {
		// A 40 by 12 map at zoom 1: the stone at (3, 3) is beside the hero and in view, while (38,
		// 10), at pixel (3344, 880), is out of it.
		build(40, 12, 2, 2);
		BrickStone near = put(new BrickStone(level), 3, 3);
		BrickStone far = put(new BrickStone(level), 38, 10);
		level.update(0.02f);

		Array<BaseState> snapshot = level.getSnapshot();
		assertTrue(snapshot.get(0) instanceof GameLevelState);
		// The snapshot opens with the level's own state object, not a copy.
		assertSame(level.gameLevelState, snapshot.get(0));
		assertTrue(snapshot.contains(near.objectState, true));
		assertTrue(snapshot.contains(hero.objectState, true));
		assertFalse(snapshot.contains(far.objectState, true));
	}
}
