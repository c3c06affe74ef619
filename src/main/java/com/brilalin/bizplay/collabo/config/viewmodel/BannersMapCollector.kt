/*
 * Turns a banner-open response into the list of banner items for the config screen and passes that
 * list to the wrapped collector. Each response becomes exactly one emitted list.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.adapter.item.ConfigBannerItem2
import com.brilalin.bizplay.collabo.config.model.ResponseActBannerOpen
import kotlinx.coroutines.flow.FlowCollector

class BannersMapCollector(
    private val collector: FlowCollector<List<ConfigBannerItem2>>,
    private val model: ConfigViewModel
) : FlowCollector<ResponseActBannerOpen> {
    override suspend fun emit(value: ResponseActBannerOpen) {
        val response = value
        // An error result stops the flow with an IllegalStateException carrying the server
        // message, so nothing is emitted for that response.
        if (model.isResponseError(response.resultCd, response.resultMsg, response.debug)) {
            throw IllegalStateException(response.resultMsg)
        }
        // Only the first record of respData is used. A missing record, or one with a null
        // bannerDetailRec, ends as an empty list.
        val firstData = response.respData.firstOrNull()
        val items = firstData?.let { data ->
            data.bannerDetailRec?.map { detail ->
                ConfigBannerItem2(
                    srno = data.srno ?: "",
                    sortIdx = detail.sortIdx,
                    imgUrl = detail.imgUrl,
                    bannerUrl = detail.bannerUrl,
                    dotColor = detail.dotColor,
                    bannerText = detail.bannerText
                )
            } as? ArrayList<ConfigBannerItem2>
        } ?: ArrayList()
        // Each banner detail becomes one item carrying the record's srno, or "" when srno is null.
        collector.emit(items)
    }
}
