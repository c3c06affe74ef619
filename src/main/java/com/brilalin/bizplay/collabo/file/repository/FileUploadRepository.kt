/*
 * Each query is a suspend function that yields a Flow, so callers must be in a coroutine and must
 * then collect the Flow to get the reply. The upload instead suspends until it returns its record
 * directly.
 */
package com.brilalin.bizplay.collabo.file.repository

import com.brilalin.bizplay.collabo.content.template.vote.FileRec
import com.brilalin.bizplay.collabo.content.template.vote.model.S3FileInfo
import com.brilalin.bizplay.collabo.file.model.RequestColabo2FileExtensionBlockR001
import com.brilalin.bizplay.collabo.file.model.RequestColabo2FileSizeConfR001
import com.brilalin.bizplay.collabo.file.model.RequestFlowFileSaveR001
import com.brilalin.bizplay.collabo.file.model.ResponseColabo2FileExtensionBlockR001
import com.brilalin.bizplay.collabo.file.model.ResponseColabo2FileSizeConfR001
import com.brilalin.bizplay.collabo.file.model.ResponseFlowFileSaveR001
import com.data.remote.dto.file.RequestFlowStorageLimitChecker
import com.data.remote.dto.file.ResponseFlowStorageLimitChecker
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody

/**
 * File configuration queries and the upload of one file, for the editors (FileUploadRepositoryImpl).
 */
interface FileUploadRepository {
    /**
     * Uses the storage-limit DTOs from the com.data layer, unlike the other queries, whose models
     * live in file.model.
     */
    suspend fun requestCheckStorageLimit(request: RequestFlowStorageLimitChecker): Flow<ResponseFlowStorageLimitChecker>

    suspend fun requestFileExtensionBlockR001(request: RequestColabo2FileExtensionBlockR001): Flow<ResponseColabo2FileExtensionBlockR001>

    suspend fun requestFileSaveR001(request: RequestFlowFileSaveR001): Flow<ResponseFlowFileSaveR001>

    suspend fun requestFileSizeConfR001(request: RequestColabo2FileSizeConfR001): Flow<ResponseColabo2FileSizeConfR001>

    /**
     * The result is nullable, so callers must handle a call that yields no FileRec.
     */
    suspend fun uploadFile(requestBody: RequestBody, info: S3FileInfo): FileRec?
}
