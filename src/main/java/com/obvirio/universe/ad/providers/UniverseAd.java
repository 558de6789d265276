/*
 * Shows an in-house ImageView banner for one of two bundled apps and skips the entry whose id
 * equals appId. The banner is 320x50 dp scaled by screen density, sits at the top centre, and on
 * tap opens the current entry's market URL, or shows a toast if that fails. Each load counts one
 * use, advances round-robin through the apps, and with a 0.15 chance sets the image and calls
 * success. currentAd is shared by load and the click handler, and availible turns false after
 * three loads.
 */
package com.obvirio.universe.ad.providers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obvirio.universe.ad.AdHolder;
import com.obvirio.universe.ad.R;

import java.util.Random;

public class UniverseAd implements AdHolder {
	public static final int MAD_BOMBER_FREE_ID = 0;
	public static final int SUDOKU_FREE_ID = 1;
	/**
	 * Limits load calls, not successful displays, since timesShow rises on every load.
	 */
	private static final int MAX_SHOWS = 3;

	private AdListener listener;
	private ImageView ad;
	private Activity activity;
	private RelativeLayout layout;
	private AppType[] apps;
	/**
	 * Compared against nextFloat, which is uniform in [0,1), so about 15% of loads set the image
	 * and report success.
	 */
	private float chanceToShow = 0.15f;
	private Random random;
	private int banerBorder, banerWidth, banerHeight;
	private int timesShow = 0;
	/**
	 * Advances on every load, even when the roll fails and the image stays unchanged; the click
	 * handler reads it to pick the URL.
	 */
	private int currentAd = 0;
	private int appId;
	
	public UniverseAd(final Activity activity, final RelativeLayout layout, int appId) {
		this.activity = activity;
		this.layout = layout;
		this.appId = appId;
		apps = new AppType[2];
		apps[0] = new AppType(MAD_BOMBER_FREE_ID, R.drawable.banner_bomber, "market://details?id=");
		apps[1] = new AppType(SUDOKU_FREE_ID, R.drawable.banner_sudoku, "market://details?id=");
		ad = new ImageView(activity);
		ad.setBackgroundColor(Color.BLACK);
		DisplayMetrics dm = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		banerBorder = 0;
		// dp to pixels; for example, density 2.0 gives 640x100 px.
		banerWidth = (int) (320 * dm.density);
		banerHeight = (int) (50 * dm.density);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(banerWidth + banerBorder * 2, banerHeight + banerBorder * 2);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ad.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Uses whichever entry nextApp picked last.
					String url = apps[currentAd].url;
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					activity.startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(activity, R.string.google_play_not_availible, Toast.LENGTH_SHORT).show();
				} 
			}
		});
		this.layout.addView(ad, layoutParams);
		// Clock seed, so the sequence of rolls differs between runs.
		random = new Random(System.currentTimeMillis());
	}

	@Override
	public void load(int userId, AdListener listener) {
		// Counted before the chance roll, so loads that show nothing still use up MAX_SHOWS.
		timesShow++;
		this.listener = listener;
		AppType type = nextApp();
		if (random.nextFloat() < chanceToShow) {
			ad.setBackgroundResource(type.bitmapId);
			this.listener.success();
		}
	}
	
	/**
	 * Round-robin from the slot after currentAd, wrapping to 0 and recursing past the entry whose
	 * id equals appId. With ids 0 and 1, appId 0 and currentAd 0, the first call returns apps[1];
	 * the next call wraps to 0, matches, recurses and returns apps[1] again. At least one entry
	 * must differ from appId, or the recursion does not end.
	 */
	private AppType nextApp() {
		currentAd++;
		if (currentAd >= apps.length) {
			currentAd = 0;
		}
		if (apps[currentAd].appId == appId) {
			return nextApp();
		}
		return apps[currentAd];
	}
	
	@Override
	public void show() {
		ad.setVisibility(View.VISIBLE);
	}

	@Override
	public void hide() {
		ad.setVisibility(View.GONE);
	}
	
	@Override
	public boolean availible() {
		return timesShow < MAX_SHOWS;
	}
	
	/**
	 * One promoted app: its id is checked against appId, its drawable becomes the banner, and its
	 * URL opens on tap.
	 */
	private static final class AppType {
		public final int bitmapId;
		public final int appId;
		public final String url;
		
		public AppType(int appId, int bitmapId, String url) {
			this.appId = appId;
			this.bitmapId = bitmapId;
			this.url = url;
		}
	}
}
