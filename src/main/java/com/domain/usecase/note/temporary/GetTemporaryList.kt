/*
 * Fetches the list of temporary notes by forwarding the read request to
 * NoteRepository.getTemporaryList and returning the repository's Flow of BaseResponse-wrapped
 * results unchanged.
 */
package com.domain.usecase.note.temporary

import com.data.remote.dto.note.temporary.RequestActFlowMessageTemporaryRead
import com.data.remote.dto.note.temporary.ResponseActFlowMessageTemporaryRead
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
 * Hilt supplies the repository and the IO-qualified dispatcher; the dispatcher is private here,
 * but it still reaches BaseUseCase through the superclass constructor argument.
 */
@ViewModelScoped
class GetTemporaryList @Inject constructor(
    private val noteRepository: NoteRepository,
    @Dispatcher(FlowDispatcher.IO)
    private val mappingUpStreamDispatcher: CoroutineDispatcher
) : BaseUseCase<
        RequestActFlowMessageTemporaryRead,
        BaseResponse<ResponseActFlowMessageTemporaryRead>>(mappingUpStreamDispatcher){
    
    override suspend fun buildUseCase(params: RequestActFlowMessageTemporaryRead): Flow<BaseResponse<ResponseActFlowMessageTemporaryRead>> {
        return noteRepository.getTemporaryList(
            params
        )
    }
}
