package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_FLAG;
import java.util.List;

/** Mail gateway request: set or clear the flag of mails. */
public class EWS_FLAG_U001_REQ {
    public String email;
    public String password;
    public String useYn;
    public List<EWS_REQ_FLAG> flagList;
}
