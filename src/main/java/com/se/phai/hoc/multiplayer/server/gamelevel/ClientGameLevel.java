package com.se.phai.hoc.multiplayer.server.gamelevel;

import com.se.phai.hoc.DrGame;
import com.se.phai.hoc.multiplayer.common.gameobjects.GameLevelState;

import org.json.simple.JSONObject;

public class ClientGameLevel extends BaseGameLevel {
    @Override
    public void update(float delta) {
        // Pulls the latest client snapshot every frame. whois and the level state change only once
        // a non-empty snapshot has arrived, so until then the defaults stay.
        setSnapshot(DrGame.instance.client.getState());

        if (getSnapshot().size > 0) {
            whois = DrGame.instance.client.getWhois();
            // Element 0 must be a GameLevelState, or the cast throws.
            gameLevelState = (GameLevelState) getSnapshot().get(0);
        }
    }

    @Override
    public void setCommand(byte command, byte whois) {
        // The client's own id is -128 until the host's id message arrives, so the command is
        // dropped until then: data sent while kryonet still connects makes the host close the
        // connection. The level's whois takes the id only with the first snapshot.
        if (DrGame.instance.client.getWhois() != -128) {
            DrGame.instance.client.sendCommand(command);
        }
    }

    @Override
    public JSONObject getJson() {
        return null;
    }

    @Override
    public void parseJson(JSONObject json) {
    }

    @Override
    public void startDataTransfer() {
        DrGame.instance.client.start();
    }

    @Override
    public void stopDataTransfer() {
        DrGame.instance.client.stop();
    }
}
