/*
 * Adds a note bookmark by passing RequestActFlowMessageBookmarkInsert to
 * NoteRepository.insertBookmark. The response type is Unit, so only the BaseResponse wrapper
 * reports how the insert went.
 */
package com.domain.usecase.note.bookmark

import com.data.remote.dto.note.bookmark.RequestActFlowMessageBookmarkInsert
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
 * One instance is kept per ViewModel component. The IO-qualified dispatcher is only a constructor
 * parameter and goes straight to BaseUseCase.
 */
@ViewModelScoped
class InsertNoteBookmark @Inject constructor(private val repository: NoteRepository, @Dispatcher(FlowDispatcher.IO) mappingUpStreamDispatcher: CoroutineDispatcher) : BaseUseCase<RequestActFlowMessageBookmarkInsert,Unit>(mappingUpStreamDispatcher) {
    /**
     * Forwards params untouched.
     */
    override suspend fun buildUseCase(params: RequestActFlowMessageBookmarkInsert): Flow<BaseResponse<Unit>> {
        return repository.insertBookmark(params)
    }
}
