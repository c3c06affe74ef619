/*
 * Removes a note bookmark by passing RequestActFlowMessageBookmarkDelete to
 * NoteRepository.deleteBookmark. The result type is Unit, so callers learn the outcome of the
 * delete only from the BaseResponse wrapper.
 */
package com.domain.usecase.note.bookmark

import com.data.remote.dto.note.bookmark.RequestActFlowMessageBookmarkDelete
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
 * The dispatcher is a plain constructor parameter, not a property. Its only use is as the argument
 * to BaseUseCase.
 */
@ViewModelScoped
class DeleteNoteBookmark @Inject constructor(private val repository: NoteRepository, @Dispatcher(FlowDispatcher.IO) mappingUpStreamDispatcher: CoroutineDispatcher) : BaseUseCase<RequestActFlowMessageBookmarkDelete,Unit>(
    mappingUpStreamDispatcher) {
    /**
     * Returns the repository Flow directly, with no extra handling.
     */
    override suspend fun buildUseCase(params: RequestActFlowMessageBookmarkDelete): Flow<BaseResponse<Unit>> {
        return repository.deleteBookmark(params)
    }
}
