package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway request: move or rename a folder under a parent. */
public class EWS_FOLDER_U001_REQ {
    public String email;
    public String password;
    public String useYn;
    public String parentFolderId;
    public String folderId;
    public String folderName;
}
