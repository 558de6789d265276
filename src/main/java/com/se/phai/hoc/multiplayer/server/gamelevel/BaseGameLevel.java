/*
 * Default game level that the client level extends: every lifecycle, persistence, JSON and command
 * hook is empty, and only the snapshot holder and the shared fields carry behaviour. Subclasses
 * publish a new snapshot list with setSnapshot and readers fetch it with getSnapshot, both under
 * snapshotSync, so a whole list is swapped rather than edited.
 */
package com.se.phai.hoc.multiplayer.server.gamelevel;

import com.badlogic.gdx.utils.Array;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;
import com.se.phai.hoc.multiplayer.common.gameobjects.GameLevelState;
import com.se.phai.hoc.multiplayer.common.parser.JsonParser;
import com.obvirio.universe.wu.core.Updator;

import org.json.simple.JSONObject;

public class BaseGameLevel implements Updator.Updateable, JsonParser {
    public byte whois = GameSettings.PROTAGONIST_FIRST;
    public boolean showDetonator = false;
    public GameLevelState gameLevelState = new GameLevelState();

    /**
     * Ordered, with room for 1000 states before it grows.
     */
    private Array<BaseState> snapshot = new Array<BaseState>(true, 1000);
    private Object snapshotSync = new Object();

    public Array<BaseState> getSnapshot() {
        synchronized (snapshotSync) {
            return snapshot;
        }
    }

    public void setSnapshot(Array<BaseState> snapshot) {
        synchronized (snapshotSync) {
            this.snapshot = snapshot;
        }
    }

    public BaseGameLevel() {
        // -1 marks the board size as not yet set.
        gameLevelState.boardWidth = -1;
        gameLevelState.boardHeight = -1;
    }

    public void loadLevel(int index) {
    }

    public void saveLevel() {

    }

    public void saveHeroState() {
    }

    public void loadHeroState() {
    }

    @Override
    public JSONObject getJson() {
        return null;
    }

    @Override
    public void parseJson(JSONObject json) {
    }

    @Override
    public void update(float delta) {

    }

    public void setCommand(byte command, byte whois) {

    }

    public void startDataTransfer() {

    }

    public void stopDataTransfer() {

    }
}
