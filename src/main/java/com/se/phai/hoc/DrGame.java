/*
 * Stores itself as the static instance when constructed and hands its resources object a link back
 * to itself. create gets GameState ready before the base class starts; exit stops networking, then
 * disposes GameState, then calls the base exit. A single client and a single server live as long
 * as the game and are started or stopped as the mode changes.
 */
package com.se.phai.hoc;

import com.obvirio.universe.wu.core.DefaultScreen;
import com.obvirio.universe.wu.core.ScreenManager;
import com.se.phai.hoc.multiplayer.common.GameSettings;
import com.se.phai.hoc.multiplayer.network.Clientimpl;
import com.se.phai.hoc.multiplayer.network.ServerImpl;
import com.se.phai.hoc.screens.LoadingScreen;
import com.se.phai.hoc.screens.MainScreen;

/**
 * The game: screens over the 1280x720 virtual area, the multiplayer client and server, and the
 * game type (GAME_TYPE_SINGLEPLAYER, or GAME_TYPE_DOUBLEPLAYER_SERVER while the level is shared).
 */
public class DrGame extends ScreenManager {
	/**
	 * Set in the constructor, so it points to the most recently built game; ClientIpDialog reaches
	 * the client through it.
	 */
	public static DrGame instance;

	public final Clientimpl client = new Clientimpl();
	public final ServerImpl server = new ServerImpl();
	public int gameType = GameSettings.GAME_TYPE_SINGLEPLAYER;

	public DrGame() {
		super(GameSettings.APP_WIDTH, GameSettings.APP_HEIGHT, new DrResource());
		instance = this;
		((DrResource) resources).setScreenManager(this);
	}

	@Override
	public void create() {
		// GameState is initialised before super.create, so it is ready for whatever the base class
		// starts.
		GameState.initialize();
		super.create();
	}

	@Override
	protected DefaultScreen createLoadingScreen() {
		return new LoadingScreen();
	}

	@Override
	protected DefaultScreen createMainScreen() {
		return new MainScreen();
	}

	@Override
	public void exit() {
		// Networking stops before GameState is disposed.
		resetMultiplayer();
		GameState.dispose();
		super.exit();
	}

	/**
	 * Back to single player: a started client or server is stopped.
	 */
	public void resetMultiplayer() {
		// The mode is reset first; stop is called only on what isStarted reports as running, so a
		// second call stops nothing.
		gameType = GameSettings.GAME_TYPE_SINGLEPLAYER;
		if (client.isStarted) {
			client.stop();
		}
		if (server.isStarted) {
			server.stop();
		}
	}
}
