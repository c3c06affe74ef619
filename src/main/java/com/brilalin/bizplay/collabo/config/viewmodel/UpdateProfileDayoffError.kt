/*
 * Takes the collector and throwable of a failed day-off update, and its empty body does nothing
 * with either.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.ResponseActUserPrflDayoffUpdate
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun updateProfileDayoffError(
    collector: FlowCollector<ResponseActUserPrflDayoffUpdate>,
    e: Throwable
) {
}
