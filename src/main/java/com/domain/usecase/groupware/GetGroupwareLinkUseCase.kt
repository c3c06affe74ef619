/*
 * Retrieves a groupware link for a request by delegating to GroupwareRepository and returning its
 * Flow of responses.
 */
package com.domain.usecase.groupware

import com.data.remote.dto.groupware.RequestFlowUseInttLinkR001
import com.data.remote.dto.groupware.ResponseFlowUseInttLinkR001
import com.domain.repository.GroupwareRepository

import dagger.hilt.android.scopes.ViewModelScoped

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * Hilt shares one instance within a ViewModel's scope. No dispatcher is injected or applied in
 * this class.
 */
@ViewModelScoped
class GetGroupwareLinkUseCase @Inject constructor(
    private val repository: GroupwareRepository,
) {
    suspend operator fun invoke(request :RequestFlowUseInttLinkR001): Flow<ResponseFlowUseInttLinkR001> {
        return repository.getGroupwareLink(request)
    }
}
