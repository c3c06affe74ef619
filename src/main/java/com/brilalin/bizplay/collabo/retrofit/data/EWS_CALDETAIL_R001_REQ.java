package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway request: one schedule entry. */
public class EWS_CALDETAIL_R001_REQ {
    public String email;
    public String password;
    public String useYn;
    public String uid;
    public String startTime;
    public String endTime;
}
