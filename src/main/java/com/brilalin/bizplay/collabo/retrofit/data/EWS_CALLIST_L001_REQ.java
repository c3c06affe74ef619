package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway request: schedule entries of a time range. */
public class EWS_CALLIST_L001_REQ {
    public String email;
    public String password;
    public String useYn;
    public String startTime;
    public String endTime;
}
