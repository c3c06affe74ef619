package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway response: the push subscription. */
public class EWS_PUSHREGIST_R001_RES {
    public String resultCode;
    public String subscriptionId;
}
