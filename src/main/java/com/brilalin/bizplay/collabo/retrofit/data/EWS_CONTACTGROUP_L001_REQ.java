package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway request: contact groups. */
public class EWS_CONTACTGROUP_L001_REQ {
    public String email;
    public String password;
    public String useYn;
}
