package com.brilalin.bizplay.collabo.otto.event;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;

/** A user picked (or unpicked) in the user search, for the open picker. */
public class UserEvent {

    public final EWS_SEND_USER user;

    public UserEvent(EWS_SEND_USER user) {
        this.user = user;
    }
}
