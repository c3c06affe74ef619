package com.brilalin.bizplay.collabo.retrofit.flow.data

/** REQ_DATA of FLOW_SCHD_ATD_U001: adds and removes attendees of a schedule post in one call. */
data class REQUEST_FLOW_SCHD_ATD_U001(
    val USER_ID: String,
    val RGSN_DTTM: String,
    val COLABO_SRNO: String,
    val COLABO_COMMT_SRNO: String,
    val INSERT_ATD_REC: ArrayList<INSERT_ATD_REC>,
    val DELETE_ATD_REC: ArrayList<DELETE_ATD_REC>
) {
    val API_KEY: String get() = "FLOW_SCHD_ATD_U001"
}
