/*
 * A breakable brick built on BrickWoodEmpty that releases HandWithEye monsters once it starts
 * blowing. On the first update where the inherited state is STATE_BLOW, it spawns one monster for
 * each neighbouring direction the static map reports as passable. Each monster starts at the
 * brick's position and moves away from it. innerAdded is saved in the JSON, so the spawn happens
 * only once.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.server.gamecommands.BaseCommand;
import com.se.phai.hoc.multiplayer.server.gamecommands.MoveCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.multiplayer.server.gamelevel.StaticMap;
import com.se.phai.hoc.resources.SoundResource;

import org.json.simple.JSONObject;

public class BrickStoneWithGhosts extends BrickWoodEmpty {
    
    private boolean					innerAdded = false;

    public float					innerShowTime;
    
    public BrickStoneWithGhosts(ServerGameLevel gameLevel) {
	super(gameLevel, GameSettings.BRICK_STONE_WITH_GHOSTS);
	objectState.type = type;
    }

    @Override
    public void update(float dt) {
	super.update(dt);
	
	// The check comes after super.update, so a state change made there is seen in the same tick.
	if (state == STATE_BLOW && !innerAdded) {
	    createInner();
	    innerAdded = true;
	}
    }
    
    @Override
    protected void playSound() {
	// Skips starting the sound while it is already playing, so several bricks blowing together do
	// not restart it.
	if (!SoundResource.instance.brickStoneBlow.isPlaying()) {
	    SoundResource.instance.brickStoneBlow.play();
	}
    }
    
    @Override
    public boolean setCommand(BaseCommand command) {
	return super.setCommand(command);
    }
    
    public void createInner() {
    	

	final int currX = getCurrentCellX();
	final int currY = getCurrentCellY();
	
	final StaticMap map = gameLevel.staticMap;
	
	// Only the cells one step away are checked. With walls to the left and top, two monsters are
	// added, moving right and to the bottom.
	if (map.isLeftPassable(currX, currY, 1)) {
	    gameLevel.addUpdateable(createMonster(MoveCommand.MOVE_LEFT));
	}
	
	if (map.isRightPassable(currX, currY, 1)) {
	    gameLevel.addUpdateable(createMonster(MoveCommand.MOVE_RIGHT));
	}
	
	if (map.isTopPassable(currX, currY, 1)) {
	    gameLevel.addUpdateable(createMonster(MoveCommand.MOVE_TOP));
	}
	
	if (map.isBottomPassable(currX, currY, 1)) {
	    gameLevel.addUpdateable(createMonster(MoveCommand.MOVE_BOTTOM));
	}
    }
    
    private BaseObject createMonster(byte command) {
	final HandWithEye bat = new HandWithEye(gameLevel);
	
	// The move command is set before initialize, which takes the brick's position and the default
	// hand speed and intellect.
	bat.moveCommand = new MoveCommand(command);
	bat.initialize(rectangle.x, rectangle.y, GameSettings.HAND_DEFAULT_SPEED, GameSettings.HAND_DEFAULT_INTELLECT);
	return bat;
    }
    
    @Override
    public JSONObject getJson() {
	JSONObject json = super.getJson();
	
	json.put("innerShowTime", this.innerShowTime);
	
	json.put("innerAdded", this.innerAdded);
	
	return json;
    }
    
    @Override
    public void parseJson(JSONObject json) {
	super.parseJson(json);
	
	this.innerShowTime = Float.parseFloat(json.get("innerShowTime").toString());
	
	this.innerAdded = Boolean.parseBoolean(json.get("innerAdded").toString());
    }
    
    @Override
    public BaseObject newInstance(JSONObject json, ServerGameLevel gameLevel) {
	BrickStoneWithGhosts obj = new BrickStoneWithGhosts(gameLevel);
	
	obj.parseJson(json);
	
	return obj;
    }
}
