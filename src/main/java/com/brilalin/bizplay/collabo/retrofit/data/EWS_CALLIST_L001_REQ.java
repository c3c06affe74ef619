package com.brilalin.bizplay.collabo.retrofit.data;

/**
 * Request body (Gson) of the mail gateway call EWS_CALLIST_L001: the account (email, password, useYn "Y") and
 * the call's own fields, sent under their own names.
 */
public class EWS_CALLIST_L001_REQ {
    public String email;
    public String password;
    public String useYn;
    public String startTime;
    public String endTime;
}
