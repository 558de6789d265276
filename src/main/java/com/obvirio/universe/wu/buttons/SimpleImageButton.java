/*
 * Builds a scene2d image button from one texture region, with a separate sprite for each of the up
 * and down images. The down sprite is scaled about its centre, so a press shows the picture
 * shrinking in place. setRegion swaps the picture in both sprites and leaves their scales alone.
 * addOnStage names, places, wires and adds the button in a single call.
 */
package com.obvirio.universe.wu.buttons;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

/**
 * An image button over one region. Up and down are two SpriteDrawables with sprites of their own;
 * the pressed sprite is drawn slightly smaller.
 */
public class SimpleImageButton extends ImageButton {

	private static final float PRESSED_SCALE = 0.9f;

	public SimpleImageButton(TextureRegion region) {
		// Each state needs its own Sprite, because scaling a shared sprite for the pressed look
		// would also shrink the resting picture.
		super(new SpriteDrawable(new Sprite(region)), new SpriteDrawable(new Sprite(region)));
		Sprite pressed = ((SpriteDrawable) getStyle().imageDown).getSprite();
		// The origin sits at the centre so the 0.9 scale shrinks toward the middle: a 100x60
		// region gets origin (50, 30), not the lower-left corner.
		pressed.setOrigin(pressed.getWidth() * 0.5f, pressed.getHeight() * 0.5f);
		pressed.setScale(PRESSED_SCALE);
		// The button takes its preferred size, so it has bounds before any layout sets them.
		setSize(getPrefWidth(), getPrefHeight());
	}

	/**
	 * Both sprites take the new picture and keep their scales.
	 */
	public void setRegion(TextureRegion region) {
		setRegion(((SpriteDrawable) getStyle().imageUp).getSprite(), region);
		setRegion(((SpriteDrawable) getStyle().imageDown).getSprite(), region);
	}

	private static void setRegion(Sprite sprite, TextureRegion region) {
		sprite.setRegion(region);
		// Size and origin are rebuilt from the new region, so a picture with other dimensions is
		// not drawn in the old box; the scale is not touched, so the down sprite stays at 0.9.
		sprite.setSize(region.getRegionWidth(), region.getRegionHeight());
		sprite.setOrigin(sprite.getWidth() * 0.5f, sprite.getHeight() * 0.5f);
	}

	public void addOnStage(String name, Stage stage, float x, float y, EventListener listener) {
		setName(name);
		setPosition(x, y);
		// The listener is added, not set, so a second call leaves two listeners on the button.
		addListener(listener);
		stage.addActor(this);
	}
}
