package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway request: sign in to a company mail account. */
public class EWS_LOGIN_R001_REQ {
    public String email;
    public String password;
    public String useYn;
}
