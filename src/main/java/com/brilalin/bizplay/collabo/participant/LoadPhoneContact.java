/*
 * Queries the phone-number rows of the contacts provider, optionally filtered by a LIKE match on
 * name or number. Each row becomes a Participant of type PHONE whose user id and phone number are
 * the number cut down to digits and plus signs. Call setExistingParticipants before loadContacts
 * to leave those people out. The exclusion list stays on the instance across loads until it is set
 * again.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts with a phone number as participants (name and number), sorted by name;
 * a search word keeps those whose name or number contains it, and those already in the given
 * list (same number as user id) are left out.
 */
public class LoadPhoneContact {

    /**
     * User ids to skip. They are compared with the cleaned number, so an id matches only in the
     * same digits-and-plus form.
     */
    private final List<String> existingIds = new ArrayList<>();

    public LoadPhoneContact() {
    }

    public void setExistingParticipants(List<Participant> participants) {
        // Replaces the list rather than adding to it; null leaves it empty, so nothing is skipped.
        existingIds.clear();
        if (participants != null) {
            for (Participant participant : participants) {
                existingIds.add(participant.getUserId());
            }
        }
    }

    public List<Participant> loadContacts(Activity activity, String search) {
        List<Participant> result = new ArrayList<>();
        String selection = null;
        String[] args = null;
        if (!TextUtils.isEmpty(search)) {
            selection = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY + " LIKE ? OR "
                    + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?";
            // The word is wrapped in % on both sides for a contains match, and a % or _ inside it
            // acts as a wildcard. The number match runs on the stored text, so "010-555" matches
            // only numbers stored with that dash.
            args = new String[]{"%" + search + "%", "%" + search + "%"};
        }
        try (Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                selection, args, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY + " ASC")) {
            // A null cursor is treated as no rows; try-with-resources closes the cursor when the
            // loop ends.
            while (cursor != null && cursor.moveToNext()) {
                // For example, "(010) 555-0100" becomes "0105550100", and "+1 555 0100" becomes
                // "+15550100".
                String number = cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("[^0-9+]", "");
                // Only numbers from the exclusion list are dropped. A contact with two numbers
                // gives two entries, and so does one number stored under two contacts.
                if (number.isEmpty() || existingIds.contains(number)) {
                    continue;
                }
                Participant participant = new Participant();
                participant.setUserId(number);
                participant.setUserName(cursor.getString(0));
                participant.setName(cursor.getString(0));
                participant.setPhoneNumber(number);
                participant.setType("PHONE");
                result.add(participant);
            }
        } catch (SecurityException e) {
            // no contacts permission: no contacts
        }
        return result;
    }
}
