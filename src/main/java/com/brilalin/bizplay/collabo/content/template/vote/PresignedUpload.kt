/*
 * Describes, as Gson-mapped request and reply types, the two server calls of a direct upload to
 * storage. One call asks for presigned upload URLs; the other reports that the upload finished.
 * The first reply nests PresignedUrlData entries. Each entry holds file records and the URLs for
 * the file and its thumbnail. mapper turns such a file record into the FileRec kept by the
 * editors. Each request names its server action in apiKey, which is not a constructor parameter.
 */
package com.brilalin.bizplay.collabo.content.template.vote

import com.google.gson.annotations.SerializedName

/** ACT_GENERATE_S3_PRESIGNED_URL: the upload urls of a file (F) and its thumbnail (T). */
data class RequestActGenerateS3PresignedUrl(
    @SerializedName("USER_ID") val userId: String,
    @SerializedName("RGSN_DTTM") val rgsnDttm: String,
    @SerializedName("FILE_NM") val fileName: String,
    @SerializedName("FILE_SIZE") val fileSize: String,
    @SerializedName("THUM_NM") val thumbName: String,
    @SerializedName("WIDTH") val width: String,
    @SerializedName("HEIGHT") val height: String,
    @SerializedName("VOICE_WAVEFORM") val voiceWaveform: String,
    @SerializedName("PLAYTIME") val playtime: String,
) {
    /**
     * This getter has no backing field, so Gson, which serializes fields, leaves it out of the
     * JSON body. The data class's equals, hashCode and copy ignore it as well.
     */
    val apiKey: String get() = "ACT_GENERATE_S3_PRESIGNED_URL"
}

/** Reply of ACT_GENERATE_S3_PRESIGNED_URL. */
data class ResponseActGenerateS3PresignedUrl(
    @SerializedName("RSLT_CD") val resultCd: String = "",
    @SerializedName("RSLT_MSG") val resultMsg: String = "",
    @SerializedName("RESP_DATA") val respData: List<PresignedUrlData> = emptyList(),
)

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use.
 * A key missing from the reply then keeps its default, an empty string or an empty list.
 */
data class PresignedUrlData(
    @SerializedName("RSLT_CD") val rsltCd: String = "",
    @SerializedName("FILE_REC") val fileRec: List<PresignedFileRec> = emptyList(),
    @SerializedName("PRESIGNED_URL_REC") val presignedUrlRec: List<PresignedUrlRec> = emptyList(),
)

/**
 * atchSrno defaults to an empty string, while the other fields stay null when their key is absent.
 */
data class PresignedFileRec(
    @SerializedName("ATCH_SRNO") val atchSrno: String = "",
    @SerializedName("RAND_KEY") val randKey: String? = null,
    @SerializedName("FILE_NM") val fileNm: String? = null,
    @SerializedName("FILE_SIZE") val fileSize: String? = null,
    @SerializedName("FILE_TYPE") val fileType: String? = null,
    @SerializedName("FILE_DOWN_URL") val fileDownUrl: String? = null,
    @SerializedName("IMG_PATH") val imgPath: String? = null,
    @SerializedName("THUM_IMG_PATH") val thumImgPath: String? = null,
    @SerializedName("WIDTH") val width: String? = null,
    @SerializedName("HEIGHT") val height: String? = null,
    @SerializedName("RGSN_DTTM") val rgsnDttm: String? = null,
)

/** gubun "F" the file, "T" its thumbnail. */
data class PresignedUrlRec(
    @SerializedName("PRESIGNED_URL") val presignedUrl: String = "",
    @SerializedName("GUBUN") val gubun: String = "",
)

/** The uploaded file as the editors keep it. */
fun PresignedFileRec.mapper(): FileRec = FileRec(
    atchSrno = atchSrno, randKey = randKey, fileNm = fileNm, fileSize = fileSize, fileType = fileType,
    fileDownUrl = fileDownUrl, imgPath = imgPath, thumImgPath = thumImgPath, width = width, height = height,
    rgsnDttm = rgsnDttm,
)

/** ACT_S3_PRESIGNED_URL_UPLOAD_SUCCESS: tells the server the file is in storage. */
data class RequestActS3PresignedUrlUploadSuccess(
    @SerializedName("USER_ID") val userId: String,
    @SerializedName("RGSN_DTTM") val rgsnDttm: String,
    @SerializedName("ATCH_SRNO") val atchSrno: String,
) {
    // Like the apiKey above, this is a getter with no backing field, so it stays out of the
    // serialized request.
    val apiKey: String get() = "ACT_S3_PRESIGNED_URL_UPLOAD_SUCCESS"
}

/**
 * Holds only the result code and message; each defaults to an empty string when its key is
 * missing.
 */
data class ResponseActS3PresignedUrlUploadSuccess(
    @SerializedName("RSLT_CD") val resultCd: String = "",
    @SerializedName("RSLT_MSG") val resultMsg: String = "",
)
