package com.brilalin.bizplay.collabo.otto;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The Otto bus of the home screen: the home settings post a {@link
 * com.brilalin.bizplay.collabo.otto.event.HomeEvent} on it when the order of the home tabs
 * changed.
 */
public final class HomeProvider {

    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    private HomeProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
