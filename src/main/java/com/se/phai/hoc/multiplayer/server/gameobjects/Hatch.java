/*
 * Acts as the level exit, checking collisions only every HATCH_CHECK_COLLIZION_TIME seconds. While
 * closed, it opens when a hero carrying the hatch flag touches it, or by itself once no zombies
 * remain on the map. Once open, the first hero touching it marks the level complete and may set
 * the next level. State and position are copied into a HatchState on each update, and the counter
 * and next level survive a JSON round trip.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.DrGame;
import com.se.phai.hoc.GameState;
import com.se.phai.hoc.OsActions;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.HatchState;
import com.se.phai.hoc.multiplayer.common.shapes.Rectangle;
import com.se.phai.hoc.multiplayer.server.gamecommands.BaseCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.resources.SoundResource;

import org.json.simple.JSONObject;

public class Hatch extends BaseObject{
	
	public static final int STATE_NORMAL=1;
	public static final int STATE_OPENED=2;	
	private float protCollizionCounter;
	private HatchState hatchState=new HatchState();
	/**
	 * -1 means no override; any other value is written to GameState.instance.level when the level
	 * is completed here.
	 */
	public int nextLevelDefault=-1;
	
	public Hatch(ServerGameLevel gameLevel) {
		super(gameLevel,GameSettings.HATCH);
		
		this.objectState=hatchState;
		this.objectState.type=type;
	}

	/**
	 * Both hooks are empty, so the base add and remove handling does not run for a hatch.
	 */
	@Override
	public void onAdded() {}

	@Override
	public void onRemoved() {}
	
	public void initialize(float x,float y){
		rectangle.x=x;
		rectangle.y=y;
		state=STATE_NORMAL;
	}

	@Override
	public boolean setCommand(BaseCommand baseCommand) {
		// Commands are ignored; the hatch changes state only from update.
		return false;
	}

	@Override
	public void update(float delta) {		
		protCollizionCounter += delta;
		if (protCollizionCounter > GameSettings.HATCH_CHECK_COLLIZION_TIME){
			// Subtracting keeps the overshoot: with an interval of 0.2 and 0.25 accumulated, 0.05
			// carries toward the next check.
			protCollizionCounter -= GameSettings.HATCH_CHECK_COLLIZION_TIME;
			
			if(state==STATE_NORMAL){
				
				if(gameLevel.zombiesOnMap>0){				
					for (Protagonist one : gameLevel.heroes) {
						if(one.hatch && Rectangle.isIntersects(one.rectangle, rectangle)) {
							// The flag is used up and the loop stops, so at most one hero's flag
							// is spent per opening.
							one.hatch=false;
							state=STATE_OPENED;						
							SoundResource.instance.openedHatch.play();	
							break;
						}
					}
				}else{
					SoundResource.instance.openedHatch.play();	
					this.state=STATE_OPENED;
					
					// Runs only once, since state is now STATE_OPENED and this branch requires
					// STATE_NORMAL.
					DrGame.instance.osManager.doAction(OsActions.OPENED_EXIT);
				}
				
			}else if(state==STATE_OPENED && !gameLevel.gameLevelState.levelComplete){				
				for (Protagonist one : gameLevel.heroes) {
					
					if(Rectangle.isIntersects(one.rectangle, rectangle)) {
						gameLevel.gameLevelState.levelComplete=true;
						
						if(!SoundResource.instance.levelComplete.isPlaying()){
							SoundResource.instance.levelComplete.play();
						}
						
						if(nextLevelDefault!=-1){
							GameState.instance.level=nextLevelDefault;
						}
						
						break;
					}
				}
			}
		}
		
		updateState();
	}
	
	
	@Override
	public void updateState() {			
		hatchState.state=state;
		hatchState.x=rectangle.x;
		hatchState.y=rectangle.y;
	}

	@Override
	public JSONObject getJson() {
		JSONObject json=super.getJson();
		json.put("protCollizionCounter", protCollizionCounter);
		json.put("nextLevelDefault", nextLevelDefault);		
		return json;
	}

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		protCollizionCounter=Float.parseFloat(json.get("protCollizionCounter").toString());
		// Optional key; when it is absent, the field keeps -1.
		if(json.containsKey("nextLevelDefault")){
			nextLevelDefault=Integer.parseInt(json.get("nextLevelDefault").toString());
		}
	}

	@Override
	public BaseObject newInstance(JSONObject json, ServerGameLevel gameLevel) {
		BaseObject obj=new Hatch(gameLevel);
		obj.parseJson(json);
		return obj;
	}
}
