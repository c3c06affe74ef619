/*
 * Builds a file-viewer request from the first attachment record and sends it to
 * FileRepository.getFileViewerInfo. The record's serial number is searched for one of three
 * prefixes, each of which splits it into a separate serial and random key. A random key that names
 * a cloud storage service then forces serial "0" and mode "DOC-VIEWER". The outgoing request is a
 * copy that holds only that one rewritten record.
 */
package com.domain.usecase.file

import com.di.Dispatcher
import com.di.FlowDispatcher
import com.domain.repository.FileRepository
import com.domain.usecase.BaseUseCase
import com.brilalin.bizplay.collabo.content.file.model.RequestActFileCheckAtchRec
import com.brilalin.bizplay.collabo.content.file.model.RequestActFileCheckReqData
import com.brilalin.bizplay.collabo.content.file.model.ResponseActFileCheckFileRec
import dagger.hilt.android.scopes.ViewModelScoped
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

@ViewModelScoped
class ActFileCheckUseCase @Inject constructor(
    private val fileRepository: FileRepository,
    @Dispatcher(FlowDispatcher.IO) mappingUpStreamDispatcher: CoroutineDispatcher,
) : BaseUseCase<Pair<ResponseActFileCheckFileRec, String>, RequestActFileCheckReqData>(mappingUpStreamDispatcher) {
    override suspend fun buildUseCase(params: RequestActFileCheckReqData): Flow<Pair<ResponseActFileCheckFileRec, String>> {
        // first() throws NoSuchElementException on an empty atchRec. Records after the first are
        // dropped from the outgoing request.
        val atchFileRec = params.atchRec.first()
        // Prefixed serial numbers ("<prefix><randKey>:<srno>") are split into srno and randKey
        val (srno, randKey) = try {
            // The prefix may sit anywhere in the string. For "FC:abc:12", the serial is taken
            // after the last colon as "12", and the key is taken between the prefix and the last
            // colon as "abc".
            if (atchFileRec.atchSrno.indexOf("FC:") > -1) {
                atchFileRec.atchSrno.substring(
                    atchFileRec.atchSrno.lastIndexOf(":") + 1,
                    atchFileRec.atchSrno.length
                ) to atchFileRec.atchSrno.substring(
                    atchFileRec.atchSrno.indexOf("FC:") + 3,
                    atchFileRec.atchSrno.lastIndexOf(":")
                )
            } else if (atchFileRec.atchSrno.indexOf("ECA:") > -1) {
                atchFileRec.atchSrno.substring(
                    atchFileRec.atchSrno.lastIndexOf(":") + 1,
                    atchFileRec.atchSrno.length
                ) to atchFileRec.atchSrno.substring(
                    atchFileRec.atchSrno.indexOf("ECA:") + 4,
                    atchFileRec.atchSrno.lastIndexOf(":")
                )
            } else if (atchFileRec.atchSrno.indexOf("EA:") > -1) {
                atchFileRec.atchSrno.substring(
                    atchFileRec.atchSrno.lastIndexOf(":") + 1,
                    atchFileRec.atchSrno.length
                ) to atchFileRec.atchSrno.substring(
                    atchFileRec.atchSrno.indexOf("EA:") + 3,
                    atchFileRec.atchSrno.lastIndexOf(":")
                )
            } else {
                atchFileRec.atchSrno to atchFileRec.randKey
            }
        } catch (_: Throwable) {
            atchFileRec.atchSrno to atchFileRec.randKey
        }

        // Cloud-stored files are opened through the document viewer with srno "0"
        val cloudYn = randKey.uppercase().let { randKey ->
            randKey.contains("DROPBOX")
                    || randKey.contains("GOOGLEDRIVE")
                    || randKey.contains("ONEDRIVE")
        }

        // copy keeps every other request field. mode is replaced only for cloud files.
        return fileRepository.getFileViewerInfo(
            params.copy(
                atchRec = arrayListOf(
                    atchFileRec.copy(
                        atchSrno = if (cloudYn) "0" else srno,
                        randKey = randKey
                    )
                ),
                mode = if (cloudYn) {
                    "DOC-VIEWER"
                } else {
                    params.mode
                }
            )
        )
    }
}
