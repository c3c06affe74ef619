/*
 * Adapts a flow collector so each response is checked for an error result before only its payload
 * list is passed downstream.
 */
package com.brilalin.bizplay.collabo.content.post

import com.data.remote.dto.routine.ResponseRoutinePostSrno
import com.data.remote.util.BaseResponseK

internal class UpdateRoutinePostMapCollector<T : BaseResponseK<List<ResponseRoutinePostSrno>?>>(
        private val collector: kotlinx.coroutines.flow.FlowCollector<*>,
        private val model: EditPost3ViewModel
    ) : kotlinx.coroutines.flow.FlowCollector<T> {

    override suspend fun emit(value: T) {
        // An error result ends the flow with the result message as exception text, so nothing is
        // emitted.
        if (model.isResponseError(value.resultCd, value.resultMsg, value.debug)) {
            throw IllegalStateException(value.resultMsg.toString())
        }

        (collector as kotlinx.coroutines.flow.FlowCollector<List<ResponseRoutinePostSrno>?>).emit(value.respData)
    }
}
