/*
 * A command tagged with the BONUS code that carries which bonus applies, as one of the codes 0 to
 * 11.
 */
package com.se.phai.hoc.multiplayer.server.gamecommands;

public class BonusCommand extends BaseCommand {
    public static final byte SPEED = 0;
    public static final byte ANTI_SPEED = 1;
    public static final byte DETONATOR = 2;
    public static final byte ANTI_DETONATOR = 3;
    public static final byte POWER = 4;
    public static final byte ANTI_POWER = 5;
    public static final byte BOMB = 6;
    public static final byte ANTI_BOMB = 7;
    public static final byte SHIELD = 8;
    public static final byte SEARCH = 9;
    public static final byte LIFE = 10;
    public static final byte KEY = 11;
    /**
     * Equals the number of bonus codes, 0 through 11.
     */
    public static final byte COUNT = 12;

    public final byte bonusType;

    public BonusCommand(byte bonusType) {
        super(BONUS);
        this.bonusType = bonusType;
    }
}
