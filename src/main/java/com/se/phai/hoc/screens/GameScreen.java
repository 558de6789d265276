/*
 * Runs one level of play. The constructor loads the current level into a ServerGameLevel. resume
 * may swap in a restored snapshot or a ClientGameLevel, then builds the view and HUD and starts
 * data transfer. Each frame, update advances the level and render draws it and animates the
 * level-complete banner. Outcomes are stored in action and carried out only in onHideComplete,
 * which replaces this screen with the next level, the main menu or the game-over screen. isPause,
 * set by the options paths and cleared by forward, freezes update.
 */
package com.se.phai.hoc.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.se.phai.hoc.DrGame;
import com.se.phai.hoc.DrResource;
import com.se.phai.hoc.GameState;
import com.se.phai.hoc.OsActions;
import com.se.phai.hoc.controller.JoystickController;
import com.se.phai.hoc.multiplayer.client.gamelevel.GameLevelView;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.server.gamelevel.BaseGameLevel;
import com.se.phai.hoc.multiplayer.server.gamelevel.ClientGameLevel;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.resources.SoundResource;
import com.obvirio.universe.wu.FoggableScreen;
import com.obvirio.universe.wu.buttons.SimpleImageButton;
import com.obvirio.universe.wu.core.ScreenManager;
import com.obvirio.universe.wu.core.Updator;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class GameScreen extends FoggableScreen {

    private static final String TAG = GameScreen.class.getSimpleName();
    private static final String BUTTON_OPTIONS = "options";

    /**
     * Removing the snapshot and flushing makes a later resume read an empty string and keep the
     * level loaded by the constructor.
     */
    public static void clearSavedLevel() {
        Preferences preferences = Gdx.app.getPreferences(GameSettings.GAME_PREFS_NAME);
        preferences.remove(GameSettings.LEVEL_SERIALIZED);
        preferences.flush();
    }

    private static final int ACTION_BACK = 0, ACTION_NEXT_LEVEL = 1, ACTION_GAME_OVER = 2;

    /**
     * Read only in onHideComplete; every path that calls hide sets it first.
     */
    private int action = ACTION_BACK;

    public GameLevelView gameLevelView;

    private SimpleImageButton options;

    public boolean isPause = false;

    /**
     * Update and render keep running every frame while the screen hides, so these one-shot flags
     * stop hide from being called again.
     */
    public boolean nextLevelCalled = false;
    public boolean gameOverCalled = false;

    /**
     * Must be set before resume, which uses it to choose ClientGameLevel.
     */
    public boolean isClient = false;

    /**
     * The joystick keeps the level it was built with, so resume rebuilds it whenever gameLevel is
     * replaced.
     */
    public BaseGameLevel gameLevel = new ServerGameLevel();
    public JoystickController joystick = new JoystickController(gameLevel);

    private Sprite congratulation;

    public GameScreen() {
        super(TAG);
        gameLevel.loadLevel(GameState.instance.level);
    }

    @Override
    protected void onHideComplete() {
        super.onHideComplete();

        if (action == ACTION_BACK) {
            parent.popScreen();
            if (!GameSettings.MAP_CREATOR_MODE) {
                parent.pushScreen(new MainScreen());
            }
        } else if (action == ACTION_NEXT_LEVEL) {
            if (!isClient) {
                // Levels go up to LEVELS_COUNT. Finishing the last one returns to the main menu.
                if (GameState.instance.level < LevelsScreen.LEVELS_COUNT) {
                    // The new screen is built after the level number rises, so its constructor
                    // loads the next level; for example, finishing level 3 loads level 4. The
                    // snapshot is cleared before the push so the new screen's resume does not
                    // restore the finished level.
                    gameLevel.saveHeroState();
                    GameState.instance.level += 1;

                    GameScreen scr = new GameScreen();
                    parent.popScreen();
                    clearSavedLevel();
                    parent.pushScreen(scr);
                } else {
                    parent.popScreen();
                    parent.pushScreen(new MainScreen());

                    parent.osManager.doAction(OsActions.SHOW_MORE_LEVELS_SOON);
                }
            } else {
                GameScreen scr = new GameScreen();
                // isClient is set before the push so the new screen's resume builds a
                // ClientGameLevel.
                scr.isClient = true;

                parent.popScreen();
                parent.pushScreen(scr);
            }
        } else if (action == ACTION_GAME_OVER) {
            parent.popScreen();
            // Only the host clears its snapshot; a client goes back to the main menu.
            if (!isClient) {
                clearSavedLevel();
                if (!GameSettings.MAP_CREATOR_MODE) {
                    parent.pushScreen(new GameOverScreen());
                }
            } else {
                parent.pushScreen(new MainScreen());
            }
        }
    }

    @Override
    public void create(ScreenManager parent) {
        super.create(parent);

        // The autosave toast appears only on level 1 of a single-player game that is not a client.
        if (GameState.instance.level == 1 && DrGame.instance.gameType == GameSettings.GAME_TYPE_SINGLEPLAYER && !isClient) {
            parent.osManager.doAction(OsActions.SHOW_TOAST_ABOUT_AUTOSAVE);
        }

        // HOWLING SOUND
        updator.add("HOWLING", new Updator.Updateable() {
            private float nextHowl = 25f;
            @Override
            public void update(float delta) {
                nextHowl -= delta;

                if (nextHowl < 0) {
                    // Math.random gives a value in [0, 1). Below 0.2 nothing plays (20%), below
                    // 0.6 zombieHowling2 plays (40%), otherwise zombieHowling3 plays (40%). For
                    // example, 0.45 plays zombieHowling2.
                    float percentage = (float) Math.random();

                    if (percentage < 0.1f) {
                        // no howl
                    } else if (percentage < 0.2f) {
                        // no howl
                    } else if (percentage < 0.6f) {
                        SoundResource.instance.zombieHowling2.play();
                    } else {
                        SoundResource.instance.zombieHowling3.play();
                    }

                    // The next check comes 20 to 110 seconds later. The countdown only moves when
                    // super.update runs, which update skips while paused.
                    nextHowl = (float) (20.0 + Math.random() * 90.0);
                }
            }
        });
    }

    @Override
    public void resume() {
        SoundResource.instance.checkGameBgMusic();

        show();

        parent.osManager.doAction(OsActions.SHOW_BANNER);

        // A local camera for GameLevelView, placed at (width, height); render still uses the
        // screen's own camera field.
        OrthographicCamera camera = new OrthographicCamera(parent.width, parent.height);
        camera.position.set(parent.width, parent.height, 0);

        if (!GameSettings.MAP_CREATOR_MODE) {
            Preferences preferences = Gdx.app.getPreferences(GameSettings.GAME_PREFS_NAME);
            JSONParser parser = new JSONParser();

            try {
                // An empty string means no snapshot, so the level loaded by the constructor is
                // kept. A client always plays the host's level: its ClientGameLevel ignores the
                // snapshot. Hero state is still loaded either way.
                String jsonStr = preferences.getString(GameSettings.LEVEL_SERIALIZED, "");
                if (isClient || !jsonStr.equals("")) {
                    // The host parses before replacing anything, so a ParseException keeps the
                    // constructor's level and joystick and skips loadHeroState. A client passes
                    // null to parseJson.
                    JSONObject json = isClient ? null : (JSONObject) parser.parse(jsonStr);
                    if (isClient) {
                        gameLevel = new ClientGameLevel();
                    } else {
                        gameLevel = new ServerGameLevel();
                    }
                    joystick = new JoystickController(gameLevel);
                    gameLevel.parseJson(json);
                    GameState.instance.saveLevel();
                }
                gameLevel.loadHeroState();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        gameLevelView = new GameLevelView(gameLevel, camera);

        options = new SimpleImageButton(DrResource.instance.game.pause[0]);
        options.setName(BUTTON_OPTIONS);
        // Puts the options button at the top right with a gap of a tenth of its size. For an
        // 800-wide screen and a 64-wide button, x = 800 - 70.4 = 729.6.
        options.setPosition(parent.width * 1 - options.getWidth() * (1 + 0.1f), parent.height - options.getHeight() * (1 + 0.1f));
        options.addListener(this);
        stage.addActor(options);

        congratulation = new Sprite(DrResource.instance.game.congratulation);
        // The banner starts centred, at scale 0 and fully transparent.
        congratulation.setPosition((parent.width - congratulation.getWidth()) * 0.5f, (parent.height - congratulation.getHeight()) * 0.5f);
        congratulation.setScale(0);
        congratulation.setColor(1, 1, 1, 0);

        gameLevel.startDataTransfer();
    }

    @Override
    public void update(float delta) {
        if (!isPause) {
            // Game over takes priority. Once gameOverCalled is set, later frames fall to the else
            // branch, so the level keeps updating while the screen hides.
            if (gameLevel.gameLevelState.gameOver && !gameOverCalled) {
                gameOverCalled = true;
                action = ACTION_GAME_OVER;
                hide();
            } else {
                // After level completion, input and the level stop, but super.update still runs
                // updators such as the howl timer.
                if (!gameLevel.gameLevelState.levelComplete) {
                    joystick.checkMultitouch(camera, parent.viewport);
                    gameLevel.update(delta);
                }
                super.update(delta);
            }
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        gameLevelView.draw(batch, delta);

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        joystick.draw(batch);
        gameLevelView.drawInfo(batch);

        if (gameLevel.gameLevelState.levelComplete) {
            // Scale grows 0.8 per second (0.56 for a client), and alpha grows 1 per second, capped
            // at 1. A host passes scale 1 after about 1.25 seconds and a client after about 1.79;
            // the next level then starts once.
            float scaleFactor = 0.8f;
            if (isClient) {
                scaleFactor *= 0.7f;
            }
            congratulation.setScale(congratulation.getScaleX() + scaleFactor * delta);
            Color color = congratulation.getColor();
            color.a += delta;
            if (color.a > 0.99f) {
                color.a = 1.0f;
            }
            congratulation.setColor(color);

            if (congratulation.getScaleX() > 1.0f) {
                congratulation.setScale(1);
                if (!nextLevelCalled) {
                    nextLevelCalled = true;
                    action = ACTION_NEXT_LEVEL;
                    hide();
                }
            }
            congratulation.draw(batch);
        }
        batch.end();

        super.render(delta);
    }

    @Override
    public void pause() {
        super.pause();
        SoundResource.instance.stopAllSounds();
        // The level is saved even when already paused. When not yet paused, it is saved again and
        // OptionsScreen is pushed with this screen passed in.
        gameLevel.saveLevel();
        // show options
        if (!isPause) {
            isPause = true;
            gameLevel.saveLevel();
            OptionsScreen optionsScreen = new OptionsScreen(this);
            parent.pushScreen(optionsScreen);
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        SoundResource.instance.stopAllSounds();

        Gdx.graphics.setContinuousRendering(true);

        // backward sets isPause, so update stops advancing the level; the data transfer started in
        // resume is then stopped.
        backward();
        gameLevel.stopDataTransfer();
    }

    @Override
    public void backPressed() {
        // Ignored after game over, so the back key cannot override ACTION_GAME_OVER.
        if (!gameLevel.gameLevelState.gameOver) {
            gameLevel.saveLevel();
            action = ACTION_BACK;
            hide();
        }
    }

    @Override
    public void buttonClick(ChangeListener.ChangeEvent event) {
        // The same pause and save steps as pause, but sounds keep playing.
        if (event.getTarget().getName().equalsIgnoreCase(BUTTON_OPTIONS)) {
            isPause = true;
            gameLevel.saveLevel();
            parent.pushScreen(new OptionsScreen(this));
        }
    }

    /**
     * Touch handlers do nothing; touch input reaches the game through joystick.checkMultitouch in
     * update.
     */
    @Override
    public void touchDown(int screenX, int screenY, int pointer, int button) {
    }

    @Override
    public void touchUp(int screenX, int screenY, int pointer, int button) {
    }

    @Override
    public void touchDragged(int screenX, int screenY, int pointer) {
    }

    /**
     * forward clears isPause so update runs again; backward sets it and is called by destroy.
     */
    @Override
    public void forward() {
        isPause = false;
    }

    @Override
    public void backward() {
        isPause = true;
    }
}
