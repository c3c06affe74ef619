/*
 * Passes a location-management request to LocationRepository.cudManageLocation through the
 * BaseUseCase pipeline. BaseUseCase receives the request through buildUseCase and the IO
 * dispatcher through its constructor.
 */
package com.domain.usecase.location

import com.data.remote.dto.location.RequestCUDManageLocation
import com.data.remote.dto.location.ResponseCUDManageLocation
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
class CUDManageLocation @Inject constructor(
    private val locationRepository: LocationRepository,
    @Dispatcher(FlowDispatcher.IO) val mappingUpStreamDispatcher: CoroutineDispatcher,
):BaseUseCase<RequestCUDManageLocation, BaseResponse<ResponseCUDManageLocation>>(
    dispatcher = mappingUpStreamDispatcher
) {
    /**
     * The return type is nullable, so a null from the repository is passed through unchanged, as
     * is any flow.
     */
    override suspend fun buildUseCase(params: RequestCUDManageLocation): Flow<BaseResponse<ResponseCUDManageLocation>>? {
        return locationRepository.cudManageLocation(params = params)
    }
}
