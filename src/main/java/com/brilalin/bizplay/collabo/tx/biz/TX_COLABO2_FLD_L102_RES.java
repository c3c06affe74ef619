package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Reply of COLABO2_FLD_L102: the folder list as JSON text.
 */
public class TX_COLABO2_FLD_L102_RES extends TxMessage {

    public TX_COLABO2_FLD_L102_RES(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getFolderList() {
        return getValue("FOLDER_LIST");
    }
}
