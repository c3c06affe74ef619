/*
 * Checks each day-off response with the view model's error test and throws a Throwable built from
 * the result code and message on failure. Otherwise it forwards the first element of the response
 * data downstream.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.ResponseActDayoffInfmR001

import kotlinx.coroutines.flow.FlowCollector

internal class DayoffInfmMapCollector<T>(
    private val collector: FlowCollector<ResponseActDayoffInfmR001.ResponseActDayoffInfmR001Data?>,
    private val viewModel: ConfigViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as ResponseActDayoffInfmR001
        if (viewModel.isResponseError(response.resultCd, response.resultMsg)) {
            throw Throwable("${response.resultCd} : ${response.resultMsg}")
        } else {
            // A null respData forwards null, but a non-null empty list makes first() throw
            // NoSuchElementException.
            val data = response.respData?.first()
            collector.emit(data)
        }
    }
}
