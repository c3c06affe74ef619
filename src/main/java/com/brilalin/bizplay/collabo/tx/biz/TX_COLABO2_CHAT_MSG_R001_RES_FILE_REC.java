/*
 * Exposes the fields of a chat file record as string getters, each reading one wire key through
 * the inherited getValue.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * The file records of a COLABO2_CHAT_MSG_R001 message, in the fields the chat room reads them
 * (FILE_NM, FILE_SIZE, FILE_URL).
 */
public class TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC extends TxMessage {

    public TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getFileExtension() {
        return getValue("FILE_EXTENSION");
    }

    /**
     * The getter names and the keys differ here: getFileName reads FILE_NM.
     */
    public String getFileName() {
        return getValue("FILE_NM");
    }

    public String getFileSize() {
        return getValue("FILE_SIZE");
    }

    /**
     * Height and width come back as strings, so any numeric use needs parsing first.
     */
    public String getImageHeight() {
        return getValue("IMAGE_HEIGHT");
    }

    public String getImageWidth() {
        return getValue("IMAGE_WIDTH");
    }

    public String getSaveUrl() {
        return getValue("SAVE_URL");
    }

    public String getThumbnailUrl() {
        return getValue("THUMBNAIL_URL");
    }

    /**
     * getViewUrl reads FILE_URL. SAVE_URL and THUMBNAIL_URL are separate keys, each read by its
     * own getter.
     */
    public String getViewUrl() {
        return getValue("FILE_URL");
    }
}
