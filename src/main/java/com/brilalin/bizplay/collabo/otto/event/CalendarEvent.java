package com.brilalin.bizplay.collabo.otto.event;

/**
 * Posted on CalendarProvider's bus when a calendar schedule changed: type ("delete") and the
 * schedule's item id.
 */
public class CalendarEvent {
    public final String type;
    public final String itemId;

    public CalendarEvent(String type, String itemId) {
        this.type = type;
        this.itemId = itemId;
    }
}
