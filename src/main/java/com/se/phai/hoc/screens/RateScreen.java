/*
 * Rating prompt with three stacked buttons. Every button ends in hide(), and onHideComplete then
 * replaces this screen with a MainScreen. Rate and never both call RateHelper.neverShow; only rate
 * also asks the OS layer to open the rating action.
 */
package com.se.phai.hoc.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.se.phai.hoc.DrResource;
import com.obvirio.universe.wu.FoggableScreen;
import com.obvirio.universe.wu.buttons.SimpleImageButton;
import com.obvirio.universe.wu.helpers.RateHelper;
import com.se.phai.hoc.OsActions;

public class RateScreen extends FoggableScreen {

	private static final String TAG = RateScreen.class.getSimpleName();

	private static final String BUTTON_RATE = "rate";
	private static final String BUTTON_SKIP = "skip";
	private static final String BUTTON_NEVER = "never";

	private Sprite background;

	private SimpleImageButton rate;
	private SimpleImageButton skip;
	private SimpleImageButton never;

	public RateScreen() {
		super(TAG);

	}

	@Override
	public void resume() {
		super.resume();

		// The banner is hidden each time this screen resumes.
		parent.osManager.doAction(OsActions.HIDE_BANNER);

		background = new Sprite(DrResource.instance.rate.background);
		background.setSize(parent.width, parent.height);

		rate = new SimpleImageButton(DrResource.instance.rate.rate[0]);
		// The three buttons are centred horizontally at 35%, 20% and 5% of the height, from top to
		// bottom.
		rate.addOnStage(BUTTON_RATE, stage, (parent.width - rate.getWidth()) * 0.5f, parent.height * 0.35f,
				this);

		skip = new SimpleImageButton(DrResource.instance.rate.skip[0]);
		skip.addOnStage(BUTTON_SKIP, stage, (parent.width - skip.getWidth()) * 0.5f, parent.height * 0.2f,
				this);

		never = new SimpleImageButton(DrResource.instance.rate.never[0]);
		never.addOnStage(BUTTON_NEVER, stage, (parent.width - never.getWidth()) * 0.5f, parent.height * 0.05f,
				this);

		show();

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		batch.setProjectionMatrix(camera.combined);

		batch.begin();
		// Blending is switched off for the background only and turned back on before end(), so any
		// later batch drawing is blended.
		batch.disableBlending();

		background.draw(batch);

		batch.enableBlending();

		batch.end();

		super.render(delta);

	}

	@Override
	public void backPressed() {

		hide();

	}

	@Override
	protected void onHideComplete() {
		super.onHideComplete();

		// Pop then push, so this screen is replaced by the main menu rather than returning to
		// whatever lay beneath it.
		parent.popScreen();
		parent.pushScreen(new MainScreen());
	}

	@Override
	public void buttonClick(ChangeListener.ChangeEvent event) {
		String name = event.getTarget().getName();

		// Names are compared with equals here, so they need not be the same string references.
		if (name.equals(BUTTON_RATE)) {
			RateHelper.neverShow();
			parent.osManager.doAction(OsActions.RATE);
			backPressed();

		} else if (name.equals(BUTTON_SKIP)) {
			backPressed();

		} else if (name.equals(BUTTON_NEVER)) {
			RateHelper.neverShow();
			backPressed();

		}

	}

}
