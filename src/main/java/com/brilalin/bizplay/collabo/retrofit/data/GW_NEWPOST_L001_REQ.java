package com.brilalin.bizplay.collabo.retrofit.data;

/**
 * Request body (Gson) of the groupware gateway call GW_NEWPOST_L001; its fields are sent under their own names.
 */
public class GW_NEWPOST_L001_REQ {
    public String userId;
    public String language;
}
