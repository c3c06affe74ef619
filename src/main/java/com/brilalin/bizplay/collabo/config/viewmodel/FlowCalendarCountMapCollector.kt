/*
 * Unwraps a calendar-count response into its first data record for the wrapped collector. It fails
 * the flow on an error result.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.ResponseFlowCalendarCountApi
import kotlinx.coroutines.flow.FlowCollector

class FlowCalendarCountMapCollector(
    private val collector: FlowCollector<ResponseFlowCalendarCountApi.ResponseFlowCalendarCountApiData>,
    private val model: ConfigViewModel
) : FlowCollector<ResponseFlowCalendarCountApi> {
    override suspend fun emit(value: ResponseFlowCalendarCountApi) {
        val response = value
        if (model.isResponseError(response.resultCd, response.resultMsg)) {
            // The thrown Throwable carries the result code, not the message, as its text.
            throw Throwable(response.resultCd)
        }
        // Indexing [0] throws when respData is empty, so an empty successful response also ends
        // the flow.
        val firstData = response.respData[0]
        collector.emit(firstData)
    }
}
