package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SCHEDULE_INFO;

import java.util.List;

/**
 * Reply of the mail gateway's EWS_CALDETAIL_R001: the calendar item asked for (one entry).
 */
public class EWS_CALDETAIL_R001_RES {
    public List<EWS_SCHEDULE_INFO> scheduleInfoList;
}
