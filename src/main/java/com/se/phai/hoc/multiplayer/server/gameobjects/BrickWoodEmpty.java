/*
 * Models a wooden brick that can be blown up. It sits in STATE_NORMAL until a REMOVE_LIFE command
 * arrives, then switches to STATE_BLOW, fades its alpha on each update and removes itself once the
 * blow time has passed. Every update copies the live fields into a BrickWoodEmptyState, which
 * serves as the object's objectState. getJson and parseJson save and restore alpha and animation
 * on top of the base fields.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.BrickWoodEmptyState;
import com.se.phai.hoc.multiplayer.server.gamecommands.BaseCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.resources.SoundResource;

import org.json.simple.JSONObject;

public class BrickWoodEmpty extends BaseObject{

	public static final int STATE_NORMAL=1;
	public static final int STATE_BLOW=2;	
	
	public float alpha=1;
	public float animation;
	private BrickWoodEmptyState brickState=new BrickWoodEmptyState();	

	public BrickWoodEmpty(ServerGameLevel gameLevel, byte type) {
		super(gameLevel, type);		
		objectState=brickState;
		objectState.type=type;
	}
	
	public BrickWoodEmpty(ServerGameLevel gameLevel) {
		this(gameLevel,GameSettings.BRICK_WOOD_EMPTY);
	}
	
	/**
	 * Left empty because setCommand calls the base onRemoved itself at the moment the brick starts
	 * to blow.
	 */
	@Override
	public void onRemoved() {
		
	}
		
	
	public void initialize(float x,float y){
		rectangle.x=x;
		rectangle.y=y;
		state=STATE_NORMAL;
		animation=0;
		// Sets the draw-order row: with a cell height of 32, y=70 gives floor(2.19)=2.
		sortLevel=(int)Math.floor(y/GameSettings.CELL_HEIGHT);
	}

	
	@Override
	public void update(float delta) {
		
		if(state==STATE_BLOW){// blow animation
			animation+=delta;
			// Alpha drops by one for every BRICK_WOOD_ANIM_ALPHA seconds of blowing and is clamped
			// at 0, so whether the fade finishes before removal depends on the two timing
			// settings.
			alpha-=delta/GameSettings.BRICK_WOOD_ANIM_ALPHA;
			if(alpha<0){
				alpha=0;
			}
			if(animation>GameSettings.BRICK_WOOD_ANIM_BLOW_TIME){				
				removeFromParent();					
			}
		}		
		
		updateState();
	}	
	
	@Override
	public void updateState() {
		brickState.alpha=alpha;
		brickState.animation=animation;
		brickState.state=state;
		brickState.x=rectangle.x;
		brickState.y=rectangle.y;
	}


	@Override
	public void onAdded() {	
		// A brick that is added while already blowing, such as one restored from JSON mid-blast,
		// skips BaseObject.onAdded.
		if(state!=STATE_BLOW){
			super.onAdded();
		}		
	}

	@Override
	public boolean setCommand(BaseCommand baseCommand) {
		// Only REMOVE_LIFE in STATE_NORMAL is handled here. Returning false for anything else lets
		// BrickWoodFilled try its own cases.
		boolean handled=true;
		
		if(state==STATE_NORMAL && 
				baseCommand.type==BaseCommand.REMOVE_LIFE){
			super.onRemoved();
			state=STATE_BLOW;
			
			playSound();
			
		}else{
			handled=false;
		}
		
		return handled;
	}

	protected void playSound() {
		// Checked first so that several bricks blowing at the same moment do not restart the
		// shared sound.
		if(!SoundResource.instance.brickBlow.isPlaying()){
			SoundResource.instance.brickBlow.play();
		}		
	}
	
	
	@Override
	public JSONObject getJson() {
		JSONObject json=super.getJson();
		json.put("alpha", alpha);
		json.put("animation", animation);
		return json;
	}


	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		// Reading through toString accepts the number whether it is still a Float or was read back
		// from JSON text as a Double.
		alpha=Float.parseFloat(json.get("alpha").toString());
		animation=Float.parseFloat(json.get("animation").toString());
	}


	@Override
	public BaseObject newInstance(JSONObject json, ServerGameLevel gameLevel) {		
		BaseObject obj=new BrickWoodEmpty(gameLevel);
		obj.parseJson(json);
		return obj;
	}
}
