package com.data.remote.util

import com.google.gson.annotations.SerializedName

/**
 * A gateway reply read by Retrofit: {API_KEY, RSLT_CD, RSLT_MSG, RESP_DATA:[records]}; "0000" is success.
 */
data class BaseResponseK<T>(
    @SerializedName("API_KEY") val apiKey: String = "",
    @SerializedName("RSLT_CD") val resultCd: String = "",
    @SerializedName("RESP_DATA") val data: List<T> = emptyList(),
    @SerializedName("RSLT_MSG") val resultMsg: String = "",
) {
    /** The records of RESP_DATA. */
    val respData: List<T> get() = data
}
