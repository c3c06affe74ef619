/*
 * After a public key info failure, waits half a second and then sets the view model's
 * publicKeyRequested flag back to false, emitting nothing.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.ResponseActPublicKeyInfoRespData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class PublicKeyInfoDelayedReset(
    private val model: ConfigViewModel
) : suspend (FlowCollector<ResponseActPublicKeyInfoRespData?>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ResponseActPublicKeyInfoRespData?>,
        error: Throwable
    ) {
        // The flag stays true for these 500 milliseconds.
        delay(500L)
        model.publicKeyRequested.set(false)
    }
}
