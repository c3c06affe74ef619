/*
 * Publishes the banners ordered by BannerOrderComparator as a new list and leaves the passed list
 * unsorted.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.adapter.item.ConfigBannerItem2

/** 배너 정렬 후 목록 설정. */
class SetSortedBanners(private val model: ConfigViewModel) {
    suspend operator fun invoke(banners: ArrayList<ConfigBannerItem2>) {
        model.responseBanner.value = ArrayList(banners.sortedWith(BannerOrderComparator()))
    }
}
