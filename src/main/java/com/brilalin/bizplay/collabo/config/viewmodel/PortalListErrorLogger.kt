/*
 * Logs a portal-list error's toString under a fixed tag, emitting nothing to the supplied
 * collector and not rethrowing.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.adapter.item.PortalItem
import com.brilalin.sws.comm.debug.PrintLog

import kotlinx.coroutines.flow.FlowCollector

internal class PortalListErrorLogger {
    suspend operator fun invoke(collector: FlowCollector<ArrayList<PortalItem>?>, throwable: Throwable) {
        PrintLog.printSingleLog("CONFIGVIEWMODEL ::", throwable.toString())
    }
}
