/*
 * Saves a new temporary note by passing the insert request unchanged to
 * NoteRepository.insertTemporary and returning its Flow of BaseResponse<Unit>, so callers receive
 * only the response status and no body.
 */
package com.domain.usecase.note.temporary

import com.data.remote.dto.note.temporary.RequestActFlowMessageTemporaryInsert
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
class InsertTemporary @Inject constructor(
    private val noteRepository: NoteRepository,
    @Dispatcher(FlowDispatcher.IO)
    private val mappingUpStreamDispatcher: CoroutineDispatcher
) : BaseUseCase<
        RequestActFlowMessageTemporaryInsert,
        BaseResponse<Unit>>(mappingUpStreamDispatcher){
    
    /**
     * No validation or mapping happens here, so any field checks on the insert request must be
     * done by the caller or the repository.
     */
    override suspend fun buildUseCase(params: RequestActFlowMessageTemporaryInsert): Flow<BaseResponse<Unit>> {
        return noteRepository.insertTemporary(
            params
        )
    }
}
