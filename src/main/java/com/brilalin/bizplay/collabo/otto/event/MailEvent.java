/*
 * Carries a mail change as an event tagged with a key: either one mail with its list position, or
 * a whole list of mails. Fields that the chosen constructor does not set stay null or zero.
 */
package com.brilalin.bizplay.collabo.otto.event;

import com.brilalin.bizplay.collabo.mail.data.MailListObject;

import java.util.List;

public class MailEvent {
    public MailListObject mail;
    public int position;
    public String key;
    public List<MailListObject> mails;

    public MailEvent(MailListObject mail, int position, String key) {
        this.mail = mail;
        this.position = position;
        this.key = key;
    }

    public MailEvent(List<MailListObject> mails, String key) {
        this.mails = mails;
        this.key = key;
    }
}
