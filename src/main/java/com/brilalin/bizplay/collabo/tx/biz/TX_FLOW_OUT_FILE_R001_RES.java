package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of FLOW_OUT_FILE_R001: the document-viewer address ("" when the file has no viewer).
 */
public class TX_FLOW_OUT_FILE_R001_RES extends TxMessage {

    public TX_FLOW_OUT_FILE_R001_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getImageUrl() {
        return getValue("IMAGE_URL");
    }
}
