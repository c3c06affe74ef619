package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway request: delete a schedule entry. */
public class EWS_SCHDDELETE_D001_REQ {
    public String email;
    public String password;
    public String useYn;
    public String deleteYn;
    public String itemId;
    public String changeKey;
}
