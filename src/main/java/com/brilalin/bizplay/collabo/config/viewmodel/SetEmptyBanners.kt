/*
 * When a banner request fails, sets the banner list to empty and logs the error message.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import logging.ErrorLogHelper

/** 배너 오류 시 빈 목록 설정. */
class SetEmptyBanners(private val model: ConfigViewModel) {
    suspend operator fun invoke(error: Throwable) {
        model.responseBanner.value = arrayListOf()
        ErrorLogHelper.printError("ConfigViewModel // RequestActBannerOpenReqData : Error : ", error.message, "SG2")
    }
}
