/*
 * Turns a failed user profile flow into UiState.Error with the throwable on the view model's
 * mutableUserProfile, and sends nothing to the collector.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.UserProfileItem
import com.brilalin.bizplay.collabo.content.template.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class UserProfileErrorHandler(
    private val model: ConfigViewModel
) : suspend (FlowCollector<UserProfileItem?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UserProfileItem?>, throwable: Throwable) {
        model.mutableUserProfile.emit(UiState.Error(throwable))
    }
}
