/*
 * Returns the marked-day record fields as strings via getValue: the day, plus two _YN flags for
 * holiday and event.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Days of COLABO2_SCHD_R001, one record each (DATE yyyyMMdd).
 */
public class TX_COLABO2_SCHD_R001_RES_REC extends TxMessage {

    public TX_COLABO2_SCHD_R001_RES_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getDate() {
        return getValue("DATE");
    }

    public String getHolidayYn() {
        return getValue("HOLIDAY_YN");
    }

    public String getEventYn() {
        return getValue("EVENT_YN");
    }
}
