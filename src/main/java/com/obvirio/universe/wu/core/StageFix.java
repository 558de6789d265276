/*
 * Stage that converts screen coordinates to stage coordinates through a supplied viewport
 * rectangle instead of the full window, so touches map correctly under letterboxing. The rectangle
 * is held by reference and follows later changes.
 */
package com.obvirio.universe.wu.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class StageFix extends Stage {
	
	private final Rectangle rect;
	
	public StageFix(float width, float height, boolean keepAspectRatio, SpriteBatch batch, Rectangle rect) {
		super(width, height, keepAspectRatio, batch);
		this.rect = rect;
	}
	
	@Override
	public Vector2 screenToStageCoordinates(Vector2 screenCoords) {
		// Converts in place using the shared Vector3.tmp scratch vector and returns the same
		// Vector2.
		getCamera().unproject(Vector3.tmp.set(screenCoords.x, screenCoords.y, 0), rect.x, rect.y, rect.width, rect.height);
		screenCoords.x = Vector3.tmp.x;
		screenCoords.y = Vector3.tmp.y;
		return screenCoords;
	}	
}
