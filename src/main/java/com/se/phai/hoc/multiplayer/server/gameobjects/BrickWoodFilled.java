/*
 * Extends the blowable brick with an inner object and a third state, STATE_SHOW_INNER, which lasts
 * until innerShowTime runs out. setCommand first offers each command to BrickWoodEmpty and only
 * handles what that class rejects. Once the brick is blowing, the next update places the inner
 * object at the brick's position and adds it to the level. innerAdded limits this to a single
 * time, including across a JSON save and restore.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.BrickWoodFilledState;
import com.se.phai.hoc.multiplayer.server.gamecommands.BaseCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.multiplayer.server.gamelevel.StaticMap;
import com.se.phai.hoc.multiplayer.server.gameobjectspool.ObjectType;

import org.json.simple.JSONObject;

/**
 * Brick with an optional inner object that is placed when the brick blows. Command type 33 first
 * shows the inner object for 10 seconds, unless the brick is already blowing.
 */
public class BrickWoodFilled extends BrickWoodEmpty{
	
	public static final int STATE_SHOW_INNER=3;
	
	private boolean innerAdded=false;
	
	private BrickWoodFilledState brickState=new BrickWoodFilledState();
	
	
	public BaseObject innerObject;
	public float innerShowTime;
	
	
	public BrickWoodFilled(ServerGameLevel gameLevel) {
		super(gameLevel, GameSettings.BRICK_WOOD_FILLED);
		
		// Replaces the parent's state object, so objectState now points at this
		// BrickWoodFilledState.
		objectState=brickState;
		objectState.type=type;
	}

	public void setInnerObject(BaseObject innerObject){
		this.innerObject=innerObject;
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		
		
		if(state==STATE_SHOW_INNER){
			
			innerShowTime-=delta;
			
			if(innerShowTime<0){
				state=STATE_NORMAL;
			}
			
		}else if(state==STATE_BLOW){
			if(!innerAdded){
				createInner();
				innerAdded=true;
			}
		}				
				
		// The inherited updateState still writes into BrickWoodEmpty's private state object, so
		// the fields are also copied here into the object that objectState points at.
		brickState.alpha=alpha;
		brickState.animation=animation;
		brickState.state=state;
		brickState.x=rectangle.x;
		brickState.y=rectangle.y;
		
		if(innerObject!=null){
			brickState.innerState=innerObject.objectState;
		}
	}
	
	
	@Override
	public boolean setCommand(BaseCommand baseCommand) {
		boolean handled=true;
		
		if(!super.setCommand(baseCommand)){
			
			// The parent rejects REMOVE_LIFE while the inner object is shown, so this branch
			// handles it: it sets the cell to PASSABLE in the static map and blows the brick,
			// without the base onRemoved call or the sound used on the parent path.
			if(state==STATE_SHOW_INNER && 
					baseCommand.type==BaseCommand.REMOVE_LIFE){
				
				int x=getCurrentCellX();
				int y=getCurrentCellY();
				gameLevel.staticMap.map[x][y]=StaticMap.PASSABLE;
				state=STATE_BLOW;				
				
			}else if(baseCommand.type==BaseCommand.SHOW_BRICK_INNER && state!=STATE_BLOW){
				innerShowTime=GameSettings.BRICK_WOOD_SHOW_INNER_TIME;
				state=STATE_SHOW_INNER;
				
			}else{
				handled=false;
			}
		}
		return handled;
	}
	
	public void createInner(){		
		if(innerObject!=null){				
			innerObject.rectangle.x=rectangle.x;
			innerObject.rectangle.y=rectangle.y;			
			gameLevel.addUpdateable(innerObject);			
		}
	}

	@Override
	public JSONObject getJson() {
		JSONObject json=super.getJson();
		
		json.put("innerShowTime", innerShowTime);
		json.put("innerAdded", innerAdded);
		
		if(innerObject!=null){
			json.put("innerObject",innerObject.getJson());
		}
		
		return json;
	}

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		
		innerShowTime=Float.parseFloat(json.get("innerShowTime").toString());
		innerAdded=Boolean.parseBoolean(json.get("innerAdded").toString());
		
		if(json.containsKey("innerObject")){
			JSONObject innerJson=(JSONObject)json.get("innerObject");
			innerObject=ObjectType.create(innerJson, gameLevel);
			// Refreshes the restored inner object's state so that its objectState already holds
			// the loaded fields when update passes it on as innerState.
			innerObject.updateState();		
		}
	}


	@Override
	public BaseObject newInstance(JSONObject json, ServerGameLevel gameLevel) {
		BaseObject obj=new BrickWoodFilled(gameLevel);
		obj.parseJson(json);
		return obj;
	}
}
