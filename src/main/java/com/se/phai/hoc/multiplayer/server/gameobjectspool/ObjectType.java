/*
 * Prototype registry that turns saved JSON objects back into server game objects. initialize fills
 * a map from type byte to one prototype per kind, each bound to the given level. create reads the
 * "type" field, looks up the prototype and asks it for a new object through newInstance.
 * initialize must run before create, because sBaseObjects stays null until then and the lookup
 * would throw NullPointerException.
 */
package com.se.phai.hoc.multiplayer.server.gameobjectspool;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.multiplayer.server.gameobjects.BaseObject;
import com.se.phai.hoc.multiplayer.server.gameobjects.Bomb;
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
import com.se.phai.hoc.multiplayer.server.gameobjects.Protagonist;
import com.se.phai.hoc.multiplayer.server.gameobjects.ZombieEasy;
import com.se.phai.hoc.multiplayer.server.gameobjects.ZombieHard;
import com.se.phai.hoc.multiplayer.server.gameobjects.ZombieHelmetEasy;
import com.se.phai.hoc.multiplayer.server.gameobjects.ZombieHelmetHard;
import com.se.phai.hoc.multiplayer.server.gameobjects.ZombieHelmetNormal;
import com.se.phai.hoc.multiplayer.server.gameobjects.ZombieNormal;

import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;

public class ObjectType {
	/**
	 * This field is replaced as a whole on each initialize call, and the previous prototypes are
	 * dropped.
	 */
	public static Map<Byte, BaseObject> sBaseObjects;

	public static void initialize(ServerGameLevel gameLevel) {
		// The map is filled locally and assigned at the end, so sBaseObjects is set only once
		// every prototype is in. If two type constants share a value, the later put replaces the
		// earlier prototype.
		Map<Byte, BaseObject> prototypes = new HashMap<Byte, BaseObject>();

		prototypes.put(GameSettings.BRICK_STONE, new BrickStone(gameLevel));
		prototypes.put(GameSettings.BRICK_WOOD_EMPTY, new BrickWoodEmpty(gameLevel));
		prototypes.put(GameSettings.BRICK_WOOD_FILLED, new BrickWoodFilled(gameLevel));
		prototypes.put(GameSettings.PROTAGONIST, new Protagonist(gameLevel));
		prototypes.put(GameSettings.ZOMBIE_EASY, new ZombieEasy(gameLevel));
		prototypes.put(GameSettings.BOMB, new Bomb(gameLevel));
		prototypes.put(GameSettings.ZOMBIE_NORMAL, new ZombieNormal(gameLevel));
		prototypes.put(GameSettings.ZOMBIE_HARD, new ZombieHard(gameLevel));
		prototypes.put(GameSettings.HANDWITHEYE, new HandWithEye(gameLevel));
		prototypes.put(GameSettings.BONUS, new Bonus(gameLevel));
		prototypes.put(GameSettings.GHOST, new Ghost(gameLevel));
		prototypes.put(GameSettings.BOMBER_CLONE, new BomberClone(gameLevel));
		prototypes.put(GameSettings.BRICK_STONE_WITH_GHOSTS, new BrickStoneWithGhosts(gameLevel));
		prototypes.put(GameSettings.LIGHTNING_HATCH, new LightningHatch(gameLevel));
		prototypes.put(GameSettings.HATCH, new Hatch(gameLevel));

		// Helmeted kinds get their own keys, so saved helmeted zombies come back with their
		// helmetDropped flag.
		prototypes.put(GameSettings.ZOMBIE_HELMET_EASY, new ZombieHelmetEasy(gameLevel));
		prototypes.put(GameSettings.ZOMBIE_HELMET_NORMAL, new ZombieHelmetNormal(gameLevel));
		prototypes.put(GameSettings.ZOMBIE_HELMET_HARD, new ZombieHelmetHard(gameLevel));

		sBaseObjects = prototypes;
	}

	public static BaseObject create(JSONObject json, ServerGameLevel gameLevel) {
		// The value is read through toString, so a json-simple Long 12 and a String "12" both
		// yield byte 12. A missing key throws NullPointerException, and a value outside -128..127,
		// such as 200, throws NumberFormatException.
		byte type = Byte.parseByte(json.get("type").toString());
		BaseObject baseObj = sBaseObjects.get(type);
		if (baseObj == null) {
			// An unknown type fails with the whole JSON text in the message.
			throw new RuntimeException("is not exists json: " + json.toString());
		}
		// The zombie newInstance methods here build a separate object with the caller's level,
		// leaving the stored prototype untouched.
		baseObj = baseObj.newInstance(json, gameLevel);
		// Those newInstance methods already call parseJson, so for these types the same JSON is
		// applied twice.
		baseObj.parseJson(json);
		return baseObj;
	}
}
