/*
 * Holds distinct integer codes, one per platform action, from banner, rating and leaderboard
 * requests to toasts and a server address dialog; the private constructor stops instantiation.
 */
package com.se.phai.hoc;

public final class OsActions {

    private OsActions(){ }

    public static final int SHOW_BANNER = 1;
    public static final int HIDE_BANNER = 2;
    public static final int RATE = 3;
    public static final int SHOW_LEADERBOARD = 4;
    public static final int UNLOCK_ACHIEVEMENT = 5;
    public static final int SHOW_FACEBOOK = 6;
    public static final int SHOW_VKONTAKTE = 7;
    public static final int SHOW_TOAST_ABOUT_AUTOSAVE = 8;
    public static final int SHOW_MORE_LEVELS_SOON = 9;
    public static final int OPENED_EXIT = 10;
    public static final int SHOW_SERVER_IP_LIST_DIALOG = 12;
}
