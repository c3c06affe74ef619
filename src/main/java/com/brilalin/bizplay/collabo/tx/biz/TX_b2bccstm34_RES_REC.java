/*
 * Reads each contact-group row: a group ID and a group name.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Contact groups of b2bccstm34.
 */
public class TX_b2bccstm34_RES_REC extends TxMessage {

    public TX_b2bccstm34_RES_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    /**
     * The GROUP_ID read here is the same key the contact-user search sets through setGroupId.
     */
    public String getGroupId() {
        return getValue("GROUP_ID");
    }

    public String getGroupName() {
        return getValue("GROUP_NAME");
    }
}
