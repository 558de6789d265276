/*
 * Shows a two-page help view over a full-screen background and returns to the main menu on back.
 * resume() rebuilds the background and both page actors, and uses isPageOne to decide which page
 * starts opaque, so a resumed screen keeps the page last shown. Each touch release cross-fades the
 * pages with alpha actions and flips isPageOne. HelpPagerActor draws its region with the actor's
 * alpha, which is what makes those fades visible. backPressed() calls hide(), and onHideComplete()
 * replaces this screen with a new MainScreen.
 */
package com.se.phai.hoc.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.se.phai.hoc.DrResource;
import com.se.phai.hoc.OsActions;
import com.se.phai.hoc.resources.SoundResource;
import com.obvirio.universe.wu.FoggableScreen;

public class HelpScreen extends FoggableScreen
{
	private static final String TAG = HelpScreen.class.getSimpleName();
	
	private Sprite mBackground;
	/**
	 * True while page one is the visible page. Only resume() reads it to set the starting alpha,
	 * so the choice survives a pause and resume.
	 */
	private boolean isPageOne = true;
	private Actor page1;
	private Actor page2; 
	
	public HelpScreen()
	{
		super(TAG);
	}
	
	@Override
	public void resume() {
		super.resume();
        parent.osManager.doAction(OsActions.HIDE_BANNER);
        SoundResource.instance.checkMenuBgMusic();
        
        mBackground = new Sprite(DrResource.instance.help.background);
        mBackground.setSize(parent.width, parent.height);
        show();
        
        page1 = new HelpPagerActor(DrResource.instance.help.pages[0]);
        page2 = new HelpPagerActor(DrResource.instance.help.pages[1]);
        if (isPageOne) {
        	page1.setColor(1f, 1f, 1f, 1f);
        	page2.setColor(1f, 1f, 1f, 0f);
        } else {
        	page1.setColor(1f, 1f, 1f, 0f);
        	page2.setColor(1f, 1f, 1f, 1f);
        }
        
        stage.addActor(page1);
        stage.addActor(page2);
        
        // Centers each page on (640, 360); for example, an 800x500 region lands at (240, 110).
        page1.setPosition(640 - ( page1.getWidth() * .5f ), 360 - ( page1.getHeight() * .5f ));
        page2.setPosition(640 - ( page2.getWidth() * .5f ), 360 - ( page2.getHeight() * .5f ));
	}
	
	
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.disableBlending();
        mBackground.draw(batch);
        batch.enableBlending();
        batch.end();
        super.render(delta);
	}
	
	@Override
    public void pause() {
    	super.pause();
    	SoundResource.instance.stopAllSounds();
    }
	
	@Override
	public void backPressed() {
		hide();
	}
	
	@Override
	protected void onHideComplete() {
		super.onHideComplete();
        parent.popScreen();
        parent.pushScreen(new MainScreen());
	}
	
	@Override
	public void touchUp(int screenX, int screenY, int pointer, int button) {
		// Both fades last one second and the flag flips at once, so the next tap queues fades in
		// the opposite direction.
		if (isPageOne) {
			page1.addAction(Actions.alpha(0, 1));
			page2.addAction(Actions.alpha(1, 1));
		} else {
			page1.addAction(Actions.alpha(1, 1));
        	page2.addAction(Actions.alpha(0, 1));
		}
		
		isPageOne = !isPageOne;
	}
	
	private static final class HelpPagerActor extends Actor {
		private TextureRegion textureRegion;
		
		public HelpPagerActor(TextureRegion textureRegion) {
			this.textureRegion = textureRegion;
			// Pages never catch touches; page switching is handled by the screen's own touchUp().
			setTouchable(Touchable.disabled);
			setWidth(textureRegion.getRegionWidth());
			setHeight(textureRegion.getRegionHeight());
		}
		

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			Color color = getColor();
			// Multiplies the actor's alpha by parentAlpha so the alpha actions started in
			// touchUp() actually fade the region.
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(),
							getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}
		
	}
}
