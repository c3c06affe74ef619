/*
 * Fetches read alarms. RequestActFlowMessageReadConfirmRead goes to
 * NoteRepository.getReadAlarmList, and the Flow of
 * BaseResponse<ResponseActFlowMessageReadConfrimRead> comes back unchanged. This class and
 * DeleteReadAlarm are the two read-alarm use cases, and both use the same repository.
 */
package com.domain.usecase.note.readalarm

import com.data.remote.dto.note.readalarm.RequestActFlowMessageReadConfirmRead
import com.data.remote.dto.note.readalarm.ResponseActFlowMessageReadConfrimRead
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
 * As in DeleteReadAlarm, the IO dispatcher is a public val, and Hilt keeps one instance per
 * ViewModel component.
 */
@ViewModelScoped
class GetReadAlarmList @Inject constructor(private val repository: NoteRepository ,@Dispatcher(FlowDispatcher.IO) val mappingUpStreamDispatcher: CoroutineDispatcher) : BaseUseCase<RequestActFlowMessageReadConfirmRead,ResponseActFlowMessageReadConfrimRead>(
    mappingUpStreamDispatcher) {
    /**
     * Does no work of its own beyond the repository call.
     */
    override suspend fun buildUseCase(params: RequestActFlowMessageReadConfirmRead): Flow<BaseResponse<ResponseActFlowMessageReadConfrimRead>> {
        return repository.getReadAlarmList(params)
    }
}
