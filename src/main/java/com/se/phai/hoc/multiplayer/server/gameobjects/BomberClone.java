/*
 * A Zombie variant with its own speed that plays heroDieBomb as its sound. It takes over the
 * camera from a hero it kills and hands the camera back to hero 0 when the clone itself is
 * removed.
 */
package com.se.phai.hoc.multiplayer.server.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.shapes.Rectangle;
import com.se.phai.hoc.multiplayer.server.gamecommands.BaseCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.resources.SoundResource;

import org.json.simple.JSONObject;

public class BomberClone extends Zombie {
    
    public BomberClone(ServerGameLevel gameLevel) {
	
	super(gameLevel, GameSettings.BOMBER_CLONE);
	
	speed = GameSettings.BOMBER_CLONE_DEFAULT_SPEED;
	objectState.type = type;

    }
    
    @Override
    protected void playSound() {
	SoundResource.instance.heroDieBomb.play();
    }
    
    @Override
    protected void removeFromParent() {
	super.removeFromParent();
	// The camera rectangle is compared with equals; if it matched this clone, it falls back to the
	// first hero's rectangle.
	if (gameLevel.cameraPositioningRect.equals(rectangle)) {
	    gameLevel.cameraPositioningRect = gameLevel.heroes.get(0).rectangle;
	}
    }
    
    protected void tryKillProtagonist(Protagonist hero) {
	
	final boolean needKill = Rectangle.isIntersects(rectangle, hero.rectangle);
	
	if (needKill) {
	    hero.setCommand(new BaseCommand(BaseCommand.REMOVE_LIFE_FROM_ZOMBIE));
	}
	
	if (needKill) {
	    // The camera moves to the clone only if the hit took the hero out of STATE_NORMAL and the
	    // camera was following that hero.
	    if (hero.state != Protagonist.STATE_NORMAL && gameLevel.cameraPositioningRect.equals(hero.rectangle)) {
		gameLevel.cameraPositioningRect = rectangle;
	    }
	}
    }
    
    @Override
    public BaseObject newInstance(JSONObject json, ServerGameLevel gameLevel) {
	BomberClone obj = new BomberClone(gameLevel);
	
	obj.parseJson(json);
	
	return obj;
    }
}
