/*
 * Receives the day-off collector and a throwable but neither emits to the collector nor rethrows.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.ResponseActDayoffInfmR001

import kotlinx.coroutines.flow.FlowCollector

internal class DayoffListErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<ResponseActDayoffInfmR001.ResponseActDayoffInfmR001Data?>,
        e: Throwable
    ) {
        // Upstream errors are swallowed.
    }
}
