/*
 * Wraps the reply emotion-user request as a use case. buildUseCase passes the request unchanged to
 * EmtRepository.fetchReplyEmtUsers and returns that flow. The injected IO dispatcher goes to
 * BaseUseCase through the constructor.
 */
package com.domain.usecase.emt

import com.data.remote.util.BaseResponseK
import com.di.Dispatcher
import com.di.FlowDispatcher
import com.domain.repository.EmtRepository
import com.domain.usecase.BaseUseCase
import com.brilalin.bizplay.collabo.content.post.data.RequestActFetchEmotion
import com.brilalin.bizplay.collabo.content.post.data.ResponseActFetchEmotion
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Hilt gives one instance per ViewModel scope, so ViewModels share nothing through it.
 */
@ViewModelScoped
class FetchReplyEmtUsersUseCase @Inject constructor(
    private val emtRepository: EmtRepository,
    @Dispatcher(FlowDispatcher.IO) private val mappingDispatcher: CoroutineDispatcher,
) : BaseUseCase<BaseResponseK<ResponseActFetchEmotion>, RequestActFetchEmotion>(mappingDispatcher) {
    override suspend fun buildUseCase(params: RequestActFetchEmotion): Flow<BaseResponseK<ResponseActFetchEmotion>> {
        return emtRepository.fetchReplyEmtUsers(params)
    }
}
