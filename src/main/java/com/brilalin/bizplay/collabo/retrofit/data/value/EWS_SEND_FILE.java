package com.brilalin.bizplay.collabo.retrofit.data.value;

/** An attachment of a mail the gateway sends: named by its file id and download address, no bytes. */
public class EWS_SEND_FILE {
    public String fileName;
    public String fileSize;
    public String fileId;
    public String downloadUrl;
}
