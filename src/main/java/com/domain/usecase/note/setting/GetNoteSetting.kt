/*
 * Reads note settings by passing the caller's read request unchanged to NoteRepository.getSetting
 * and returning the repository's Flow of BaseResponse-wrapped settings as is, while the
 * IO-qualified dispatcher is handed to BaseUseCase.
 */
package com.domain.usecase.note.setting

import com.data.remote.dto.note.setting.RequestActFlowMessageSettingRead
import com.data.remote.dto.note.setting.ResponseActFlowMessageSettingRead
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
class GetNoteSetting @Inject constructor(
    private val noteRepository: NoteRepository,
    @Dispatcher(FlowDispatcher.IO)
    val mappingUpStreamDispatcher: CoroutineDispatcher
) : BaseUseCase<
        RequestActFlowMessageSettingRead,
        BaseResponse<ResponseActFlowMessageSettingRead>>(mappingUpStreamDispatcher){
    
    override suspend fun buildUseCase(params: RequestActFlowMessageSettingRead): Flow<BaseResponse<ResponseActFlowMessageSettingRead>> {
        return noteRepository.getSetting(
            params
        )
    }
}
