/*
 * Request and reply bodies of the storage-limit check. Gson maps the upper-case gateway keys to
 * these fields, and the reply's RESULT says whether the upload fits.
 */
package com.data.remote.dto.file

import com.google.gson.annotations.SerializedName

/** FLOW_STORAGE_LIMIT_CHECK: whether the company's storage has room for an upload. */
data class RequestFlowStorageLimitChecker(
    @SerializedName("USER_ID") val userId: String = "",
    @SerializedName("RGSN_DTTM") val rgsnDttm: String = "",
    @SerializedName("FILE_SIZE") val fileSize: String = "",
) {
    /**
     * The fixed API key this request is sent under.
     */
    val apiKey: String get() = "FLOW_STORAGE_LIMIT_CHECK"
}

data class ResponseFlowStorageLimitChecker(
    @SerializedName("RESULT") val result: Boolean = false,
) {
    fun isStorageAvailable(): Boolean = result
}
