package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway request: delete a folder. */
public class EWS_FOLDER_D001_REQ {
    public String email;
    public String password;
    public String useYn;
    public String folderId;
}
