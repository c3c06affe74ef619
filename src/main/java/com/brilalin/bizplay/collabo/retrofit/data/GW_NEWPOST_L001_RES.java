package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.GW_TABLE;

import java.util.List;

/**
 * Reply of the groupware's GW_NEWPOST_L001 (new board posts, read with Gson): an error code and
 * the boards, each with its new posts.
 */
public class GW_NEWPOST_L001_RES {
    public String errCode;
    public String errMsg;
    public List<GW_TABLE> tableList;
}
