/*
 * Handles file upload work for the app: server requests for a storage check, an extension block
 * list, file saving and size limits, and the upload of one file. Each request first passes through
 * FlowApiUtils.addCommonData and then FlowService. Each result is wrapped in a cold Flow, so
 * nothing runs until it is collected. uploadFile picks one of three routes: enterprise builds hand
 * the file to EnterpriseUploadFile and wait for its callback; other builds use the deploy list
 * stored in BizPref to choose between a single legacy upload and a presigned-URL sequence. The
 * upload helpers log failures and return null or false instead of throwing.
 */
package com.brilalin.bizplay.collabo.file.repository

import android.content.Context
import com.data.remote.dto.file.RequestFlowStorageLimitChecker
import com.data.remote.dto.file.ResponseFlowStorageLimitChecker
import com.data.remote.util.BaseResponseK
import com.data.remote.util.emitRemote
import com.google.gson.Gson
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem
import com.brilalin.bizplay.collabo.comm.conf.Conf
import com.brilalin.bizplay.collabo.comm.extension.isNotNullOrBlank
import com.brilalin.bizplay.collabo.comm.extension.isNotNullOrEmpty
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.util.CommonUtil
import com.brilalin.bizplay.collabo.content.template.vote.FileRec
import com.brilalin.bizplay.collabo.content.template.vote.RequestActGenerateS3PresignedUrl
import com.brilalin.bizplay.collabo.content.template.vote.RequestActS3PresignedUrlUploadSuccess
import com.brilalin.bizplay.collabo.content.template.vote.mapper
import com.brilalin.bizplay.collabo.content.template.vote.model.S3FileInfo
import com.brilalin.bizplay.collabo.file.model.RequestColabo2FileExtensionBlockR001
import com.brilalin.bizplay.collabo.file.model.RequestColabo2FileSizeConfR001
import com.brilalin.bizplay.collabo.file.model.RequestFlowFileSaveR001
import com.brilalin.bizplay.collabo.file.model.ResponseColabo2FileExtensionBlockR001
import com.brilalin.bizplay.collabo.file.model.ResponseColabo2FileSizeConfR001
import com.brilalin.bizplay.collabo.file.model.ResponseFlowFileSaveR001
import com.brilalin.bizplay.collabo.retrofit.flow.FileUploadService
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils
import com.brilalin.bizplay.collabo.retrofit.flow.FlowLegacyUploadService
import com.brilalin.bizplay.collabo.retrofit.flow.FlowService
import com.brilalin.bizplay.collabo.tran.EnterpriseUploadFile
import com.brilalin.sws.comm.debug.PrintLog
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

/**
 * Hilt supplies all four dependencies. The application context is used only to read BizPref
 * values, to build common request data and to create EnterpriseUploadFile.
 */
class FileUploadRepositoryImpl @Inject constructor(
    val service: FlowService,
    val flowLagacyUploadService: FlowLegacyUploadService,
    val fileUploadService: FileUploadService,
    @ApplicationContext val context: Context,
) : FileUploadRepository {

    /**
     * When the STORAGE_SPACE_CHECK entry of the parsed deploy list is null or empty, no network
     * call is made and a local response with code "0000" and result = true is built, so callers
     * see a pass. Either response goes through emitRemote. Unlike the three methods below there is
     * no flowOn, so the call runs on the collector's dispatcher.
     */
    override suspend fun requestCheckStorageLimit(request: RequestFlowStorageLimitChecker): Flow<ResponseFlowStorageLimitChecker> {
        return flow {
            val response =
                // 용량체크 배포 -> 'STORAGE_SPACE_CHECK'
                if (!CommonUtil.parseFuncDeployList(BizPref.Config.getFuncDeployList(context)).STORAGE_SPACE_CHECK.isNotNullOrEmpty()) {
                    BaseResponseK(request.apiKey, "0000", data = listOf(
                        ResponseFlowStorageLimitChecker(result = true)
                    ))
                } else {
                    val addCommonData = FlowApiUtils.addCommonData(
                        context,
                        request,
                        request.apiKey
                    )
                    service.checkStorageLimit(
                        addCommonData
                    )
                }

            emitRemote(response)
        }
    }

    /**
     * Emits the service response once and unchanged. flowOn(Dispatchers.IO) moves both
     * addCommonData and the network call off the collector's dispatcher.
     */
    override suspend fun requestFileExtensionBlockR001(request: RequestColabo2FileExtensionBlockR001): Flow<ResponseColabo2FileExtensionBlockR001> {
        return flow {
            val addCommonData =
                FlowApiUtils.addCommonData(context, request, request.apiKey)

            service.requestFileExtensionBlockR001(addCommonData)
                .run { emit(this) }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Same pattern as the extension block request: common data, one service call, one emission on
     * Dispatchers.IO.
     */
    override suspend fun requestFileSaveR001(request: RequestFlowFileSaveR001): Flow<ResponseFlowFileSaveR001> {
        return flow {
            val addCommonData =
                FlowApiUtils.addCommonData(context, request, request.apiKey)
            service.requestFileSaveR001(addCommonData)
                .run { emit(this) }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Same single-emission IO pattern, here for the size configuration request.
     */
    override suspend fun requestFileSizeConfR001(request: RequestColabo2FileSizeConfR001): Flow<ResponseColabo2FileSizeConfR001> {
        return flow {
            val addCommonData =
                FlowApiUtils.addCommonData(context, request, request.apiKey)

            service.requestFileSizeConfR001(addCommonData)
                .run { emit(this) }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * requestBody is read only on the legacy route. The enterprise and presigned routes read only
     * info.
     */
    override suspend fun uploadFile(requestBody: RequestBody, info: S3FileInfo): FileRec? {
        return if (Conf.isEnterprise) {
            // Enterprise 업로드 구현
            suspendCancellableCoroutine { continuation ->
                val photoFileItems = arrayListOf<PhotoFileItem>()
                // Exactly one item is created and goes into one of the two lists. A non-empty
                // thumbName marks the file as an image (PhotoFileItem); otherwise it becomes an
                // AttachFileItem.
                val attachFileItems = arrayListOf<AttachFileItem>()

                // info에서 필요한 정보 추출
                val uri = info.fileUri
                // Both item types receive the absolute path of info.file, along with its content
                // uri and MIME type.
                val uriToStringPath = info.file.absolutePath
                val thumbnailName = info.thumbName

                // 이미지 파일 여부 확인
                if (thumbnailName?.isNotNullOrEmpty() == true) {
                    // 이미지 파일인 경우
                    PhotoFileItem().apply {
                        imageMimeType = info.mimeType
                        imageUri = uri
                        path = uriToStringPath
                    }.also { photoFileItems.add(it) }
                } else {
                    // 일반 파일인 경우
                    AttachFileItem().apply {
                        mimeType = info.mimeType
                        this.uri = uri
                        fileUrl = uriToStringPath
                    }.also { attachFileItems.add(it) }
                }

                // 파일 업로드 실행
                EnterpriseUploadFile(context).uploadEditorFiles(
                    photoFiles = photoFileItems,
                    otherFiles = attachFileItems
                ) { photos, files ->
                    var fileRec: FileRec? = null
                    // Photo results take precedence over file results, and only element 0 is
                    // parsed. For example, with empty photos and one object in files, the FileRec
                    // comes from files[0]. A parse exception is logged and leaves fileRec null.
                    try {
                        fileRec = when {
                            photos.length() > 0 -> {
                                Gson().fromJson(photos.getJSONObject(0).toString(), FileRec::class.java)
                            }
                            files.length() > 0 -> {
                                // 일반 파일 응답 처리
                                Gson().fromJson(files.getJSONObject(0).toString(), FileRec::class.java)
                            }
                            else -> null
                        }
                    } catch (e: Exception) {
                        PrintLog.printSingleLog("SG2", "uploadFile suspendCancellableCoroutine catch: ${e.message} ")
                    }
                    // The coroutine resumes once per callback, with null when nothing parsed. If
                    // the callback never fires, the caller stays suspended until it is cancelled.
                    // The lambda only logs when resumption happens after cancellation.
                    continuation.resume(fileRec) {
                        PrintLog.printSingleLog("SG2", "uploadFile suspendCancellableCoroutine Error: ${it.message} ")
                    }
                }

                // 취소 시 처리
                continuation.invokeOnCancellation {
                    // This handler only logs. It does nothing to the upload already handed to
                    // EnterpriseUploadFile.
                    PrintLog.printSingleLog(
                        "SG2",
                        "uploadFile invokeOnCancellation Error: ${it?.message} "
                    )
                }
            }
        } else {
            // 기존 배포 서버 업로드 구현
            if (CommonUtil.parseFuncDeployList(BizPref.Config.getFuncDeployList(context)).AWS_PRESIGNED_URL_UPLOAD_MOBILE.isEmpty()) {
                // An empty AWS_PRESIGNED_URL_UPLOAD_MOBILE entry selects the legacy multipart
                // route. Any value selects the presigned-URL sequence.
                uploadFileLegacy(requestBody)
            } else {
                uploadFileRenewal(info)
            }
        }
    }

    /**
     * Accepts only resultCd "0000" and returns the first file record. An empty record list makes
     * [0] throw; the catch turns that into null as well.
     */
    private suspend fun uploadFileLegacy(requestBody: RequestBody): FileRec? {
        return try {
            val result = flowLagacyUploadService.uploadImage(requestBody)
            if (result.resultCd == "0000") {
                result.getFileRec()[0]
            } else {
                null
            }
        } catch (e: Exception) {
            PrintLog.printException(e)
            null
        }
    }

    private suspend fun uploadFileRenewal(info: S3FileInfo): FileRec? {
        try {
            PrintLog.printSingleLog(
                "SG2",
                "FileUploadRepositoryImpl ACT_GENERATE_S3_PRESIGNED_URL 요청"
            )

            // Missing optional metadata is replaced by empty strings, so the request always
            // carries all nine fields.
            val request = RequestActGenerateS3PresignedUrl(
                BizPref.Config.getUserId(context) ,
                BizPref.Config.getRgsnDttm(context),
                info.fileName,
                info.fileSize,
                info.thumbName ?: "",
                info.width ?: "",
                info.height ?: "",
                info.voiceWaveform ?: "",
                info.playtime ?: ""
            )

            val baseAddCommonData = FlowApiUtils.addCommonData(context, request, request.apiKey)
            val basePreUrlUploadResponse = service.checkAwsS3Url(baseAddCommonData)

            // Success is checked at two levels: the envelope resultCd here, and the per-item
            // rsltCd of the first respData entry below. Both must be "0000".
            if (basePreUrlUploadResponse.resultCd != "0000") {
                return null
            }

            PrintLog.printSingleLog(
                "SG2",
                "FileUploadRepositoryImpl ACT_GENERATE_S3_PRESIGNED_URL 성공"
            )

            val preUrlUploadResponse = basePreUrlUploadResponse.respData.firstOrNull()
                ?: return null

            if (preUrlUploadResponse.rsltCd != "0000") {
                return null
            }

            // This serial number is required for the completion report. If the first fileRec or
            // its atchSrno is missing, the method returns null before anything is uploaded.
            val serverAtchSrno = preUrlUploadResponse.fileRec.firstOrNull()?.atchSrno
                ?: return null

            val urlList = preUrlUploadResponse.presignedUrlRec
            // Entries are processed in list order. Because forEach is inline, the return null
            // inside the lambda leaves uploadFileRenewal itself, so the first failed upload skips
            // all remaining entries.
            urlList.forEach { url ->
                val awsS3PresignedUrlRes = uploadAwsS3PresignedUrl(
                    url.presignedUrl,
                    url.gubun,
                    info
                )

                if (!awsS3PresignedUrlRes) {
                    PrintLog.printSingleLog(
                        "SG2",
                        "uploadFileRenewal s3 upload is not success"
                    )
                    return null
                }

                PrintLog.printSingleLog(
                    "SG2",
                    "FileUploadRepositoryImpl 업로드 성공"
                )

                // Only the main-file entry ("F") triggers the completion report. Its Boolean
                // result is not checked, so the method continues whatever it returns.
                if (url.gubun == "F") {
                    checkAwsS3UploadSuccess(serverAtchSrno)
                }
            }

            // The result is the first fileRec mapped to FileRec. Any exception in this sequence
            // reaches the catch below and ends in null.
            return preUrlUploadResponse.fileRec[0].mapper()

        } catch (e: Exception) {
            PrintLog.printSingleLog(
                "SG2",
                "uploadFileRenewal : ${e.message}"
            )
        }

        return null
    }

    // result Code 값만 체크
    private suspend fun checkAwsS3UploadSuccess(atchSrno: String): Boolean {
        // Returns true only when resultCd is "0000". Other codes are logged together with
        // resultMsg and give false, as do exceptions.
        try {
            val requestActS3PresignedUrlUploadSuccess = RequestActS3PresignedUrlUploadSuccess(
                BizPref.Config.getUserId(context),
                BizPref.Config.getRgsnDttm(context),
                atchSrno)

            PrintLog.printSingleLog(
                "SG2",
                "FileUploadRepositoryImpl 업로드 결과 요청"
            )

            val successUploadAddCommonData =
                FlowApiUtils.addCommonData(context, requestActS3PresignedUrlUploadSuccess, requestActS3PresignedUrlUploadSuccess.apiKey)
            val successUploadResponse = service.checkAwsS3UploadSuccess(successUploadAddCommonData)

            if(successUploadResponse.resultCd == "0000")  {
                PrintLog.printSingleLog(
                    "SG2",
                    "FileUploadRepositoryImpl 업로드 결과 성공"
                )
                return true
            }

            PrintLog.printSingleLog(
                "SG2",
                "FileUploadRepositoryImpl 업로드 결과 실패 : ${successUploadResponse.resultCd}, ${successUploadResponse.resultMsg}"
            )

            return false

        } catch (e : Exception){
            PrintLog.printSingleLog(
                "SG2",
                "checkAwsS3UploadSuccess : ${e.message}"
            )

            return false
        }
    }

    private suspend fun uploadAwsS3PresignedUrl(preUrl: String, gubun: String, info: S3FileInfo): Boolean {

        // "F" sends the main file. "T" sends the thumbnail only when its name is not blank and its
        // file exists; otherwise it returns true without sending, so a missing thumbnail does not
        // abort the sequence. Any other gubun also returns true without sending.
        return try {
            val uploadFile : File
            val uploadFileName : String?

            when(gubun){
                "F" -> {
                    uploadFile = info.file
                    uploadFileName = info.fileName
                }
                "T" -> {
                    val thumbnailFile = info.thumbFile
                    val thumbnailName = info.thumbName
                    if(thumbnailName.isNotNullOrBlank() && thumbnailFile != null) {
                        uploadFile = thumbnailFile
                        uploadFileName = thumbnailName ?: info.fileName
                    } else {
                        return true
                    }
                }
                else -> return true
            }

            PrintLog.printSingleLog(
                "SG2",
                "FileUploadRepositoryImpl 업로드 요청(${gubun}) : ${preUrl}"
            )

            // The media type is parsed from info.mimeType and is null when that string cannot be
            // parsed. The same MIME type is used for the thumbnail.
            val requestBody : RequestBody = uploadFile.asRequestBody(info.mimeType.toMediaTypeOrNull())

            // Only filePart.body is passed on, and that is just requestBody. The part name
            // "UPLOAD" and the file name live in the part's headers, so they are not sent.
            val filePart : MultipartBody.Part = MultipartBody.Part.createFormData(
                "UPLOAD",
                uploadFileName,
                requestBody
            )

            val uploadResponse : Response<*> = fileUploadService.uploadAwsS3(preUrl, filePart.body)

            // Retrofit's isSuccessful is true only for HTTP 2xx codes. The response body is not
            // read.
            val uploadResult = uploadResponse.isSuccessful

            PrintLog.printSingleLog(
                "SG2",
                "FileUploadRepositoryImpl 업로드 결과(${gubun}) : ${uploadResult}"
            )

            return uploadResult
        } catch (e : Exception) {
            PrintLog.printSingleLog(
                "SG2",
                "uploadAwsS3PresignedUrl : ${e.message}"
            )

            return false
        }
    }

}
