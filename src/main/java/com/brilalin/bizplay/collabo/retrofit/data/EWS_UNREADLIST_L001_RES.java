package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_UNREAD_MAIL;
import java.util.List;

/** Mail gateway response: the unread mails and their count. */
public class EWS_UNREADLIST_L001_RES {
    public String resultCode;
    public String unreadInfo;
    public List<EWS_UNREAD_MAIL> unreadList;
}
