/*
 * Uploads each image through the model's fileUploadRepository, appends a FlowFile per uploaded
 * image to the shared newFlowFileList, then clears the temporary image cache. Image bodies come
 * from getImageRequestBody on a local path, unlike the attachment path, which uses
 * getFileRequestBody with name and type.
 */
package com.brilalin.bizplay.collabo.content.template.task

import com.brilalin.bizplay.collabo.comm.callback.FlowFile
import com.brilalin.bizplay.collabo.comm.callback.LinkKeyFileData
import com.brilalin.bizplay.collabo.comm.util.FileMultiPartUtil
import com.brilalin.bizplay.collabo.comm.util.FilePathUtil
import java.io.IOException

class Editor3PostViewModelImageUpload(
    private val imageList:ArrayList<LinkKeyFileData>,
    private val model:Editor3PostViewModel,
    private val newFlowFileList:MutableList<FlowFile>
) {
    suspend operator fun invoke() {
        // 이미지 파일 업로드
        imageList.forEachIndexed { index, img ->
            val multpartRequestBody = FileMultiPartUtil(
                path = img.url.removePrefix("file://"),
                context = model.context
            ).getImageRequestBody(index) // request body 생성
                ?: throw IOException()
            // A null body or a null response throws IOException and ends invoke before
            // removeTempCache, so the temp cache is cleared only after every image has uploaded.
            val response = model.fileUploadRepository.uploadFile(
                rb = multpartRequestBody.first,
                mp = multpartRequestBody.second
            )
                ?: throw IOException()
            // Null response fields become empty strings, and linkKey is copied from the source
            // image entry.
            newFlowFileList.add(
                FlowFile(
                    atchSrno = response.atchSrno ?: "",
                    drmMsg = response.drmMsg ?: "",
                    drmYn = response.drmYn ?: "",
                    expireDttm = response.expireDttm ?: "",
                    fileDownUrl = response.fileDownUrl ?: "",
                    fileNm = response.fileNm ?: "",
                    fileSize = response.fileSize ?: "",
                    fileType = response.fileType ?: "",
                    height = response.height ?: "",
                    imgPath = response.imgPath ?: "",
                    randKey = response.randKey ?: "",
                    rgsnDttm = response.rgsnDttm ?: "",
                    rgsrNm = response.rgsrNm ?: "",
                    stts = response.stts ?: "",
                    thumImgPath = response.thumImgPath ?: "",
                    width = response.width ?: "",
                    linkKey = img.linkKey ?: ""
                )
            )
        }

        // 임시로 저장된 이미지 파일 삭제.
        FilePathUtil.removeTempCache(model.context)
    }
}
