/* Stand-in for third-party ad code that can't be had: starting it does nothing. */
package com.exampllad.ads;

import android.app.Activity;

public class AdBannerLoader {
	public void start(Activity activity, String appId, String placementId) {
	}
}
