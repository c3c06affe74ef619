package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Schedule records of a post (SCHD_REC): title, all-day flag, start and end (yyyyMMddHHmmss), place, location, memo, alarm before start.
 */
public class TX_SCHD_REC extends TxMessage {

    public TX_SCHD_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getTitle() {
        return getValue("TTL");
    }

    public String getAllDayYn() {
        return getValue("ALL_DAY_YN");
    }

    public String getStartDateTime() {
        return getValue("STTG_DTTM");
    }

    public String getEndDateTime() {
        return getValue("FNSH_DTTM");
    }

    public String getPlace() {
        return getValue("PLACE");
    }

    public String getLocation() {
        return getValue("LOCATION");
    }

    public String getMemo() {
        return getValue("MEMO");
    }

    public String getPreAlarm() {
        return getValue("PRE_ALAM");
    }
}
