/*
 * Receives one calendar-count record and reads its cnt field, without storing or returning it.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.ResponseFlowCalendarCountApi

class FlowCalendarCountCollector {
    suspend operator fun invoke(data: ResponseFlowCalendarCountApi.ResponseFlowCalendarCountApiData) {
        data.cnt
    }
}
