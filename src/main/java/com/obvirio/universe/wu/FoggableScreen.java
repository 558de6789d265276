/*
 * Overlays a fade on a screen. show fades a dark sprite from opaque to clear, and hide fades it
 * from clear to opaque, over a given number of seconds. Both register under one key in
 * fadeUpdator, so starting either one replaces a fade still running. render draws the screen first
 * and then ticks fadeUpdator, which paints the overlay on top. A finished fade removes itself and
 * calls onShowComplete or onHideComplete. create must run before show or hide.
 */
package com.obvirio.universe.wu;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obvirio.universe.wu.core.DefaultScreen;
import com.obvirio.universe.wu.core.ScreenManager;
import com.obvirio.universe.wu.core.Updator;

public abstract class FoggableScreen extends DefaultScreen {
	private static final String SHOWHIDE_NAME = "show/hide";

	public static final float DEFAULT_FOG_SHOW_TIME = 0.8f;
	public static final float DEFAULT_FOG_HIDE_TIME = 0.5f;

	protected Sprite darkSprite;
	protected Updator fadeUpdator;
	protected SpriteBatch fadeBatch;
	
	public FoggableScreen(String name) {
		super(name);
	}

	@Override
	public void create(ScreenManager parent) {
		super.create(parent);		
		TextureRegion fadeTextureRegion = parent.resources.getFadeTexture();
		darkSprite = new Sprite(fadeTextureRegion);
		fadeBatch = new SpriteBatch();
		// A fixed 0..4 projection on both axes, independent of the screen camera; the dark sprite
		// is drawn in these units.
		fadeBatch.getProjectionMatrix().setToOrtho2D(0, 0, 4, 4);
		fadeUpdator = new Updator();
	}

	@Override
	public void destroy() {
		super.destroy();
		fadeBatch.dispose();
	}
	
	////////////////////////////
	// Show / Hide screens
	////////////////////////////	

	protected void onShowComplete() {
		
	}

	protected void onHideComplete() {
		
	}

	public void show() {
		show(DEFAULT_FOG_SHOW_TIME);
	}

	public void show(final float time) {
		fadeUpdator.add(SHOWHIDE_NAME, new Updator.Updateable() {
			private float mFade = 1f;
			
			@Override
			public void update(float delta) {
				// Example: the default 0.8 s with 0.05 s frames lowers the fade by 0.0625 per
				// frame, so it reaches zero after 16 frames.
				mFade = Math.max(mFade - delta / time, 0);
				drawFade(mFade);
				if (mFade < 0.01) {
					mFade = 0f;
					fadeUpdator.remove(SHOWHIDE_NAME);
					onShowComplete();
				}
			}
		});
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		fadeUpdator.update(delta);
	}
	
	protected void drawFade(float fade) {
		fadeBatch.begin();
		darkSprite.setColor(1, 1, 1, fade);
		darkSprite.draw(fadeBatch);
		fadeBatch.end();
	}

	public void hide() {
		hide(DEFAULT_FOG_HIDE_TIME);
	}

	public void hide(final float time) {
		fadeUpdator.add(SHOWHIDE_NAME, new Updator.Updateable() {
			private float mFade = 0f;
			
			@Override
			public void update(float delta) {
				mFade = Math.min(mFade + delta / time, 1);
				drawFade(mFade);
				if (mFade > 0.99f) {
					mFade = 1f;
					fadeUpdator.remove(SHOWHIDE_NAME);
					onHideComplete();
				}
			}
		});
	}	
}
