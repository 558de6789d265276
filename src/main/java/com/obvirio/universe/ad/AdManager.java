/*
 * Process-wide banner controller: initialize builds it over two ad sources and hides them,
 * showBanner starts a fresh AdStep load attempt, and hideBanner hides every source.
 */
package com.obvirio.universe.ad;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.obvirio.universe.ad.providers.AdmobAd;
import com.obvirio.universe.ad.providers.UniverseAd;

public class AdManager {

	/**
	 * Stays null until initialize runs, so instance() returns null before then.
	 */
	private static AdManager sAdManager = null;

	public static final void initialize(Activity activity, RelativeLayout contentView, int bomberKey,
			byte[] adAdmobId) {
		AdHolder[] holders = new AdHolder[] { new UniverseAd(activity, contentView, bomberKey),
				new AdmobAd(activity, contentView, adAdmobId) };

		sAdManager = new AdManager(activity, contentView, holders);
	}

	public static final AdManager instance() {
		return sAdManager;
	}

	private static final void log(String mes) {
		System.out.println("AdManager: " + mes);
	}

	AdHoldersKeeper adHoldersKeeper;
	/**
	 * Incremented by every showBanner and hideBanner; an AdStep acts only while this still equals
	 * its own id, so any older step stops acting.
	 */
	int managerSyncId = 0;

	private AdStep adStep;

	private AdManager(Activity activity, RelativeLayout view, AdHolder[] holders) {

		this.adHoldersKeeper = new AdHoldersKeeper(activity, view, holders);

		hideBanner();

	}

	public void showBanner() {

		managerSyncId++;
		log("showBanner, managerSyncId = " + managerSyncId);

		adStep = new AdStep(this, managerSyncId);
		adStep.doAction();
	}

	public void hideBanner() {

		managerSyncId++;
		log("hideBanner, managerSyncId = " + managerSyncId);

		for (AdHolder holder : adHoldersKeeper.adHolders)
			holder.hide();

	}

}
