/*
 * Holds the ad sources in priority order with a cursor into them; next() moves the cursor forward,
 * wrapping to index 0, and keeps moving past any holder whose availible() returns false.
 */
package com.obvirio.universe.ad;

import android.app.Activity;
import android.widget.RelativeLayout;

public final class AdHoldersKeeper {

	public final AdHolder[] adHolders;
	private int currentAd = 0;

	public AdHoldersKeeper(Activity activity, RelativeLayout content, AdHolder[] holders) {

		this.adHolders = holders;

	}

	public void resetPosition() {

		currentAd = 0;

	}

	public void next() {

		currentAd = currentAd + 1;

		if (currentAd >= adHolders.length)
			currentAd = 0;

		if (!currentHolder().availible())
			next();

	}

	public AdHolder currentHolder() {
		return adHolders[currentAd];
	}

}
