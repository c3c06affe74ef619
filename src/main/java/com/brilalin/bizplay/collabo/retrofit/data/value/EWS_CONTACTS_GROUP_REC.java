package com.brilalin.bizplay.collabo.retrofit.data.value;

/** One contact group of the mail gateway's contact groups (EWS_CONTACTGROUP_L001). */
public class EWS_CONTACTS_GROUP_REC {
    public String groupId;
    public String groupKey;
    public String groupName;
}
