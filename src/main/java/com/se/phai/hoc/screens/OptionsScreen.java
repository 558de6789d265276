/*
 * Options overlay for a running game, rebuilt on each resume: a sound toggle, a zoom slider, a
 * resume button, a joystick-size toggle, and a share button offered only on server levels. While
 * it is open, the game screen is ticked with zero delta. A touch on the zoom bar is turned into a
 * zoom value for the server level's camera, and the knob is then placed from the level state's
 * stored zoom.
 */
package com.se.phai.hoc.screens;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.se.phai.hoc.DrGame;
import com.se.phai.hoc.DrResource;
import com.se.phai.hoc.GameState;
import com.se.phai.hoc.OsActions;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.GameLevelState;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.resources.SoundResource;
import com.obvirio.universe.wu.buttons.SimpleImageButton;
import com.obvirio.universe.wu.core.DefaultScreen;

public class OptionsScreen extends DefaultScreen {

	private static final String TAG = OptionsScreen.class.getSimpleName();

	/**
	 * buttonClick compares these names with ==, so each actor's name must be set from these same
	 * constants.
	 */
	private static final String BUTTON_RESUME = "resume";
	private static final String BUTTON_SOUND = "sound";
	private static final String BUTTON_JOYSTICK_SIZE = "joystick";
	private static final String BUTTON_SHARE_GAME = "share_game";

	private Sprite mBackground;
	private SimpleImageButton mSound;
	private SimpleImageButton mResume;
	private SimpleImageButton joystickSize;
	private SimpleImageButton shareGame;

	/**
	 * mZoom is the knob sprite that slides along mZoomBar.
	 */
	private Sprite mZoom;
	private Sprite mZoomBar;
	private GameScreen gameScreen;

	public OptionsScreen(GameScreen gameScreen) {
		super(TAG);

		this.gameScreen = gameScreen;

	}

	@Override
	public void resume() {
		super.resume();

		SoundResource.instance.checkGameBgMusic();

		// All widgets are recreated on every resume and sized from the parent's current width and
		// height.
		mBackground = new Sprite(DrResource.instance.options.background);
		mBackground.setSize(parent.width, parent.height);

		TextureRegion sound;

		if (GameState.isSound)
			sound = DrResource.instance.options.soundOn[0];
		else
			sound = DrResource.instance.options.soundOff[0];

		mSound = new SimpleImageButton(sound);

		mZoom = new Sprite(DrResource.instance.options.zoom[0]);

		mZoomBar = new Sprite(DrResource.instance.options.zoomBar);

		mSound.setName(BUTTON_SOUND);
		// Centred at a quarter of the width and vertically centred on the screen.
		mSound.setPosition(parent.width * 0.25F - mSound.getWidth() * 0.5F,
				(parent.height - mSound.getHeight()) * 0.5F);

		// Places the bar's left edge slightly left of centre: with a width of 800 and a bar width
		// of 400, x = 400 - 40 = 360.
		mZoomBar.setPosition(parent.width * 0.5F - mZoomBar.getWidth() * 0.1F,
				(parent.height - mZoomBar.getHeight()) * 0.5F);

		// Must follow the bar's setPosition, because the knob's position is derived from the bar's
		// x, y and width.
		zoomButtonPosition();

		mResume = new SimpleImageButton(DrResource.instance.options.resume[0]);
		mResume.setName(BUTTON_RESUME);
		// Top-right corner, with a margin of one tenth of the button's own size.
		mResume.setPosition(parent.width - mResume.getWidth() * 1.1F, parent.height - mResume.getHeight() * 1.1F);
		mResume.addListener(this);

		stage.addActor(mResume);

		mSound.addListener(this);
		stage.addActor(mSound);

		joystickSize = new SimpleImageButton(DrResource.instance.options.joystickSize);
		joystickSize
				.addOnStage(BUTTON_JOYSTICK_SIZE, stage, parent.width * 0.05F, parent.height * 0.05F, this);

		// The share button exists only when the level is a ServerGameLevel, and buttonClick checks
		// this again before acting.
		if (gameScreen.gameLevel instanceof ServerGameLevel) {
			shareGame = new SimpleImageButton(DrResource.instance.options.buttonMultiplayer);
			shareGame.addOnStage(BUTTON_SHARE_GAME, stage, parent.width * 0.25F, parent.height * 0.05F, this);
		}
	}

	@Override
	public void update(float delta) {
		super.update(delta);

		// Clears isPause for a single update with a zero time step, then sets it back, so the game
		// screen stays paused after every frame.
		gameScreen.isPause = false;
		gameScreen.update(0);
		gameScreen.isPause = true;
	}

	@Override
	public void render(float delta) {
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		batch.begin();

		// Background and zoom sprites go through this batch before super.render(delta) is called.
		mBackground.draw(batch);

		mZoomBar.draw(batch);
		mZoom.draw(batch);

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
		parent.popScreen();
	}

	@Override
	public void buttonClick(ChangeListener.ChangeEvent event) {

		String name = event.getTarget().getName();

		if (name == BUTTON_SOUND) {
			// The music state is rechecked and the button icon swapped to match the new flag.
			GameState.isSound = GameState.isSound ? false : true;

			SoundResource.instance.checkGameBgMusic();

			TextureRegion sound;
			if (GameState.isSound)
				sound = DrResource.instance.options.soundOn[0];
			else
				sound = DrResource.instance.options.soundOff[0];

			mSound.setRegion(sound);

		} else if (name == BUTTON_RESUME) {
			backPressed();
		} else if (name == BUTTON_JOYSTICK_SIZE) {

			GameState.isSmallJoystick = !GameState.isSmallJoystick ? true : false;
			// The joystick is reinitialised so the new size takes effect immediately.
			gameScreen.joystick.reinit();

		} else if (name == BUTTON_SHARE_GAME) {

			if (gameScreen.gameLevel instanceof ServerGameLevel) {
				// toggles the game type between 0 and 1
				if (DrGame.instance.gameType == GameSettings.GAME_TYPE_SINGLEPLAYER) {
					DrGame.instance.gameType = GameSettings.GAME_TYPE_DOUBLEPLAYER_SERVER;
					DrGame.instance.osManager.doAction(OsActions.SHOW_SERVER_IP_LIST_DIALOG);

				} else if (DrGame.instance.gameType == GameSettings.GAME_TYPE_DOUBLEPLAYER_SERVER) {
					DrGame.instance.gameType = GameSettings.GAME_TYPE_SINGLEPLAYER;
				}

			}

		}

	}

	@Override
	public void touchDown(int screenX, int screenY, int pointer, int button) {
		// A tap is handled like a drag, so it moves the knob straight to the touched point.
		touchDragged(screenX, screenY, pointer);

	}

	@Override
	public void touchDragged(int screenX, int screenY, int pointer) {

		Ray ray = getPickRay(screenX, screenY);

		// The bar's screen rectangle becomes a flat box at z = 0 for the ray test.
		Vector3 min = new Vector3(mZoomBar.getX(), mZoomBar.getY(), 0);
		Vector3 max = new Vector3(mZoomBar.getX() + mZoomBar.getWidth(), mZoomBar.getY()
				+ mZoomBar.getHeight(), 0);
		BoundingBox box = new BoundingBox(min, max);

		boolean is = Intersector.intersectRayBoundsFast(ray, box);
		GameLevelState state = gameScreen.gameLevel.gameLevelState;

		if (is) {
			// maps the touch position along the bar to a zoom between minZoom and maxZoom
			float xCameraZoomBar = ray.origin.x - mZoomBar.getX();
			// Example: bar x 360, width 400, touch at x 560 gives 200 / 400 = 0.5; with minZoom 1
			// and maxZoom 3 that is 0.5 * 2 + 1 = 2.
			float xzoom = (xCameraZoomBar / mZoomBar.getWidth()) * (state.maxZoom - state.minZoom);
			float zoom = xzoom + state.minZoom;

			// The new zoom is applied only to a server level's camera controller; on other levels
			// the bar has no effect.
			if (gameScreen.gameLevel instanceof ServerGameLevel) {
				ServerGameLevel serverGameLevel = (ServerGameLevel) gameScreen.gameLevel;
				serverGameLevel.cameraController.setZoom(zoom);

			}

			// Reads gameLevelState.zoom back, not the zoom computed here.
			zoomButtonPosition();
		}
	}

	private void zoomButtonPosition() {
		GameLevelState state = gameScreen.gameLevel.gameLevelState;

		// Fraction of the zoom range, between 0 and 1 when zoom is within [minZoom, maxZoom];
		// equal min and max would divide by zero.
		float mZoomX = (gameScreen.gameLevel.gameLevelState.zoom - state.minZoom)
				/ (state.maxZoom - state.minZoom);

		// The knob travels over 85% of the bar's width: a fraction of 0.5 on a 400-wide bar puts
		// it 170 right of the bar's x, 20 units above the bar's y.
		mZoom.setPosition(mZoomBar.getX() + mZoomBar.getWidth() * 0.85f * mZoomX, mZoomBar.getY() + 20);
	}

}
