package com.se.phai.hoc.multiplayer.server.gameobjectspool;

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

/**
 * Registry of prototype objects keyed by type byte. New objects are built from a prototype through
 * newInstance.
 */
public class ObjectType {
	public static Map<Byte, BaseObject> sBaseObjects;

	/**
	 * Must run before create, or sBaseObjects is still null. Calling it again replaces the whole
	 * map. Byte 7 has no entry.
	 */
	public static void initialize(ServerGameLevel gameLevel) {
		Map<Byte, BaseObject> array = new HashMap<Byte, BaseObject>();

		array.put((byte)1, new BrickStone(gameLevel));
		array.put((byte)2, new BrickWoodEmpty(gameLevel));
		array.put((byte)3, new BrickWoodFilled(gameLevel));
		array.put((byte)4, new Protagonist(gameLevel));
		array.put((byte)5, new ZombieEasy(gameLevel));
		array.put((byte)6, new Bomb(gameLevel));
		array.put((byte)8, new ZombieNormal(gameLevel));
		array.put((byte)9, new ZombieHard(gameLevel));
		array.put((byte)10, new HandWithEye(gameLevel));
		array.put((byte)11, new Bonus(gameLevel));
		array.put((byte)12, new Ghost(gameLevel));
		array.put((byte)13, new BomberClone(gameLevel));
		array.put((byte)14, new BrickStoneWithGhosts(gameLevel));
		array.put((byte)15, new LightningHatch(gameLevel));
		array.put((byte)16, new Hatch(gameLevel));

		// Helmet variants use 17 to 19, the same bytes their constructors pass to the superclass.
		array.put((byte)17, new ZombieHelmetEasy(gameLevel));
		array.put((byte)18, new ZombieHelmetNormal(gameLevel));
		array.put((byte)19, new ZombieHelmetHard(gameLevel));

		sBaseObjects = array;
	}

	public static BaseObject create(JSONObject json, ServerGameLevel gameLevel) {
		// Byte.parseByte throws NumberFormatException for a non-numeric type or one outside
		// -128..127, such as "200".
		byte type = Byte.parseByte(json.get("type").toString());
		BaseObject baseObj = sBaseObjects.get(type);
		// Unknown type bytes, including 7, fail here with the full JSON in the message.
		if (baseObj == null) {
			throw new RuntimeException("is not exists json: " + json.toString());
		}
		// The prototype only picks the class. The returned object is new and bound to the
		// gameLevel passed to this call.
		baseObj = baseObj.newInstance(json, gameLevel);
		baseObj.parseJson(json);
		return baseObj;
	}
}
