/*
 * Runs one banner load attempt tagged with the manager's sync id. If no success arrives within
 * seven seconds, the keeper moves to the next available source and a new attempt starts. Forty
 * seconds after starting, a step that no newer step has replaced restarts from the first source,
 * so a shown banner is reloaded. Success is reposted to the handler's thread, where it cancels the
 * timeout, hides all sources and shows the loaded one.
 */
package com.obvirio.universe.ad;

import android.os.Handler;

public final class AdStep implements AdHolder.AdListener {

	private Runnable timeout = new Runnable() {

		@Override
		public void run() {

			if (adManager.managerSyncId == id) {

				adManager.adHoldersKeeper.next();
				adManager.showBanner();

			}

		}
	};

	private static final int TIMEOUT_TIME = 7000;
	private static final int REFRESH_TIME = 40000;

	private Runnable refresh = new Runnable() {

		@Override
		public void run() {

			if (adManager.managerSyncId == id) {
				adManager.adHoldersKeeper.resetPosition();
				adManager.showBanner();
			}
		}
	};

	private Handler handler;

	private final AdManager adManager;
	private int id;

	public AdStep(AdManager adManager, int syncId) {
		this.adManager = adManager;
		this.id = syncId;
		// new Handler() binds to the constructing thread's Looper, so both timers and the success
		// callback run on that thread.
		handler = new Handler();

	}

	public void doAction() {
		handler.postDelayed(timeout, TIMEOUT_TIME);
		handler.postDelayed(refresh, REFRESH_TIME);

		adHolder = adManager.adHoldersKeeper.currentHolder();
		adHolder.load(AdHolder.TOP, this);
	}

	public void uiSuccess() {
		if (adManager.managerSyncId == id) {
			handler.removeCallbacks(timeout);
			for (AdHolder holder : adManager.adHoldersKeeper.adHolders) {
				holder.hide();
			}

			adHolder.show();
		}
	}

	private AdHolder adHolder;

	@Override
	public void success() {

		handler.post(new Runnable() {

			@Override
			public void run() {

				uiSuccess();

			}
		});

	}

}
