package com.brilalin.bizplay.collabo.retrofit.data;

/** Groupware request: one approval document. */
public class GW_APPROVALDETAIL_R001_REQ {
    public String guid;
}
