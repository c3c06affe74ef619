package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.chatting.ChatErrorLogger

internal suspend fun handleKrxExecStandbyError(error: Throwable) {
    // Failures are only logged; nothing is emitted.
    ChatErrorLogger.log(error)
}
