package com.brilalin.bizplay.collabo.otto;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The Otto bus of the company contacts: a {@link com.brilalin.bizplay.collabo.otto.event.ContactEvent}
 * posted on it tells the contact list that loading finished (it then hides the keyboard).
 */
public final class ContactProvider {

    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    private ContactProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
