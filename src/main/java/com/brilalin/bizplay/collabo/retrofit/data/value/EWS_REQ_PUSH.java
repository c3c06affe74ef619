package com.brilalin.bizplay.collabo.retrofit.data.value;

/** A folder to get push notices of (EWS_PUSHREGIST_R001): its id and change key. */
public class EWS_REQ_PUSH {
    public String folderId;
    public String changeKey;

    public EWS_REQ_PUSH(String folderId, String changeKey) {
        this.folderId = folderId;
        this.changeKey = changeKey;
    }
}
