/*
 * Logs any throwable from the purchase lookup under a fixed tag.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.sws.comm.debug.PrintLog

class BuyR001ErrorHandler {
    suspend operator fun invoke(throwable: Throwable) {
        PrintLog.printSingleLog("CONFIGVIEWMODEL ::", throwable.toString())
    }
}
