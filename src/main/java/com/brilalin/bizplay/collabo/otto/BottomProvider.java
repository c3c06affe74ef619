package com.brilalin.bizplay.collabo.otto;

import com.squareup.otto.Bus;

/** The event bus of the bottom menu (BottomEvent: its badge counts changed). */
public class BottomProvider {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }

    private BottomProvider() {
    }
}
