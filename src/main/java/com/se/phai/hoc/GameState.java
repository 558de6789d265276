package com.se.phai.hoc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.se.phai.hoc.multiplayer.common.GameSettings;

public class GameState {
    public static GameState instance;
    public static boolean isSound;
    public static boolean isSmallJoystick;
    /**
     * Reset to false on every initialize and never written to preferences, so it lasts for one
     * process only.
     */
    public static boolean isRateCalled;
    public int level = 1;
    public int maxLevel = 1;
    
    private GameState() {

    }

    public static void initialize() {
        instance = new GameState();
        Preferences preferences = Gdx.app.getPreferences(GameSettings.GAME_PREFS_NAME);
        isSound = preferences.getBoolean("IS_SOUND", true);
        isSmallJoystick = preferences.getBoolean("IS_SMALL_JOYSTICK", false);
        isRateCalled = false;
    }

    /**
     * Persists only the two settings flags; level progress is written by saveLevel. Nothing is
     * stored until flush.
     */
    public static void dispose() {
        Preferences preferences = Gdx.app.getPreferences(GameSettings.GAME_PREFS_NAME);
        preferences.putBoolean("IS_SOUND", isSound);
        preferences.putBoolean("IS_SMALL_JOYSTICK", isSmallJoystick);
        preferences.flush();
    }

    public void loadLevel() {
        Preferences preferences = Gdx.app.getPreferences(GameSettings.GAME_PREFS_NAME);
        // Both values default to 1 on first run. Changing these key strings abandons previously
        // saved progress.
        level = preferences.getInteger("LEVEL_PREFS_NAME", 1);
        maxLevel = preferences.getInteger("MAX_LEVEL_PREFS_NAME", 1);
    }
    
    public void saveLevel() {
        Preferences preferences = Gdx.app.getPreferences(GameSettings.GAME_PREFS_NAME);
        preferences.putInteger("LEVEL_PREFS_NAME", level);
        // maxLevel never decreases. For example, level 3 with maxLevel 5 keeps 5, while level 7
        // raises it to 7.
        maxLevel = level > maxLevel ? level : maxLevel;
        preferences.putInteger("MAX_LEVEL_PREFS_NAME", maxLevel);
        preferences.flush();
    }
}
