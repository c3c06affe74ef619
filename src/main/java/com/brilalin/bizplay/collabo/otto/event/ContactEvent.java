package com.brilalin.bizplay.collabo.otto.event;

/** Posted on the contact bus; finished is true once the contact list has loaded. */
public class ContactEvent {

    private final boolean finished;

    public ContactEvent(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }
}
