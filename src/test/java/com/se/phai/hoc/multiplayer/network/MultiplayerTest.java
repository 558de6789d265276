package com.se.phai.hoc.multiplayer.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.kryonet.Server;
import com.se.phai.hoc.DrGame;
import com.se.phai.hoc.GameStarter;
import com.se.phai.hoc.R;
import com.se.phai.hoc.multiplayer.common.gameobjects.BaseState;
import com.se.phai.hoc.multiplayer.common.gameobjects.GameLevelState;
import com.se.phai.hoc.multiplayer.server.gamecommands.BaseCommand;
import com.se.phai.hoc.multiplayer.server.gamelevel.ServerGameLevel;
import com.se.phai.hoc.multiplayer.server.gameobjects.Protagonist;
import com.se.phai.hoc.screens.GameScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A host sharing its level with clients on 127.0.0.1, joined as the game joins them: the game's
 * own server and client, gameType 1 and the host's ServerGameLevel updated frame by frame.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {

	/**
	 * Every client joined, so that stop can end them even when a test fails midway.
	 */
	private final List<Clientimpl> clients = new ArrayList<Clientimpl>();
	private ServerGameLevel host;

	@Before
	public void start() {
		GameStarter.start();
		host = new ServerGameLevel();
		host.loadLevel(1);
	}

	@After
	public void stop() {
		for (Clientimpl client : clients) {
			// Only started clients are stopped.
			if (client.isStarted) {
				client.stop();
			}
		}
		DrGame.instance.resetMultiplayer();
	}

	private Clientimpl join(Clientimpl client) {
		Array<String> local = new Array<String>();
		local.add("127.0.0.1");
		// The client's only address to try is loopback, where the host's server listens.
		client.ipListCache = local;
		client.start();
		clients.add(client);
		return client;
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls every 10 ms and fails through the assertion once 5000 ms have passed.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	/** The last snapshot sent is the one received: the same kinds of state in the same order. */
	private static boolean sameKinds(Array<BaseState> sent, Array<BaseState> received) {
		// Compares the type bytes only, not the field values.
		if (sent.size != received.size) {
			return false;
		}
		for (int i = 0; i < sent.size; i++) {
			if (sent.get(i).type != received.get(i).type) {
				return false;
			}
		}
		return true;
	}

	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			// Each frame passes 0.02 s, as in the game's loop.
			host.update(0.02f);
		}
	}

	@Test
	public void clientGetsItsIdAndTheHostsSnapshotAndMovesItsOwnHero() throws Exception {
		DrGame.instance.gameType = 1;
		// One frame with gameType 1 is what starts the server, as the next assertion checks.
		frames(1);
		assertTrue(DrGame.instance.server.isStarted);

		final Clientimpl client = join(DrGame.instance.client);
		waitFor(() -> client.getWhois() == 1);
		frames(3);
		assertEquals("a hero for the client", 2, host.heroes.size);

		// A longer frame fixes the snapshot whose kinds the client must then receive.
		host.update(0.04f);
		final Array<BaseState> sent = host.getSnapshot();
		waitFor(() -> sameKinds(sent, client.getState()));
		Array<BaseState> received = client.getState();
		assertTrue(received.get(0) instanceof GameLevelState);
		assertEquals(host.gameLevelState.boardWidth, ((GameLevelState) received.get(0)).boardWidth);

		Protagonist first = host.heroes.get(0), second = host.heroes.get(1);
		float firstX = first.rectangle.x, firstY = first.rectangle.y;
		// -1 means no passable direction found yet; the loop tries directions 1 to 4 from the
		// client hero's cell and keeps the first free one.
		byte free = -1;
		for (byte direction = 1; direction <= 4 && free == -1; direction++) {
			if (host.staticMap.isPassable(direction, second.getCurrentCellX(), second.getCurrentCellY(), 1)) {
				free = direction;
			}
		}
		client.sendCommand(free);
		// -128 in the server's last command means none recorded, so this waits until the command
		// has arrived.
		waitFor(() -> DrGame.instance.server.getLastCommand()[0] != -128);
		frames(10);
		assertTrue("the client's hero moves",
				second.rectangle.x != firstX || second.rectangle.y != firstY);
		// The host's own hero must not have moved, to the exact coordinate.
		assertEquals(firstX, first.rectangle.x, 0);
		assertEquals(firstY, first.rectangle.y, 0);
	}

	@Test
	public void serverDropsAClientsRepeatedBombAndRefusesAnEighthClient() throws Exception {
		// The server is started directly, with no host level stepping it.
		DrGame.instance.server.start();
		final Clientimpl client = join(DrGame.instance.client);
		waitFor(() -> client.getWhois() == 1);
		client.sendCommand(BaseCommand.DROP_BOMB);
		waitFor(() -> DrGame.instance.server.getLastCommand()[0] == BaseCommand.DROP_BOMB);
		client.sendCommand(BaseCommand.DROP_BOMB);
		// The same client's second bomb is dropped, which leaves -128 as the last command.
		waitFor(() -> DrGame.instance.server.getLastCommand()[0] == -128);

		// Clients 2 to 7 get their ids in the order they join.
		for (int i = 2; i <= 7; i++) {
			final Clientimpl other = join(new Clientimpl());
			final int id = i;
			waitFor(() -> other.getWhois() == id);
		}
		assertEquals(7, DrGame.instance.server.connectionsCount());
		client.sendCommand(BaseCommand.DROP_BOMB);
		waitFor(() -> DrGame.instance.server.getLastCommand()[0] == BaseCommand.DROP_BOMB);
		// clients.get(1) is the client with id 2; index 1 of the last command holds the sender's
		// id.
		clients.get(1).sendCommand(BaseCommand.DROP_BOMB);
		waitFor(() -> DrGame.instance.server.getLastCommand()[1] == 2);
		assertEquals("another client's bomb is no repeat", BaseCommand.DROP_BOMB, DrGame.instance.server.getLastCommand()[0]);
		Clientimpl eighth = join(new Clientimpl());
		// Nothing can be awaited for a refusal, so the test sleeps and then checks that the eighth
		// never got an id.
		Thread.sleep(300);
		assertEquals(-128, eighth.getWhois());
		assertEquals(7, DrGame.instance.server.connectionsCount());
	}

	@Test
	public void stoppingSharingStopsTheServerAndDropsEveryClientHero() throws Exception {
		DrGame.instance.gameType = 1;
		frames(1);
		final Clientimpl one = join(DrGame.instance.client);
		waitFor(() -> one.getWhois() == 1);
		final Clientimpl two = join(new Clientimpl());
		waitFor(() -> two.getWhois() == 2);
		frames(2);
		// Both clients joined before these two frames, so each has a hero.
		assertEquals("a hero for each client that joined between two frames", 3, host.heroes.size);
		two.sendCommand(BaseCommand.DROP_BOMB);
		waitFor(() -> DrGame.instance.server.getLastCommand()[0] == BaseCommand.DROP_BOMB);
		frames(1);
		// heroes.get(2) belongs to the second client.
		assertEquals(1, host.heroes.get(2).bombsList.size());

		// gameType 0 stops sharing; the next frames stop the server and remove the client heroes.
		DrGame.instance.gameType = 0;
		frames(2);
		assertEquals("the host takes the bomb of a dropped hero", 1, host.heroes.get(0).bombsList.size());
		assertFalse(DrGame.instance.server.isStarted);
		assertEquals(1, host.heroes.size);
		int heroes = 0;
		// Counts heroes in dynamics too, so a client hero left there would fail even if heroes was
		// trimmed.
		for (Object object : host.dynamics) {
			heroes += object instanceof Protagonist ? 1 : 0;
		}
		assertEquals(1, heroes);
	}

	/**
	 * A phone's render thread runs the client screen's frames while the dialog's thread connects.
	 * The host's network thread is held for a moment, as a slow Wi-Fi host would be, so that the
	 * frames run while the client's socket is open and the host has not yet registered it.
	 */
	@Test
	public void clientScreenJoinsThroughTheIpDialogWhileItsFramesRun() throws Exception {
		GameStarter.load();
		// Runs what load posted for the render thread before any screen is pushed.
		GameStarter.runPosted();
		DrGame.instance.gameType = 1;
		frames(1);
		final GameScreen screen = new GameScreen();
		screen.isClient = true;
		// Pushing a client screen shows the IP dialog, which the shadow then returns as the latest
		// dialog.
		DrGame.instance.pushScreen(screen);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.ip_address)).setText("127.0.0.1");
		final Clientimpl client = DrGame.instance.client;
		final long end = System.currentTimeMillis() + 5000;
		Thread render = new Thread(() -> {
			// Stops once the client has an id or the five seconds pass.
			while (client.getWhois() == -128 && System.currentTimeMillis() < end) {
				screen.update(0.02f);
			}
		});
		render.start();

		// The kryonet Server inside ServerImpl and its updateLock are private, so both are reached
		// by reflection.
		Field networkField = ServerImpl.class.getDeclaredField("server");
		Field lockField = Server.class.getDeclaredField("updateLock");
		networkField.setAccessible(true);
		lockField.setAccessible(true);
		final Server network = (Server) networkField.get(DrGame.instance.server);
		synchronized (lockField.get(network)) {
			// Holding updateLock blocks the server's update thread; waiting for BLOCKED proves it
			// is held before the client connects.
			waitFor(() -> network.getUpdateThread().getState() == Thread.State.BLOCKED);
			dialog.findViewById(R.id.ip_button).performClick();
			// For 150 ms the client's socket is open while the host cannot register it, and the
			// render thread keeps running frames.
			Thread.sleep(150);
		}
		// Ends once the client has its id or the deadline passes.
		render.join();

		// Steps both sides until the client screen's level has a snapshot, within the same
		// deadline.
		while (screen.gameLevel.getSnapshot().size == 0 && System.currentTimeMillis() < end) {
			screen.update(0.02f);
			frames(1);
		}
		assertEquals(1, client.getWhois());
		assertEquals("a hero for the client", 2, host.heroes.size);
		assertEquals(host.gameLevelState.boardWidth, screen.gameLevel.gameLevelState.boardWidth);
	}
}
