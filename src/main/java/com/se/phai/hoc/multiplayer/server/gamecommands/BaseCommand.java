/*
 * Byte codes for the commands exchanged between client and host, plus a command base class that
 * records which code it stands for as an int.
 */
package com.se.phai.hoc.multiplayer.server.gamecommands;

public class BaseCommand {
    public static final byte MOVE = 34;
    public static final byte DROP_BOMB = 35;
    public static final byte DETONATE = 37;
    public static final byte BONUS = 36;
    public static final byte EMPTY = 30;
    public static final byte REMOVE_LIFE = 31;
    public static final byte REMOVE_LIFE_FROM_ZOMBIE = 32;
    public static final byte SHOW_BRICK_INNER = 33;

    public final int type;

    public BaseCommand(int type) {
        this.type = type;
    }
}
