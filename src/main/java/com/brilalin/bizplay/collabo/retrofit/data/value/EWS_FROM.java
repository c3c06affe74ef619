package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Mail gateway value: the sender. */
public class EWS_FROM {
    public EWS_MAILBOX mailbox;
}
