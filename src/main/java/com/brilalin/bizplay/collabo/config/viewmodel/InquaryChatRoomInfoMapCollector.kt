/*
 * Sends the chat room info list downstream only when the view model's check accepts the result
 * code and message; otherwise it throws IllegalStateException.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.ResponseActInquiryChatRoomInfo
import kotlinx.coroutines.flow.FlowCollector

class InquaryChatRoomInfoMapCollector(
    private val collector: FlowCollector<List<ResponseActInquiryChatRoomInfo.ResponseActInquiryChatRoomInfoData>>,
    private val model: ConfigViewModel
) : FlowCollector<ResponseActInquiryChatRoomInfo> {
    override suspend fun emit(value: ResponseActInquiryChatRoomInfo) =
        if (model.isResponseError(value.resultCd, value.resultMsg)) {
            throw IllegalStateException(value.resultMsg.toString())
        } else {
            // The whole list goes on unfiltered, even when it is empty.
            collector.emit(value.respData)
        }
}
