/*
 * Collects a day-off update response and writes the requested day-off code into the view model's
 * `dayOffCd` only when both checks pass.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.ResponseActUserPrflDayoffUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateProfileDayoffCollector<T>(
    private val model: ConfigViewModel,
    private val dayOffCd: String,
) : FlowCollector<ResponseActUserPrflDayoffUpdate> {
    override suspend fun emit(value: ResponseActUserPrflDayoffUpdate) {
        with(value) {
            val isCheckError =
                this@UpdateProfileDayoffCollector.model.isResponseError(resultCd, resultMsg)
            if (!isCheckError) {
                // A non-empty `ERR_CD` on the first record counts as failure even when `resultCd`
                // passes; null or empty `respData`, or an empty `ERR_CD`, counts as success.
                val errMsg = respData?.firstOrNull()?.ERR_CD?.takeIf { it.isNotEmpty() }
                val isCheckError = errMsg != null
                if (!isCheckError) {
                    // On any failure the state is left unchanged.
                    this@UpdateProfileDayoffCollector.model.dayOffCd.value = this@UpdateProfileDayoffCollector.dayOffCd
                }
            }
        }
    }
}
