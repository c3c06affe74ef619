package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_MAILLIST_REC;
import java.util.List;

/** Mail gateway response: the mails found. */
public class EWS_MAILSEARCH_L001_RES {
    public String resultCode;
    public List<EWS_MAILLIST_REC> mails;
}
