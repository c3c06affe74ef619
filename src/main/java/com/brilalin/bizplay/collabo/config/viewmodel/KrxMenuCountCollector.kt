/*
 * Converts each ResponseKrxMenuCntInfmR001 into a KrxMenuBadgeCount and emits it downstream,
 * substituting an all-zero badge when the view model flags the response as an error.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.KrxMenuBadgeCount
import com.brilalin.bizplay.collabo.config.model.ResponseKrxMenuCntInfmR001
import com.brilalin.bizplay.collabo.config.model.mapper

import kotlinx.coroutines.flow.FlowCollector

internal class KrxMenuCountCollector(
    private val collector: FlowCollector<KrxMenuBadgeCount>,
    private val viewModel: ConfigViewModel
) : FlowCollector<ResponseKrxMenuCntInfmR001> {
    override suspend fun emit(value: ResponseKrxMenuCntInfmR001) {
        val count = if (viewModel.isResponseError(value.resultCd, value.resultMsg)) {
            // All six badge fields become "0", so downstream always gets a complete badge object.
            KrxMenuBadgeCount("0", "0", "0", "0", "0", "0")
        } else {
            // Only the first respData element is mapped; any others are dropped.
            value.respData[0].mapper()
        }
        collector.emit(count)
    }
}
