/*
 * Logs a groupware link flow failure and emits no fallback value to the collector.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.domain.entity.groupware.GroupwareLink
import logging.ErrorLog
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<GroupwareLink>.handleGroupwareLinkError(error: Throwable) {
    ErrorLog.log("getGroupwareLink :: error >> ", error, "dev")
}
