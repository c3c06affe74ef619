/*
 * Publishes the first chat room entry as Success; an empty list becomes an Error state with an
 * empty message.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.ResponseActInquiryChatRoomInfo

internal suspend fun ConfigViewModel.emitInquaryChatRoomResult(
    respData: List<ResponseActInquiryChatRoomInfo.ResponseActInquiryChatRoomInfoData>
) = if (respData.isEmpty()) {
    chatRoomMutable.emit(ChatRoomState.Error(""))
} else {
    chatRoomMutable.emit(ChatRoomState.Success(respData[0]))
}
