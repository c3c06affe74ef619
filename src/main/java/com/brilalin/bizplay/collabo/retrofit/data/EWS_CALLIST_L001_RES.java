package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SCHEDULE_LIST;

import java.util.List;

/**
 * Reply of the mail gateway's EWS_CALLIST_L001: the calendar items of a period.
 */
public class EWS_CALLIST_L001_RES {
    public List<EWS_SCHEDULE_LIST> scheduleList;
}
