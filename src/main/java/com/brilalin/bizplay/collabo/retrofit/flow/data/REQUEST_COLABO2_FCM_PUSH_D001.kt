package com.brilalin.bizplay.collabo.retrofit.flow.data

/** REQ_DATA of COLABO2_FCM_PUSH_D001: removes the device's push id from the user. */
data class REQUEST_COLABO2_FCM_PUSH_D001(
    val USER_ID: String,
    val RGSN_DTTM: String,
    val FCM_TOKEN: String
)
