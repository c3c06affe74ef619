package com.brilalin.bizplay.collabo.otto.event;

/** Posted on MailProvider to scroll a mail search tab to a row. */
public class MailMoveScrollEvent {
    public int position;
    public int tabIndex;

    public MailMoveScrollEvent(int position, int tabIndex) {
        this.position = position;
        this.tabIndex = tabIndex;
    }
}
