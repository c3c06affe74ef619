/*
 * Overwrites an existing temporary note by handing the update request to
 * NoteRepository.updateTemporary and returning its Flow of BaseResponse<Unit> unchanged.
 */
package com.domain.usecase.note.temporary

import com.data.remote.dto.note.temporary.RequestActFlowMessageTemporaryUpdate
import com.data.remote.util.BaseResponse
import com.di.Dispatcher
import com.di.FlowDispatcher
import com.domain.repository.NoteRepository
import com.domain.usecase.BaseUseCase
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Hilt scopes this to the ViewModel, so one instance is shared there; the IO-qualified dispatcher
 * goes to BaseUseCase, and the update request reaches the repository without validation or
 * mapping.
 */
@ViewModelScoped
class UpdateTemporary @Inject constructor(
    private val noteRepository: NoteRepository,
    @Dispatcher(FlowDispatcher.IO)
    private val mappingUpStreamDispatcher: CoroutineDispatcher
) : BaseUseCase<
        RequestActFlowMessageTemporaryUpdate,
        BaseResponse<Unit>>(mappingUpStreamDispatcher){
    
    override suspend fun buildUseCase(params: RequestActFlowMessageTemporaryUpdate): Flow<BaseResponse<Unit>> {
        return noteRepository.updateTemporary(
            params
        )
    }
}
