/*
 * Models a pickup that never blocks its map cell. In STATE_NORMAL it counts down an
 * invulnerability time and checks heroes for overlap at intervals. A touching hero gets a
 * BonusCommand carrying bonusType, and the bonus switches to STATE_HIDE, fades alpha below zero
 * and removes itself. STATE_SHOW fades alpha up to 1 and then enters STATE_NORMAL. Each update
 * ends by copying fields into the BonusState.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.BonusState;
import com.se.phai.hoc.multiplayer.common.shapes.Rectangle;
import com.se.phai.hoc.multiplayer.server.gamecommands.BaseCommand;
import com.se.phai.hoc.multiplayer.server.gamecommands.BonusCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;

import org.json.simple.JSONObject;

public class Bonus extends BaseObject {
    
    public static final int	STATE_NORMAL	= 2;
    public static final int	STATE_SHOW		= 1;
    public static final int	STATE_HIDE		= 3;
    
    /**
     * Bonus type.
     */
    public byte					bonusType;
    
    /**
     * Counts down only in STATE_NORMAL; until it falls below zero, a REMOVE_LIFE command leaves
     * the bonus in place.
     */
    private float					invulnerable = GameSettings.BONUS_INVULNERABLE;
    
    public float					alpha;
    
    private float					protCollizionCounter;
    
    private BonusState bonusState = new BonusState();

    public Bonus(ServerGameLevel gameLevel) {
	super(gameLevel, GameSettings.BONUS);
	objectState = bonusState;
	objectState.type = type;
    }

    /**
     * Do not block map for bonus field.
     */
    @Override
    public void onAdded() {
    }
    
    /**
     * Do not unblock map for this object.
     */
    @Override
    public void onRemoved() {
    }
    
    public void initialize(float posX, float posY, byte bonusType) {
	this.bonusType = bonusType;
	
	rectangle.x		= posX;
	rectangle.y		= posY;
	
	state	= STATE_NORMAL;
	alpha	= 1f;
    }
    
    @Override
    public boolean setCommand(BaseCommand command) {
	boolean result = false;
	// Returns true only when the hit actually hides the bonus.
	if (command.type == BaseCommand.REMOVE_LIFE) {
	    if (invulnerable < 0) {
		state = STATE_HIDE;
		result = true;
	    }
	}
	return result;
    }
    
    @Override
    public void update(float dt) {
	
	if (state == STATE_NORMAL) {
	    if (invulnerable > 0) {
		invulnerable -= dt;
	    }
	    protCollizionCounter += dt;
	    
	    // Subtracting the interval keeps the remainder so checks stay evenly spaced. The loop does
	    // not stop at the first hit, so every hero overlapping during this check receives its own
	    // BonusCommand.
	    if (protCollizionCounter > GameSettings.BONUS_CHECK_COLLIZION_TIME) {
		protCollizionCounter -= GameSettings.BONUS_CHECK_COLLIZION_TIME;
		for (final Protagonist one : gameLevel.heroes) {
		    if (Rectangle.isIntersects(one.rectangle, rectangle)) {
			state = STATE_HIDE;
			one.setCommand(new BonusCommand(bonusType));
		    }
		}
	    }
	    
	} else if (state == STATE_SHOW) {
	    alpha += dt / GameSettings.BONUS_ANIM_ALPHA_TIME;
	    // Clamped to 1 so STATE_NORMAL starts fully opaque.
	    if (alpha > 1f) {
		alpha = 1f;
		state = STATE_NORMAL;
	    }
	} else if (state == STATE_HIDE) {
	    alpha -= dt / GameSettings.BONUS_ANIM_ALPHA_TIME;
	    // Removal goes through the base removeUpdateable; the empty onRemoved leaves the map cell
	    // untouched.
	    if (alpha < 0) {
		removeFromParent();
	    }
	}
	
	updateState();
    }

    @Override
    public void updateState() {
	bonusState.alpha = alpha;
	bonusState.bonusType = bonusType;
	
	bonusState.x = rectangle.x;
	bonusState.y = rectangle.y;
    }
    
    @Override
    public JSONObject getJson() {
	JSONObject json = super.getJson();
	
	json.put("alpha", this.alpha);
	
	json.put("protCollizionCounter", this.protCollizionCounter);
	
	json.put("bonusType", this.bonusType);
	
	json.put("invulnerable", this.invulnerable);
	
	return json;
    }
    
    @Override
    public void parseJson(JSONObject json) {
	super.parseJson(json);
	
	this.alpha = Float.parseFloat(json.get("alpha").toString());
	
	this.protCollizionCounter = Float.parseFloat(json.get("protCollizionCounter").toString());
	
	this.bonusType = Byte.parseByte(json.get("bonusType").toString());
	
	this.invulnerable = Float.parseFloat(json.get("invulnerable").toString());
    }
    
    @Override
    public BaseObject newInstance(JSONObject json, ServerGameLevel gameLevel) {
	Bonus obj = new Bonus(gameLevel);
	
	obj.parseJson(json);
	
	return obj;
    }
}
