/*
 * Turns a raw groupware link response into a GroupwareLink for a downstream collector, and throws
 * for any response the view model flags as an error.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.data.remote.dto.groupware.ResponseFlowUseInttLinkR001
import com.data.remote.dto.groupware.mapper
import com.domain.entity.groupware.GroupwareLink
import kotlinx.coroutines.flow.FlowCollector

class GroupwareLinkMapCollector(
    private val collector: FlowCollector<GroupwareLink>,
    private val model: ConfigViewModel
) : FlowCollector<ResponseFlowUseInttLinkR001> {
    override suspend fun emit(value: ResponseFlowUseInttLinkR001) {
        if (model.isResponseError(
                value.resultCd,
                value.resultMsg,
                value.debug
            )
        ) throw IllegalStateException(value.resultMsg.toString())

        // Only the first respData entry is mapped; an empty list makes first() throw
        // NoSuchElementException.
        collector.emit(value.respData.first().mapper())
    }

}
