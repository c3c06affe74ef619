package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_MAILITEM_REC;
import java.util.List;

/** Mail gateway response: full mail items. */
public class EWS_MAILITEM_R001_RES {
    public String resultCode;
    public List<EWS_MAILITEM_REC> items;
}
