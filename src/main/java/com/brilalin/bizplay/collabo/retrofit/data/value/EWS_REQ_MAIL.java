package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Mail gateway value: a mail named by its id and change key. */
public class EWS_REQ_MAIL {
    public String mailId;
    public String folderId;

    public EWS_REQ_MAIL(String mailId, String folderId) {
        this.mailId = mailId;
        this.folderId = folderId;
    }
}
