/*
 * Models a placed bomb. Each update advances its fuse time; once the fuse passes BOMB_BLOW_TIME,
 * or a REMOVE_LIFE command hits it, the bomb turns into a BombWave, then fades out and removes
 * itself. The fuse only fires on time if the owner hero has no detonator. The owner index whois
 * picks the hero whose detonator flag and bombsPower are read. Removal also tells the optional
 * listener.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.BombState;
import com.se.phai.hoc.multiplayer.server.gamecommands.BaseCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.resources.SoundResource;

import org.json.simple.JSONObject;

public class Bomb extends BaseObject {
    
    public interface BombBlowListener {
	public void	onBlowEnded(Bomb bomb);
    }
    
    public static final int	STATE_NORMAL	= 1;
    public static final int	STATE_BLOW		= 2;
    
    /**
     * Shared by every bomb, so the blow sound plays at most once in any 1500 ms window across the
     * server.
     */
    private static long		lastBlowTime = 0;
    
    /**
     * Who put it.
     */
    public byte		whois = GameSettings.PROTAGONIST_FIRST;
	
    public float					alpha, animation;
    
    private BombBlowListener bombBlowListener;
    
    private BombState bombState = new BombState();

    public Bomb(ServerGameLevel gameLevel) {
	super(gameLevel, GameSettings.BOMB);
	
	objectState = bombState;
	objectState.type = type;
    }
    
    public void initialize(float posX, float posY) {
	
	rectangle.x = posX;
	rectangle.y = posY;
	
	state	= STATE_NORMAL;
	alpha	= 1f;
	
	sortLevel = (int) Math.floor(posY / GameSettings.CELL_HEIGHT);
    }
    
    public void setListener(BombBlowListener listener) {
	this.bombBlowListener = listener;
    }
    
    @Override
    public boolean setCommand(BaseCommand baseCommand) {
	// A bomb that is already blowing ignores further hits, so it never spawns a second wave; every
	// path returns false.
	if (state != STATE_BLOW) {
	    if (baseCommand.type == BaseCommand.REMOVE_LIFE) {
		blowAll();
		return false;
	    }
	
	}
	
	return false;
    }
    
    @Override
    public void update(float dt) {
	animation += dt;
	if (state == STATE_BLOW) {
	    
	    alpha -= dt / GameSettings.BOMB_ANIM_ALPHA;
	    
	    if (alpha < 0) {
		removeFromParent();
	    }
	} else if (state == STATE_NORMAL) {
	    // With a detonator the fuse keeps counting but never fires on its own; the bomb then only
	    // explodes through setCommand.
	    boolean detonator = gameLevel.heroes.get(whois).detonator;

	    if (animation > GameSettings.BOMB_BLOW_TIME && !detonator) {
		blowAll();
	    }
	}
	
	updateState();
    }
    
    @Override
    public void updateState() {
	bombState.alpha = alpha;
	bombState.animation = animation;
	bombState.state = state;

	bombState.x = rectangle.x;
	bombState.y = rectangle.y;
    }
    
    private void blowAll() {
	// Switching to STATE_BLOW first makes update start the fade and makes setCommand ignore later
	// hits.
	state = STATE_BLOW;
		
	byte power = gameLevel.heroes.get(whois).bombsPower;
	
	gameLevel.addBombWave(new BombWave(gameLevel, rectangle.x , rectangle.y, power, this.whois));
	
	long currentTime = System.currentTimeMillis();

	// Example: bombs blowing at 0, 1000 and 2000 ms play the sound at 0, skip it at 1000 (gap
	// 1000) and play it at 2000 (gap 2000 > 1500).
	if (currentTime - lastBlowTime > 1500) {
	    lastBlowTime = currentTime;
	    SoundResource.instance.bombBlow.play();
	}
    }

    @Override
    protected void removeFromParent() {
	super.removeFromParent();
	if (bombBlowListener != null) {
	    bombBlowListener.onBlowEnded(this);
	}
    }
    
    @Override
    public JSONObject getJson() {
	JSONObject json = super.getJson();
	
	// Overwrites the state written by the base class with STATE_NORMAL, so a restored bomb resumes
	// unexploded with its saved animation time.
	json.put("state", STATE_NORMAL);
	
	json.put("animation", this.animation);
	
	json.put("alpha", this.alpha);
	
	json.put("whois", this.whois);
	
	return json;
    }
    
    @Override
    public void parseJson(JSONObject json) {
	super.parseJson(json);
	
	this.animation = Float.parseFloat(json.get("animation").toString());
	
	this.alpha = Float.parseFloat(json.get("alpha").toString());
	
	if(json.containsKey("whois")) {
		//Set the owner of the bomb if it exists.
		this.whois = Byte.parseByte(json.get("whois").toString());
	}
    }
    
    @Override
    public BaseObject newInstance(JSONObject json, ServerGameLevel gameLevel) {
	Bomb obj = new Bomb(gameLevel);
	
	obj.parseJson(json);
	
	return obj;
    }
}
