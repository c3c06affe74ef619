package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Mail gateway value: one unread mail. */
public class EWS_UNREAD_MAIL {
    public EWS_ID itemId;
    public String subject;
    public String date;
}
