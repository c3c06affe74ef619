package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway request: change a schedule entry. */
public class EWS_SCHDUPDATE_U001_REQ {
    public String email;
    public String password;
    public String useYn;
}
