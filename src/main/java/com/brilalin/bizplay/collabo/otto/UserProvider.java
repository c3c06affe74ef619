package com.brilalin.bizplay.collabo.otto;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The Otto bus of user picking: a {@link com.brilalin.bizplay.collabo.otto.event.UserEvent}
 * posted on it (by the user search) selects or deselects that user in the open picker.
 */
public final class UserProvider {

    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    private UserProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
