package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway request: one attachment of a mail. */
public class EWS_ATTACHMENT_R001_REQ {
    public String email;
    public String password;
    public String useYn;
    public String attachmentId;
}
