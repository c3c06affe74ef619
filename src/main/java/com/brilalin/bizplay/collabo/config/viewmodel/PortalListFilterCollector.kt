/*
 * Wraps a collector and passes each value on only when the user is not a guest, so guests receive
 * no emissions.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.comm.util.ServiceUtil

import kotlinx.coroutines.flow.FlowCollector

internal class PortalListFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val viewModel: ConfigViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The guest check runs again for every value instead of being cached.
        val isAccessDenied = ServiceUtil.isUserGuest(viewModel.context)
        if (!isAccessDenied) {
            collector.emit(value)
        }
    }
}
