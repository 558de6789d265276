/*
 * Moves an object across the grid one cell at a time. Each update advances the position by speed
 * times delta along the current MoveCommand and adds that distance to nextPoint. When nextPoint
 * passes a cell's width or height, the leftover is kept and the subclass's getNewMoveCommand
 * chooses the next direction. applyNewDirection then applies that direction and snaps the position
 * to the grid. Speed, direction and nextPoint are saved to and restored from JSON.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.server.gamecommands.MoveCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;

import org.json.simple.JSONObject;

public abstract class DynamicObject extends BaseObject{
	
	public float speed;
	public MoveCommand moveCommand;
	
	/**
	 * Distance covered since the last cell boundary, in rectangle units.
	 */
	protected float nextPoint;
	
	public final MoveCommand getMoveCommand(){
		return moveCommand;
	}

	public DynamicObject(ServerGameLevel gameLevel,byte type) {
		this(gameLevel,type,new MoveCommand(MoveCommand.STAY));
		// Only this constructor sets isStatic to false; the three-argument constructor leaves the
		// base value.
		isStatic=false;
	}
	
	public DynamicObject(ServerGameLevel gameLevel,byte type,MoveCommand direction){
		super(gameLevel,type);
		moveCommand=direction;
	}

	@Override
	public void update(float delta) {
		
		float dt=speed*delta;
		
		// MOVE_TOP increases y, so y grows upward. With STAY or any unlisted direction, nothing
		// moves and nextPoint does not grow, so update never asks for a new command.
		if(moveCommand.direction==MoveCommand.MOVE_TOP){
			rectangle.y+=dt;
			nextPoint+=dt;
			
			// Example with a cell height of 32: nextPoint 30 plus dt 5 gives 35, which exceeds 32,
			// leaves 3 and asks for a new command.
			if(nextPoint>GameSettings.CELL_HEIGHT){				
				nextPoint=nextPoint-GameSettings.CELL_HEIGHT;			
				applyNewDirection(getNewMoveCommand());
			}							
			
		}else if(moveCommand.direction==MoveCommand.MOVE_BOTTOM){
			rectangle.y-=dt;
			nextPoint+=dt;
			
			if(nextPoint>GameSettings.CELL_HEIGHT){				
				nextPoint=nextPoint-GameSettings.CELL_HEIGHT;			
				applyNewDirection(getNewMoveCommand());
			}	
						
		}else if(moveCommand.direction==MoveCommand.MOVE_LEFT){
			rectangle.x-=dt;	
			nextPoint+=dt;
			
			if(nextPoint>GameSettings.CELL_WIDHT){				
				nextPoint=nextPoint-GameSettings.CELL_WIDHT;			
				applyNewDirection(getNewMoveCommand());
			}	
			
		}else if(moveCommand.direction==MoveCommand.MOVE_RIGHT){
			
			rectangle.x+=dt;
			
			nextPoint+=dt;
			
			if(nextPoint>GameSettings.CELL_WIDHT){				
				nextPoint=nextPoint-GameSettings.CELL_WIDHT;				
				applyNewDirection(getNewMoveCommand());
			}	
		}		
	}
	
	public abstract MoveCommand getNewMoveCommand();
	
	@Override
	public int getCurrentCellX() {		
		// Adding half a cell rounds to the nearest cell: with a width of 32, x=47 gives
		// floor(63/32)=1, while x=50 gives floor(66/32)=2.
		return (int)Math.floor((rectangle.x+GameSettings.HALF_CELL_WIDHT)/GameSettings.CELL_WIDHT);
	}
	
	@Override
	public int getCurrentCellY() {
		return (int)Math.floor((rectangle.y+GameSettings.HALF_CELL_HEIGHT)/GameSettings.CELL_HEIGHT);
	}
	

	private void applyNewDirection(MoveCommand newMoveCommand) {
		// Returning the same direction, including the same MoveCommand instance, changes nothing
		// and keeps nextPoint as it is.
		if (moveCommand.direction != newMoveCommand.direction) {

			int x = getCurrentCellX();
			int y = getCurrentCellY();	

			if (moveCommand.direction == MoveCommand.STAY) {
				// Leaving STAY snaps both coordinates to the nearest cell corner.
				rectangle.x = x * GameSettings.CELL_WIDHT;
				rectangle.y = y * GameSettings.CELL_HEIGHT;
			}

			if (moveCommand.horVert == MoveCommand.MOVE_HORIZONTAL
					&& newMoveCommand.horVert == MoveCommand.MOVE_VERTICAL) {

				// On a turn, the coordinate on the old axis is snapped to the grid and counting
				// restarts from 0 along the new axis.
				rectangle.x = x * GameSettings.CELL_WIDHT;
				nextPoint = 0;

			} else if (moveCommand.horVert == MoveCommand.MOVE_VERTICAL
					&& newMoveCommand.horVert == MoveCommand.MOVE_HORIZONTAL) {

				rectangle.y = y * GameSettings.CELL_HEIGHT;
				nextPoint = 0;

			} else if (moveCommand.horVert == MoveCommand.MOVE_HORIZONTAL
					&& newMoveCommand.horVert == MoveCommand.MOVE_HORIZONTAL) {
				// On a reversal, the distance is mirrored: with a width of 32, nextPoint 3 becomes
				// 29. The object therefore asks again after 3 more units, back at the boundary it
				// just crossed.
				nextPoint = GameSettings.CELL_WIDHT - nextPoint;
				rectangle.y = y * GameSettings.CELL_HEIGHT;
			} else if (moveCommand.horVert == MoveCommand.MOVE_VERTICAL
					&& newMoveCommand.horVert == MoveCommand.MOVE_VERTICAL) {
				nextPoint = GameSettings.CELL_HEIGHT - nextPoint;
				rectangle.x = x * GameSettings.CELL_WIDHT;
			}
			
			moveCommand = newMoveCommand;
		}
	}
	
	
	@Override
	public JSONObject getJson() {
		JSONObject json=super.getJson();
		
		json.put("speed", speed);
		// Only the direction byte is stored, and parseJson rebuilds a MoveCommand from it.
		json.put("moveCommand", moveCommand.direction);
		json.put("nextPoint", nextPoint);
		
		return json;
	}
	
	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		
		speed=Float.parseFloat(json.get("speed").toString());
		moveCommand=new MoveCommand(Byte.parseByte(json.get("moveCommand").toString()));
		nextPoint=Float.parseFloat(json.get("nextPoint").toString());
	}

}
