/*
 * Publishes a received user profile as UiState.Success on mutableUserProfile; a null value becomes
 * UiState.Error holding a NullPointerException instead.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.UserProfileItem
import com.brilalin.bizplay.collabo.content.template.UiState

internal class UserProfileSuccessHandler(
    private val model: ConfigViewModel
) : suspend (UserProfileItem?) -> Unit {
    override suspend fun invoke(value: UserProfileItem?) {
        model.mutableUserProfile.emit(value?.let(UiState::Success) ?: UiState.Error(
            NullPointerException("response body is empty")
        ))
    }
}
