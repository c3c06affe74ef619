package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_CONTACTS_GROUP_REC;

import java.util.List;

/** Reply of the mail gateway's contact groups: result code ("0000" = success) and the groups. */
public class EWS_CONTACTGROUP_L001_RES {
    public String resultCode;
    public List<EWS_CONTACTS_GROUP_REC> groups;
}
