/*
 * Models the cross-shaped blast of a bomb. The constructor walks four rays out from the origin,
 * adding wave cells until the static map blocks each ray, and records one rectangle for the
 * horizontal arm and one for the vertical arm. Each update advances the animation and asks for
 * removal after BOMB_WAVE_ANIM_TIME. At fixed intervals, a limited number of times, it sends
 * REMOVE_LIFE to each object those rectangles overlap. The cell array is shared with the
 * BombWaveState on every update.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.BombWaveState;
import com.se.phai.hoc.multiplayer.common.gameobjects.BombWaveState.WaveCellKeeper;
import com.se.phai.hoc.multiplayer.common.shapes.Rectangle;
import com.se.phai.hoc.multiplayer.server.gamecommands.BaseCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;

import java.util.ArrayList;

import org.json.simple.JSONObject;

public class BombWave extends BaseObject {

    public float					animation;

    private float					minX, minY, maxX, maxY;

    private Rectangle				horizontalStrip, verticalStrip;

    private final int				power;

    public final WaveCellKeeper[]	subwaves;
    
    private float checker;

    private byte				whois;

    private int				timesLimit;

    private BombWaveState bombWaveState;

    public BombWave(ServerGameLevel gameLevel, float originX, float originY, int power, byte whois) {
	super(gameLevel, GameSettings.BOMB_WAVE);

	this.power = power;
	this.whois = whois;

	// Caps how many collision passes one wave makes, however long it lives.
	timesLimit = GameSettings.BOMB_WAVE_CHECK_COLLIZION_COUNT_LIMIT;

	// Runs after power and whois are assigned because initWaveCells reads both; gameLevel is
	// already set by the superclass constructor.
	subwaves = initWaveCells(originX, originY);
	
	bombWaveState = new BombWaveState();
	objectState = bombWaveState;
	objectState.type = type;
    }

    @Override
    public void update(float dt) {

	animation += dt;

	if (animation > GameSettings.BOMB_WAVE_ANIM_TIME) {
	    removeFromParent();
	}

	checker += dt;

	// Subtracting the interval instead of zeroing keeps the leftover time, so passes stay evenly
	// spaced: with an interval of 0.1 and an accumulated 0.15 the counter drops to 0.05.
	if (checker > GameSettings.BOMB_WAVE_CHECK_COLLIZION_TIME && timesLimit > 0) {
	    checker -= GameSettings.BOMB_WAVE_CHECK_COLLIZION_TIME;
	    blowAll();
	    timesLimit--;
	}
	
	updateState();
    }

    @Override
    public void updateState() {
	bombWaveState.animation = this.animation;
	    
	bombWaveState.x	= rectangle.x;
	bombWaveState.y = rectangle.y;
	
	bombWaveState.waveCells = this.subwaves;
    }

    @Override
    public void removeFromParent() {
	gameLevel.removeBombWave(this);
    }

    protected WaveCellKeeper[] initWaveCells(float ox, float oy) {

	// Used only for the list's starting capacity; the loop runs to the power passed in.
	byte bombsPower = gameLevel.heroes.get(whois).bombsPower;

	final ArrayList<WaveCellKeeper> keepers = new ArrayList<WaveCellKeeper>(bombsPower * 4 + 1);

	WaveCellKeeper cellKeeper = new WaveCellKeeper(WaveCellKeeper.CENTER, ox, oy);

	keepers.add(cellKeeper);

	boolean right, left, top, bottom;
	right = left = top = bottom = true;

	final int currentCellX = getCurrentCellX(ox);
	final int currentCellY = getCurrentCellY(oy);

	// A ray's flag stays true until its first blocked step and never turns back on, so the wave
	// does not pass obstacles. A cell becomes an _END piece on the last step or when the next step
	// is blocked. Example with power 3 and the right blocked at step 2: step 1 adds a RIGHT_END
	// cell at ox + CELL_WIDHT and leaves maxX unset; step 2 clears right and sets maxX to ox + 2 *
	// CELL_WIDHT + BOMB_WAVE_WIDTH.
	for (int i = 1; i <= power; i++) {

	    boolean endOfWave = (i == power);

	    float dis = i * GameSettings.CELL_WIDHT;

	    if (right && gameLevel.staticMap.isRightPassable(currentCellX, currentCellY, i)) {
		WaveCellKeeper waveCell = new WaveCellKeeper(
			(!endOfWave && gameLevel.staticMap.isRightPassable(currentCellX, currentCellY, i + 1)) ? WaveCellKeeper.RIGHT
				: WaveCellKeeper.RIGHT_END, ox + dis, oy);

		keepers.add(waveCell);

		if (endOfWave) {
		    maxX = ox + dis + GameSettings.BOMB_WAVE_WIDTH;
		}
	    } else if (right) {
		right = false;
		maxX = ox + dis + GameSettings.BOMB_WAVE_WIDTH;
	    }

	    if (left && gameLevel.staticMap.isLeftPassable(currentCellX, currentCellY, i)) {
		WaveCellKeeper waveCell = new WaveCellKeeper(
			(!endOfWave && gameLevel.staticMap.isLeftPassable(currentCellX, currentCellY, i + 1)) ? WaveCellKeeper.LEFT
				: WaveCellKeeper.LEFT_END, ox - dis, oy);

		keepers.add(waveCell);

		if (endOfWave) {
		    minX = ox - dis + GameSettings.CELL_WIDHT - GameSettings.BOMB_WAVE_WIDTH;
		}
	    } else if (left) {
		left = false;
		minX = ox - dis + GameSettings.CELL_WIDHT - GameSettings.BOMB_WAVE_WIDTH;
	    }

	    if (top && gameLevel.staticMap.isTopPassable(currentCellX, currentCellY, i)) {
		WaveCellKeeper waveCell = new WaveCellKeeper(
			(!endOfWave && gameLevel.staticMap.isTopPassable(currentCellX, currentCellY, i + 1)) ? WaveCellKeeper.TOP
				: WaveCellKeeper.TOP_END, ox, oy + dis);

		keepers.add(waveCell);

		if (endOfWave) {
		    maxY = oy + dis + GameSettings.BOMB_WAVE_HEIGHT;
		}
	    } else if (top) {
		top = false;
		maxY = oy + dis + GameSettings.BOMB_WAVE_HEIGHT;
	    }

	    if (bottom && gameLevel.staticMap.isBottomPassable(currentCellX, currentCellY, i)) {
		WaveCellKeeper waveCell = new WaveCellKeeper(
			(!endOfWave && gameLevel.staticMap.isBottomPassable(currentCellX, currentCellY, i + 1)) ? WaveCellKeeper.BOTTOM
				: WaveCellKeeper.BOTTOM_END, ox, oy - dis);

		keepers.add(waveCell);

		if (endOfWave) {
		    minY = oy - dis + GameSettings.CELL_HEIGHT - GameSettings.BOMB_WAVE_HEIGHT;
		}
	    } else if (bottom) {
		bottom = false;
		minY = oy - dis + GameSettings.CELL_HEIGHT - GameSettings.BOMB_WAVE_HEIGHT;
	    }

	}

	// Each strip runs from its axis minimum to its maximum, is one wave cell thick, and sits at
	// the origin's other coordinate; blowAll tests only against these two rectangles.
	horizontalStrip = new Rectangle(minX, oy, maxX - minX, GameSettings.BOMB_WAVE_HEIGHT);
	verticalStrip = new Rectangle(ox, minY, GameSettings.BOMB_WAVE_WIDTH, maxY - minY);

	return keepers.toArray(new WaveCellKeeper[keepers.size()]);
    }

    private int getCurrentCellX(float x) {
	return (int) Math.floor((GameSettings.HALF_CELL_WIDHT + x) / GameSettings.CELL_WIDHT);
    }

    private int getCurrentCellY(float y) {
	return (int) Math.floor((GameSettings.HALF_CELL_HEIGHT + y) / GameSettings.CELL_HEIGHT);
    }

    protected void blowAll() {

	// Static objects other than stone bricks, and every dynamic object, receive REMOVE_LIFE when
	// they touch a strip; all receivers share one command instance.
	ArrayList<DynamicObject> dynamicObjects = gameLevel.dynamics;
	ArrayList<BaseObject> staticObjects = gameLevel.statics;

	BaseCommand command = new BaseCommand(BaseCommand.REMOVE_LIFE);

	int i;

	for (i = 0; i < staticObjects.size(); i++) {
	    BaseObject object = staticObjects.get(i);

	    if (object.type != GameSettings.BRICK_STONE) {
		if (Rectangle.isIntersects(horizontalStrip, object.rectangle)
			|| Rectangle.isIntersects(verticalStrip, object.rectangle)) {
		    object.setCommand(command);
		}
	    }
	}

	for (i = 0; i < dynamicObjects.size(); i++) {
	    DynamicObject object = dynamicObjects.get(i);

	    if (Rectangle.isIntersects(horizontalStrip, object.rectangle) || Rectangle.isIntersects(verticalStrip, object.rectangle)) {
		object.setCommand(command);
	    }
	}
    }

	@Override
	public BaseObject newInstance(JSONObject json, ServerGameLevel gameLevel) {
		//A BombWave is not restored from json.
		return null;
	}

	@Override
	public boolean setCommand(BaseCommand command) {
		return false;
	}
}
