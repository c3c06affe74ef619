/*
 * Exposes the month's schedule record fields as raw strings read by getValue, with no parsing or
 * defaults. Times stay in yyyyMMddHHmmss form, so a caller needing a date must parse them itself.
 * RECORD_TYPE and the serial getters tell which post or item a row refers to.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Schedules of COLABO2_SCHD_R004, one record each (times yyyyMMddHHmmss).
 */
public class TX_COLABO2_SCHD_R004_RES_REC extends TxMessage {

    public TX_COLABO2_SCHD_R004_RES_REC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getRecordType() {
        return getValue("RECORD_TYPE");
    }

    public String getColaboSrno() {
        return getValue("COLABO_SRNO");
    }

    public String getColaboCommtSrno() {
        return getValue("COLABO_COMMT_SRNO");
    }

    public String getPbSalesSrno() {
        return getValue("PB_SALES_SRNO");
    }

    public String getVcSerialNo() {
        return getValue("VC_SRNO");
    }

    public String getTitle() {
        return getValue("TTL");
    }

    public String getAllDayYn() {
        return getValue("ALL_DAY_YN");
    }

    /**
     * Returned as the raw fourteen-character string: the first eight characters are the day and
     * the last six the time of day. Nothing here converts it or consults ALL_DAY_YN.
     */
    public String getStartDateTime() {
        return getValue("STTG_DTTM");
    }

    /**
     * Same format as the start time; the class never compares the two values.
     */
    public String getEndDateTime() {
        return getValue("FNSH_DTTM");
    }

    public String getPlace() {
        return getValue("PLACE");
    }

    public String getLocation() {
        return getValue("LOCATION");
    }

    /** Same as getLocation. */
    public String getLocationLegacy() {
        return getLocation();
    }

    public String getMemo() {
        return getValue("MEMO");
    }

    /**
     * The key is PRE_ALAM as written, which differs from the getter's name; a getter must keep
     * this spelling to read the field.
     */
    public String getPreAlarm() {
        return getValue("PRE_ALAM");
    }

    public String getStatus() {
        return getValue("STTS");
    }

    public String getCompleteYn() {
        return getValue("CMPL_YN");
    }

    public String getOfficialYn() {
        return getValue("OFFICIAL_YN");
    }

    public String getRegistrantId() {
        return getValue("RGSR_ID");
    }

    public String getRegistrantName() {
        return getValue("RGSR_NM");
    }

    /**
     * The count comes back as a string, so callers that need a number must parse it themselves.
     */
    public String getWorkerCount() {
        return getValue("WORKER_CNT");
    }

    public String getWorkerName() {
        return getValue("WORKER_NM");
    }

    /** The groupware (EWS) calendar item a schedule is kept in; empty for a schedule post only. */
    public String getScheduleItemId() {
        return getValue("SCHEDULE_ITEM_ID");
    }

    /** The day of the schedule in the month list, yyyyMMdd. */
    public String getSolarDate() {
        return getValue("SOLAR_DATE");
    }
}
