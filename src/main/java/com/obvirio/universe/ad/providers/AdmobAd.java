/*
 * Places an AdMob banner at the top centre of the given RelativeLayout, using an ad unit id that
 * Xor.decrypt derives from the constructor's byte array and CRYPT_KEY. load stores the caller's
 * listener, builds a request carrying the test device ids, and attaches the inner AdmobListener to
 * the view. When the view reports a received ad, that inner listener calls success on the stored
 * listener. availible reports true in every state.
 */
package com.obvirio.universe.ad.providers;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.obvirio.universe.ad.AdHolder;
import com.obvirio.universe.crypt.Xor;

public class AdmobAd implements AdHolder {
	/**
	 * Paired with the constructor's byte array in Xor.decrypt to produce the ad unit id handed to
	 * AdView.
	 */
	public static final String CRYPT_KEY = "";
	
	private AdView ad;
	/**
	 * Set by load and dereferenced in onReceiveAd, so load must run before the view reports an ad.
	 */
	private AdListener listener;
	private AdmobListener admobListener;
	private RelativeLayout layout;
	/**
	 * Each entry is added to the request in load as a test device.
	 */
	private String[] testDevices = new String[] {
			"", 
			"0123456789ABCDEF",
	};
	private int banerBorder = 0;

	public AdmobAd(Activity activity, RelativeLayout layout, byte[] crypt) {
		this.layout = layout;
		admobListener = new AdmobListener();
		banerBorder = 0;
		// Wrap-content size with zero margins, pinned to the parent's top and centred
		// horizontally.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(banerBorder, banerBorder, banerBorder, banerBorder);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		ad = new AdView(activity, AdSize.BANNER, Xor.decrypt(crypt, CRYPT_KEY));
		this.layout.addView(ad, layoutParams);
	}
	
	@Override
	public void load(int userId, AdListener listener) {
		this.listener = listener;
		AdRequest request = new AdRequest();
		for (String testDevice : testDevices) {
			request.addTestDevice(testDevice);
		}
		// Callbacks reach admobListener only after the first load, since this is the only place it
		// is attached.
		ad.setAdListener(admobListener);
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
		ad.setVisibility(View.GONE);
	}
	
	@Override
	public boolean availible() {
		return true;
	}
	
	/**
	 * Adapts AdMob callbacks to AdListener: only onReceiveAd forwards, and the other events are
	 * ignored.
	 */
	private final class AdmobListener implements com.google.ads.AdListener {
		@Override
		public void onDismissScreen(Ad ad) {
		}

		@Override
		public void onFailedToReceiveAd(Ad ad, ErrorCode error) {
		}

		@Override
		public void onLeaveApplication(Ad ad) {
		}

		@Override
		public void onPresentScreen(Ad ad) {
		}

		@Override
		public void onReceiveAd(Ad ad) {
			listener.success();
		}
	}
}
