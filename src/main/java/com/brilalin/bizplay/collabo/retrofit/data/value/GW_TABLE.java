package com.brilalin.bizplay.collabo.retrofit.data.value;

import java.util.List;

/** One board's new posts in GW_NEWPOST_L001's reply. */
public class GW_TABLE {
    public List<EWS_NEWPOST_REC> recList;
}
