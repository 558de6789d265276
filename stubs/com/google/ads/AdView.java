/* Stand-in for the old AdMob SDK (com.google.ads), which is not served: an empty banner view that never receives an ad. */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
	private AdListener adListener;

	/**
	 * Ignores size and unit id, unlike AdMob's view.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}
}
