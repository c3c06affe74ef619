package com.brilalin.bizplay.collabo.retrofit.flow.data

/**
 * Request of FLOW_VIEW_TYPE_U001: the post view mode of a project for the user.
 * Field names are the gateway's REQ_DATA keys.
 */
data class REQUEST_FLOW_VIEW_TYPE_U001(
    val USER_ID: String = "",
    val RGSN_DTTM: String = "",
    val COLABO_SRNO: String = "",
    val VIEW_TYPE: String = ""
) {
    val API_KEY: String = "FLOW_VIEW_TYPE_U001"
}
