package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway request: delete every mail of a folder (junk, deleted items). */
public class EWS_FOLDEREMPTY_D001_REQ {
    public String email;
    public String password;
    public String useYn;
    public String folderId;
    public String changeKey;
}
