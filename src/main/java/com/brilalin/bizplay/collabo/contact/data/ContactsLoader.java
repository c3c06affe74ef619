/*
 * Queries the e-mail data rows of the device contacts provider, so a contact with several
 * addresses yields one entry per address. The search word becomes a LIKE filter on display name or
 * address, and each row is read into a Contact whose phone number is always empty. Without
 * contacts permission the result is an empty list instead of an exception.
 */
package com.brilalin.bizplay.collabo.contact.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's contacts that have an e-mail address (for mail recipients), sorted by name;
 * a search word keeps those whose name or address contains it.
 */
public class ContactsLoader {

    private final Context context;

    public ContactsLoader(Context context) {
        this.context = context;
    }

    public List<Contact> load(String search) {
        List<Contact> contacts = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        String selection = null;
        String[] args = null;
        // An empty or null search passes a null selection, which returns every e-mail row.
        if (!TextUtils.isEmpty(search)) {
            selection = ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY + " LIKE ? OR "
                    + ContactsContract.CommonDataKinds.Email.ADDRESS + " LIKE ?";
            args = new String[]{"%" + search + "%", "%" + search + "%"};
        }
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY,
                        ContactsContract.CommonDataKinds.Email.ADDRESS},
                selection, args, ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY + " ASC")) {
            // query may return null; then the loop never runs and the list stays empty, and
            // try-with-resources skips closing a null resource.
            while (cursor != null && cursor.moveToNext()) {
                String email = cursor.getString(1);
                if (!TextUtils.isEmpty(email)) {
                    contacts.add(new Contact(cursor.getString(0), email, ""));
                }
            }
        } catch (SecurityException e) {
            // no contacts permission: no contacts
        }
        return contacts;
    }
}
