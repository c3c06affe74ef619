/*
 * Wraps a downstream collector. Each menu response is checked for an error, and only its first
 * data item is passed on.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.ResponseActMobileMenuR001
import kotlinx.coroutines.flow.FlowCollector

/** 메뉴 연결 응답 매핑. */
class MenuResponseMapper(
    private val collector: FlowCollector<ResponseActMobileMenuR001.RespData>,
    private val model: ConfigViewModel
) : FlowCollector<ResponseActMobileMenuR001> {

    override suspend fun emit(it: ResponseActMobileMenuR001) {
        // An error ends the flow as a thrown Throwable that carries the result message.
        if (model.isResponseError(it.resultCd, it.resultMsg)) throw Throwable(it.resultMsg)
        collector.emit(it.respData[0])
    }
}
