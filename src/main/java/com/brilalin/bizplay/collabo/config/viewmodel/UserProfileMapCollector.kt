/*
 * Maps each user profile response to a UserProfileItem for the downstream collector. A result the
 * view model flags as an error is thrown as IllegalStateException, and otherwise the first
 * respData entry is converted with mapperToUserProfile.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.ResponseColabo2UserPrflR002
import com.brilalin.bizplay.collabo.config.model.UserProfileItem
import com.brilalin.bizplay.collabo.config.model.mapperToUserProfile
import kotlinx.coroutines.flow.FlowCollector

internal class UserProfileMapCollector<T>(
    private val collector: FlowCollector<UserProfileItem>,
    private val model: ConfigViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast is unchecked, so any other upstream type throws ClassCastException.
        val result = value as ResponseColabo2UserPrflR002
        if (model.isResponseError(result.resultCd, result.resultMsg, result.debug)) {
            // The string template gives the exception the text null when resultMsg is absent.
            throw IllegalStateException("${result.resultMsg}")
        }

        // Only the first item is mapped; an empty list emits nothing.
        val data = result.respData
            .firstOrNull()
            ?.mapperToUserProfile()

        if (data != null) {
            collector.emit(data)
        }
    }
}
