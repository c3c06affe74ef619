package com.brilalin.bizplay.collabo.retrofit.data;

/**
 * Request body (Gson) of the groupware gateway call GW_SECURITYMAIL_R001; its fields are sent under their own names.
 */
public class GW_SECURITYMAIL_R001_REQ {
    public String url;
    public String id;
    public String password;
}
