package com.brilalin.bizplay.collabo.retrofit.data;

/** Groupware request: a confidential mail document. */
public class GW_SECURITYMAIL_R001_REQ {
    public String url;
    public String id;
    public String password;
}
