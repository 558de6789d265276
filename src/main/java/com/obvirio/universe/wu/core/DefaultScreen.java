/*
 * Base screen that owns a stage, a sprite batch, a camera and an Updator, all built in create from
 * the ScreenManager's virtual size. The manager calls update, which ticks the updator and then the
 * stage's actors, and render, which only draws the stage. Lifecycle hooks and raw input callbacks
 * are empty for subclasses to fill, and handle sends scene2d ChangeEvents to buttonClick.
 */
package com.obvirio.universe.wu.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class DefaultScreen implements EventListener {
	public String name;

	protected Updator updator;
	protected SpriteBatch batch;
	protected OrthographicCamera camera;
	protected Stage stage;
	protected boolean active;
	protected ScreenManager parent;
		
	public DefaultScreen(String name) {
		this.name = name;
	}

	public void update(float delta) {
		updator.update(delta);
		stage.act(delta);
	}

	public void render(float delta) {
		stage.draw();
	}

	public void create(ScreenManager parent) {
		this.parent = parent;
		float width = parent.width;
		float height = parent.height;
		batch = new SpriteBatch();
		camera = new OrthographicCamera(width, height);
		camera.position.set(width * 0.5f, height * 0.5f, 0);
		// The stage shares the manager's viewport rectangle by reference, so later resizes change
		// how its touches are unprojected.
		stage = new StageFix(width, height, false, batch, parent.viewport);
		updator = new Updator();
	}
	
	public void resume() {

	}
	
	public void forward() {

	}
	
	public void backward() {

	}

	public void pause() {
		// Pausing removes every actor, so the stage stays empty until actors are added again.
		stage.clear();
	}

	public void destroy() {
		stage.dispose();
	}
 
	public void backPressed() {
		
	}

	public void touchDown(int screenX, int screenY, int pointer, int button) {
		
	}

	public void touchUp(int screenX, int screenY, int pointer, int button) {
		
	}

	public void touchDragged(int screenX, int screenY, int pointer) {
		
	}

	public void keyDown(int key) {
		
	}	 	
 	@Override
 	public boolean handle (Event event) {
 		boolean handled = false;
 		// Only ChangeEvents are consumed; other events return false and keep propagating.
 		if (event instanceof ChangeListener.ChangeEvent) {
 	    	Gdx.app.log("EVENT = ", event.getTarget().getName());
     		buttonClick((ChangeListener.ChangeEvent)event);
     		handled = true;
 		}
 		return handled;
 	}

 	public void buttonClick(ChangeListener.ChangeEvent event) { 		
 		
 	}
 
 	/**
 	 * Unprojects through the letterboxed viewport rather than the full window.
 	 */
 	protected Ray getPickRay(int screenX, int screenY) {
 		Rectangle viewport = parent.viewport;
    	return camera.getPickRay(screenX, screenY, viewport.x, viewport.y, viewport.width, viewport.height);
    }
}
