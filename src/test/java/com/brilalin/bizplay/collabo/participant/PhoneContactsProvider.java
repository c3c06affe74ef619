/*
 * Answers every query with the same two contact rows, name then value, giving phone numbers when
 * the URI falls under the phone data URI and e-mail addresses for any other URI; install registers
 * the provider under the contacts authority so code that reads contacts gets these rows. Inserts,
 * updates and deletes change nothing and return null or 0.
 */
package com.brilalin.bizplay.collabo.participant;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/** The phone's contacts as a test holds them: e-mail and phone rows of ContactsContract (name, value). */
public class PhoneContactsProvider extends ContentProvider {

    /** Puts the provider under the contacts authority for the running test. */
    public static void install() {
        Robolectric.buildContentProvider(PhoneContactsProvider.class).create(ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // A prefix match, so a phone URI with a further path segment still counts as a phone
        // query.
        boolean phones = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString());
        // Each row carries two values, so the caller's projection must name exactly two columns or
        // addRow throws.
        MatrixCursor rows = new MatrixCursor(projection);
        rows.addRow(new Object[]{"Hana Choi", phones ? "010-1234-5678" : "hana@phone.test"});
        rows.addRow(new Object[]{"Jisoo Han", phones ? "010-8765-4321" : "jisoo@phone.test"});
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
