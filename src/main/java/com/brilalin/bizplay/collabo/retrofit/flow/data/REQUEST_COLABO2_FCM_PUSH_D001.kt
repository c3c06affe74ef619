package com.brilalin.bizplay.collabo.retrofit.flow.data

import com.google.gson.annotations.SerializedName

/**
 * Request of COLABO2_FCM_PUSH_D001 through FlowApiUtils.request: removes the user's push token
 * (the push id this device registered) at sign-out.
 */
data class REQUEST_COLABO2_FCM_PUSH_D001(
    @SerializedName("USER_ID") val userId: String,
    @SerializedName("RGSN_DTTM") val rgsnDttm: String,
    @SerializedName("FCM_TOKEN") val pushId: String
) {
    @SerializedName("API_KEY")
    val apiKey: String = "COLABO2_FCM_PUSH_D001"
}
