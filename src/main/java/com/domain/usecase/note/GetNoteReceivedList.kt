/*
 * Turns the received-notes lookup into a use case. A RequestActReceivedMessageRead is passed in,
 * and the Flow of BaseResponse<ResponseActReceivedMessageRead> from
 * NoteRepository.getNoteReceivedList is returned without change. The IO-qualified dispatcher is
 * passed to the BaseUseCase constructor, not used here.
 */
package com.domain.usecase.note

import com.data.remote.dto.note.RequestActReceivedMessageRead
import com.data.remote.dto.note.ResponseActReceivedMessageRead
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
 * Hilt keeps one instance per ViewModel component, so each ViewModel gets its own copy.
 */
@ViewModelScoped
class GetNoteReceivedList @Inject constructor(private val repository: NoteRepository, @Dispatcher(FlowDispatcher.IO) private val mappingUpStreamDispatcher: CoroutineDispatcher) : BaseUseCase<RequestActReceivedMessageRead,ResponseActReceivedMessageRead>(
    mappingUpStreamDispatcher) {
    /**
     * Adds no mapping, filtering or dispatcher switch of its own. It only forwards params.
     */
    override suspend fun buildUseCase(params: RequestActReceivedMessageRead): Flow<BaseResponse<ResponseActReceivedMessageRead>> {
        return repository.getNoteReceivedList(params)
    }
}
