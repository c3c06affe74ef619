/*
 * Event carrying the mail account for the navigation view; the no-argument form leaves it null.
 */
package com.brilalin.bizplay.collabo.otto.event;

import com.brilalin.bizplay.collabo.realm.data.RealmAccount;

public class MailNavigationViewEvent {
    public RealmAccount account;

    public MailNavigationViewEvent() {
    }

    public MailNavigationViewEvent(RealmAccount account) {
        this.account = account;
    }
}
