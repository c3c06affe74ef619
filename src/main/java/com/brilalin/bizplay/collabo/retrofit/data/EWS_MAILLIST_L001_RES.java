/*
 * Fields only: a result code, the page of mail rows, and the paging state (next page, last-page
 * flag) for the following request.
 */
package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_LIST_INFO;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_MAILLIST_REC;
import java.util.List;

/** Mail gateway response: one page of mails. */
public class EWS_MAILLIST_L001_RES {
    public String resultCode;
    public List<EWS_MAILLIST_REC> mails;
    public EWS_LIST_INFO listInfo;
}
