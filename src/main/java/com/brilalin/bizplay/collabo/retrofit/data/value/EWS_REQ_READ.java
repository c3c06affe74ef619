package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Mail gateway value: the new read state of a mail ("true" or "false"). */
public class EWS_REQ_READ {
    public String mailId;
    public String folderId;
    public String isRead;

    public EWS_REQ_READ(String mailId, String folderId, String isRead) {
        this.mailId = mailId;
        this.folderId = folderId;
        this.isRead = isRead;
    }
}
