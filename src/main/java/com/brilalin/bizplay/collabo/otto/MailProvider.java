package com.brilalin.bizplay.collabo.otto;

import com.squareup.otto.Bus;

/** The event bus of the mail screens (MailEvent: new push mail, read and flag changes; MailAccountEvent). */
public class MailProvider {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }

    private MailProvider() {
    }
}
