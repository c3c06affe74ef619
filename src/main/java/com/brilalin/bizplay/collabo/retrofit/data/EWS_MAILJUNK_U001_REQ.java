package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_MAIL;
import java.util.List;

/** Mail gateway request: move mails to or from the junk folder. */
public class EWS_MAILJUNK_U001_REQ {
    public String email;
    public String password;
    public String useYn;
    public String folderId;
    public String moveFolderId;
    public List<EWS_REQ_MAIL> mailList;
}
