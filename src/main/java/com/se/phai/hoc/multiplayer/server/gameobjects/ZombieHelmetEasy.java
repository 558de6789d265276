/*
 * Easy helmeted zombie whose dropHelmet leaves a ZombieEasy at the same position, carrying over
 * movement, nextPoint, speed and chanceToIntellect, and registers it with the level.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;

import org.json.simple.JSONObject;

public class ZombieHelmetEasy extends ZombieHelmet {
	public ZombieHelmetEasy(ServerGameLevel gameLevel) {
		super(gameLevel, GameSettings.ZOMBIE_HELMET_EASY);
	}

	@Override
	public BaseObject newInstance(JSONObject json, ServerGameLevel gameLevel) {
		BaseObject obj = new ZombieHelmetEasy(gameLevel);
		obj.parseJson(json);
		return obj;
	}

	@Override
	protected void dropHelmet() {
		ZombieEasy baseObj = new ZombieEasy(gameLevel);
		// The MoveCommand reference is shared, so both zombies hold the same object.
		baseObj.moveCommand = moveCommand;
		baseObj.nextPoint = nextPoint;
		baseObj.initialize(rectangle.x, rectangle.y, speed, chanceToIntellect);
		gameLevel.addUpdateable(baseObj);
	}

}
