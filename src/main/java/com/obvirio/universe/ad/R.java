package com.obvirio.universe.ad;

public final class R {

    public static final class drawable {
        public static final int banner_bomber = 0x7f020000;
        public static final int banner_sudoku = 0x7f020001;
    }

    public static final class string {
        public static final int google_play_not_availible = 0x7f040000;
    }
}
