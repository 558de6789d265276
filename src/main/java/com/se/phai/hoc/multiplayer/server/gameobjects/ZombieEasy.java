/*
 * A concrete zombie with the ZOMBIE_EASY type and unchanged base behaviour. newInstance restores a
 * saved JSON object as this type.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;

import org.json.simple.JSONObject;

public class ZombieEasy extends Zombie
{

	public ZombieEasy(ServerGameLevel gameLevel) 
	{
		super(gameLevel, GameSettings.ZOMBIE_EASY);
	}

	@Override
	public BaseObject newInstance(JSONObject json, ServerGameLevel gameLevel)
	{
		BaseObject obj = new ZombieEasy(gameLevel);
		obj.parseJson(json);
		return obj;
	}
}
