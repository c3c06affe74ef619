package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_PUSH;
import java.util.List;

/** Mail gateway request: subscribe the folders to new-mail push. */
public class EWS_PUSHREGIST_R001_REQ {
    public String email;
    public String password;
    public String useYn;
    public List<EWS_REQ_PUSH> pushList;
}
