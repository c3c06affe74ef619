package com.brilalin.bizplay.collabo.retrofit.data;

/** Groupware request: new posts. */
public class GW_NEWPOST_L001_REQ {
    public String userId;
    public String language;
}
