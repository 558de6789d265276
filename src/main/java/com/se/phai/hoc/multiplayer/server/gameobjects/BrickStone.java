/*
 * An indestructible block: it ignores every command, and its update only copies its position into
 * the BrickStoneState. Being static by default, it marks its cell impassable when added.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.BrickStoneState;
import com.se.phai.hoc.multiplayer.server.gamecommands.BaseCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;

import org.json.simple.JSONObject;

public class BrickStone extends BaseObject {
    
    /**
     * Shadows the inherited byte state, so inside this class state names the state object, not the
     * byte.
     */
    public BrickStoneState	state;
	
    public BrickStone(ServerGameLevel gameLevel) {
	super(gameLevel, GameSettings.BRICK_STONE);
	
	objectState = state = new BrickStoneState();
	objectState.type = type;
    }
    
    public void initialize(float posX, float posY) {
	rectangle.x = posX;
	rectangle.y = posY;
	
	// The sort level is the cell row of posY; posY equal to 3.5 cell heights gives 3.
	sortLevel = (int) Math.floor(posY / GameSettings.CELL_HEIGHT);
    }
    
    @Override
    public void update(float dt) {
	updateState();
    }
    
    @Override
    public void updateState() {
	state.x = rectangle.x;
	state.y = rectangle.y;
    }

    @Override
    public boolean setCommand(BaseCommand command) {
	return false;
    }
    
    @Override
    public BaseObject newInstance(JSONObject json, ServerGameLevel gameLevel) {
	BrickStone obj = new BrickStone(gameLevel);
	
	obj.parseJson(json);
	
	return obj;
    }
}
