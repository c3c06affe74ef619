package com.brilalin.bizplay.collabo.retrofit.data.value;

/** A mail a mail gateway call acts on: its id and the folder it is in. */
public class EWS_REQ_MAIL {
    public String mailId;
    public String folderId;

    public EWS_REQ_MAIL(String mailId, String folderId) {
        this.mailId = mailId;
        this.folderId = folderId;
    }
}
