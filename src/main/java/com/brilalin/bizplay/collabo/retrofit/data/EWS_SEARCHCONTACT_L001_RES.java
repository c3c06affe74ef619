package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_CONTACTS_REC;

import java.util.List;

/** Reply of a contact search: result code ("0000" = success) and the contacts found. */
public class EWS_SEARCHCONTACT_L001_RES {
    public String resultCode;
    public List<EWS_CONTACTS_REC> contacts;
}
