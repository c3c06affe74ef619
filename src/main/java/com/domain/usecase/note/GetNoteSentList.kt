/*
 * Turns the sent-notes lookup into a use case. RequestActSentMessageRead parameters go straight to
 * NoteRepository.getNoteSentList, and its Flow of BaseResponse<ResponseActSentMessageRead> is
 * returned as is. It matches the received-list use case except for its request type, response type
 * and repository call.
 */
package com.domain.usecase.note

import com.data.remote.dto.note.RequestActSentMessageRead
import com.data.remote.dto.note.ResponseActSentMessageRead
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
class GetNoteSentList @Inject constructor(private val repository: NoteRepository, @Dispatcher(FlowDispatcher.IO) private val mappingUpStreamDispatcher: CoroutineDispatcher): BaseUseCase<RequestActSentMessageRead, ResponseActSentMessageRead>(
    mappingUpStreamDispatcher) {
    /**
     * This override does not use the IO dispatcher. It hands the repository Flow back as it is.
     */
    override suspend fun buildUseCase(params: RequestActSentMessageRead): Flow<BaseResponse<ResponseActSentMessageRead>> {
        return repository.getNoteSentList(params)
    }
}
