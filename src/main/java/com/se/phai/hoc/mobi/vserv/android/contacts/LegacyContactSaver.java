/*
 * Implements ContactSaver with the pre-ECLAIR android.provider.Contacts API. addToContacts writes
 * the person and a mobile phone row itself, while openInsertIntent hands the data to the system
 * insert screen. Both join the two name parts with a space. Only openInsertIntent uses mail.
 */
package com.se.phai.hoc.mobi.vserv.android.contacts;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Contacts;
import android.widget.Toast;

public final class LegacyContactSaver extends ContactSaver {

	@SuppressWarnings("deprecation")
	@Override
	public final void addToContacts(Context ctx, String phone, String name1, String name2, String mail)
			throws Exception {
		ContentValues values = new ContentValues();
		values.put(Contacts.People.NAME, name1 + " " + name2);
		Uri uri = Contacts.People
				.createPersonInMyContactsGroup(ctx.getContentResolver(), values);
		// If creating the person returns null, the method stops there: no phone row is added and
		// no message appears.
		if (uri != null) {
			ContentValues values2 = new ContentValues();
			Uri phoneUri = Uri.withAppendedPath(uri, Contacts.People.Phones.CONTENT_DIRECTORY);
			values2.put(Contacts.Phones.NUMBER, phone);
			values2.put(Contacts.Phones.TYPE, Contacts.Phones.TYPE_MOBILE);
			Uri pUri = ctx.getContentResolver().insert(phoneUri, values2);
			// The toast and the view screen for the new person appear only after the phone row
			// insert also returns a URI.
			if (pUri != null) {
				Toast.makeText(ctx, "Contact Added Successfully", Toast.LENGTH_LONG).show();
				ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void openInsertIntent(Context ctx, String phone, String name1, String name2, String mail) {
		Intent intent = new Intent(Intent.ACTION_INSERT, Contacts.People.CONTENT_URI);
		intent.putExtra(Contacts.People.NAME, name1 + " " + name2);
		// The phone and email values travel as extras under the plain keys "phone" and "email".
		intent.putExtra("phone", phone);
		intent.putExtra("email", mail);
		ctx.startActivity(intent);
	}
}
