/*
 * Shows a dialog with a text field and a button. An empty entry is refused with a toast. Otherwise
 * the trimmed address is wrapped in a one-element Array and handed to the shared game's client on
 * a new thread. The dialog then closes at once, without waiting for the result.
 */
package com.se.phai.hoc;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.badlogic.gdx.utils.Array;

/**
 * Asks for the host's address and connects the game's client to it.
 */
public class ClientIpDialog extends Dialog {

	public ClientIpDialog(Activity activity) {
		super(activity);
		setTitle(R.string.ip_enter);
		setContentView(R.layout.dialog_ip_address);
		final EditText ipAddress = (EditText) findViewById(R.id.ip_address);
		findViewById(R.id.ip_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String address = ipAddress.getText().toString().trim();
				// The text is trimmed first, so input made only of spaces also counts as empty and
				// gets the hint.
				if (address.length() == 0) {
					Toast.makeText(getContext(), R.string.ip_hint, Toast.LENGTH_SHORT).show();
					return;
				}
				// The connect blocks, so it runs off the UI thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						Array<String> addresses = new Array<String>();
						addresses.add(address);
						DrGame.instance.client.onIpAddressesReceived(addresses);
					}
				}).start();
				// Dismissal comes right after the thread starts, so the dialog closes even if the
				// connection later fails.
				dismiss();
			}
		});
	}
}
