/*
 * Robolectric tests that start GameActivity and check its wiring and each OsActions code from end
 * to end. They cover the game instance and its platform manager, file and preference access on the
 * Android backend, and resource ids against the packaged resources. They also cover the store
 * intent and its fallback toast, the share dialogs, the custom toasts, the IP list dialog, and a
 * real loopback connection from ClientIpDialog to the game's own server.
 */
package com.se.phai.hoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.obvirio.universe.social.SocialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The program's start under Robolectric, and each platform action through the AndroidManager
 * that GameActivity installs.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	private GameActivity activity;

	@Before
	public void start() {
		activity = GameStarter.start();
	}

	private static String latestToastText() {
		// The custom toasts carry a TextView as their view, so the text is read from that view.
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	@Test
	public void startsTheGameWithItsPlatformManager() {
		assertNotNull(DrGame.instance);
		assertTrue(DrGame.instance.osManager instanceof AndroidManager);
		// The running libGDX backend's listener must be this same game object.
		assertSame(DrGame.instance, ((com.badlogic.gdx.backends.android.AndroidApplication) Gdx.app).getApplicationListener());
		// Reading an internal file shows that level assets are packaged and reachable through
		// Gdx.files.
		assertTrue(Gdx.files.internal("levels/level0001").readString().contains("baseObjects"));

		Preferences preferences = Gdx.app.getPreferences("start");
		preferences.putInteger("value", 7);
		preferences.flush();
		// A fresh getPreferences call reads back the value just flushed, which shows that
		// preferences persist on this backend.
		assertEquals(7, Gdx.app.getPreferences("start").getInteger("value", 0));
	}

	@Test
	public void committedIdsNameThePackagedResources() throws Exception {
		Resources resources = activity.getResources();
		// Both the game's R class and the ad library's R class are checked.
		for (Class<?> rClass : new Class<?>[] { R.class, com.obvirio.universe.ad.R.class }) {
			for (Class<?> type : rClass.getDeclaredClasses()) {
				for (Field field : type.getFields()) {
					// The R fields are static ints, so they are read with a null instance.
					int id = field.getInt(null);
					// Each id must resolve to an entry with the same name and type, so the ids
					// compiled into R match the packaged resources.
					assertEquals(field.getName(), resources.getResourceEntryName(id));
					assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
				}
			}
		}
		assertEquals("com.se.phai.hoc", activity.getPackageName());
	}

	@Test
	public void rateOpensTheStorePageOrSaysThatNoStoreIsThere() {
		DrGame.instance.osManager.doAction(OsActions.RATE);
		// The first RATE finds a handler for the market URI, and getNextStartedActivity returns
		// the intent it recorded.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.se.phai.hoc", intent.getDataString());

		// checkActivities(true) makes startActivity throw when no activity resolves the intent,
		// which leads into the toast branch.
		shadowOf(activity.getApplication()).checkActivities(true);
		DrGame.instance.osManager.doAction(OsActions.RATE);
		// This toast is made by makeText, so getTextOfLatestToast can read its text.
		assertEquals(activity.getString(R.string.google_play_not_availible), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareActionsShowTheirSharePage() {
		DrGame.instance.osManager.doAction(OsActions.SHOW_FACEBOOK);
		SocialDialog facebook = (SocialDialog) ShadowDialog.getLatestDialog();
		WebView webView = (WebView) facebook.findViewById(R.id.share_webview);
		assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://m.facebook.com/dialog/feed?app_id="));

		DrGame.instance.osManager.doAction(OsActions.SHOW_VKONTAKTE);
		SocialDialog vkontakte = (SocialDialog) ShadowDialog.getLatestDialog();
		// The dialog's mode equals the action code, because AndroidManager passes the code through
		// unchanged.
		assertEquals(7, vkontakte.getMode());
		webView = (WebView) vkontakte.findViewById(R.id.share_webview);
		assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("http://vk.com/share.php?title="));
	}

	@Test
	public void toastsTellTheirText() {
		DrGame.instance.osManager.doAction(OsActions.SHOW_TOAST_ABOUT_AUTOSAVE);
		assertEquals(activity.getString(R.string.autosave), latestToastText());
		DrGame.instance.osManager.doAction(OsActions.SHOW_MORE_LEVELS_SOON);
		assertEquals(activity.getString(R.string.more_levels_soon), latestToastText());
		DrGame.instance.osManager.doAction(OsActions.OPENED_EXIT);
		assertEquals(activity.getString(R.string.find_exit), latestToastText());
	}

	@Test
	public void ipListShowsThisMachinesAddressesAndCloses() {
		DrGame.instance.osManager.doAction(OsActions.SHOW_SERVER_IP_LIST_DIALOG);
		Dialog dialog = ShadowDialog.getLatestDialog();
		String addresses = ((TextView) dialog.findViewById(R.id.addresses_list)).getText().toString();
		// Loopback is listed because every interface is scanned.
		assertTrue(addresses, addresses.contains("127.0.0.1"));

		// performClick runs the close listener synchronously.
		dialog.findViewById(R.id.close_button).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void clientIpDialogRefusesAnEmptyAddressAndConnectsToTheTypedOne() throws Exception {
		GameStarter.runPosted();
		// The game's own server is started so the client has a host on this machine to reach.
		DrGame.instance.server.start();
		try {
			DrGame.instance.client.start();
			// Starting the client opens ClientIpDialog, which is then the latest dialog.
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog instanceof ClientIpDialog);

			// A click with the field empty leaves the dialog open and shows the hint toast.
			dialog.findViewById(R.id.ip_button).performClick();
			assertTrue(dialog.isShowing());
			assertEquals(activity.getString(R.string.ip_hint), ShadowToast.getTextOfLatestToast());

			((EditText) dialog.findViewById(R.id.ip_address)).setText("127.0.0.1");
			dialog.findViewById(R.id.ip_button).performClick();
			// A typed address closes the dialog at once, while the connection is made on its own
			// thread.
			assertFalse(dialog.isShowing());
			long end = System.currentTimeMillis() + 5000;
			// The connection finishes off the test thread, so the test polls every 20 ms for up to
			// 5000 ms while getWhois still returns -128.
			while (DrGame.instance.client.getWhois() == -128 && System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
			assertEquals(1, DrGame.instance.client.getWhois());
		} finally {
			// finally stops the client and the server even when an assertion fails, so later tests
			// start with neither running.
			DrGame.instance.resetMultiplayer();
		}
	}
}
