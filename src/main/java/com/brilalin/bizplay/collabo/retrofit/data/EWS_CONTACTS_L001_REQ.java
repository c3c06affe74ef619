package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway request: contacts of a group, page by page. */
public class EWS_CONTACTS_L001_REQ {
    public String email;
    public String password;
    public String useYn;
    public String groupId;
    public String pageSize;
    public String pageIndex;
    public String searchKey;
    public String searchValue;
}
