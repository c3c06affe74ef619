package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_MAIL;
import java.util.List;

/** Mail gateway response: the mails marked read or unread. */
public class EWS_MAILREAD_U001_RES {
    public String resultCode;
    public List<EWS_REQ_MAIL> mails;
}
