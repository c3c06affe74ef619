/*
 * Fields only: the account credentials, the mails to fetch in full, and paging info of the same
 * type as the mail list response's listInfo.
 */
package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_LIST_INFO;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_MAIL;
import java.util.List;

/** Mail gateway request: the full items of mails. */
public class EWS_MAILITEM_R001_REQ {
    public String email;
    public String password;
    public String useYn;
    public List<EWS_REQ_MAIL> mailList;
    public EWS_LIST_INFO listInfo;
}
