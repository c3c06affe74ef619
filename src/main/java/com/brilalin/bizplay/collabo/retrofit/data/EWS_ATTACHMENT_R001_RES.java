package com.brilalin.bizplay.collabo.retrofit.data;

/** Mail gateway response: an attachment (content in base64). */
public class EWS_ATTACHMENT_R001_RES {
    public String resultCode;
    public String inlineId;
    public String content;
}
