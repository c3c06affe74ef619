/*
 * Declares the gateway's file messages as suspend Retrofit calls, each a form POST with one
 * JSONData field. The @Field here is not marked encoded, so Retrofit form-encodes the string
 * itself and callers pass the plain JSON text; FlowRetrofit.GatewayService instead takes text
 * already URL-encoded. The paths have no leading slash, so they are appended to the path of
 * whatever base url builds this interface.
 */
package com.brilalin.bizplay.collabo.retrofit.flow

import com.brilalin.bizplay.collabo.content.template.vote.ResponseActGenerateS3PresignedUrl
import com.brilalin.bizplay.collabo.content.template.vote.ResponseActS3PresignedUrlUploadSuccess
import com.brilalin.bizplay.collabo.file.model.ResponseColabo2FileExtensionBlockR001
import com.brilalin.bizplay.collabo.file.model.ResponseColabo2FileSizeConfR001
import com.brilalin.bizplay.collabo.file.model.ResponseFlowFileSaveR001
import com.data.remote.dto.file.ResponseFlowStorageLimitChecker
import com.data.remote.util.BaseResponseK
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The gateway's file messages as Retrofit calls: each posts the request with the common fields
 * (FlowApiUtils.addCommonData, in the JSONData field) to MobileGateway/AOS/<message id>.
 */
interface FlowService {
    /**
     * Only this call's reply is wrapped in BaseResponseK; each of the others is decoded straight
     * into its own response type.
     */
    @FormUrlEncoded
    @POST("MobileGateway/AOS/FLOW_STORAGE_LIMIT_CHECK")
    suspend fun checkStorageLimit(@Field("JSONData") request: String): BaseResponseK<ResponseFlowStorageLimitChecker>

    @FormUrlEncoded
    @POST("MobileGateway/AOS/COLABO2_FILE_EXTENSION_BLOCK_R001")
    suspend fun requestFileExtensionBlockR001(@Field("JSONData") request: String): ResponseColabo2FileExtensionBlockR001

    @FormUrlEncoded
    @POST("MobileGateway/AOS/FLOW_FILE_SAVE_R001")
    suspend fun requestFileSaveR001(@Field("JSONData") request: String): ResponseFlowFileSaveR001

    @FormUrlEncoded
    @POST("MobileGateway/AOS/COLABO2_FILESIZE_CONF_R001")
    suspend fun requestFileSizeConfR001(@Field("JSONData") request: String): ResponseColabo2FileSizeConfR001

    /**
     * Returns the gateway's answer for a presigned url; FileUploadService.uploadAwsS3 is the call
     * that PUTs bytes to such a url.
     */
    @FormUrlEncoded
    @POST("MobileGateway/AOS/ACT_GENERATE_S3_PRESIGNED_URL")
    suspend fun checkAwsS3Url(@Field("JSONData") request: String): ResponseActGenerateS3PresignedUrl

    /**
     * Its answer is read as ResponseActS3PresignedUrlUploadSuccess, a type separate from the url
     * request's.
     */
    @FormUrlEncoded
    @POST("MobileGateway/AOS/ACT_S3_PRESIGNED_URL_UPLOAD_SUCCESS")
    suspend fun checkAwsS3UploadSuccess(@Field("JSONData") request: String): ResponseActS3PresignedUrlUploadSuccess
}
