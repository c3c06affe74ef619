package com.brilalin.bizplay.collabo.retrofit.data;

/**
 * Request body (Gson) of the mail gateway call EWS_SCHDDELETE_D001: the account (email, password, useYn "Y") and
 * the call's own fields, sent under their own names.
 */
public class EWS_SCHDDELETE_D001_REQ {
    public String email;
    public String password;
    public String useYn;
    public String itemId;
    public String changeKey;
    public String deleteYn;
}
