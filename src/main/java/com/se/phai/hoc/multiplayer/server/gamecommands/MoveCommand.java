/*
 * A command tagged with MOVE that stores a direction and derives from it whether the move is
 * horizontal or vertical.
 */
package com.se.phai.hoc.multiplayer.server.gamecommands;

public class MoveCommand extends BaseCommand {
    public static final byte MOVE_TOP = 1;
    public static final byte MOVE_RIGHT = 2;
    public static final byte MOVE_BOTTOM = 3;
    public static final byte MOVE_LEFT = 4;
    public static final byte STAY = -1;

    public static final byte MOVE_HORIZONTAL = 5;
    public static final byte MOVE_VERTICAL = 6;

    public final byte direction;
    public final byte horVert;


    /**
     * Left and right map to MOVE_HORIZONTAL, top and bottom to MOVE_VERTICAL, and anything else,
     * STAY included, to STAY; e.g. direction 4 gives 5.
     */
    public MoveCommand(byte direction) {
        super(MOVE);
        this.direction = direction;

        if (direction == MOVE_LEFT ||
                direction == MOVE_RIGHT) {
            horVert = MOVE_HORIZONTAL;
        } else if (direction == MOVE_TOP ||
                direction == MOVE_BOTTOM) {
            horVert = MOVE_VERTICAL;
        } else {
            horVert = STAY;
        }
    }
}
