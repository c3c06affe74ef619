package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway request: search contacts. */
public class EWS_SEARCHCONTACT_L001_REQ {
    public String email;
    public String password;
    public String useYn;
    public String keyword;
    public String pageSize;
}
