/*
 * Bridges the libGDX game to Android. The game calls doAction with an OsActions code, and the call
 * is posted to the activity's UI thread. There a switch runs the matching work: showing or hiding
 * the banner through AdManager, opening the store page, a share dialog, a custom toast, or a
 * dialog listing local IPv4 addresses. AdManager is set up in the constructor, so it is ready
 * before any banner action arrives.
 */
package com.se.phai.hoc;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvirio.universe.ad.AdManager;
import com.obvirio.universe.ad.providers.UniverseAd;
import com.obvirio.universe.social.SocialDialog;
import com.obvirio.universe.wu.core.OsManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Carries out the game's platform actions (OsActions codes) on the Android UI thread.
 */
public class AndroidManager implements OsManager {
	/**
	 * Serves both as the UI-thread executor and as the Context for intents, toasts and dialogs.
	 */
	private final Activity activity;

	public AndroidManager(Activity activity, RelativeLayout layout) {
		this.activity = activity;
		// The AdMob unit id is not part of this project, so AdmobAd gets an empty one.
		AdManager.initialize(activity, layout, UniverseAd.MAD_BOMBER_FREE_ID, new byte[0]);
	}

	/**
	 * Called from the game's thread; the action runs later on the UI thread.
	 */
	@Override
	public void doAction(final int actionId) {
		// Android views, toasts and dialogs may only be touched on the UI thread; when the caller
		// is already on that thread, runOnUiThread runs the action at once.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				doUiAction(actionId);
			}
		});
	}

	private void doUiAction(int actionId) {
		// An unlisted code matches no case and does nothing.
		switch (actionId) {
			case OsActions.SHOW_BANNER:
				AdManager.instance().showBanner();
				break;
			case OsActions.HIDE_BANNER:
				AdManager.instance().hideBanner();
				break;
			case OsActions.RATE:
				try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + activity.getPackageName())));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(activity, R.string.google_play_not_availible, Toast.LENGTH_SHORT).show();
				}
				break;
			case OsActions.SHOW_FACEBOOK:
			// Both networks share one dialog type, and the action code itself is passed as the
			// mode, so the code's value selects the network.
			case OsActions.SHOW_VKONTAKTE:
				SocialDialog socialDialog = new SocialDialog(activity);
				socialDialog.setMode(actionId);
				socialDialog.show();
				break;
			case OsActions.SHOW_TOAST_ABOUT_AUTOSAVE:
				showToast(R.string.autosave);
				break;
			case OsActions.SHOW_MORE_LEVELS_SOON:
				showToast(R.string.more_levels_soon);
				break;
			case OsActions.OPENED_EXIT:
				showToast(R.string.find_exit);
				break;
			case OsActions.SHOW_SERVER_IP_LIST_DIALOG:
				showIpListDialog();
				break;
		}
	}

	private void showToast(int textId) {
		// The toast uses an inflated TextView layout instead of Toast.makeText, so its look comes
		// from that layout; it stays up for LENGTH_LONG.
		TextView text = (TextView) activity.getLayoutInflater().inflate(R.layout.toast_textview, null);
		text.setText(textId);
		Toast toast = new Toast(activity);
		toast.setView(text);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * Lists this device's IPv4 addresses, so that the other player knows what to type.
	 */
	private void showIpListDialog() {
		StringBuilder addresses = new StringBuilder();
		try {
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
					// IPv6 addresses are skipped.
					if (address instanceof Inet4Address) {
						addresses.append(address.getHostAddress()).append('\n');
					}
				}
			}
		} catch (SocketException e) {
			// On failure the list keeps whatever was gathered before the error, possibly nothing,
			// and the dialog still opens.
			e.printStackTrace();
		}

		final Dialog dialog = new Dialog(activity);
		dialog.setTitle(R.string.share_ip_addresses);
		dialog.setContentView(R.layout.dialog_ips_server);
		((TextView) dialog.findViewById(R.id.addresses_list)).setText(addresses.toString().trim());
		// The dialog variable is final so this listener can capture it and dismiss it.
		dialog.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
