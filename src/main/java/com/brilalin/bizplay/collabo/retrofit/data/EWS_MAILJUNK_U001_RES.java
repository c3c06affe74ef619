package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_MAIL;
import java.util.List;

/** Mail gateway response: the mails moved to or from junk. */
public class EWS_MAILJUNK_U001_RES {
    public String resultCode;
    public List<EWS_REQ_MAIL> mails;
}
