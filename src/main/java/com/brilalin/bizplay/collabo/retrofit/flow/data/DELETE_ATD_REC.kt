package com.brilalin.bizplay.collabo.retrofit.flow.data

/** An attendee removed from a schedule post (FLOW_SCHD_ATD_U001). */
data class DELETE_ATD_REC(val ATD_ID: String)
