package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway request: the folders of an account. */
public class EWS_FOLDER_L001_REQ {
    public String email;
    public String password;
    public String useYn;
    public String searchKey;
    public String searchValue;
}
