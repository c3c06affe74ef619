/*
 * Queries available locations by handing the request to LocationRepository.getAvailableLocation
 * inside the BaseUseCase pipeline. The injected IO dispatcher is passed to BaseUseCase for it to
 * apply.
 */
package com.domain.usecase.location

import com.data.remote.dto.location.RequestSelectAvailableLocation
import com.data.remote.dto.location.ResponseSelectAvailableLocation
import com.data.remote.util.BaseResponse
import com.di.Dispatcher
import com.di.FlowDispatcher
import com.domain.repository.LocationRepository
import com.domain.usecase.BaseUseCase

import dagger.hilt.android.scopes.ViewModelScoped

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

@ViewModelScoped
class GetAvailableLocation @Inject constructor(
    private val locationRepository: LocationRepository,
    @Dispatcher(FlowDispatcher.IO) val mappingUpStreamDispatcher: CoroutineDispatcher,
):BaseUseCase<RequestSelectAvailableLocation, BaseResponse<ResponseSelectAvailableLocation>>(
    dispatcher = mappingUpStreamDispatcher
) {
    /**
     * The request goes to the repository under the parameter name postAvailableLocation. A
     * nullable result is returned as is.
     */
    override suspend fun buildUseCase(params: RequestSelectAvailableLocation): Flow<BaseResponse<ResponseSelectAvailableLocation>>? {
        return locationRepository.getAvailableLocation(postAvailableLocation = params)
    }
}
