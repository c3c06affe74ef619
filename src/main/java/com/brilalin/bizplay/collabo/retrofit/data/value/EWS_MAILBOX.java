package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Mail gateway value: a mailbox (address and name). */
public class EWS_MAILBOX {
    public String email;
    public String name;
}
