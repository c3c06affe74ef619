/*
 * Uploads each given file to the server through the view model's file repository, then hands the
 * results back to the note editor in one of two ways. Each file becomes a multipart body, is
 * uploaded, and the server's answer is turned into a FlowFile carrying the file's linkKey. Under
 * the IS_KSFC flag with EDITOR_ATTACH_TOP set, the results replace the matching unregistered
 * entries in editorData.fileRec and uploadFileFinish is started. Otherwise they are published as
 * an Uploaded ui state.
 */
package com.ui.screen.note

import androidx.lifecycle.viewModelScope
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem
import com.brilalin.bizplay.collabo.comm.callback.FlowFile
import com.brilalin.bizplay.collabo.comm.callback.LinkKeyFileData
import com.brilalin.bizplay.collabo.comm.conf.Conf
import com.brilalin.bizplay.collabo.comm.extension.isNotNullOrBlank
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.util.CommonUtil
import com.brilalin.bizplay.collabo.comm.util.FileMultiPartUtil
import com.brilalin.bizplay.collabo.content.post.contract.EditorPostUiState
import com.brilalin.sws.comm.debug.PrintLog
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/*file 를 서버에 upload*/
internal suspend fun uploadFileItems(
    files: ArrayList<LinkKeyFileData>,
    noteWriteViewModel: NoteWriteViewModel
) {
    // Only successful uploads are added, in input order, so positions here line up with
    // atchOrderList below.
    val fileList = ArrayList<FlowFile>()
    val attachFileList = ArrayList<AttachFileItem>()

    // Counts every input file, including those whose body or upload came back null, and is passed
    // to getFileRequestBody.
    var index = 0
    for (file in files) {
        PrintLog.printErrorLog("DEV", "files $file")
        val multipartData =
            FileMultiPartUtil(file.url, noteWriteViewModel.context).getFileRequestBody(index, file.type, file.name)
        // A null multipart body skips the upload call and leaves serviceResponse null.
        val serviceResponse = multipartData?.let { multipartBody ->
            noteWriteViewModel.fileUploadRepository.uploadFile(multipartBody.first, multipartBody.second)
        }
        index++
        PrintLog.printSingleLog("itemmsg", serviceResponse.toString())
        if (serviceResponse != null) {
            // Missing response fields become empty strings, and linkKey comes from the input file,
            // which is what ties each result back to an editor attachment.
            val flowFileData = FlowFile(
                serviceResponse.atchSrno   ?:"",
                serviceResponse.drmMsg     ?:"",
                serviceResponse.drmYn      ?:"",
                serviceResponse.expireDttm ?:"",
                serviceResponse.fileDownUrl?:"",
                serviceResponse.fileNm     ?:"",
                serviceResponse.fileSize   ?:"",
                serviceResponse.fileType   ?:"",
                serviceResponse.height     ?:"",
                serviceResponse.imgPath    ?:"",
                serviceResponse.randKey    ?:"",
                serviceResponse.rgsnDttm   ?:"",
                serviceResponse.rgsrNm     ?:"",
                serviceResponse.stts       ?:"",
                serviceResponse.thumImgPath ?:"",
                serviceResponse.width       ?:"",
                file.linkKey ?:""
            )

            fileList.add(flowFileData)
        } else {
            // A failed file sets Failure, but the loop goes on with the remaining files.
            noteWriteViewModel.uiState.value = EditorPostUiState.Failure
        }
    }

    if (Conf.IS_KSFC && CommonUtil.getJsonToFuncDeployList(BizPref.Config.getFUNC_DEPLOY_LIST(noteWriteViewModel.context)).EDITOR_ATTACH_TOP.isNotNullOrBlank()) {
        // Built from fileList, so indexOf(k) is also k's position in fileList: keys ["a","b"] put
        // "b" at 1, and fileList[1] is its result. With duplicate keys, the first match wins.
        val atchOrderList = fileList.map { file -> file.linkKey }

        val atchFileListBefore = noteWriteViewModel.editorData.fileRec.value.map { el -> el.FILE_NAME to el.linkKey }
        PrintLog.printErrorLog("DEV", "upload before $atchFileListBefore")

        // 아직 등록되지 않은 첨부 파일은 같은 linkKey의 업로드 결과로 교체
        noteWriteViewModel.editorData.fileRec.update { list ->
            list.mapIndexedNotNull { index, item ->
                run OutOfMapLoop@{
                    // The result is found by linkKey in fileList; an unregistered entry whose
                    // linkKey was not uploaded is dropped.
                    if (item.ATCH_SRNO.isNullOrBlank() && item.fileType != "KDRIVE") {
                        return@OutOfMapLoop fileList.takeIf { atchOrderList.contains(item.linkKey) }
                            ?.getOrNull(atchOrderList.indexOf(item.linkKey))
                            ?.toAttachFileItem()
                    }
                    // Entries with an ATCH_SRNO and KDRIVE entries are kept as they are.
                    return@OutOfMapLoop item
                }
            }
        }

        val atchFileListAfter = noteWriteViewModel.editorData.fileRec.value.map { el -> el.FILE_NAME to el.linkKey }
        PrintLog.printErrorLog("DEV", "uploaded after $atchFileListAfter")

        // Runs in its own coroutine after fileRec is updated, and the return that follows skips
        // the Uploaded state.
        noteWriteViewModel.viewModelScope.launch {
            uploadFileFinish(noteWriteViewModel)
        }
        return
    }
    // fileList holds only the files that uploaded, so it can be shorter than files.
    noteWriteViewModel.uiState.value = EditorPostUiState.Uploaded(flowFileList = fileList, attachFileList)
}
