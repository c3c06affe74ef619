/*
 * Resolves a subdomain for login by passing the request to LoginRepository.getSubDomain within the
 * BaseUseCase pipeline.
 */
package com.domain.usecase.login

import com.data.remote.dto.login.RequestSubDomain
import com.data.remote.dto.login.ResponseGetSubDomain
import com.di.Dispatcher
import com.di.FlowDispatcher
import com.domain.repository.LoginRepository
import com.domain.usecase.BaseUseCase

import dagger.hilt.android.scopes.ViewModelScoped

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

@ViewModelScoped
class GetSubDomainUseCase @Inject constructor(
    private val loginRepository: LoginRepository,
    @Dispatcher(FlowDispatcher.IO) ioDispatcher: CoroutineDispatcher,
) : BaseUseCase<RequestSubDomain, ResponseGetSubDomain>(ioDispatcher) {

    /**
     * This returns a non-null Flow, unlike the location use cases, and it forwards the request
     * unchanged.
     */
    override suspend fun buildUseCase(params: RequestSubDomain): Flow<ResponseGetSubDomain> {
        return loginRepository.getSubDomain(params)
    }
}
