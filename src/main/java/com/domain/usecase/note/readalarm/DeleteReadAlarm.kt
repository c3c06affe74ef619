/*
 * Deletes a read alarm by passing RequestActFlowMessageReadConfirmDelete to
 * NoteRepository.deleteReadAlarm. It returns the resulting Flow<BaseResponse<Unit>> unchanged.
 */
package com.domain.usecase.note.readalarm

import com.data.remote.dto.note.readalarm.RequestActFlowMessageReadConfirmDelete
import com.data.remote.util.BaseResponse
import com.di.Dispatcher
import com.di.FlowDispatcher
import com.domain.repository.NoteRepository
import com.domain.usecase.BaseUseCase
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlin.Unit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Unlike in the bookmark use cases, the dispatcher is declared as a public val. It can still be
 * read on the instance after being passed to BaseUseCase.
 */
@ViewModelScoped
class DeleteReadAlarm @Inject constructor(private val repository: NoteRepository ,@Dispatcher(FlowDispatcher.IO) val mappingUpStreamDispatcher: CoroutineDispatcher)  : BaseUseCase<RequestActFlowMessageReadConfirmDelete,Unit>(
    mappingUpStreamDispatcher)  {
    /**
     * Unit carries no payload. Success or failure shows only in the BaseResponse.
     */
    override suspend fun buildUseCase(params: RequestActFlowMessageReadConfirmDelete): Flow<BaseResponse<Unit>> {
        return repository.deleteReadAlarm(params)
    }
}
