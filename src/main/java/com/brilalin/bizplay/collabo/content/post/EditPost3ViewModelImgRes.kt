/*
 * Uploads each linked local file in list order and appends the server's description of it, tagged
 * with that file's link key, to the caller's fileList. Any failed part build or upload throws
 * IOException and ends the loop, leaving earlier entries in fileList.
 */
package com.brilalin.bizplay.collabo.content.post

import com.brilalin.bizplay.collabo.comm.callback.FlowFile
import com.brilalin.bizplay.collabo.comm.callback.LinkKeyFileData
import com.brilalin.bizplay.collabo.comm.util.FileMultiPartUtil
import com.brilalin.bizplay.collabo.comm.util.FilePathUtil

import java.io.IOException

@Throws(IOException::class)
suspend fun EditPost3ViewModel.uploadImgRes(linkFiles: ArrayList<LinkKeyFileData>, vm: EditPost3ViewModel, fileList: MutableList<FlowFile>) {
    // The index i is passed to getImageRequestBody, so each part is built from its position in
    // linkFiles.
    for ((i, linkFile) in linkFiles.withIndex()) {
        val multi = FileMultiPartUtil(linkFile.url.removePrefix("file://"),
            vm.context
        )
        val part = multi.getImageRequestBody(i) ?: throw IOException()

        (vm.fileUploadRepository.uploadFile(part.first, part.second) ?: throw IOException()).let {
            fileList.add(
                FlowFile(
                    atchSrno = it.atchSrno ?: "",
                    drmMsg = it.drmMsg ?: "",
                    drmYn = it.drmYn ?: "",
                    expireDttm = it.expireDttm ?: "",
                    fileDownUrl = it.fileDownUrl ?: "",
                    fileNm = it.fileNm ?: "",
                    fileSize = it.fileSize ?: "",
                    fileType = it.fileType ?: "",
                    height = it.height ?: "",
                    imgPath = it.imgPath ?: "",
                    randKey = it.randKey ?: "",
                    rgsnDttm = it.rgsnDttm ?: "",
                    rgsrNm = it.rgsrNm ?: "",
                    stts = it.stts ?: "",
                    thumImgPath = it.thumImgPath ?: "",
                    width = it.width ?: "",
                    linkKey = linkFile.linkKey ?: ""
                )
            )
        }
    }
    // Runs only after every upload succeeds; a thrown IOException skips this cleanup.
    FilePathUtil.removeTempCache(vm.context)
}
