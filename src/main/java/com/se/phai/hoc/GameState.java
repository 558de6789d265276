/*
 * Holds the game's persisted settings and level progress in libGDX Preferences. The sound and
 * joystick flags are static: initialize reads them and dispose writes them back. level and
 * maxLevel live on the single instance and move through loadLevel and saveLevel. initialize must
 * run before instance is used.
 */
package com.se.phai.hoc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.se.phai.hoc.multiplayer.common.GameSettings;

public class GameState {
    public static GameState instance;
    public static boolean isSound;
    public static boolean isSmallJoystick;
    public static boolean isRateCalled;
    public int level = 1;
    public int maxLevel = 1;
    
    private GameState() {

    }

    public static void initialize() {
        instance = new GameState();
        Preferences preferences = Gdx.app.getPreferences(GameSettings.GAME_PREFS_NAME);
        isSound = preferences.getBoolean(GameSettings.IS_SOUND_PREFS, true);
        isSmallJoystick = preferences.getBoolean(GameSettings.IS_SMALL_JOYSTICK, false);
        // The rate flag is never persisted, so it starts false each time initialize runs.
        isRateCalled = false;
    }

    public static void dispose() {
        Preferences preferences = Gdx.app.getPreferences(GameSettings.GAME_PREFS_NAME);
        preferences.putBoolean(GameSettings.IS_SOUND_PREFS, isSound);
        preferences.putBoolean(GameSettings.IS_SMALL_JOYSTICK, isSmallJoystick);
        preferences.flush();
    }

    public void loadLevel() {
        Preferences preferences = Gdx.app.getPreferences(GameSettings.GAME_PREFS_NAME);
        level = preferences.getInteger(GameSettings.LEVEL_PREFS_NAME, 1);
        maxLevel = preferences.getInteger(GameSettings.MAX_LEVEL_PREFS_NAME, 1);
    }
    
    public void saveLevel() {
        Preferences preferences = Gdx.app.getPreferences(GameSettings.GAME_PREFS_NAME);
        preferences.putInteger(GameSettings.LEVEL_PREFS_NAME, level);
        // maxLevel only grows: saving level 3 with maxLevel 5 keeps 5, while saving level 6 raises
        // it to 6.
        maxLevel = level > maxLevel ? level : maxLevel;
        preferences.putInteger(GameSettings.MAX_LEVEL_PREFS_NAME, maxLevel);
        preferences.flush();
    }
}
