package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Mail gateway value: a folder to subscribe to new-mail push. */
public class EWS_REQ_PUSH {
    public String folderId;
    public String changeKey;

    public EWS_REQ_PUSH(String folderId, String changeKey) {
        this.folderId = folderId;
        this.changeKey = changeKey;
    }
}
