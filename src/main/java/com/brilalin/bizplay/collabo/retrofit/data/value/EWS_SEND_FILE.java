package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Mail gateway value: an attachment of a mail to send. */
public class EWS_SEND_FILE {
    public String fileName;
    public String fileSize;
    public String fileId;
    public String downloadUrl;
}
