package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway response: result code only ("0000" done, "0401" password no longer valid). */
public class EWS_MAILMOVE_U001_RES {
    public String resultCode;
}
