/*
 * Reads the list of note bookmarks. RequestActFlowMessageBookmarkRead parameters go to
 * NoteRepository.getBookmarkList, and the resulting Flow of
 * BaseResponse<ResponseActFlowMessageBookmarkRead> is passed back without mapping. The insert and
 * delete bookmark use cases work through the same repository.
 */
package com.domain.usecase.note.bookmark

import com.data.remote.dto.note.bookmark.RequestActFlowMessageBookmarkRead
import com.data.remote.dto.note.bookmark.ResponseActFlowMessageBookmarkRead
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
class GetNoteBookmarkList @Inject constructor(private val repository: NoteRepository,@Dispatcher(FlowDispatcher.IO) mappingUpStreamDispatcher: CoroutineDispatcher) : BaseUseCase<RequestActFlowMessageBookmarkRead,ResponseActFlowMessageBookmarkRead>(
    mappingUpStreamDispatcher) {
    /**
     * Returns the repository Flow itself, so callers get its emissions and failures just as the
     * repository produces them.
     */
    override suspend fun buildUseCase(params: RequestActFlowMessageBookmarkRead): Flow<BaseResponse<ResponseActFlowMessageBookmarkRead>> {
        return repository.getBookmarkList(params)
    }
}
