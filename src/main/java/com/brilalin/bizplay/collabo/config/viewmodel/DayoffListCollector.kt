/*
 * Maps day-off data to DayOffInformation entries and keeps only those with useYn "Y" whose
 * useInttId matches the id stored in BizPref. The filtered list is then published to the view
 * model's dayOffList.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.config.model.DayOffInformation
import com.brilalin.bizplay.collabo.config.model.ResponseActDayoffInfmR001
import com.brilalin.bizplay.collabo.config.model.mapper

import kotlinx.coroutines.flow.FlowCollector

internal class DayoffListCollector<T>(
    private val viewModel: ConfigViewModel
) : FlowCollector<T> {
    suspend fun applyDayoffList(data: ResponseActDayoffInfmR001.ResponseActDayoffInfmR001Data?) {
         // Null data or a null list yields an empty list, so the filter and publish steps still
         // run and clear dayOffList.
         val dayoffList = data?.dayoffInfmList
             ?.map { dayoff -> dayoff.mapper() }
             ?.let { ArrayList(it) }
             ?: ArrayList()
        val useInttId = BizPref.Config.getUseInttId(viewModel.context)
        // Example: entries (Y, A), (N, A) and (Y, B) with stored id A leave only (Y, A).
        val filterDayOffList: ArrayList<DayOffInformation> = dayoffList
            .filter { dayOffInformation ->
                dayOffInformation.useYn == "Y" && dayOffInformation.useInttId == useInttId
            }
            .let { ArrayList(it) }
        viewModel.dayOffList.value = filterDayOffList
    }

    /**
     * Unchecked cast: a value that is neither that data type nor null fails inside
     * applyDayoffList.
     */
    override suspend fun emit(value: T) {
        applyDayoffList(value as ResponseActDayoffInfmR001.ResponseActDayoffInfmR001Data?)
    }
}
