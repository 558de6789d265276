package com.se.phai.hoc.mobi.vserv.android.contacts;

import android.content.Context;
import android.os.Build;

public abstract class ContactSaver {

	/**
	 * SDK_INT is read once, at class load, and selects the pre-ECLAIR contacts API below ECLAIR.
	 */
	public static final ContactSaver instance = Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR ? new LegacyContactSaver()
			: new ModernContactSaver();

	public abstract void openInsertIntent(Context ctx, String phone, String name1, String name2, String mail);

	public abstract void addToContacts(Context ctx, String phone, String name1, String name2, String mail) throws Exception;
}
