/*
 * Holds the game's shared constants: cell and screen sizes, preference key names, per-object
 * timings, speeds and intellect values, and the one-byte type tags that BaseState.loadByType
 * switches on to pick which state class decodes a record. Because those tags are switch labels
 * there, each one used in the switch must stay a distinct compile-time constant. MAP_CREATOR_MODE
 * and PROTAGONIST_FIRST are not final, so they act as mutable global state seen by every reader of
 * this class.
 */
package com.se.phai.hoc.multiplayer.common;

public final class GameSettings {
	
	public final static float OBJ_WIDTH = 52.800003f;
	public final static float OBJ_HEIGHT = 52.800003f;
	/**
	 * Half of CELL_WIDHT (88 / 2 = 44); several protagonist speeds below are multiples of it, so
	 * changing it rescales them too.
	 */
	public final static float HALF_CELL_WIDHT = 44;
	public final static float HALF_CELL_HEIGHT = 44;
	public final static int CELL_WIDHT = 88;
	public final static int CELL_HEIGHT = 88;
	public final static int APP_WIDTH = 1280;
	public final static int APP_HEIGHT = 720;
	public final static float GAME_SCREEN_MARGIN_TOP_FOR_BANNER = 100;

	public final static String PROTAGONIST_PREFS = "PROTAGONIST_PREFS";
	public final static String IS_SOUND_PREFS = "IS_SOUND";
	public final static String IS_SMALL_JOYSTICK = "IS_SMALL_JOYSTICK";
	/**
	 * Built at class load by replacing each dot with an underscore, giving "com_se_phai_hoc";
	 * because of the method call it is not a compile-time constant and cannot serve as a switch
	 * label.
	 */
	public final static String GAME_PREFS_NAME = "com.se.phai.hoc".replace(".", "_");
	public final static String LEVEL_PREFS_NAME = "LEVEL_PREFS_NAME";
	public final static String LEVEL_SERIALIZED = "LEVEL_SERIALIZED";
	public final static String MAX_LEVEL_PREFS_NAME = "MAX_LEVEL_PREFS_NAME";
	/**
	 * Not final, so any code may change this flag at run time and every reader sees the new value.
	 */
	public static boolean MAP_CREATOR_MODE = false;

	/////////////////////////////
	// BRICKS
	/////////////////////////////

	public final static byte BRICK_STONE = 1;
	/**
	 * Brick tags 1 to 3; the filled wood brick also carries an optional nested state record (see
	 * BrickWoodFilledState).
	 */
	public final static byte BRICK_WOOD_FILLED = 3;
	public final static byte BRICK_WOOD_EMPTY = 2;
	public final static float BRICK_WOOD_ANIM_BLOW_TIME = 0.75f;
	public final static float BRICK_WOOD_ANIM_ALPHA =  0.3f;
	public final static float BRICK_WOOD_SHOW_INNER_TIME = 10f;

	/////////////////////////////
	// GAME TYPE
	/////////////////////////////

	public final static byte GAME_TYPE_SINGLEPLAYER = 0;
	/**
	 * The game-type codes 0 to 6 overlap the object tags numerically but are not labels in
	 * BaseState.loadByType, so the two sets never meet there.
	 */
	public final static byte GAME_TYPE_DOUBLEPLAYER_SERVER = 1; // simple double player
	public final static byte GAME_TYPE_DOUBLEPLAYER_CLIENT = 2;
	public final static byte GAME_TYPE_DEATHMATCH_SERVER = 3;
	public final static byte GAME_TYPE_DEATHMATCH_CLIENT = 4;
	public final static byte GAME_TYPE_ONLINE_SERVER = 5;
	public final static byte GAME_TYPE_ONLINE_CLIENT = 6;

	/////////////////////////////
	// BONUS
	/////////////////////////////

	public final static byte BONUS = 11;
	public final static float BONUS_ANIM_ALPHA_TIME =  0.4f;
	public final static float BONUS_CHECK_COLLIZION_TIME =  0.12f;
	public final static float BONUS_INVULNERABLE =  0.585f;

	/////////////////////////////
	// GAME
	/////////////////////////////

	public static byte PROTAGONIST_FIRST = 0;
	public final static byte NOT_DEFINED = -1;

	/**
	 * Negative tag, apart from the positive object tags, that GameLevelState writes and
	 * BaseState.loadByType maps back to a GameLevelState.
	 */
	public final static byte CAMERA_STATE = -2;

	public final static float CAMERA_MIN_ZOOM = 0.5f;
	public final static float CAMERA_SPEED_MULTIPLIER = 5;
	public final static float CAMERA_ACTIVE_DISTANCE = 15;

	/////////////////////////////
	// GHOST
	/////////////////////////////

	public final static byte GHOST = 12;
	public final static float GHOST_MAX_TIME_TO_CHANGE_DIRECTION = 6;
	public final static float GHOST_MIN_TIME_TO_CHANGE_DIRECTION = 2;
	public final static float GHOST_DEFAULT_SPEED = 114.399994f;
	public final static float GHOST_DEFAULT_INTELLECT = 0.6f;

	/////////////////////////////
	// HAND
	/////////////////////////////

	public final static byte HANDWITHEYE = 10;
	public final static float HAND_DEFAULT_SPEED = 149.6f;
	public final static float HAND_DEFAULT_INTELLECT = 0.3f;

	/////////////////////////////
	// BOMB
	/////////////////////////////

	public final static byte BOMB = 6;
	public final static float BOMB_BLOW_TIME = 3.f;
	public final static float BOMB_ANIM_LIFETIME = 0.5f;
	public final static float BOMB_ANIM_ALPHA = 0.5f;

	/////////////////////////////
	// HATCH
	/////////////////////////////

	public final static float HATCH_CHECK_COLLIZION_TIME =  0.5f;
	/**
	 * HATCH (16) and LIGHTNING_HATCH (15) each map to their own state class in loadByType.
	 */
	public final static byte HATCH = 16;

	/////////////////////////////
	// LIGHTNING HATCH
	/////////////////////////////
	public final static float LIGHTNING_HATCH_ELECTRO_TIME =  0.7f;
	public final static float LIGHTNING_HATCH_CHECK_COLLIZION_TIME =  0.12f;
	public final static float LIGHTNING_HATCH_REFRESH =  3.9f;
	public final static byte LIGHTNING_HATCH = 15;

	/////////////////////////////
	// BOMBER CLONE
	/////////////////////////////

	public final static byte BOMBER_CLONE = 13;
	public final static float BOMBER_CLONE_DEFAULT_SPEED = 88f;
	public final static float BOMBER_CLONE_DEFAULT_INTELLECT = 0.4f;

	/////////////////////////////
	// PROTAGONIST
	/////////////////////////////

	public final static byte PROTAGONIST = 4;
	public final static float PROTAGONIST_SHIELD_TIME_AFTER_DIE = 4f;
	public final static float PROTAGONIST_ANIM_DEATH_FROM_BOMB_TIME = 1f;
	public final static float PROTAGONIST_ANIM_DEATH_FROM_ZOMBIE_TIME = 1.8f;
	/**
	 * 44 * 4 = 176.
	 */
	public final static float PROTAGONIST_SPEED_DEFAULT = HALF_CELL_WIDHT * 4;
	public final static float PROTAGONIST_SPEED_INCREMENT_PER_LEVEL = HALF_CELL_WIDHT;
	public final static float PROTAGONIST_SPEED_MIN = HALF_CELL_WIDHT;
	/**
	 * 176 + 44 * 2 = 264, two half-cells above the default.
	 */
	public final static float PROTAGONIST_SPEED_MAX = PROTAGONIST_SPEED_DEFAULT + HALF_CELL_HEIGHT * 2;
	public final static float PROTAGONIST_ANIM_MOVE_TIME = 0.5f;
	public final static byte PROTAGONIST_LIFES_DEFAULT = 5;
	public final static float PROTAGONIST_SHIELD_TIME_BONUS = 25.f;

	/////////////////////////////
	// ZOMBIE
	/////////////////////////////

	public final static byte ZOMBIE_EASY = 5;
	public final static byte ZOMBIE_NORMAL = 8;
	public final static byte ZOMBIE_HARD = 9;
	/**
	 * 176 * 0.4 = 70.4, so it follows any change to the protagonist default speed.
	 */
	public final static float ZOMBIE_EASY_DEFAULT_SPEED = PROTAGONIST_SPEED_DEFAULT * 0.4f;
	public final static float ZOMBIE_EASY_DEFAULT_INTELLECT = 0.12f;
	/**
	 * 70.4 * 1.375 = 96.8.
	 */
	public final static float ZOMBIE_NORMAL_DEFAULT_SPEED = ZOMBIE_EASY_DEFAULT_SPEED * 1.375f;
	public final static float ZOMBIE_NORMAL_DEFAULT_INTELLECT = 0.2f;
	public final static float ZOMBIE_HARD_DEFAULT_INTELLECT = 0.6f;
	public final static float ZOMBIE_HARD_DEFAULT_SPEED = 132f;
	public final static float ZOMBIE_MAX_INTELLECT = 0.9f;
	public final static float ZOMBIE_ANIM_DEATH_TIME = 0.75f;
	public final static float ZOMBIE_ANIM_MOVE_TIME = 0.4f;
	/**
	 * 0.75 + 0.05 = 0.8, tied to the zombie death animation length.
	 */
	public final static float ZOMBIE_HARD_ANIM_TELEPORT_TIME = ZOMBIE_ANIM_DEATH_TIME  + 0.05f ;
	public final static float ZOMBIE_CHECK_COLLIZION_TIME =  0.2f;

	/////////////////////////////
	// HELMET ZOMBIE
	/////////////////////////////

	public final static byte ZOMBIE_HELMET_EASY = 17;
	public final static byte ZOMBIE_HELMET_NORMAL = 18;
	public final static byte ZOMBIE_HELMET_HARD = 19;
	/**
	 * 70.4 * 1.25 = 88, one cell width.
	 */
	public final static float ZOMBIE_HELMET_EASY_DEFAULT_SPEED = ZOMBIE_EASY_DEFAULT_SPEED * 1.25f;
	/**
	 * 88 * 1.15 = 101.2.
	 */
	public final static float ZOMBIE_HELMET_NORMAL_DEFAULT_SPEED = ZOMBIE_HELMET_EASY_DEFAULT_SPEED *1.15f;
	public final static float ZOMBIE_HELMET_HARD_DEFAULT_SPEED = 114.399994f;
	public final static float ZOMBIE_HELMET_EASY_DEFAULT_INTELLECT = 0.5F;
	/**
	 * Shares the hard zombie's intellect value, 0.6.
	 */
	public final static float ZOMBIE_HELMET_NORAML_DEFAULT_INTELLECT = ZOMBIE_HARD_DEFAULT_INTELLECT;
	public final static float ZOMBIE_HELMET_HARD_DEFAULT_INTELLECT = 0.75f;

	/////////////////////////////
	// BRICK STONE
	/////////////////////////////

	public final static byte BRICK_STONE_WITH_GHOSTS = 14;

	/////////////////////////////
	// BOMBWAVE
	/////////////////////////////

	public final static byte BOMB_WAVE = 7;
	public final static float BOMB_WAVE_CHECK_COLLIZION_TIME = 0.07f;
	public final static int BOMB_WAVE_CHECK_COLLIZION_COUNT_LIMIT = 6;
	public final static float BOMB_WAVE_WIDTH = 79.2f;
	public final static float BOMB_WAVE_HEIGHT = 79.2f;
	public final static float BOMB_WAVE_ANIM_TIME =  0.45f;

	/**
	 * The private constructor keeps this holder of static values from being instantiated.
	 */
	private GameSettings() {}
}
