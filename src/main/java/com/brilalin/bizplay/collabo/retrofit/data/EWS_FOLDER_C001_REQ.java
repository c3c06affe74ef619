package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway request: create a folder. */
public class EWS_FOLDER_C001_REQ {
    public String email;
    public String password;
    public String useYn;
    public String folderName;
}
