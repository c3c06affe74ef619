package com.brilalin.bizplay.collabo.retrofit.flow.data

/** An attendee added to a schedule post (FLOW_SCHD_ATD_U001). */
data class INSERT_ATD_REC(val ATD_ID: String)
