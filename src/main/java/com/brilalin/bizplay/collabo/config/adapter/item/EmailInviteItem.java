package com.brilalin.bizplay.collabo.config.adapter.item;

/** One e-mail row of the employee invitation; empty while the row is blank. */
public class EmailInviteItem {
    public String email = "";

    public EmailInviteItem() {
    }
}
