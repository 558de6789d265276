/*
 * Image button whose up and down sprites pulse in scale along a sine wave on every act call.
 */
package com.obvirio.universe.wu.buttons;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

public class ZoomImageButton extends SimpleImageButton {

	private final float mScaleFactor;
	private float mSin = 0;
	private float mCurrentScale;
	private float mBeginScale;
	private float mBeginScalePressed;
	
	private Sprite mSprite;
	private Sprite mSpritePressed;

	public ZoomImageButton(TextureRegion region, float scaleFactor) {
		super(region);
		mScaleFactor = scaleFactor;
		// Both style images must be SpriteDrawable or these casts throw; their starting scales
		// become the pulse base.
		mSprite = ((SpriteDrawable)getStyle().imageUp).getSprite();
		mBeginScale = mSprite.getScaleX();
		mSpritePressed = ((SpriteDrawable)getStyle().imageDown).getSprite();
		mBeginScalePressed = mSpritePressed.getScaleX();
	}
	
	@Override
	public void addOnStage(String name, Stage stage, float x, float y, EventListener listener) {
		setName(name);
		setPosition(x, y);
		addListener(listener);
		stage.addActor(this);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		mCurrentScale = mBeginScale + ((float) Math.sin(mSin)) * mScaleFactor;
		
		// The phase advances 7 radians per second, so one pulse lasts about 0.9 s.
		mSin += delta * 7;
		
		// The scale swings between begin plus one and begin plus three scaleFactor; with begin 1
		// and factor 0.05 that is 1.05 to 1.15.
		mSprite.setScale(mCurrentScale + 2 * mScaleFactor);
		// The pressed sprite keeps its original scale offset from the up sprite.
		mSpritePressed.setScale(mCurrentScale + mBeginScalePressed - mBeginScale + 2 * mScaleFactor);
	}
}
