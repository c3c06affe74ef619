/*
 * Publishes a chat room Error state carrying the throwable's message, or an empty one.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

internal suspend fun ConfigViewModel.emitInquaryChatRoomError(error: Throwable) {
    chatRoomMutable.emit(ChatRoomState.Error(error.message ?: ""))
}
