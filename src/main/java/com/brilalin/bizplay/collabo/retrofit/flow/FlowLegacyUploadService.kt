/*
 * Declares the multipart POST of one file to the relative FLOW_FILE_UPLOAD path, with its reply
 * read from the RSLT_CD and FILE_REC keys.
 */
package com.brilalin.bizplay.collabo.retrofit.flow

import com.brilalin.bizplay.collabo.content.template.vote.FileRec
import com.google.gson.annotations.SerializedName
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The older multipart upload of one file (FLOW_FILE_UPLOAD). */
interface FlowLegacyUploadService {
    @POST("FLOW_FILE_UPLOAD")
    suspend fun uploadImage(@Body body: RequestBody): LegacyUploadResponse
}

data class LegacyUploadResponse(
    @SerializedName("RSLT_CD") val resultCd: String = "",
    @SerializedName("FILE_REC") private val fileRec: List<FileRec>? = null,
) {
    /**
     * A reply without FILE_REC leaves fileRec null; callers get an empty list instead.
     */
    fun getFileRec(): List<FileRec> = fileRec ?: emptyList()
}
