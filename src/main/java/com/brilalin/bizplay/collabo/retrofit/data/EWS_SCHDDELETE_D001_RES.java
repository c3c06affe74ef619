package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway response to a schedule delete: result code only ("0000" deleted). */
public class EWS_SCHDDELETE_D001_RES {
    public String resultCode;
}
