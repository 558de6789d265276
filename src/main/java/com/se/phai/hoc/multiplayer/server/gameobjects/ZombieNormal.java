/*
 * Normal-tier zombie that keeps Zombie's behaviour and only fixes its type to
 * GameSettings.ZOMBIE_NORMAL; newInstance builds a fresh one and fills it from JSON.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;

import org.json.simple.JSONObject;

public class ZombieNormal extends Zombie {
	public ZombieNormal(ServerGameLevel gameLevel) {
		super(gameLevel, GameSettings.ZOMBIE_NORMAL);
	}

	@Override
	public BaseObject newInstance(JSONObject json, ServerGameLevel gameLevel) {
		BaseObject obj = new ZombieNormal(gameLevel);
		obj.parseJson(json);
		return obj;
	}
}
