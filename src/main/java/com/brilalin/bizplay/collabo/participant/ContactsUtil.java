package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;

import java.util.Collection;

/**
 * The phone's contacts with a phone number as participants, for inviting into a project by
 * text message (read off the main thread by the caller).
 */
public class ContactsUtil {

    private ContactsUtil() {
    }

    public static Collection<Participant> getContacts(Activity activity, String search) {
        return new LoadPhoneContact().loadContacts(activity, search);
    }
}
