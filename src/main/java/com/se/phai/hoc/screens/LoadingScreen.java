/*
 * Shows a splash background with a spinning status sprite until resources finish loading, then
 * fades out and pops itself. render() does nothing until DrResource reports the loader is
 * available, then calls init() once to build the sprites. Fading starts only when the resource
 * manager is complete and the screen has been shown for more than MIN_TIME_BEFORE_CLOSE seconds.
 */
package com.se.phai.hoc.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.se.phai.hoc.DrResource;
import com.obvirio.universe.wu.core.DefaultScreen;
import com.se.phai.hoc.OsActions;

public class LoadingScreen extends DefaultScreen
{
	private static final float MIN_TIME_BEFORE_CLOSE = 1.1f;
	private static final String TAG = LoadingScreen.class.getSimpleName();
	
	private static final float FADE_SPEED = 2f;
	private static final float ROTATION_SPEED = 120f;
	private float fade = 1.0f;
	private boolean initialized = false;
	
	private Color spritesColor;
	private Sprite background;
	private Sprite status;
	private float showTime = 0f;
	
	public LoadingScreen() {
		super(TAG);
	}
	
	@Override
	public void resume() {
		super.resume();
        parent.osManager.doAction(OsActions.HIDE_BANNER);
	}
	
	@Override
	public void render(float delta)
	{
		if (!initialized) {
			if (!DrResource.instance.isLoaderAvailible()) {
				// Returns before the clear, so nothing at all is drawn on these frames.
				return;
			} else {
				initialized = true;
				init();	
			}
		}
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        
        boolean needClose = parent.getResourceManager().isComplete();
        // Both conditions must hold. For example, a load that ends after 0.3 s still waits until
        // showTime passes 1.1 s.
        needClose = needClose && showTime > MIN_TIME_BEFORE_CLOSE;
        if (needClose) {
        	// At 2 per second, fade drops from 1 to below 0.01 in about half a second, and then
        	// the screen pops itself.
        	fade -= FADE_SPEED * delta;	
        }
        showTime += delta;
        
        
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.setColor(1f, 1f, 1f, fade);
        batch.begin();
        // Clamped because fade can go below zero on the frame that triggers the pop.
        spritesColor.a = fade < 0 ? 0 : fade;
        background.setColor(spritesColor);
        status.setColor(spritesColor);
        background.draw(batch);
        status.draw(batch);
        batch.end();
        if (fade < 0.01) {
        	parent.popScreen();
        }
        // The rotation angle drops by 120 degrees per second of delta, whatever the fade state.
        status.setRotation(status.getRotation() - ROTATION_SPEED * delta);
	}
	
	private void init() {
		spritesColor = new Color(1f, 1f, 1f, 1f);
		background = new Sprite(DrResource.instance.preloader.background);
		background.setSize(parent.width, parent.height);
		status = new Sprite(DrResource.instance.preloader.status);
		background.setPosition(0, 0);
		
		status.setScale(0.7f);
		status.setPosition(parent.width - status.getRegionWidth() * 0.9f,
        		parent.height - status.getRegionHeight() * 0.9f);
	}
	
	@Override
	public void backPressed() {
		parent.exit();
	}

}
