/*
 * Stores each purchase record in the model's responseBuyR001 holder, replacing the previous value.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.data.remote.dto.user.ResponseColabo2BuyR001

class BuyR001ResponseCollector(
    private val model: ConfigViewModel
) {
    suspend operator fun invoke(value: ResponseColabo2BuyR001) {
        model.responseBuyR001.value = value
    }
}
