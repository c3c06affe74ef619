package com.brilalin.bizplay.collabo.tx.parcelable;

import org.json.JSONArray;

/**
 * Reply of COLABO2_BRING_R001: the same shape as COLABO2_AT_ME_R101 (POST_REC posts of one page, NEXT_YN).
 */
public class COLABO2_BRING_R001_RES extends COLABO2_AT_ME_R101_RES {

    public COLABO2_BRING_R001_RES(JSONArray data) throws Exception {
        super(data);
    }
}
