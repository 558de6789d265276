/*
 * Base for zombies that spawn a replacement through dropHelmet the first time they reach
 * STATE_DEATH. The helmetDropped flag is saved in JSON, so a restored zombie does not spawn it
 * again.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.resources.SoundResource;

import org.json.simple.JSONObject;

public abstract class ZombieHelmet extends Zombie {
	private boolean helmetDropped = false;
	
	public ZombieHelmet(ServerGameLevel gameLevel, byte type) {
		super(gameLevel, type);
	}

	@Override
	protected void playSound() {
		SoundResource.instance.handDie.play();
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		// super.update runs first, so a death reached during this update triggers the drop in the
		// same update.
		if(state == STATE_DEATH && !helmetDropped) {
			helmetDropped = true;
			dropHelmet();
		}
	}
	
	@Override
	public JSONObject getJson() {
		JSONObject json = super.getJson();
		json.put("helmetDropped", helmetDropped);
		return json;
	}
	
	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		// A missing "helmetDropped" key throws NullPointerException.
		helmetDropped = Boolean.parseBoolean(json.get("helmetDropped").toString());
	}
	
	protected abstract void dropHelmet();
}
