/*
 * Checks a Krx standby-count response with the view model and forwards its first data entry
 * downstream.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.ResponseKrxExecStandbyCount
import kotlinx.coroutines.flow.FlowCollector

class KrxExecStandbyCountMapCollector(
    private val collector: FlowCollector<ResponseKrxExecStandbyCount.ResponseKrxExecStandbyCountData>,
    private val model: ConfigViewModel
) : FlowCollector<ResponseKrxExecStandbyCount> {
    override suspend fun emit(value: ResponseKrxExecStandbyCount) {
        // The thrown Throwable carries the result code as its message, not the result message.
        if (model.isResponseError(value.resultCd, value.resultMsg)) throw Throwable(value.resultCd)
        collector.emit(value.respData[0])
    }
}
