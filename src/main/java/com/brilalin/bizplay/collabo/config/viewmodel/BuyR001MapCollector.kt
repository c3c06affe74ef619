/*
 * Turns each wrapped purchase response into its first data record before passing it downstream.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.data.remote.util.BaseResponseK
import com.data.remote.dto.user.ResponseColabo2BuyR001
import kotlinx.coroutines.flow.FlowCollector

class BuyR001MapCollector(
    private val collector: FlowCollector<ResponseColabo2BuyR001>,
    private val model: ConfigViewModel
) : FlowCollector<BaseResponseK<ResponseColabo2BuyR001>> {
    override suspend fun emit(value: BaseResponseK<ResponseColabo2BuyR001>) {
        val response = value
        // check throws IllegalStateException when the model reports an error result, which ends
        // the flow.
        check(!model.isResponseError(response.resultCd, response.resultMsg))
        // first() throws NoSuchElementException when respData is empty.
        val firstItem = response.respData.first()
        collector.emit(firstItem)
    }
}
