/*
 * Builds the viewer-address request for an attachment; each setter forwards its value to setValue
 * under a fixed key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Request of FLOW_OUT_FILE_R001: the document-viewer address of a mail attachment.
 */
public class TX_FLOW_OUT_FILE_R001_REQ extends TxMessage {

    public TX_FLOW_OUT_FILE_R001_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    /**
     * DOCUMENT_ID selects the attachment whose viewer address is wanted.
     */
    public void setDocumentId(String value) {
        setValue("DOCUMENT_ID", value);
    }
}
