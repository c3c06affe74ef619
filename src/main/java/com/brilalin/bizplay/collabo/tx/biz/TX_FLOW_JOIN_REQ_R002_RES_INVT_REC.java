/*
 * Reads each INVT_REC record of FLOW_JOIN_REQ_R002 as strings, using short getter names over
 * longer keys.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Record set of FLOW_JOIN_REQ_R002 (INVT_REC): one invited or approving member each.
 */
public class TX_FLOW_JOIN_REQ_R002_RES_INVT_REC extends TxMessage {

    public TX_FLOW_JOIN_REQ_R002_RES_INVT_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * getId returns USER_ID and not a separate id of the record itself.
     */
    public String getId() {
        return getValue("USER_ID");
    }

    public String getName() {
        return getValue("USER_NAME");
    }

    /**
     * The date key here is REG_DTTM, not the RGSN_DTTM used by the requests and the employee
     * records.
     */
    public String getDate() {
        return getValue("REG_DTTM");
    }

    public String getEmail() {
        return getValue("EMAIL");
    }

    public String getDepartment() {
        return getValue("DVSN_NM");
    }

    /**
     * The position is read from JBCL_NM, while the employee record's getPositionName reads
     * JOB_POSITION.
     */
    public String getPosition() {
        return getValue("JBCL_NM");
    }

    public String getStatus() {
        return getValue("STTS");
    }

    public String getPhotoUrl() {
        return getValue("PROFILE_IMAGE_URL");
    }
}
