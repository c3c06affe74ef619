/*
 * Accepts a Krx standby-count data entry and discards it, returning Unit.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.ResponseKrxExecStandbyCount

internal suspend fun handleKrxExecStandbyData(
    responseKrxExecStandbyCountData: ResponseKrxExecStandbyCount.ResponseKrxExecStandbyCountData
) = Unit // 결과 데이터는 사용하지 않음
