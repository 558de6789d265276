/*
 * Walks the menus and the game screen by pushing each onto DrGame's screen stack after the game
 * has started and loaded, then firing change events at its named buttons on the top stage. Checks
 * follow the switch of screens, the GameState flags a button toggles, and what lands in the game's
 * preferences and in Robolectric's latest toast, latest dialog and next started activity.
 * onHideComplete is called by hand after each button that leaves a screen, before the new top is
 * read.
 */
package com.se.phai.hoc.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.obvirio.universe.social.SocialDialog;
import com.obvirio.universe.wu.core.DefaultScreen;
import com.obvirio.universe.wu.helpers.RateHelper;
import com.se.phai.hoc.DrGame;
import com.se.phai.hoc.GameActivity;
import com.se.phai.hoc.GameStarter;
import com.se.phai.hoc.GameState;
import com.se.phai.hoc.R;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The menus and the game screen, opened on the game's screen stack once the game has loaded, and
 * clicked on their own buttons. A fade-out ends in onHideComplete, which the render loop would call.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private GameActivity activity;

	@Before
	public void start() {
		// The activity is kept for its string resources and its shadow's started intents.
		activity = GameStarter.start();
		GameStarter.load();
	}

	private static <T extends DefaultScreen> T open(T screen) {
		DrGame.instance.pushScreen(screen);
		return screen;
	}

	/** The top screen's stage, which gets the input. */
	private static Stage stage() {
		// Index 0 of the multiplexer's processors is taken as the top screen's stage; the others
		// are never read.
		return (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().get(0);
	}

	private static void click(String name) {
		// findActor gives null for an unknown name, so a renamed button fails here with a
		// NullPointerException rather than an assertion.
		Actor button = stage().getRoot().findActor(name);
		// Firing a ChangeEvent runs the button's ChangeListener directly, with no touch or layout
		// needed.
		button.fire(new ChangeListener.ChangeEvent());
	}

	private static DefaultScreen top() {
		return DrGame.instance.currentScreen();
	}

	private String toast() {
		// The latest toast's view is read as a TextView.
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	@Test
	public void mainMenuOpensEachScreenAndShares() {
		MainScreen main = open(new MainScreen());
		click("play");
		main.onHideComplete();
		assertTrue(top() instanceof LevelsScreen);

		main = open(new MainScreen());
		click("help");
		main.onHideComplete();
		assertTrue(top() instanceof HelpScreen);

		main = open(new MainScreen());
		click("multiplayer");
		main.onHideComplete();
		// Multiplayer gives a GameScreen in client mode; the cast fails if another screen is on
		// top.
		assertTrue(((GameScreen) top()).isClient);

		main = open(new MainScreen());
		// M on the main menu reaches the map editor by key alone, with no button.
		main.keyDown(Keys.M);
		main.onHideComplete();
		assertTrue(top() instanceof MapCreatorScreen);

		open(new MainScreen());
		// Sound and the sharing buttons are clicked on the same stage with no onHideComplete, and
		// sound is checked against the value read before the click.
		boolean sound = GameState.isSound;
		click("sound");
		assertEquals(!sound, GameState.isSound);
		click("facebook");
		// The two sharing buttons open a SocialDialog and differ only in its mode, 6 and 7.
		assertEquals(6, ((SocialDialog) ShadowDialog.getLatestDialog()).getMode());
		click("vkontakte");
		assertEquals(7, ((SocialDialog) ShadowDialog.getLatestDialog()).getMode());
		click("rate");
		// Rate starts an activity on the market link for the app's package, and afterwards
		// RateHelper no longer asks for the prompt.
		assertEquals("market://details?id=com.se.phai.hoc", shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(RateHelper.isNeedShow());
	}

	@Test
	public void ratePromptComesEveryFifthStartUntilNever() throws Exception {
		// Worked through: the check at the top of passes 1 to 5 finds no RateScreen after 0 to 4
		// starts, and the fifth start leaves one on top. isRateCalled is reset each pass so every
		// opening counts as a new start, and runPosted follows each opening before the next check.
		for (int start = 1; start <= 5; start++) {
			assertFalse(top() instanceof RateScreen);
			GameState.isRateCalled = false;
			open(new MainScreen());
			GameStarter.runPosted();
		}
		RateScreen rate = (RateScreen) top();
		// Skip returns to the main menu but leaves the prompt due, while never turns it off, so
		// five more starts leave MainScreen on top.
		click("skip");
		rate.onHideComplete();
		assertTrue(top() instanceof MainScreen);
		assertTrue(RateHelper.isNeedShow());

		open(new RateScreen());
		click("never");
		assertFalse(RateHelper.isNeedShow());
		for (int start = 1; start <= 5; start++) {
			GameState.isRateCalled = false;
			open(new MainScreen());
			GameStarter.runPosted();
		}
		assertTrue("no prompt after never", top() instanceof MainScreen);
	}

	@Test
	public void helpTapCrossfadesThePages() {
		HelpScreen help = open(new HelpScreen());
		// Pages are taken in the stage's actor order: the first starts opaque, the second
		// transparent.
		Actor page1 = stage().getActors().get(0), page2 = stage().getActors().get(1);
		assertEquals(1, page1.getColor().a, 0);
		assertEquals(0, page2.getColor().a, 0);

		// A tap at the point (640, 360) starts the crossfade, and 1.1 seconds of update must
		// finish it, each page ending at the other's former alpha.
		help.touchUp(640, 360, 0, 0);
		help.update(1.1f);
		assertEquals(0, page1.getColor().a, 0);
		assertEquals(1, page2.getColor().a, 0);
	}

	@Test
	public void levelsPlayTheCurrentLevelAndResetWipesProgress() {
		// Level 3 is saved before the screen opens, so it is the current level.
		GameState.instance.level = 3;
		GameState.instance.saveLevel();
		LevelsScreen levels = open(new LevelsScreen());
		assertEquals(20, countLevelTiles());
		// Level 5 lies beyond the current level 3 and clicking it changes nothing; level 3 leads
		// to a GameScreen.
		click("level_5");
		assertEquals("only the current level plays", 3, GameState.instance.level);
		click("level_3");
		levels.onHideComplete();
		assertTrue(top() instanceof GameScreen);

		Preferences preferences = Gdx.app.getPreferences(GameSettings.GAME_PREFS_NAME);
		// A saved game is planted so reset can be seen to wipe it: afterwards the stored level
		// reads 1, the serialized level reads empty, and reset returns to LevelsScreen.
		preferences.putString(GameSettings.LEVEL_SERIALIZED, "{}");
		preferences.flush();
		levels = open(new LevelsScreen());
		click("reset");
		levels.onHideComplete();
		assertTrue(top() instanceof LevelsScreen);
		GameState.instance.loadLevel();
		assertEquals(1, GameState.instance.level);
		assertEquals("", preferences.getString(GameSettings.LEVEL_SERIALIZED, ""));
	}

	private static int countLevelTiles() {
		int tiles = 0;
		// Names up to level_40, twice the tiles expected, are probed, so extra tiles would raise
		// the count.
		for (int level = 1; level <= 40; level++) {
			tiles += stage().getRoot().findActor("level_" + level) != null ? 1 : 0;
		}
		return tiles;
	}

	@Test
	public void gameOnLevelOneSavesOnBackAndResumesLater() {
		GameState.instance.level = 1;
		GameScreen game = open(new GameScreen());
		// Opening level 1 shows the autosave toast, whose text comes from the activity's
		// resources.
		assertEquals(activity.getString(R.string.autosave), toast());
		ServerGameLevel level = (ServerGameLevel) game.gameLevel;
		// Lives are set to 2 so the resumed level can be told from a fresh one; back saves it, and
		// the next GameScreen reads 2 lives and the same statics count.
		level.heroes.get(0).lifes = 2;
		game.backPressed();
		game.onHideComplete();
		assertTrue(top() instanceof MainScreen);

		GameScreen later = open(new GameScreen());
		assertEquals(2, ((ServerGameLevel) later.gameLevel).heroes.get(0).lifes);
		assertEquals(level.statics.size(), ((ServerGameLevel) later.gameLevel).statics.size());

		// Setting gameOver and running one update leads to GameOverScreen, and the saved level is
		// then cleared, so that game can't be resumed.
		later.gameLevel.gameLevelState.gameOver = true;
		later.update(0.02f);
		later.onHideComplete();
		assertTrue(top() instanceof GameOverScreen);
		assertEquals("", Gdx.app.getPreferences(GameSettings.GAME_PREFS_NAME).getString(GameSettings.LEVEL_SERIALIZED, ""));
	}

	@Test
	public void optionsToggleSoundJoystickAndSharing() {
		GameState.instance.level = 2;
		GameScreen game = open(new GameScreen());
		// Options pauses the game and puts OptionsScreen on top; resume returns to that same
		// GameScreen unpaused.
		click("options");
		assertTrue(game.isPause);
		assertTrue(top() instanceof OptionsScreen);

		boolean sound = GameState.isSound, small = GameState.isSmallJoystick;
		click("sound");
		assertEquals(!sound, GameState.isSound);
		click("joystick");
		assertEquals(!small, GameState.isSmallJoystick);

		// share_game flips DrGame's gameType between 1 and 0, and on 1 the dialog's address list
		// has text.
		click("share_game");
		assertEquals(1, DrGame.instance.gameType);
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.addresses_list)).getText().length() > 0);
		click("share_game");
		assertEquals(0, DrGame.instance.gameType);

		click("resume");
		assertSame(game, top());
		assertFalse(game.isPause);
	}

	@Test
	public void gameOverGoesBackToLevelOneEitherWay() {
		Preferences preferences = Gdx.app.getPreferences(GameSettings.GAME_PREFS_NAME);
		// Both game-over buttons reset the saved level from 5 to 1: menu goes to MainScreen, again
		// to a GameScreen with GameState's level also at 1.
		GameState.instance.level = 5;
		GameState.instance.saveLevel();
		GameOverScreen over = open(new GameOverScreen());
		click("menu");
		over.onHideComplete();
		assertTrue(top() instanceof MainScreen);
		assertEquals(1, preferences.getInteger(GameSettings.LEVEL_PREFS_NAME, 0));

		GameState.instance.level = 5;
		GameState.instance.saveLevel();
		over = open(new GameOverScreen());
		click("again");
		over.onHideComplete();
		assertTrue(top() instanceof GameScreen);
		assertEquals(1, GameState.instance.level);
		assertEquals(1, preferences.getInteger(GameSettings.LEVEL_PREFS_NAME, 0));
	}
}
