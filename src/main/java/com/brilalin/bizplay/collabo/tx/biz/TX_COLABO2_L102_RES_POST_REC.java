/*
 * Reads the post fields nested in a project record: comment number, content, profile image
 * address, registration time and writer name. Each field is read as a string through getValue.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Record set of COLABO2_L102.
 */
public class TX_COLABO2_L102_RES_POST_REC extends TxMessage {

    public TX_COLABO2_L102_RES_POST_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getCommtSrno() {
        return getValue("COMMT_SRNO");
    }

    public String getContent() {
        return getValue("CONTENT");
    }

    public String getProfileImageUrl() {
        return getValue("PROFILE_IMAGE_URL");
    }

    /**
     * RGSN_DTTM comes back as unparsed text; any date handling happens in the caller.
     */
    public String getRgsnDttm() {
        return getValue("RGSN_DTTM");
    }

    public String getWriterName() {
        return getValue("WRITER_NAME");
    }
}
