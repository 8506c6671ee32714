package com.dalvadex.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.dalvadex.model.Contact;

/**
 * Looks phone numbers up in the phone's contacts
 */
public class ContactManager {

	private Context context;

	public ContactManager(Context context) {
		this.context = context;
	}

	/**
	 * Returns the contact with its display name, empty when the number is unknown
	 * @param phoneNumber phone Number
	 */
	public Contact getContactInfo(String phoneNumber) {
		String name = "";
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(phoneNumber));
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst())
				name = cursor.getString(0);
			cursor.close();
		}
		return new Contact(name, phoneNumber);
	}
}
