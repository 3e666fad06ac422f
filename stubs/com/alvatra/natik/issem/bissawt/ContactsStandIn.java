package com.alvatra.natik.issem.bissawt;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.PhoneNumberUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's contacts provider, which Robolectric lacks. It keeps the contacts
 * inserted through the ContentResolver (PhoneLookup.DISPLAY_NAME and PhoneLookup.NUMBER each) and
 * answers a PhoneLookup query for a number with the contacts whose number matches it.
 */
public class ContactsStandIn extends ContentProvider {
    private final List<ContentValues> contacts = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Any URI is accepted and the values stored as given, unlike the platform contacts
        // provider.
        contacts.add(values);
        return ContentUris.withAppendedId(uri, contacts.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection, its arguments and sort order are ignored, unlike the platform provider.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues contact : contacts) {
            if (PhoneNumberUtils.compare(uri.getLastPathSegment(), contact.getAsString(PhoneLookup.NUMBER))) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++)
                    row[i] = contact.get(projection[i]);
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
