/*
 * Loads a saved temporary note together with its settings by sending the Pair of detail-read and
 * setting-read requests as one argument to NoteRepository.getTemporaryDetailAndSetting and
 * returning the combined NoteWriteItem Flow.
 */
package com.domain.usecase.note.temporary

import com.data.remote.dto.note.setting.RequestActFlowMessageSettingRead
import com.data.remote.dto.note.temporary.RequestActDetailFlowMessageTemporaryRead
import com.di.Dispatcher
import com.di.FlowDispatcher
import com.domain.entity.note.NoteWriteItem
import com.domain.repository.NoteRepository
import com.domain.usecase.BaseUseCase
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

@ViewModelScoped
class FetchTemporaryAndSetting @Inject constructor(
    private val noteRepository: NoteRepository,
    @Dispatcher(FlowDispatcher.IO)
    val mappingUpStreamDispatcher: CoroutineDispatcher
) : BaseUseCase<
        Pair<RequestActDetailFlowMessageTemporaryRead, RequestActFlowMessageSettingRead>,
        NoteWriteItem>(mappingUpStreamDispatcher){
    
    /**
     * Unlike the sibling use cases, this emits a domain NoteWriteItem instead of a BaseResponse,
     * so any merging of the two results happens in the repository; the Pair's first element is the
     * detail request and its second is the setting request.
     */
    override suspend fun buildUseCase(params: Pair<RequestActDetailFlowMessageTemporaryRead, RequestActFlowMessageSettingRead>) :Flow<NoteWriteItem> {
        return noteRepository.getTemporaryDetailAndSetting(
            params
        )
    }
}
