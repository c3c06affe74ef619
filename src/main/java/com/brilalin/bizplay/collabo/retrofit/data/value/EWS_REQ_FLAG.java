package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Mail gateway value: the new flag of a mail ("Flagged" or "NotFlagged"). */
public class EWS_REQ_FLAG {
    public String mailId;
    public String folderId;
    public String status;

    public EWS_REQ_FLAG(String mailId, String folderId, String status) {
        this.mailId = mailId;
        this.folderId = folderId;
        this.status = status;
    }
}
