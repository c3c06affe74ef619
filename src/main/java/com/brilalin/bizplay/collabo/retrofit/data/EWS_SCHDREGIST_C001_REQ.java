package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway request: create a schedule entry. */
public class EWS_SCHDREGIST_C001_REQ {
    public String email;
    public String password;
    public String useYn;
}
