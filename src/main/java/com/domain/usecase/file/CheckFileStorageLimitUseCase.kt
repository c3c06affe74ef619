/*
 * Asks FileUploadRepository for a storage-limit check and suspends until the first response
 * arrives. It then returns that response's isStorageAvailable result, without using BaseUseCase or
 * a dispatcher.
 */
package com.domain.usecase.file

import com.data.remote.dto.file.RequestFlowStorageLimitChecker
import com.brilalin.bizplay.collabo.file.repository.FileUploadRepository
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlinx.coroutines.flow.first

@ViewModelScoped
class CheckFileStorageLimitUseCase @Inject constructor(
    private val fileUploadRepository: FileUploadRepository
) {

    /**
     * first() throws NoSuchElementException if the flow completes without emitting.
     */
    suspend fun execute(params: RequestFlowStorageLimitChecker): Boolean {
        return fileUploadRepository.requestCheckStorageLimit(
            params
        ).first().isStorageAvailable()
    }
}
