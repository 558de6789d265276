package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;
import com.se.phai.hoc.multiplayer.common.parser.JsonParser;
import com.se.phai.hoc.multiplayer.common.shapes.Rectangle;
import com.se.phai.hoc.multiplayer.server.gamecommands.BaseCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.obvirio.universe.wu.core.Updator;
import com.se.phai.hoc.multiplayer.server.gamelevel.StaticMap;

import java.io.InputStream;
import java.util.Comparator;

import org.json.simple.JSONObject;

/**
 * Base for server-side game objects. Positions are in world units, where one map cell is 88 units
 * wide.
 */
public abstract class BaseObject implements Updator.Updateable, JsonParser {
    
    public static final class BaseObjectsComparator implements Comparator<BaseObject> {

	@Override
	public int compare(BaseObject o1, BaseObject o2) {
	    // Sorts by y in descending order, so objects with a larger y come first. Equal y gives 0.
	    return (o1.rectangle.y > o2.rectangle.y) ? -1 : ((o1.rectangle.y < o2.rectangle.y) ? 1 : 0); 
	}
    }
    
    /**
     * Stays -1 until assigned. parseJson overwrites it only when the JSON has an "id" key.
     */
    public int						id	= -1;

    /**
     * {@code true} if object is static. Determine whether or not
     * add this object to static or dynamic array. 
     */
    public boolean					isStatic;
    
    /**
     * Bounds.
     */
    public final Rectangle			rectangle;
    
    /**
     * Auxiliary sort information.
     */
    public int						sortLevel;

    /**
     * Which type is this object.
     */
    public final byte				type;

    /**
     * Default value - {@code true}.
     */
    public boolean					enabled;

    /**
     * Determine state of this object.
     */
    public byte						state;
    
    /**
     * Corresponding object to this class. 
     */
    public BaseState				objectState;
    
    /**
     * Game level reference. 
     */
    protected final ServerGameLevel	gameLevel;
    
    /**
     * Default constructor for base state object.
     * 
     * @param gameLevel	    - game level
     * @param type	    - type of this object
     */
    public BaseObject(ServerGameLevel gameLevel, byte type) {
	this.gameLevel = gameLevel;

	sortLevel = 0;
	enabled = true;
	this.type = type;
	isStatic = true;
	
	// The 52.8-unit square is 0.6 of an 88-unit cell. Only x and y change afterwards.
	rectangle = new Rectangle(0f, 0f, GameSettings.OBJ_WIDTH, GameSettings.OBJ_HEIGHT);
	
    }

    /**
     * By default if added to static - mark the field as taken, otherwise leave it.
     */
    public void onAdded() {
	// Static objects mark their cell as 0 in the static map. Position must already be set, and the
	// cell must be inside the map, or the index throws.
	if (isStatic) {
	    int x = getCurrentCellX();
	    int y = getCurrentCellY();
	    
	    gameLevel.staticMap.map[x][y] = StaticMap.IMPASSABLE;
	}
    }
    
    /**
     * By default if removed from static - free the field, otherwise leave it.
     */
    public void onRemoved() {
	if (isStatic) {
	    int x = getCurrentCellX();
	    int y = getCurrentCellY();
	    
	    // Reverses onAdded by setting the same cell back to 1.
	    gameLevel.staticMap.map[x][y] = StaticMap.PASSABLE;
	}
    }

    protected void removeFromParent() {
	gameLevel.removeUpdateable(this);
    }
    
    /**
     * Not supported by default.
     * 
     * @param parser	- data
     * @param position	- data position
     */
    public BaseObject newInstance(InputStream parser, int position, ServerGameLevel gameLevel) {
	// Always throws. Subclasses restore themselves through the JSON overload instead.
	throw new RuntimeException();
    }

    public int getCurrentCellX() {
	// Rounds to the nearest cell with floor. For example, x=130 gives 174/88=1.97, so cell 1;
	// x=132 gives cell 2. Negative x floors correctly, unlike a plain cast.
	return (int) Math.floor((rectangle.x + GameSettings.HALF_CELL_WIDHT) / GameSettings.CELL_WIDHT);
    }

    public int getCurrentCellY() {
	return (int) Math.floor((rectangle.y + GameSettings.HALF_CELL_HEIGHT) / GameSettings.CELL_HEIGHT);
    }

    public void setCurrentCell(int x, int y) {
	// Inverse of getCurrentCellX and getCurrentCellY: a cell set here reads back unchanged.
	rectangle.x = x * GameSettings.CELL_WIDHT;
	rectangle.y = y * GameSettings.CELL_HEIGHT;
    }
    
    public int getCurrentSortLevel() {
	// For example, y=80 gives 88.8/88, so level 1; y=79 gives level 0.
	return (int) Math.floor((rectangle.y + 8.8f) / GameSettings.CELL_HEIGHT);
    }
    
    @Override
    public JSONObject getJson() {
	// Keys must match parseJson. Values are read back through toString, so any JSON number type
	// parses.
	JSONObject json = new JSONObject();
	
	json.put("type", this.type);
	
	json.put("id", this.id);
	
	json.put("x", this.rectangle.x);
	
	json.put("y", this.rectangle.y);
	
	json.put("sortLevel", this.sortLevel);
	
	json.put("enabled", this.enabled);
	
	json.put("state", this.state);
	
	json.put("isStatic", this.isStatic);
	
	return json;
    }
    
    @Override
    public void parseJson(JSONObject json) {
		if(json.containsKey("id")) {
			this.id = Integer.parseInt(json.get("id").toString());
		}
		
		// These keys must be present, or get() returns null and toString throws.
		this.rectangle.x = Float.parseFloat(json.get("x").toString());
		
		this.rectangle.y = Float.parseFloat(json.get("y").toString());
		
		this.sortLevel = Integer.parseInt(json.get("sortLevel").toString());
		
		this.enabled = Boolean.parseBoolean(json.get("enabled").toString());
		
		this.state = Byte.parseByte(json.get("state").toString());
		
		this.isStatic = Boolean.parseBoolean(json.get("isStatic").toString());
    }

    @Override
    public abstract void update(float delta);

    /**
     * Copy parameters to the corresponding state object.
     */
    public abstract void updateState();
    
    /**
     * Pass a command to this object.
     */
    public abstract boolean setCommand(BaseCommand command);
	
    public abstract BaseObject newInstance(JSONObject json, ServerGameLevel gameLevel);
}
