/*
 * Asks NoteRepository to delete a temporary note by passing a status-update request straight to
 * deleteTemporary and returning its Flow, whose BaseResponse carries Unit, so the caller learns
 * only the response status and gets no body.
 */
package com.domain.usecase.note.temporary

import com.data.remote.dto.note.temporary.RequestActFlowMessageTemporarySttsUpdate
import com.data.remote.util.BaseResponse
import com.di.Dispatcher
import com.di.FlowDispatcher
import com.domain.repository.NoteRepository
import com.domain.usecase.BaseUseCase
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

@ViewModelScoped
class DeleteTemporary @Inject constructor(
    private val noteRepository: NoteRepository,
    @Dispatcher(FlowDispatcher.IO)
    val mappingUpStreamDispatcher: CoroutineDispatcher
) : BaseUseCase<
        RequestActFlowMessageTemporarySttsUpdate,
        BaseResponse<Unit>>(mappingUpStreamDispatcher){
    
    /**
     * Deletion is requested through a status-update request type rather than a dedicated delete
     * request, and the params are forwarded without any checks.
     */
    override suspend fun buildUseCase(params: RequestActFlowMessageTemporarySttsUpdate): Flow<BaseResponse<Unit>> {
        return noteRepository.deleteTemporary(
            params
        )
    }
}
