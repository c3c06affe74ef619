/*
 * Forwards a RequestColabo2EmtR001 unchanged to EmtRepository.getEmtR001 and returns the
 * repository's flow of wrapped responses. The IO dispatcher is handed to BaseUseCase.
 */
package com.domain.usecase.emt

import com.data.remote.dto.emt.RequestColabo2EmtR001
import com.data.remote.dto.emt.ResponseColabo2EmtR001
import com.data.remote.util.BaseResponseK
import com.di.Dispatcher
import com.di.FlowDispatcher
import com.domain.repository.EmtRepository
import com.domain.usecase.BaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * With no Hilt scope annotation, each injection may receive a fresh instance.
 */
class GetEmtR001UseCase @Inject constructor(
    private val emtRepository: EmtRepository,
    @Dispatcher(FlowDispatcher.IO) private val mappingUpStreamDispatcher: CoroutineDispatcher,
) : BaseUseCase<BaseResponseK<ResponseColabo2EmtR001>, RequestColabo2EmtR001>(mappingUpStreamDispatcher) {
    /**
     * No mapping is done here, so the response shape is whatever the repository emits.
     */
    override suspend fun buildUseCase(params: RequestColabo2EmtR001): Flow<BaseResponseK<ResponseColabo2EmtR001>> {
        return emtRepository.getEmtR001(params)
    }
}
