package com.brilalin.bizplay.collabo.retrofit.data;

/**
 * Request body (Gson) of the mail gateway call EWS_MAILLIST_L001: the account (email, password, useYn "Y") and
 * the call's own fields, sent under their own names.
 */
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
