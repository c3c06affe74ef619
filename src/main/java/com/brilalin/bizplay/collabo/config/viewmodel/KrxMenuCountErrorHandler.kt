/*
 * Logs any error from the menu badge count flow through ChatErrorLogger and emits nothing, so no
 * replacement value follows; its signature matches a Flow catch action.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.chatting.ChatErrorLogger
import com.brilalin.bizplay.collabo.config.model.KrxMenuBadgeCount
import kotlinx.coroutines.flow.FlowCollector

internal object KrxMenuCountErrorHandler : suspend (
    FlowCollector<KrxMenuBadgeCount?>,
    Throwable
) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<KrxMenuBadgeCount?>,
        throwable: Throwable
    ) {
        ChatErrorLogger.logError(throwable)
    }
}
