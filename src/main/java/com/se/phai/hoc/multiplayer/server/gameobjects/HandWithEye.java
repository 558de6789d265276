/*
 * Declares a Zombie variant that differs only in its type code, its death sound and the class that
 * newInstance builds when restoring from JSON.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.resources.SoundResource;

import org.json.simple.JSONObject;

public class HandWithEye extends Zombie{
	
	public HandWithEye(ServerGameLevel gameLevel) {
		super(gameLevel,GameSettings.HANDWITHEYE);
		objectState.type=type;
	}
	
	@Override
	protected void playSound() {
		SoundResource.instance.handDie.play();		
	}



	@Override
	public BaseObject newInstance(JSONObject json,ServerGameLevel gameLevel) {
		BaseObject obj=new HandWithEye(gameLevel);
		obj.parseJson(json);
		return obj;
	}
}
