package com.brilalin.bizplay.collabo.retrofit.data.value;

/**
 * One calendar item of EWS_CALLIST_L001 (the screens that receive the list read no field of it yet).
 */
public class EWS_SCHEDULE_LIST {
}
