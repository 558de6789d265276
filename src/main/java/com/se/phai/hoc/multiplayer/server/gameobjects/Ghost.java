/*
 * Gives an enemy movement bounded only by the map border. Its available directions ignore map
 * contents and only check that the next cell stays inside the outer ring. The ghost keeps its
 * current direction while that direction remains available and a timer has not expired. After that
 * it picks a random available direction and draws a new random interval between the minimum and
 * maximum change times. The timer and the current interval are saved with the rest of the object's
 * JSON.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.server.gamecommands.MoveCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.resources.SoundResource;

import java.util.ArrayList;

import org.json.simple.JSONObject;

public class Ghost extends Zombie{	
	
	private float currChangeDirectionTime=GameSettings.GHOST_MAX_TIME_TO_CHANGE_DIRECTION;
	private float time;
	
	public Ghost(ServerGameLevel gameLevel) {
		super(gameLevel,GameSettings.GHOST);		
		objectState.type=type;
	}	
	
	@Override
	protected void playSound() {
		SoundResource.instance.ghostDie.play();		
	}
	
	@Override
	public void update(float delta) {
		// Advanced before super.update so that the movement code, which can call
		// getNewMoveCommand, sees the current time.
		time+=delta;
		super.update(delta);
	}	
	
	@Override
	public MoveCommand getNewMoveCommand() {		
				
		byte[] availibleDirections=availibleDirections(getCurrentCellX(),getCurrentCellY(),1);
		
		if(availibleDirections.length==0){
			return new MoveCommand(MoveCommand.STAY);
			
		}else{// change
						
			if(time<currChangeDirectionTime){								
				for (int i = 0; i < availibleDirections.length; i++) { //check current
					// Returning the same MoveCommand means applyNewDirection changes nothing.
					if(getMoveCommand().direction==availibleDirections[i]){
						return getMoveCommand();						
					}
				}				
				
			}else{			
				time=0;
				// Draws a new interval in [MIN, MAX) from the level's Random.
				currChangeDirectionTime=GameSettings.GHOST_MIN_TIME_TO_CHANGE_DIRECTION
						+(GameSettings.GHOST_MAX_TIME_TO_CHANGE_DIRECTION-GameSettings.GHOST_MIN_TIME_TO_CHANGE_DIRECTION)*gameLevel.random.nextFloat();
			}
		
			// Also reached when the current direction is blocked before the interval ends. The
			// random pick may repeat the old direction.
			return new MoveCommand(availibleDirections[gameLevel.random.nextInt(availibleDirections.length)]);			
		}		
	}

	@Override
	protected byte[] availibleDirections(int cellX,int cellY,int step) {
		
		ArrayList<Byte> availibleDirection=new ArrayList<Byte>();
		
	 // With a map height of 15 and step 1, cellY 12 may move up (13 < 14) but cellY 13 may not, so
	 // a move never targets the outer row.
	 if (cellY+step< gameLevel.staticMap.height-1){
			availibleDirection.add(MoveCommand.MOVE_TOP);
		}
		if(cellX+step< gameLevel.staticMap.width-1){
			availibleDirection.add(MoveCommand.MOVE_RIGHT);
		}
		if(cellY-step< 1){
			
		}else{
			availibleDirection.add(MoveCommand.MOVE_BOTTOM);
		}
		if(cellX-step>=1){
			availibleDirection.add(MoveCommand.MOVE_LEFT);
		}
				
		byte [] rslt=new byte[availibleDirection.size()];
		for (int i = availibleDirection.size()-1; i >=0; i--) {
			rslt[i]=availibleDirection.get(i);
		}
		
		return rslt;		
	}

	
	@Override
	public JSONObject getJson() {
		JSONObject json=super.getJson();
		
		json.put("currChangeDirectionTime", currChangeDirectionTime);
		json.put("time", time);
		
		return json;
	}

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		currChangeDirectionTime=Float.parseFloat(json.get("currChangeDirectionTime").toString());
		time=Float.parseFloat(json.get("time").toString());
	}

	@Override
	public BaseObject newInstance(JSONObject json, ServerGameLevel gameLevel) {
		BaseObject obj=new Ghost(gameLevel);
		obj.parseJson(json);
		return obj;
	}
}
