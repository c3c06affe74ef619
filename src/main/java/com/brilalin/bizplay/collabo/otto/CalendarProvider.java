package com.brilalin.bizplay.collabo.otto;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The Otto bus of the calendar: the schedule detail screen posts a CalendarEvent on it when a
 * schedule was deleted; the calendar screen registers while it is open.
 */
public final class CalendarProvider {

    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    private CalendarProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
