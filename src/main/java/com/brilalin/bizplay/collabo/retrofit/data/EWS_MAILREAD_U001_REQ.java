package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_READ;
import java.util.List;

/**
 * Request body (Gson) of the mail gateway call EWS_MAILREAD_U001: the account (email, password, useYn "Y") and
 * the call's own fields, sent under their own names.
 */
public class EWS_MAILREAD_U001_REQ {
    public String email;
    public String password;
    public String useYn;
    public List<EWS_REQ_READ> readList;
}
