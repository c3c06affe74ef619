/*
 * Unwraps each public key info response for the downstream collector: a response the view model
 * judges to be an error is thrown as IllegalStateException, and any other response passes on its
 * first payload item.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.ResponseActPublicKeyInfo
import com.brilalin.bizplay.collabo.config.model.ResponseActPublicKeyInfoRespData
import kotlinx.coroutines.flow.FlowCollector

internal class PublicKeyInfoMapCollector<T> constructor(
    private val collector: FlowCollector<ResponseActPublicKeyInfoRespData?>,
    private val model: ConfigViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast is unchecked, so any other upstream type throws ClassCastException.
        val publicKeyInfoData = value as ResponseActPublicKeyInfo
        if (model.isResponseError(publicKeyInfoData.resultCd, publicKeyInfoData.resultMsg, publicKeyInfoData.debug)) {
            throw IllegalStateException("${publicKeyInfoData.resultMsg}")
        }

        // A null respData sends null downstream, while an empty list makes first() throw
        // NoSuchElementException.
        collector.emit(publicKeyInfoData.respData?.first())
    }
}
