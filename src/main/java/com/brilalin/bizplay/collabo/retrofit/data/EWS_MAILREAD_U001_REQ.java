package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_READ;
import java.util.List;

/** Mail gateway request: mark mails read or unread. */
public class EWS_MAILREAD_U001_REQ {
    public String email;
    public String password;
    public String useYn;
    public List<EWS_REQ_READ> readList;
}
