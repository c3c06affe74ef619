/*
 * Forwards a flow error to ChatErrorLogger; nothing is rethrown or published.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.chatting.ChatErrorLogger

internal suspend fun logKrxFlowCalendarError(error: Throwable) {
    ChatErrorLogger.log(error)
}
