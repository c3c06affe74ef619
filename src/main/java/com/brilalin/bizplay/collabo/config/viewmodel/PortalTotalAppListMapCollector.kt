/*
 * Unwraps a portal app-list response. If the view model flags an error, with the debug value also
 * passed, it throws IllegalStateException carrying the result message; otherwise it emits the
 * mapped first data element.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.adapter.item.PortalItem
import com.brilalin.bizplay.collabo.config.model.ResponseActPortalTotalAppList
import com.brilalin.bizplay.collabo.config.model.mapper

import kotlinx.coroutines.flow.FlowCollector

internal class PortalTotalAppListMapCollector(
    private val collector: FlowCollector<ArrayList<PortalItem>?>,
    private val viewModel: ConfigViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any other type, including null, fails this cast with ClassCastException before the error
        // check.
        val response = value as ResponseActPortalTotalAppList
        if (viewModel.isResponseError(response.resultCd, response.resultMsg, response.debug)) {
            throw IllegalStateException(response.resultMsg.toString())
        } else {
            // firstOrNull makes both a null respData and an empty list emit null rather than
            // throw.
            val list: ArrayList<PortalItem>? = response.respData?.firstOrNull()?.run {
                mapper()
            }
            collector.emit(list)
        }
    }
}
