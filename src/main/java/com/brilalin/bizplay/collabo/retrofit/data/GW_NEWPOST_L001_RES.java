package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.GW_TABLE;

import java.util.List;

/** Reply (Gson) of GW_NEWPOST_L001: the error code and the new posts by board. */
public class GW_NEWPOST_L001_RES {
    public String errCode;
    public List<GW_TABLE> tableList;
}
