/*
 * Exposes the purchase lookup as a flow of bare response records. It unwraps each wrapped response
 * through BuyR001MapCollector.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.data.remote.dto.user.ResponseColabo2BuyR001
import com.data.remote.util.BaseResponseK
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BuyR001Flow(
    private val flow: Flow<BaseResponseK<ResponseColabo2BuyR001>>,
    private val model: ConfigViewModel
) : Flow<ResponseColabo2BuyR001> {
    /**
     * Every collect starts a new collection of the wrapped flow, so each collector triggers its
     * own upstream run.
     */
    override suspend fun collect(collector: FlowCollector<ResponseColabo2BuyR001>) {
        flow.collect(BuyR001MapCollector(collector, model))
    }
}
