/*
 * Saves a contact through the ContactsContract provider. It inserts a raw contact with no account,
 * reads its id from the returned URI, then adds a name row, a home email row and a mobile phone
 * row to the Data table, each tied to that id. Once the phone row is stored, it shows a toast and
 * opens the new raw contact. openInsertIntent instead hands the fields to the system's contact
 * editor, and the user finishes the save there.
 */
package com.se.phai.hoc.mobi.vserv.android.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.widget.Toast;

/**
 * The ContactsContract counterpart of LegacyContactSaver, for API level 5 and above.
 */
public final class ModernContactSaver extends ContactSaver {

	@Override
	public final void addToContacts(Context ctx, String phone, String name1, String name2, String mail)
			throws Exception {
		ContentResolver resolver = ctx.getContentResolver();
		ContentValues values = new ContentValues();
		// Null account type and name store the raw contact locally, with no sync account.
		values.putNull(RawContacts.ACCOUNT_TYPE);
		values.putNull(RawContacts.ACCOUNT_NAME);
		Uri uri = resolver.insert(RawContacts.CONTENT_URI, values);
		// As in LegacyContactSaver, nothing more happens when the contact insert returns no URI.
		if (uri != null) {
			// parseId takes the trailing number of the row URI; a URI ending in /raw_contacts/42
			// gives 42.
			long rawContactId = ContentUris.parseId(uri);

			ContentValues name = new ContentValues();
			name.put(StructuredName.GIVEN_NAME, name1);
			name.put(StructuredName.FAMILY_NAME, name2);
			// The results of the name and email inserts are not looked at; only the phone insert
			// decides whether the success steps follow.
			insertData(resolver, rawContactId, StructuredName.CONTENT_ITEM_TYPE, name);

			ContentValues email = new ContentValues();
			email.put(Email.ADDRESS, mail);
			email.put(Email.TYPE, Email.TYPE_HOME);
			insertData(resolver, rawContactId, Email.CONTENT_ITEM_TYPE, email);

			ContentValues phoneValues = new ContentValues();
			phoneValues.put(Phone.NUMBER, phone);
			phoneValues.put(Phone.TYPE, Phone.TYPE_MOBILE);
			Uri pUri = insertData(resolver, rawContactId, Phone.CONTENT_ITEM_TYPE, phoneValues);
			// The toast and the contact view appear only when the phone row is stored too.
			if (pUri != null) {
				Toast.makeText(ctx, "Contact Added Successfully", Toast.LENGTH_LONG).show();
				// Opens the raw contact's URI, not the aggregated contact's.
				ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		}
	}

	private static Uri insertData(ContentResolver resolver, long rawContactId, String mimeType, ContentValues values) {
		// Each row is tied to the raw contact and typed by MIME type, which tells the provider
		// what its columns hold; the caller's ContentValues object is changed in place.
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, mimeType);
		return resolver.insert(Data.CONTENT_URI, values);
	}

	@Override
	public final void openInsertIntent(Context ctx, String phone, String name1, String name2, String mail) {
		Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION, ContactsContract.Contacts.CONTENT_URI);
		// The two name parts are joined with a space, so "first" and "last" give "first last"; a
		// null part appears as the text "null".
		intent.putExtra(ContactsContract.Intents.Insert.NAME, name1 + " " + name2);
		intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
		intent.putExtra(ContactsContract.Intents.Insert.EMAIL, mail);
		ctx.startActivity(intent);
	}
}
