/*
 * Adapts a downstream String collector so it can receive ResponseKrxExecStandbyCount values,
 * turning each response into one count string; the view model decides whether a response counts as
 * an error.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.ResponseKrxExecStandbyCount
import com.brilalin.bizplay.collabo.config.model.mapper

import kotlinx.coroutines.flow.FlowCollector

internal class KrxExecStandbyCountCollector(
    private val collector: FlowCollector<String>,
    private val viewModel: ConfigViewModel
) : FlowCollector<ResponseKrxExecStandbyCount> {
    override suspend fun emit(value: ResponseKrxExecStandbyCount) {
        // An error response yields "0" rather than failing the flow, so downstream still receives
        // a value.
        val count = if (viewModel.isResponseError(value.resultCd, value.resultMsg)) {
            "0"
        } else {
            // Only the first respData element is mapped; later elements are ignored.
            value.respData[0].mapper()
        }
        collector.emit(count)
    }
}
