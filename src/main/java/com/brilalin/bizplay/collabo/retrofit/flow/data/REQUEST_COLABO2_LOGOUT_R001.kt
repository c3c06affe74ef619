package com.brilalin.bizplay.collabo.retrofit.flow.data

/** REQ_DATA of COLABO2_LOGOUT_R001: ends the user's session on the server. */
data class REQUEST_COLABO2_LOGOUT_R001(
    val USER_ID: String,
    val RGSN_DTTM: String
)
