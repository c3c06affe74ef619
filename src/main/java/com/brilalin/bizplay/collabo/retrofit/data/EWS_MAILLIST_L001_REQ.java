package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway request: one page of the mails of a folder. */
public class EWS_MAILLIST_L001_REQ {
    public String email;
    public String password;
    public String useYn;
    public String sortKey;
    public String sortValue;
    public String searchKey;
    public String searchValue;
    public String pageIndex;
    public String pageSize;
    public String folderPath;
}
