package com.brilalin.bizplay.collabo.retrofit.flow.data

import com.google.gson.annotations.SerializedName

/**
 * Request of COLABO2_LOGOUT_R001 through FlowApiUtils.request: ends the user's server session.
 */
data class REQUEST_COLABO2_LOGOUT_R001(
    @SerializedName("USER_ID") val userId: String,
    @SerializedName("RGSN_DTTM") val rgsnDttm: String
) {
    @SerializedName("API_KEY")
    val apiKey: String = "COLABO2_LOGOUT_R001"
}
