/*
 * Uploads each link-key file in list order through the file upload repository and appends a
 * FlowFile built from each upload result to the caller's list.
 */
package com.brilalin.bizplay.collabo.content.post

import com.brilalin.bizplay.collabo.comm.callback.FlowFile
import com.brilalin.bizplay.collabo.comm.callback.LinkKeyFileData
import com.brilalin.bizplay.collabo.comm.util.FileMultiPartUtil
import java.io.IOException

internal suspend inline fun EditPost3ViewModel.uploadLinkKeyFiles(
    files: ArrayList<LinkKeyFileData>,
    uploadedFiles: MutableList<FlowFile>
) {
    files.forEachIndexed { index, inFile ->
        val inData = FileMultiPartUtil(inFile.url, uploadParams)
            .getFileRequestBody(index, inFile.type, inFile.name)?.run {
                fileUploadRepository.uploadFile(first, second)
            } ?: throw IOException()

        // Null response fields become empty strings; the link key comes from the source file, not
        // the response.
        uploadedFiles += FlowFile(
            atchSrno = inData.atchSrno ?: "",
            drmMsg = inData.drmMsg ?: "",
            drmYn = inData.drmYn ?: "",
            expireDttm = inData.expireDttm ?: "",
            fileDownUrl = inData.fileDownUrl ?: "",
            fileNm = inData.fileNm ?: "",
            fileSize = inData.fileSize ?: "",
            fileType = inData.fileType ?: "",
            height = inData.height ?: "",
            imgPath = inData.imgPath ?: "",
            randKey = inData.randKey ?: "",
            rgsnDttm = inData.rgsnDttm ?: "",
            rgsrNm = inData.rgsrNm ?: "",
            stts = inData.stts ?: "",
            thumImgPath = inData.thumImgPath ?: "",
            width = inData.width ?: "",
            linkKey = inFile.linkKey ?: "",
        )
    }
}
