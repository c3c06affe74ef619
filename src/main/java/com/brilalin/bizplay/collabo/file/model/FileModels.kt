/*
 * Gson request and reply shapes for three company file-setting queries. Each request carries the
 * user id and a registration timestamp. Each reply has the same result code, message and list of
 * rows.
 */
package com.brilalin.bizplay.collabo.file.model

import com.google.gson.annotations.SerializedName

/** COLABO2_FILE_EXTENSION_BLOCK_R001: the extensions the company blocks. */
data class RequestColabo2FileExtensionBlockR001(
    @SerializedName("USER_ID") val userId: String = "",
    @SerializedName("RGSN_DTTM") val rgsnDttm: String = "",
) {
    /**
     * A getter with no backing field, so Gson leaves this key out of the serialized JSON.
     */
    val apiKey: String get() = "COLABO2_FILE_EXTENSION_BLOCK_R001"
}

/**
 * Every property has a default, so Kotlin emits a no-arg constructor and Gson leaves null for any
 * key the reply omits. Numbers inside RESP_DATA maps arrive as Double, so 10 becomes 10.0.
 */
data class ResponseColabo2FileExtensionBlockR001(
    @SerializedName("RSLT_CD") val resultCd: String? = null,
    @SerializedName("RSLT_MSG") val resultMsg: String? = null,
    @SerializedName("RESP_DATA") val respData: List<Map<String, Any?>>? = null,
)

/** COLABO2_FILESIZE_CONF_R001: the company's file size limits. */
data class RequestColabo2FileSizeConfR001(
    @SerializedName("USER_ID") val userId: String = "",
    @SerializedName("RGSN_DTTM") val rgsnDttm: String = "",
) {
    val apiKey: String get() = "COLABO2_FILESIZE_CONF_R001"
}

data class ResponseColabo2FileSizeConfR001(
    @SerializedName("RSLT_CD") val resultCd: String? = null,
    @SerializedName("RSLT_MSG") val resultMsg: String? = null,
    @SerializedName("RESP_DATA") val respData: List<Map<String, Any?>>? = null,
)

/** FLOW_FILE_SAVE_R001: whether and where files may be saved on the device. */
data class RequestFlowFileSaveR001(
    @SerializedName("USER_ID") val userId: String = "",
    @SerializedName("RGSN_DTTM") val rgsnDttm: String = "",
) {
    val apiKey: String get() = "FLOW_FILE_SAVE_R001"
}

data class ResponseFlowFileSaveR001(
    @SerializedName("RSLT_CD") val resultCd: String? = null,
    @SerializedName("RSLT_MSG") val resultMsg: String? = null,
    @SerializedName("RESP_DATA") val respData: List<Map<String, Any?>>? = null,
)
