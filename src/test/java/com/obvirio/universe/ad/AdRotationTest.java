/*
 * Robolectric tests that start the game activity, find the house ImageView and the AdMob AdView
 * among the layout's children, and drive banner actions through the game's platform manager. The
 * house banner is made to load or not by using reflection to swap the Random inside the first ad
 * holder. Idling the main looper runs posted work, and with a time argument it also lets the
 * rotation timeout pass.
 */
package com.obvirio.universe.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.ads.AdView;
import com.obvirio.universe.ad.providers.AdmobAd;
import com.obvirio.universe.ad.providers.UniverseAd;
import com.se.phai.hoc.DrGame;
import com.se.phai.hoc.GameActivity;
import com.se.phai.hoc.GameStarter;
import com.se.phai.hoc.OsActions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Banners through the game's SHOW_BANNER and HIDE_BANNER actions: the house banner shows once it
 * has loaded, and a holder that does not load in time gives way to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRotationTest {

	private ImageView houseBanner;
	private AdView admobBanner;

	@Before
	public void start() {
		GameActivity activity = GameStarter.start();
		ViewGroup layout = (ViewGroup) activity.findViewById(android.R.id.content);
		// The content view's first child is the layout that holds the banners.
		layout = (ViewGroup) layout.getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			// If a view type appears more than once, the last one found wins; a field stays null
			// when no view of its type is present.
			if (child instanceof ImageView) {
				houseBanner = (ImageView) child;
			} else if (child instanceof AdView) {
				admobBanner = (AdView) child;
			}
		}
	}

	/** Decides whether the house banner "loads": UniverseAd draws its chance from this Random. */
	private void houseBannerLoads(final boolean loads) throws Exception {
		// The private random field is declared on UniverseAd, so reflection has to reach it there;
		// the test takes adHolders[0] to be the house holder.
		Field random = UniverseAd.class.getDeclaredField("random");
		random.setAccessible(true);
		random.set(AdManager.instance().adHoldersKeeper.adHolders[0], new Random() {
			@Override
			public float nextFloat() {
				// The test relies on UniverseAd treating a draw of 0f as a load and 0.99f as a
				// failure.
				return loads ? 0f : 0.99f;
			}
		});
	}

	@Test
	public void houseBannerShowsAfterItLoadsAndHides() throws Exception {
		// The house banner is hidden before any action runs.
		assertEquals(View.GONE, houseBanner.getVisibility());
		houseBannerLoads(true);
		DrGame.instance.osManager.doAction(OsActions.SHOW_BANNER);
		// Idling lets any work the show posted to the main looper run before the check.
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, houseBanner.getVisibility());

		DrGame.instance.osManager.doAction(OsActions.HIDE_BANNER);
		// No idling is needed here: the test thread is the main thread, so runOnUiThread runs the
		// hide immediately.
		assertEquals(View.GONE, houseBanner.getVisibility());
	}

	@Test
	public void holderThatDoesNotLoadInTimeGivesWayToTheNext() throws Exception {
		houseBannerLoads(false);
		DrGame.instance.osManager.doAction(OsActions.SHOW_BANNER);
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, houseBanner.getVisibility());
		// Right after a failed load, the keeper still holds the house holder.
		assertTrue(AdManager.instance().adHoldersKeeper.currentHolder() instanceof UniverseAd);

		// Seven seconds of looper time pass the holder's load timeout, so the keeper moves on to
		// the AdMob holder.
		ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
		assertTrue(AdManager.instance().adHoldersKeeper.currentHolder() instanceof AdmobAd);
		assertNotNull("the AdMob banner is in the layout", admobBanner);

		// the next timeout goes back to the house banner, which loads this time
		houseBannerLoads(true);
		// Seven more seconds rotate back to the house holder, and with the Random now forcing a
		// load, the house banner becomes visible.
		ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, houseBanner.getVisibility());
		assertTrue(AdManager.instance().adHoldersKeeper.currentHolder() instanceof UniverseAd);
	}
}
