/*
 * Uploads each attached file in list order through the model's fileUploadRepository and appends
 * one FlowFile per upload to the caller's newFlowFileList. The list is changed in place, so the
 * caller reads the results after invoke returns. A failure stops the loop partway, and any
 * FlowFiles already added stay in the list.
 */
package com.brilalin.bizplay.collabo.content.template.task

import com.brilalin.bizplay.collabo.comm.callback.FlowFile
import com.brilalin.bizplay.collabo.comm.callback.LinkKeyFileData
import com.brilalin.bizplay.collabo.comm.util.FileMultiPartUtil
import java.io.IOException

class Editor3PostViewModelFileUpload(
    private val fileList:ArrayList<LinkKeyFileData>,
    private val model:Editor3PostViewModel,
    private val newFlowFileList:MutableList<FlowFile>
) {
    suspend operator fun invoke() {
        // The loop index, named size, is what gets passed as size to getFileRequestBody, so the
        // first file gets 0 and the second gets 1.
        fileList.forEachIndexed { size, files ->
            val multpartRequestBody = FileMultiPartUtil(
                path = files.url,
                context = model.context
            ).getFileRequestBody(size = size, name = files.name, ext = files.type) // request body 생성
                ?: throw IOException()
            // A null request body above or a null response here throws IOException, so later files
            // are not uploaded. Every nullable response field is then stored as an empty string,
            // and linkKey comes from the source entry rather than the response.
            val response = model.fileUploadRepository.uploadFile(
                rb = multpartRequestBody.first,
                mp = multpartRequestBody.second
            )
                ?: throw IOException()
            (newFlowFileList).add(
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
                    linkKey = files.linkKey ?: ""
                )
            )
        }
    }
}
