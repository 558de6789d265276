/*
 * Checks the two ways ContactSaver.instance saves a contact against Robolectric's shadows:
 * addToContacts must write a raw contact and its data rows through the content resolver, toast,
 * and open the new contact, while openInsertIntent only starts the system insert screen with the
 * fields as extras. The shadows record inserts and started intents, which the tests read back in
 * order.
 */
package com.se.phai.hoc.mobi.vserv.android.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContactSaverTest {

	/**
	 * A field initializer, so JUnit's new instance per test gives every test its own activity and
	 * empty records.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

	@Test
	public void addToContactsStoresNamePhoneAndMailThenShowsTheContact() throws Exception {
		assertTrue(ContactSaver.instance instanceof ModernContactSaver);
		ContactSaver.instance.addToContacts(activity, "+15550100", "Ada", "Lovelace", "ada@example.org");

		List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
		// The first insert must be the raw contact; every later one is a data row.
		assertEquals(ContactsContract.RawContacts.CONTENT_URI, inserts.get(0).getUri());
		Map<String, ContentValues> rows = new HashMap<String, ContentValues>();
		for (ShadowContentResolver.InsertStatement insert : inserts.subList(1, inserts.size())) {
			assertEquals(Data.CONTENT_URI, insert.getUri());
			// Rows are keyed by MIME type, so their order does not matter; a second row of one
			// type would replace the first.
			rows.put(insert.getContentValues().getAsString(Data.MIMETYPE), insert.getContentValues());
		}
		assertEquals("Ada", rows.get(StructuredName.CONTENT_ITEM_TYPE).getAsString(StructuredName.GIVEN_NAME));
		assertEquals("Lovelace", rows.get(StructuredName.CONTENT_ITEM_TYPE).getAsString(StructuredName.FAMILY_NAME));
		assertEquals("+15550100", rows.get(Phone.CONTENT_ITEM_TYPE).getAsString(Phone.NUMBER));
		assertEquals("ada@example.org", rows.get(Email.CONTENT_ITEM_TYPE).getAsString(Email.ADDRESS));

		assertEquals("Contact Added Successfully", ShadowToast.getTextOfLatestToast());
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Only the authority is compared, since the contact's id in the URI comes from the shadow
		// resolver.
		assertEquals(inserts.get(0).getUri().getAuthority(), view.getData().getAuthority());
	}

	@Test
	public void openInsertIntentStartsTheInsertScreenFilledIn() {
		ContactSaver.instance.openInsertIntent(activity, "+15550100", "Ada", "Lovelace", "ada@example.org");

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, intent.getAction());
		// The insert screen gets given and family name joined by one space.
		assertEquals("Ada Lovelace", intent.getStringExtra(ContactsContract.Intents.Insert.NAME));
		assertEquals("+15550100", intent.getStringExtra(ContactsContract.Intents.Insert.PHONE));
		assertEquals("ada@example.org", intent.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
	}
}
