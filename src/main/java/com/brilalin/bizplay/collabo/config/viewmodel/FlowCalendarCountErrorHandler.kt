/*
 * Passes any throwable from the calendar-count request to ChatErrorLogger.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.chatting.ChatErrorLogger

class FlowCalendarCountErrorHandler {
    suspend operator fun invoke(throwable: Throwable) {
        ChatErrorLogger.logError(throwable)
    }
}
