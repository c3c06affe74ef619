package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway request: rename a folder. */
public class EWS_FOLDER_E001_REQ {
    public String email;
    public String password;
    public String useYn;
    public String folderId;
    public String folderName;
}
