package com.brilalin.bizplay.collabo.retrofit.data;

/**
 * Request body (Gson) of the groupware gateway call GW_APPROVALDETAIL_R001; its fields are sent under their own names.
 */
public class GW_APPROVALDETAIL_R001_REQ {
    public String guid;
}
