/*
 * Logs Krx standby-count failures, either through a plain suspend call or through an object shaped
 * like a flow catch handler.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.chatting.ChatErrorLogger
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun handleKrxExecStandbyError(error: Throwable) {
    ChatErrorLogger.log(error)
}

/**
 * Emits nothing to the collector and only logs the throwable.
 */
internal object KrxExecStandbyCountErrorHandler : suspend (
    FlowCollector<String?>,
    Throwable
) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<String?>,
        throwable: Throwable
    ) {
        ChatErrorLogger.logError(throwable)
    }
}
