package com.brilalin.bizplay.collabo.otto.event;

/** Posted on MailProvider when the selected mail account changed. */
public class MailAccountEvent {
}
