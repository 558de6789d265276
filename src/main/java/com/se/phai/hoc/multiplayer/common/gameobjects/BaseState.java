/*
 * Base of the binary state records: each subclass writes a one-byte type tag and then its own
 * fields, and loadByType reads that tag, builds the matching subclass and lets it read the rest.
 * Every subclass shown calls super first in both directions, so the tag leads the payload on write
 * and is already consumed on read; each subclass must keep its parseBinary and fillBinary in the
 * same field order.
 */
package com.se.phai.hoc.multiplayer.common.gameobjects;

import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.common.parser.BinaryParser;
import com.obvirio.universe.wu.utils.StreamUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public abstract  class BaseState implements BinaryParser {
	/**
	 * Tag from GameSettings identifying which subclass encoded this record.
	 */
	public byte type;

    @Override
    public void parseBinary(DataInputStream in) {
        // type is read before this method
    }

    @Override
    public void fillBinary(DataOutputStream out) {
        // Written first so loadByType can choose the subclass before any other field is read.
        StreamUtils.writeByte(out, type);
    }

    /**
     * Reads one tag byte, then decodes the rest of the record with the class the switch picks; for
     * example tag 6 (BOMB) yields a BombState, which reads state, x, y, animation and alpha.
     */
    public static BaseState loadByType(DataInputStream in) {
        byte type = StreamUtils.readByte(in);
        BaseState state = null;

        // Nine enemy tags share ZombieState, and tag 14 (BRICK_STONE_WITH_GHOSTS) is decoded as a
        // BrickWoodEmptyState; the tag stored in type keeps them apart.
        switch (type) {
            case GameSettings.CAMERA_STATE:
                state = new GameLevelState();
                break;
            case GameSettings.BOMB:
                state = new BombState();
                break;
            case GameSettings.BOMB_WAVE:
                state = new BombWaveState();
                break;
            case GameSettings.PROTAGONIST:
                state = new ProtagonistState();
                break;
            case GameSettings.BRICK_STONE:
                state = new BrickStoneState();
                break;
            case GameSettings.BRICK_STONE_WITH_GHOSTS:
                state = new BrickWoodEmptyState();
                break;
            case GameSettings.BRICK_WOOD_EMPTY:
                state = new BrickWoodEmptyState();
                break;
            case GameSettings.BRICK_WOOD_FILLED:
                state = new BrickWoodFilledState();
                break;
            case GameSettings.BONUS:
                state = new BonusState();
                break;
            case GameSettings.HATCH:
                state = new HatchState();
                break;
            case GameSettings.LIGHTNING_HATCH:
                state = new LightningHatchState();
                break;
            case GameSettings.ZOMBIE_EASY:
            case GameSettings.ZOMBIE_HARD:
            case GameSettings.ZOMBIE_NORMAL:
            case GameSettings.GHOST:
            case GameSettings.BOMBER_CLONE:
            case GameSettings.HANDWITHEYE:
            case GameSettings.ZOMBIE_HELMET_EASY:
            case GameSettings.ZOMBIE_HELMET_HARD:
            case GameSettings.ZOMBIE_HELMET_NORMAL:
                state = new ZombieState();
                break;
        }

        // The tag byte is already gone from the stream, so it is copied in here before parseBinary
        // reads the payload.
        state.type = type;
        state.parseBinary(in);

        return state;
    }
}
