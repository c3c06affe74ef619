package com.brilalin.bizplay.collabo.content.template.vote

import com.google.gson.annotations.SerializedName

/** One uploaded file as the server records it (upload replies, parsed with Gson). */
data class FileRec(
    @SerializedName("ATCH_SRNO") var atchSrno: String? = null,
    @SerializedName("RAND_KEY") var randKey: String? = null,
    @SerializedName("FILE_NM") var fileNm: String? = null,
    @SerializedName("FILE_SIZE") var fileSize: String? = null,
    @SerializedName("FILE_TYPE") var fileType: String? = null,
    @SerializedName("DRM_MSG") var drmMsg: String? = null,
    @SerializedName("DRM_YN") var drmYn: String? = null,
    @SerializedName("EXPIRE_DTTM") var expireDttm: String? = null,
    @SerializedName("STTS") var stts: String? = null,
    @SerializedName("FILE_DOWN_URL") var fileDownUrl: String? = null,
    @SerializedName("IMG_PATH") var imgPath: String? = null,
    @SerializedName("THUM_IMG_PATH") var thumImgPath: String? = null,
    @SerializedName("HEIGHT") var height: String? = null,
    @SerializedName("WIDTH") var width: String? = null,
    @SerializedName("RGSN_DTTM") var rgsnDttm: String? = null,
    @SerializedName("RGSR_NM") var rgsrNm: String? = null,
)
