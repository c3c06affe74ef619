package com.brilalin.bizplay.collabo.otto.event;

/**
 * Bus event to the project room: share the invitation link (url) through a messenger (type "0")
 * or by e-mail (type "1").
 */
public class DetailViewEvent {

    private final String type;
    private final String url;

    public DetailViewEvent(String type, String url) {
        this.type = type;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
