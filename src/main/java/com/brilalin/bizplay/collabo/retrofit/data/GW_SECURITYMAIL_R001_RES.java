package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.GW_RECV_DATA;

/** Groupware response: a confidential mail document. */
public class GW_SECURITYMAIL_R001_RES {
    public String resultCode;
    public GW_RECV_DATA data;
}
