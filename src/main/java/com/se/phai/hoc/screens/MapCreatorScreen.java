/*
 * Runs a keyboard-driven level editor on top of a live ServerGameLevel, using the first hero as a
 * cursor whose cell is where objects are placed or removed. resume builds a GameLevelView over
 * whichever level object is current, so every key that replaces gameLevel calls resume again to
 * rebind the view. update and render keep the board drawn while the editor changes the level's
 * statics and dynamics lists in keyDown. TAB serializes the level to JSON, saves that text in
 * preferences and pushes a GameScreen that plays a level parsed from it.
 * GameSettings.MAP_CREATOR_MODE is a shared static flag, set in resume and cleared in destroy.
 */
package com.se.phai.hoc.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.se.phai.hoc.OsActions;
import com.se.phai.hoc.controller.JoystickController;
import com.se.phai.hoc.mapcreator.LevelGenerator;
import com.se.phai.hoc.mapcreator.Settings;
import com.se.phai.hoc.multiplayer.client.gamelevel.GameLevelView;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.server.gamecommands.BonusCommand;
import com.se.phai.hoc.multiplayer.server.gamecommands.MoveCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.multiplayer.server.gameobjects.BaseObject;
import com.se.phai.hoc.multiplayer.server.gameobjects.BomberClone;
import com.se.phai.hoc.multiplayer.server.gameobjects.Bonus;
import com.se.phai.hoc.multiplayer.server.gameobjects.BrickStone;
import com.se.phai.hoc.multiplayer.server.gameobjects.BrickStoneWithGhosts;
import com.se.phai.hoc.multiplayer.server.gameobjects.BrickWoodEmpty;
import com.se.phai.hoc.multiplayer.server.gameobjects.BrickWoodFilled;
import com.se.phai.hoc.multiplayer.server.gameobjects.Ghost;
import com.se.phai.hoc.multiplayer.server.gameobjects.HandWithEye;
import com.se.phai.hoc.multiplayer.server.gameobjects.Hatch;
import com.se.phai.hoc.multiplayer.server.gameobjects.LightningHatch;
import com.se.phai.hoc.multiplayer.server.gameobjects.Protagonist;
import com.se.phai.hoc.multiplayer.server.gameobjects.ZombieEasy;
import com.se.phai.hoc.multiplayer.server.gameobjects.ZombieHard;
import com.se.phai.hoc.multiplayer.server.gameobjects.ZombieHelmetEasy;
import com.se.phai.hoc.multiplayer.server.gameobjects.ZombieHelmetHard;
import com.se.phai.hoc.multiplayer.server.gameobjects.ZombieHelmetNormal;
import com.se.phai.hoc.multiplayer.server.gameobjects.ZombieNormal;
import com.se.phai.hoc.resources.SoundResource;
import com.obvirio.universe.wu.FoggableScreen;

import org.json.simple.JSONObject;

/**
 * Input comes only from keyDown; the touch and button callbacks do nothing with their events.
 */
public class MapCreatorScreen extends FoggableScreen {
    /**
     * Simple class name, passed to the FoggableScreen constructor.
     */
    private static final String TAG = MapCreatorScreen.class.getSimpleName();


    /**
     * Rebuilt on every resume, because a view is bound to one level object and gameLevel is
     * replaced by the G and J keys.
     */
    private GameLevelView gameLevelView;

    /**
     * Sticky direction chosen by the number keys; every enemy placed afterwards starts with a
     * MoveCommand in this direction until another number key is pressed.
     */
    private byte direction = MoveCommand.STAY;
    /**
     * Drives the G generator, the J board size and the speed and intellect multipliers of placed
     * enemies.
     */
    private Settings settings;
    /**
     * The level being edited; all placements, removals and the TAB export act on whatever object
     * this field holds at that moment.
     */
    private ServerGameLevel gameLevel;

    public MapCreatorScreen() {
        super(TAG);
        settings = new Settings();
        gameLevel = new ServerGameLevel();
        // Level 1 is loaded so the editor opens with a ready board and a hero at index 0 to act as
        // the cursor.
        gameLevel.loadLevel(1);
        // These settings replace the ones created above and are used by all later generation and
        // enemy placement.
        settings = Settings.getLevel0019_0020();
    }

    /**
     * Replaces the current level with a generated one; the view still points at the old level, so
     * callers must call resume afterwards, as the G key does.
     */
    private void generateGameLevel() {
        gameLevel = new ServerGameLevel();
        LevelGenerator levelLoader = new LevelGenerator(gameLevel, settings);
        // The map is built before the objects are loaded onto it.
        levelLoader.initMap();
        levelLoader.loadObjects();
    }

    /**
     * Prepares the screen each time it returns to the front, and is also called directly from
     * keyDown to rebind the view after gameLevel changes.
     */
    @Override
    public void resume() {
        super.resume();
        parent.osManager.doAction(OsActions.HIDE_BANNER);
        SoundResource.instance.checkGameBgMusic();
        this.show();

        // The camera is centred on (width, height), so with a width by height viewport it shows x
        // from width/2 to 3*width/2; for 800 by 480 that is x 400 to 1200 and y 240 to 720.
        OrthographicCamera camera = new OrthographicCamera(parent.width, parent.height);
        camera.position.set(parent.width, parent.height, 0);


        // A new view over the current gameLevel, so objects added afterwards through addUpdateable
        // are part of the level it draws.
        gameLevelView = new GameLevelView(gameLevel, camera);
        // Global flag read elsewhere in the game; it stays true until destroy resets it.
        GameSettings.MAP_CREATOR_MODE = true;

    }

    @Override
    public void update(float delta) {
        // The camera follows the hero. A zero step then builds the snapshot and the board size
        // that the view draws without moving the level on, as OptionsScreen does for the paused
        // game, so nothing placed here walks off, is picked up or kills the hero.
        gameLevel.cameraController.update(delta);
        gameLevel.update(0);
        super.update(delta);
    }

    /**
     * Clears to opaque black, applies the inherited camera's projection, draws the level, then
     * lets the base class draw on top.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);

        gameLevelView.draw(batch, delta);

        // runs the fade, which ends in onHideComplete
        super.render(delta);
    }

    /**
     * Sounds are stopped on pause so nothing keeps playing while the screen is in the background.
     */
    @Override
    public void pause() {
        super.pause();
        SoundResource.instance.stopAllSounds();
    }

    /**
     * Undoes the screen's global effects: the map-creator flag, any playing sounds and the
     * rendering mode.
     */
    @Override
    public void destroy() {
        super.destroy();
        GameSettings.MAP_CREATOR_MODE = false;
        SoundResource.instance.stopAllSounds();
        Gdx.graphics.setContinuousRendering(true);

    }

    /**
     * hide starts the base-class fade, which later reaches onHideComplete.
     */
    @Override
    public void backPressed() {
        // return to main menu screen

        hide();
    }

    /**
     * Pops this screen and pushes a new MainScreen, so the editor is replaced rather than kept
     * underneath.
     */
    @Override
    protected void onHideComplete() {
        super.onHideComplete();
        parent.popScreen();
        parent.pushScreen(new MainScreen());
    }

    @Override
    public void buttonClick(ChangeListener.ChangeEvent event) {

        // The target's name is read but not used, so buttons have no effect on this screen.
        event.getTarget().getName();

    }

    @Override
    public void touchUp(int screenX, int screenY, int pointer, int button) {

    }

    @Override
    public void touchDragged(int screenX, int screenY, int pointer) {

    }

    @Override
    public void touchDown(int screenX, int screenY, int pointer, int button) {

    }

    /**
     * Every key acts at the first hero's cell or on the whole level; keys with no branch of their
     * own fall into the final else and only empty the hero's cell.
     */
    @Override
    public void keyDown(int keyCode) {

        // Read before any branch, so the current level must hold at least one hero; after G or J,
        // the next key press reads the hero of the new level.
        Protagonist prot = gameLevel.heroes.get(0);
        int i;
        // G and J each replace gameLevel and then call resume so the view and the camera follow
        // the new level.
        if (keyCode == Input.Keys.G) {
            generateGameLevel();
            resume();
        } else if (keyCode == Input.Keys.DPAD_RIGHT) {
            prot.setCurrentCell(prot.getCurrentCellX() + 1, prot.getCurrentCellY());
        } else if (keyCode == Input.Keys.DPAD_LEFT) {
            prot.setCurrentCell(prot.getCurrentCellX() - 1, prot.getCurrentCellY());
        } else if (keyCode == Input.Keys.DPAD_UP) {
            prot.setCurrentCell(prot.getCurrentCellX(), prot.getCurrentCellY() + 1);
        } else if (keyCode == Input.Keys.DPAD_DOWN) {
            prot.setCurrentCell(prot.getCurrentCellX(), prot.getCurrentCellY() - 1);
        } else if (keyCode == Input.Keys.NUM_0) {
            direction = MoveCommand.STAY;
        } else if (keyCode == Input.Keys.NUM_5) {
            direction = MoveCommand.MOVE_TOP;
        } else if (keyCode == Input.Keys.NUM_1) {
            direction = MoveCommand.MOVE_LEFT;
        } else if (keyCode == Input.Keys.NUM_2) {
            direction = MoveCommand.MOVE_BOTTOM;
        } else if (keyCode == Input.Keys.NUM_3) {
            direction = MoveCommand.MOVE_RIGHT;
        } else if (keyCode == Input.Keys.E) {
            BrickWoodFilled baseObj = new BrickWoodFilled(gameLevel);
            baseObj.initialize(prot.rectangle.x, prot.rectangle.y);
            // Walking from the end keeps the indices not yet visited valid if removeUpdateable
            // shrinks the list; statics are checked before dynamics, and setInnerObject is called
            // once for each match.
            for (i = gameLevel.statics.size() - 1; i >= 0; i--) {
                if (gameLevel.statics.get(i).type != GameSettings.PROTAGONIST) {
                    boolean isSameCellX = (baseObj.getCurrentCellX() == gameLevel.statics.get(i).getCurrentCellX());
                    boolean isSameCellY = (baseObj.getCurrentCellY() == gameLevel.statics.get(i).getCurrentCellY());
                    if (isSameCellX && isSameCellY) {
                        BaseObject inner = gameLevel.statics.get(i);
                        gameLevel.removeUpdateable(inner);
                        baseObj.setInnerObject(inner);
                    }
                }
            }
            for (i = gameLevel.dynamics.size() - 1; i >= 0; i--) {
                if (gameLevel.dynamics.get(i).type != GameSettings.PROTAGONIST) {
                    boolean isSameCellX = (baseObj.getCurrentCellX() == gameLevel.dynamics.get(i).getCurrentCellX());
                    boolean isSameCellY = (baseObj.getCurrentCellY() == gameLevel.dynamics.get(i).getCurrentCellY());
                    if (isSameCellX && isSameCellY) {
                        BaseObject inner = gameLevel.dynamics.get(i);
                        gameLevel.removeUpdateable(inner);
                        baseObj.setInnerObject(inner);
                    }
                }
            }
            // The brick is added only after the cell has been emptied, so its own cell never
            // matches the loops above.
            gameLevel.addUpdateable(baseObj);
        } else if (keyCode == Input.Keys.TAB) {
            // The JSON snapshot decouples play from editing: the GameScreen gets its own
            // ServerGameLevel parsed from it, so play does not change the editor's level.
            JSONObject json = gameLevel.getJson();

            final GameScreen gameScreen = new GameScreen();
            gameScreen.gameLevel = new ServerGameLevel();
            // The joystick is tied to the new level before parsing, so it controls the level the
            // game screen will run.
            gameScreen.joystick = new JoystickController(gameScreen.gameLevel);
            gameScreen.gameLevel.parseJson(json);

            String tempStr = json.toString();
            // The same JSON text is written to the preferences store under the key json, and flush
            // makes the write persist.
            Preferences prefs = Gdx.app.getPreferences("tempLevel.txt");
            prefs.putString("json", tempStr);
            prefs.flush();
            // Pushed without popping, so this editor stays on the stack underneath the test game.
            parent.pushScreen(gameScreen);

        } else if (keyCode == Input.Keys.MINUS) {
            // remove blocks at protagonist cell
            for (i = gameLevel.statics.size() - 1; i >= 0; i--) {
                if (gameLevel.statics.get(i).type != GameSettings.PROTAGONIST) {
                    boolean isSameCellX = (prot.getCurrentCellX() == gameLevel.statics.get(i).getCurrentCellX());
                    boolean isSameCellY = (prot.getCurrentCellY() == gameLevel.statics.get(i).getCurrentCellY());
                    if (isSameCellX && isSameCellY) {
                        gameLevel.removeUpdateable(gameLevel.statics.get(i));
                    }
                }
            }
            for (i = gameLevel.dynamics.size() - 1; i >= 0; i--) {
                if (gameLevel.dynamics.get(i).type != GameSettings.PROTAGONIST) {
                    boolean isSameCellX = (prot.getCurrentCellX() == gameLevel.dynamics.get(i).getCurrentCellX());
                    boolean isSameCellY = (prot.getCurrentCellY() == gameLevel.dynamics.get(i).getCurrentCellY());
                    if (isSameCellX && isSameCellY) {
                        gameLevel.removeUpdateable(gameLevel.dynamics.get(i));
                    }
                }
            }
        } else if (keyCode == Input.Keys.J) {
            // J starts an empty board sized from the settings instead of generating one, then
            // rebinds the view through resume.
            gameLevel = new ServerGameLevel();
            gameLevel.initialize(settings.mapWidth, settings.mapHeight);
            resume();
        } else {
            // Done before every placement below, so each placement replaces what was in the cell
            // instead of stacking on it; the hero itself is never removed.
            clearProtagonistCell();

            // These checks are independent ifs, but since keyCode matches at most one, a single
            // object is placed per press.
            if (keyCode == Input.Keys.Q) {
                BrickStone baseObj = new BrickStone(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y);
                gameLevel.addUpdateable(baseObj);

            }
            if (keyCode == Input.Keys.W) {
                BrickWoodEmpty baseObj = new BrickWoodEmpty(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y);
                gameLevel.addUpdateable(baseObj);

            }
            if (keyCode == Input.Keys.R) {
                BrickStoneWithGhosts baseObj = new BrickStoneWithGhosts(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y);
                gameLevel.addUpdateable(baseObj);

            }

            if (keyCode == Input.Keys.T) {
                Hatch baseObj = new Hatch(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y);
                gameLevel.addUpdateable(baseObj);

            }
            // Y places the key bonus; the other bonus letters further down differ only in the
            // BonusCommand they pass.
            if (keyCode == Input.Keys.Y) {
                Bonus baseObj = new Bonus(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, BonusCommand.KEY);
                gameLevel.addUpdateable(baseObj);

            }
            if (keyCode == Input.Keys.U) {
                LightningHatch baseObj = new LightningHatch(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y);
                gameLevel.addUpdateable(baseObj);

            }
            // Each enemy key passes speed and intellect as the enemy's default times the settings
            // multipliers; with a speed multiplier of 1.5 the speed is one and a half times the
            // default.
            if (keyCode == Input.Keys.A) {
                Ghost baseObj = new Ghost(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, GameSettings.GHOST_DEFAULT_SPEED * settings.speedMultiplier, GameSettings.GHOST_DEFAULT_INTELLECT * settings.intellectMultiplier);
                // The enemy starts moving in the direction last picked with the number keys, STAY
                // unless one was pressed.
                baseObj.moveCommand = new MoveCommand(direction);
                gameLevel.addUpdateable(baseObj);
            }
            if (keyCode == Input.Keys.S) {
                HandWithEye baseObj = new HandWithEye(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, GameSettings.HAND_DEFAULT_SPEED * settings.speedMultiplier, GameSettings.HAND_DEFAULT_INTELLECT * settings.intellectMultiplier);
                baseObj.moveCommand = new MoveCommand(direction);
                gameLevel.addUpdateable(baseObj);
            }
            if (keyCode == Input.Keys.D) {
                ZombieEasy baseObj = new ZombieEasy(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, GameSettings.ZOMBIE_EASY_DEFAULT_SPEED * settings.speedMultiplier, GameSettings.ZOMBIE_EASY_DEFAULT_INTELLECT * settings.intellectMultiplier);
                baseObj.moveCommand = new MoveCommand(direction);
                gameLevel.addUpdateable(baseObj);
            }
            if (keyCode == Input.Keys.F) {
                ZombieNormal baseObj = new ZombieNormal(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, GameSettings.ZOMBIE_NORMAL_DEFAULT_SPEED * settings.speedMultiplier, GameSettings.ZOMBIE_NORMAL_DEFAULT_INTELLECT * settings.intellectMultiplier);
                baseObj.moveCommand = new MoveCommand(direction);
                gameLevel.addUpdateable(baseObj);
            }

            if (keyCode == Input.Keys.H) {
                ZombieHard baseObj = new ZombieHard(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, GameSettings.ZOMBIE_HARD_DEFAULT_SPEED * settings.speedMultiplier, GameSettings.ZOMBIE_HARD_DEFAULT_INTELLECT * settings.intellectMultiplier);
                baseObj.moveCommand = new MoveCommand(direction);
                gameLevel.addUpdateable(baseObj);
            }
            // F1 to F4 select the last four enemy kinds.
            if (keyCode == Input.Keys.F1) {
                BomberClone baseObj = new BomberClone(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, GameSettings.BOMBER_CLONE_DEFAULT_SPEED * settings.speedMultiplier, GameSettings.BOMBER_CLONE_DEFAULT_INTELLECT * settings.intellectMultiplier);
                baseObj.moveCommand = new MoveCommand(direction);
                gameLevel.addUpdateable(baseObj);
            }
            if (keyCode == Input.Keys.F2) {
                ZombieHelmetEasy baseObj = new ZombieHelmetEasy(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, GameSettings.ZOMBIE_HELMET_EASY_DEFAULT_SPEED * settings.speedMultiplier, GameSettings.ZOMBIE_HELMET_EASY_DEFAULT_INTELLECT * settings.intellectMultiplier);
                baseObj.moveCommand = new MoveCommand(direction);
                gameLevel.addUpdateable(baseObj);
            }
            if (keyCode == Input.Keys.F3) {
                ZombieHelmetNormal baseObj = new ZombieHelmetNormal(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, GameSettings.ZOMBIE_HELMET_NORMAL_DEFAULT_SPEED * settings.speedMultiplier, GameSettings.ZOMBIE_HELMET_NORAML_DEFAULT_INTELLECT * settings.intellectMultiplier);
                baseObj.moveCommand = new MoveCommand(direction);
                gameLevel.addUpdateable(baseObj);
            }
            if (keyCode == Input.Keys.F4) {
                ZombieHelmetHard baseObj = new ZombieHelmetHard(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, GameSettings.ZOMBIE_HELMET_HARD_DEFAULT_SPEED * settings.speedMultiplier, GameSettings.ZOMBIE_HELMET_HARD_DEFAULT_INTELLECT * settings.intellectMultiplier);
                baseObj.moveCommand = new MoveCommand(direction);
                gameLevel.addUpdateable(baseObj);
            }
            // Bonus keys on the bottom row and the I, O, P and L keys place one bonus each, with
            // no movement command.
            if (keyCode == Input.Keys.Z) {
                Bonus baseObj = new Bonus(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, BonusCommand.SPEED);
                gameLevel.addUpdateable(baseObj);
            }
            if (keyCode == Input.Keys.X) {
                Bonus baseObj = new Bonus(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, BonusCommand.ANTI_SPEED);
                gameLevel.addUpdateable(baseObj);
            }
            if (keyCode == Input.Keys.C) {
                Bonus baseObj = new Bonus(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, BonusCommand.DETONATOR);
                gameLevel.addUpdateable(baseObj);
            }
            if (keyCode == Input.Keys.V) {
                Bonus baseObj = new Bonus(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, BonusCommand.ANTI_DETONATOR);
                gameLevel.addUpdateable(baseObj);
            }
            if (keyCode == Input.Keys.B) {
                Bonus baseObj = new Bonus(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, BonusCommand.POWER);
                gameLevel.addUpdateable(baseObj);
            }
            if (keyCode == Input.Keys.N) {
                Bonus baseObj = new Bonus(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, BonusCommand.ANTI_POWER);
                gameLevel.addUpdateable(baseObj);
            }
            if (keyCode == Input.Keys.M) {
                Bonus baseObj = new Bonus(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, BonusCommand.BOMB);
                gameLevel.addUpdateable(baseObj);
            }
            if (keyCode == Input.Keys.L) {
                Bonus baseObj = new Bonus(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, BonusCommand.ANTI_BOMB);
                gameLevel.addUpdateable(baseObj);
            }
            if (keyCode == Input.Keys.I) {
                Bonus baseObj = new Bonus(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, BonusCommand.SHIELD);
                gameLevel.addUpdateable(baseObj);
            }
            if (keyCode == Input.Keys.O) {
                Bonus baseObj = new Bonus(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, BonusCommand.SEARCH);
                gameLevel.addUpdateable(baseObj);
            }
            if (keyCode == Input.Keys.P) {
                Bonus baseObj = new Bonus(gameLevel);
                baseObj.initialize(prot.rectangle.x, prot.rectangle.y, BonusCommand.LIFE);
                gameLevel.addUpdateable(baseObj);
            }
        }
    }

    /**
     * Removes every non-hero object whose cell equals the first hero's cell, from statics and then
     * dynamics; an empty cell leaves the level unchanged.
     */
    private void clearProtagonistCell() {
        Protagonist prot = gameLevel.heroes.get(0);
        int i;
        // The list is walked backwards so that, if removeUpdateable shrinks it, entries not yet
        // visited keep their indices.
        for (i = gameLevel.statics.size() - 1; i >= 0; i--) {
            if (gameLevel.statics.get(i).type != GameSettings.PROTAGONIST) {
                boolean isSameCellX = (prot.getCurrentCellX() == gameLevel.statics.get(i).getCurrentCellX());
                boolean isSameCellY = (prot.getCurrentCellY() == gameLevel.statics.get(i).getCurrentCellY());
                if (isSameCellX && isSameCellY) {
                    gameLevel.removeUpdateable(gameLevel.statics.get(i));
                }
            }
        }
        for (i = gameLevel.dynamics.size() - 1; i >= 0; i--) {
            if (gameLevel.dynamics.get(i).type != GameSettings.PROTAGONIST) {
                boolean isSameCellX = (prot.getCurrentCellX() == gameLevel.dynamics.get(i).getCurrentCellX());
                boolean isSameCellY = (prot.getCurrentCellY() == gameLevel.dynamics.get(i).getCurrentCellY());
                if (isSameCellX && isSameCellY) {
                    gameLevel.removeUpdateable(gameLevel.dynamics.get(i));
                }
            }
        }
    }

}
