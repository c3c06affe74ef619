package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Mail gateway value: an attachment of a mail item. */
public class EWS_FILE {
    public EWS_ID attachmentId;
    public String name;
    public String size;
    public String contentType;
    public String isInline;
}
