package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_CONTACTS_REC;

import java.util.List;

/** Reply of a page of a contact group: result code ("0000" = success), the contacts and the group's total. */
public class EWS_CONTACTS_L001_RES {
    public String resultCode;
    public List<EWS_CONTACTS_REC> contacts;
    public int totalCount;
}
