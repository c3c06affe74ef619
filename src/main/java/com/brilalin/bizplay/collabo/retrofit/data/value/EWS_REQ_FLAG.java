package com.brilalin.bizplay.collabo.retrofit.data.value;

/** A mail's new flag state ("Flagged" / "NotFlagged") for EWS_FLAG_U001. */
public class EWS_REQ_FLAG {
    public String mailId;
    public String folderId;
    public String flagStatus;

    public EWS_REQ_FLAG(String mailId, String folderId, String flagStatus) {
        this.mailId = mailId;
        this.folderId = folderId;
        this.flagStatus = flagStatus;
    }
}
