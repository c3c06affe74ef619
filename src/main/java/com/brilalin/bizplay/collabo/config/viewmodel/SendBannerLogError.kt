/*
 * Logs the message of a throwable from a banner log insert request under the `SG2` tag, and emits
 * nothing to the collector.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.sws.comm.debug.PrintLog
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun sendBannerLogError(collector: FlowCollector<Any>, throwable: Throwable) {
    PrintLog.printSingleLog(
        "SG2",
        "ConfigViewModel // RequestActBannerLogInsert : Error : ${throwable.message}"
    )
}
