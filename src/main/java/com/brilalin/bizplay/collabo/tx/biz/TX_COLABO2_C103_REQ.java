package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

import org.json.JSONArray;

/**
 * Request of COLABO2_C103: the folders (FOLDER_REC: COLABO_FLD_SRNO, COLABO_FLD_KIND) a project
 * of the user is filed in.
 */
public class TX_COLABO2_C103_REQ extends TxMessage {

    public TX_COLABO2_C103_REQ(Context context, String trCode) {
        super(context, trCode);
    }

    public void setUserId(String value) {
        setValue("USER_ID", value);
    }

    public void setSessionKey(String value) {
        setValue("SESSION_KEY", value);
    }

    public void setColaboSrno(String value) {
        setValue("COLABO_SRNO", value);
    }

    public void setFolderRecords(JSONArray records) {
        setValue("FOLDER_REC", records);
    }
}
