/*
 * Records download history for a batch of files. Each request is passed to
 * FileRepository.addFlowFileDownloadHistory in list order inside a cold flow, so nothing is sent
 * until the flow is collected. A single Unit is then emitted to signal completion.
 */
package com.domain.usecase.file

import com.data.remote.dto.file.RequestFlowFileDownHstrC001
import com.data.remote.util.isResponseError
import com.di.Dispatcher
import com.di.FlowDispatcher
import com.domain.repository.FileRepository
import com.domain.usecase.BaseUseCase
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@ViewModelScoped
class CreateFileDownloadHistory @Inject constructor(
    private val fileRepository: FileRepository,
    @Dispatcher(FlowDispatcher.IO) mappingUpStreamDispatcher: CoroutineDispatcher,
) : BaseUseCase<Unit, List<RequestFlowFileDownHstrC001>>(mappingUpStreamDispatcher) {
    override suspend fun buildUseCase(params: List<RequestFlowFileDownHstrC001>): Flow<Unit> {
        return flow {
            params.forEach {
                fileRepository.addFlowFileDownloadHistory(it).apply {
                    isResponseError()
                }
            }

            // Emitted once after the loop, so an empty list still yields exactly one Unit.
            emit(Unit)
        }
    }
}
