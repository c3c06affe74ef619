/*
 * Loads the company list for login from a request object and an extra string. Both are packed into
 * a Pair so they fit BaseUseCase's single parameter type.
 */
package com.domain.usecase.login

import com.data.remote.dto.login.RequestCompanyInfo
import com.data.remote.dto.login.ResponseCompanyInfo
import com.di.Dispatcher
import com.di.FlowDispatcher
import com.domain.repository.LoginRepository
import com.domain.usecase.BaseUseCase

import dagger.hilt.android.scopes.ViewModelScoped

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

@ViewModelScoped
class GetCompanyListUseCase @Inject constructor(
    private val loginRepository: LoginRepository,
    @Dispatcher(FlowDispatcher.IO) ioDispatcher: CoroutineDispatcher,
) : BaseUseCase<Pair<RequestCompanyInfo,String>, ResponseCompanyInfo>(ioDispatcher) {

    /**
     * The Pair is unpacked in order: first is the request and second is the string argument.
     */
    override suspend fun buildUseCase(params: Pair<RequestCompanyInfo,String>): Flow<ResponseCompanyInfo> {
        return loginRepository.getCompanyList(params.first, params.second)
    }
}
