/*
 * Fetches recommended subtasks for a request as a Flow of BaseResponseK-wrapped results. It builds
 * on BaseUseCase, which gets the request through buildUseCase and the injected IO dispatcher
 * through its constructor.
 */
package com.domain.usecase.gpt

import com.data.remote.dto.gpt.RequestGptRecommendSubtasks
import com.data.remote.dto.gpt.ResponseGptRecommendSubtasks
import com.data.remote.util.BaseResponseK
import com.di.Dispatcher
import com.di.FlowDispatcher
import com.domain.repository.GptRepository
import com.domain.usecase.BaseUseCase

import dagger.hilt.android.scopes.ViewModelScoped

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Hilt shares one instance within a ViewModel's scope.
 */
@ViewModelScoped
class GetRecommendSubtasks @Inject constructor(
    private val gptRepository: GptRepository,
    @Dispatcher(FlowDispatcher.IO) private val mappingUpStreamDispatcher: CoroutineDispatcher,
) : BaseUseCase<RequestGptRecommendSubtasks, BaseResponseK<ResponseGptRecommendSubtasks>>(
    dispatcher = mappingUpStreamDispatcher,
) {
    /**
     * The request goes through unchanged, and the repository's flow is returned directly.
     */
    override suspend fun buildUseCase(params: RequestGptRecommendSubtasks): Flow<BaseResponseK<ResponseGptRecommendSubtasks>> {
       return gptRepository.getRecommendSubtasks(params)
    }
}
