/*
 * Populates a server game level with randomly placed objects whose counts come from Settings.
 * initMap must run first, since it sizes the level to mapWidth by mapHeight and every placement
 * samples that grid. loadObjects then places stone bricks, empty wood bricks and ghost-stone
 * bricks, then the inWood set hidden inside filled wood bricks, then the map set placed in the
 * open, and finally moves the first hero. Every position comes from getEmptyPoint, which only
 * reads staticMap, so whether two objects can share a cell depends on how object initialization
 * updates that map.
 */
package com.se.phai.hoc.mapcreator;

import com.badlogic.gdx.Gdx;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.server.gamecommands.BonusCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.multiplayer.server.gamelevel.StaticMap;
import com.se.phai.hoc.multiplayer.server.gameobjects.BaseObject;
import com.se.phai.hoc.multiplayer.server.gameobjects.BomberClone;
import com.se.phai.hoc.multiplayer.server.gameobjects.Bonus;
import com.se.phai.hoc.multiplayer.server.gameobjects.BrickStone;
import com.se.phai.hoc.multiplayer.server.gameobjects.BrickStoneWithGhosts;
import com.se.phai.hoc.multiplayer.server.gameobjects.BrickWoodEmpty;
import com.se.phai.hoc.multiplayer.server.gameobjects.BrickWoodFilled;
import com.se.phai.hoc.multiplayer.server.gameobjects.Ghost;
import com.se.phai.hoc.multiplayer.server.gameobjects.HandWithEye;
import com.se.phai.hoc.multiplayer.server.gameobjects.Hatch;
import com.se.phai.hoc.multiplayer.server.gameobjects.LightningHatch;
import com.se.phai.hoc.multiplayer.server.gameobjects.ZombieEasy;
import com.se.phai.hoc.multiplayer.server.gameobjects.ZombieHard;
import com.se.phai.hoc.multiplayer.server.gameobjects.ZombieHelmetEasy;
import com.se.phai.hoc.multiplayer.server.gameobjects.ZombieHelmetHard;
import com.se.phai.hoc.multiplayer.server.gameobjects.ZombieHelmetNormal;
import com.se.phai.hoc.multiplayer.server.gameobjects.ZombieNormal;

import java.util.Date;
import java.util.Random;

public class LevelGenerator {
	/**
	 * Seeded from the current time in milliseconds, so each generator produces a different layout
	 * and runs cannot be replayed.
	 */
	private Random random = new Random(new Date().getTime());
	private ServerGameLevel gameLevel;
	private Settings settings;

	public LevelGenerator(ServerGameLevel gameLevel, Settings settings) {
		this.gameLevel = gameLevel;
		this.settings = settings;
	}

	public void initMap() {
		gameLevel.initialize(settings.mapWidth, settings.mapHeight);
	}

	public void loadObjects() {
		Point point;
		for (int i = 0; i < settings.brickStone; i++) {
			point = getEmptyPoint();
			BrickStone baseObj = new BrickStone(gameLevel);
			baseObj.initialize(point.x, point.y);
			gameLevel.addUpdateable(baseObj);
		}
		for (int i = 0; i < settings.brickWood; i++) {
			point = getEmptyPoint();
			BrickWoodEmpty baseObj = new BrickWoodEmpty(gameLevel);
			baseObj.initialize(point.x, point.y);
			gameLevel.addUpdateable(baseObj);
		}
		for (int i = 0; i < settings.brickStoneWithGhosts; i++) {
			point = getEmptyPoint();
			BrickStoneWithGhosts baseObj = new BrickStoneWithGhosts(gameLevel);
			baseObj.initialize(point.x, point.y);
			gameLevel.addUpdateable(baseObj);
		}
		// The same Counting layout serves both passes: false wraps each object in a
		// BrickWoodFilled, and true adds it to the level directly.
		add(settings.inWood, false);
		add(settings.map, true);

		// The hero is placed after every other object, at a cell that staticMap still reports as
		// PASSABLE; it assumes heroes holds at least one entry.
		point = getEmptyPoint();
		gameLevel.heroes.get(0).rectangle.x = point.x;
		gameLevel.heroes.get(0).rectangle.y = point.y;

		// Logs the static grid with an empty tag once generation ends, to check the resulting
		// layout.
		Gdx.app.log("", gameLevel.staticMap.toString());
	}

	private void add(Settings.Counting counting, boolean onMap) {
		Point point;
		// Each loop draws a fresh free point per object, so a count of zero places nothing of that
		// type.
		for (int i = 0; i < counting.hatch; i++) {
			point = getEmptyPoint();
			Hatch baseObj = new Hatch(gameLevel);
			baseObj.initialize(point.x, point.y);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.bonusKey; i++) {
			point = getEmptyPoint();
			Bonus baseObj = new Bonus(gameLevel);
			baseObj.initialize(point.x, point.y, BonusCommand.KEY);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.ghost; i++) {
			point = getEmptyPoint();
			Ghost baseObj = new Ghost(gameLevel);
			// Every moving type scales a base speed by 0.88 and then by speedMultiplier, and
			// scales a base intellect by intellectMultiplier. For a ghost with both multipliers at
			// 1, speed is 130 * 0.88 = 114.4 and intellect is 0.6.
			baseObj.initialize(point.x, point.y, 130 * 0.88f * settings.speedMultiplier, 0.6f * settings.intellectMultiplier);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.handWithEye; i++) {
			point = getEmptyPoint();
			HandWithEye baseObj = new HandWithEye(gameLevel);
			// This type has the highest base speed here (170 * 0.88 = 149.6) but a low intellect
			// of 0.3.
			baseObj.initialize(point.x, point.y, 170 * 0.88f * settings.speedMultiplier, 0.3f * settings.intellectMultiplier);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.zombieEasy; i++) {
			point = getEmptyPoint();
			ZombieEasy baseObj = new ZombieEasy(gameLevel);
			baseObj.initialize(point.x, point.y, 80 * 0.88f * settings.speedMultiplier, 0.12f * settings.intellectMultiplier);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.zombieNormal; i++) {
			point = getEmptyPoint();
			ZombieNormal baseObj = new ZombieNormal(gameLevel);
			baseObj.initialize(point.x, point.y, 110 * 0.88f * settings.speedMultiplier, 0.2f * settings.intellectMultiplier);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.zombieHard; i++) {
			point = getEmptyPoint();
			ZombieHard baseObj = new ZombieHard(gameLevel);
			baseObj.initialize(point.x, point.y, 150 * 0.88f * settings.speedMultiplier, 0.6f * settings.intellectMultiplier);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.zombieHelmetEasy; i++) {
			point = getEmptyPoint();
			ZombieHelmetEasy baseObj = new ZombieHelmetEasy(gameLevel);
			baseObj.initialize(point.x, point.y, 100 * 0.88f * settings.speedMultiplier, 0.5f * settings.intellectMultiplier);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.zombieHelmetNormal; i++) {
			point = getEmptyPoint();
			ZombieHelmetNormal baseObj = new ZombieHelmetNormal(gameLevel);
			baseObj.initialize(point.x, point.y, 115 * 0.88f * settings.speedMultiplier, 0.6f * settings.intellectMultiplier);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.zombieHelmetHard; i++) {
			point = getEmptyPoint();
			ZombieHelmetHard baseObj = new ZombieHelmetHard(gameLevel);
			baseObj.initialize(point.x, point.y, 130 * 0.88f * settings.speedMultiplier, 0.75f * settings.intellectMultiplier);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.zombieClone; i++) {
			point = getEmptyPoint();
			BomberClone baseObj = new BomberClone(gameLevel);
			baseObj.initialize(point.x, point.y, 100 * 0.88f * settings.speedMultiplier, 0.4f * settings.intellectMultiplier);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.lightningHatch; i++) {
			point = getEmptyPoint();
			LightningHatch baseObj = new LightningHatch(gameLevel);
			baseObj.initialize(point.x, point.y);
			addObject(point, baseObj, onMap);
		}

		for (int i = 0; i < counting.bonusSpeed; i++) {
			point = getEmptyPoint();
			Bonus baseObj = new Bonus(gameLevel);
			baseObj.initialize(point.x, point.y, BonusCommand.SPEED);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.bonusAntispeed; i++) {
			point = getEmptyPoint();
			Bonus baseObj = new Bonus(gameLevel);
			baseObj.initialize(point.x, point.y, BonusCommand.ANTI_SPEED);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.bonusDetonator; i++) {
			point = getEmptyPoint();
			Bonus baseObj = new Bonus(gameLevel);
			baseObj.initialize(point.x, point.y, BonusCommand.DETONATOR);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.bonusAntidetonator; i++) {
			point = getEmptyPoint();
			Bonus baseObj = new Bonus(gameLevel);
			baseObj.initialize(point.x, point.y, BonusCommand.ANTI_DETONATOR);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.bonusPower; i++) {
			point = getEmptyPoint();
			Bonus baseObj = new Bonus(gameLevel);
			baseObj.initialize(point.x, point.y, BonusCommand.POWER);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.bonusAntipower; i++) {
			point = getEmptyPoint();
			Bonus baseObj = new Bonus(gameLevel);
			baseObj.initialize(point.x, point.y, BonusCommand.ANTI_POWER);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.bonusBomb; i++) {
			point = getEmptyPoint();
			Bonus baseObj = new Bonus(gameLevel);
			baseObj.initialize(point.x, point.y, BonusCommand.BOMB);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.bonusAntibomb; i++) {
			point = getEmptyPoint();
			Bonus baseObj = new Bonus(gameLevel);
			baseObj.initialize(point.x, point.y, BonusCommand.ANTI_BOMB);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.bonusShield; i++) {
			point = getEmptyPoint();
			Bonus baseObj = new Bonus(gameLevel);
			baseObj.initialize(point.x, point.y, BonusCommand.SHIELD);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.bonusSearch; i++) {
			point = getEmptyPoint();
			Bonus baseObj = new Bonus(gameLevel);
			baseObj.initialize(point.x, point.y, BonusCommand.SEARCH);
			addObject(point, baseObj, onMap);
		}
		for (int i = 0; i < counting.bonusLife; i++) {
			point = getEmptyPoint();
			Bonus baseObj = new Bonus(gameLevel);
			baseObj.initialize(point.x, point.y, BonusCommand.LIFE);
			addObject(point, baseObj, onMap);
		}
	}

	/**
	 * When onMap is false, only the filled brick is registered with the level and the inner object
	 * lives inside it. The inner object was already initialized at the same coordinates as the
	 * brick.
	 */
	private void addObject(Point point, BaseObject inner, boolean onMap) {
		if (onMap) {
			gameLevel.addUpdateable(inner);
		} else {
			BrickWoodFilled brickWoodFilled = new BrickWoodFilled(gameLevel);
			brickWoodFilled.initialize(point.x, point.y);
			brickWoodFilled.setInnerObject(inner);
			gameLevel.addUpdateable(brickWoodFilled);
		}
	}

	/**
	 * Rejection sampling picks uniform cell indices and keeps drawing until the cell is PASSABLE,
	 * however many draws that takes. It returns world coordinates rather than indices: cell (3, 5)
	 * becomes (3 * CELL_WIDHT, 5 * CELL_HEIGHT).
	 */
	private Point getEmptyPoint() {
		int x, y;
		// a cell value of 1 marks a free cell; cells are 88 units wide and high
		do {
			x = random.nextInt(settings.mapWidth);
			y = random.nextInt(settings.mapHeight);
		} while (gameLevel.staticMap.map[x][y] != StaticMap.PASSABLE);
		Point point = new Point();
		point.x = x * GameSettings.CELL_WIDHT;
		point.y = y * GameSettings.CELL_HEIGHT;
		return point;
	}

	/**
	 * A mutable pair holding world coordinates, not cell indices, used only to pass results out of
	 * getEmptyPoint.
	 */
	private static final class Point {
		public int x, y;
	}
}
