package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway request: the unread mails of an account. */
public class EWS_UNREADLIST_L001_REQ {
    public String email;
    public String password;
    public String useYn;
}
