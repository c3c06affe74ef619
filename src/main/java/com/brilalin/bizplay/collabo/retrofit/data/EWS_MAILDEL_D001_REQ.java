package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_MAIL;
import java.util.List;

/** Mail gateway request: delete mails ("1" permanently, "0" to the deleted items). */
public class EWS_MAILDEL_D001_REQ {
    public String email;
    public String password;
    public String useYn;
    public String deleteType;
    public List<EWS_REQ_MAIL> mailList;
}
