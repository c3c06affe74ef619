package com.brilalin.bizplay.collabo.retrofit.data.value;

/** A mail's new read state ("true" / "false") for EWS_MAILREAD_U001. */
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
