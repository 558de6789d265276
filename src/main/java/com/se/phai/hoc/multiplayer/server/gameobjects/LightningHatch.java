/*
 * Makes a floor trap that alternates between a quiet phase and an electric phase. STATE_NORMAL
 * lasts LIGHTNING_HATCH_REFRESH seconds, then STATE_ELECTRO lasts LIGHTNING_HATCH_ELECTRO_TIME.
 * While electric, each hero overlapping the trap is sent a REMOVE_LIFE command every
 * LIGHTNING_HATCH_CHECK_COLLIZION_TIME seconds. Position, state and electroTime go into a
 * LightningHatchState on each update, and the three timers are saved to JSON.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.LightningHatchState;
import com.se.phai.hoc.multiplayer.common.shapes.Rectangle;
import com.se.phai.hoc.multiplayer.server.gamecommands.BaseCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;

import org.json.simple.JSONObject;

public class LightningHatch extends BaseObject{
	
	
	public static final int STATE_NORMAL=1;
	public static final int STATE_ELECTRO=2;
	
	/**
	 * Not reset between phases, so leftover time from one electric phase counts toward the first
	 * check of the next.
	 */
	private float protCollizionCounter;
	
	public float currentTime;
	public float electroTime;
	
	private LightningHatchState hatchState=new LightningHatchState();
	
	public LightningHatch(ServerGameLevel gameLevel) {
		super(gameLevel,GameSettings.LIGHTNING_HATCH);
		this.objectState=hatchState;
		this.objectState.type=type;
	}

	@Override
	public void onAdded() {}

	@Override
	public void onRemoved() {}
	
	public void initialize(float x,float y){
		rectangle.x=x;
		rectangle.y=y;
		currentTime=0;
		electroTime=0;
		state=STATE_NORMAL;
	}
	
	

	@Override
	public boolean setCommand(BaseCommand baseCommand) {
		// All commands are rejected; update alone drives the trap.
		return false;
	}

	@Override
	public void update(float delta) {
		
		if(state==STATE_NORMAL){			
			
			currentTime+=delta;
			
			if(currentTime>GameSettings.LIGHTNING_HATCH_REFRESH){
				// Both timers restart here, so currentTime is already 0 when the electric phase
				// ends.
				currentTime=0;
				electroTime=0;
				state=STATE_ELECTRO;
			}			
			
		}else if(state==STATE_ELECTRO){
		
			protCollizionCounter += delta;
			
			electroTime+=delta;
			
			if (protCollizionCounter > GameSettings.LIGHTNING_HATCH_CHECK_COLLIZION_TIME){
				protCollizionCounter -= GameSettings.LIGHTNING_HATCH_CHECK_COLLIZION_TIME;
				
				for (Protagonist one : gameLevel.heroes) {
					// There is no break, so every overlapping hero is hit in the same check, and
					// hit again at each later check while it stays on the trap.
					if(Rectangle.isIntersects(one.rectangle, rectangle)) {						
						one.setCommand(new BaseCommand(BaseCommand.REMOVE_LIFE));
					}
				}
			}
			
			if(electroTime>GameSettings.LIGHTNING_HATCH_ELECTRO_TIME){				
				state=STATE_NORMAL;				
			}
		}	
		
		updateState();			
	}
	
	@Override
	public void updateState() {
		hatchState.x=rectangle.x;
		hatchState.y=rectangle.y;
		hatchState.state=state;
		hatchState.electroTime=electroTime;
	}

	@Override
	public JSONObject getJson() {
		JSONObject json=super.getJson();
		json.put("electroTime", electroTime);
		json.put("protCollizionCounter", protCollizionCounter);
		json.put("currentTime", currentTime);				
		return json;
	}

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		electroTime=Float.parseFloat(json.get("electroTime").toString());
		protCollizionCounter=Float.parseFloat(json.get("protCollizionCounter").toString());
		currentTime=Float.parseFloat(json.get("currentTime").toString());
	}
	
	@Override
	public BaseObject newInstance(JSONObject json, ServerGameLevel gameLevel) {
		BaseObject obj=new LightningHatch(gameLevel);
		obj.parseJson(json);
		return obj;
	}
}
