/*
 * Writes a failed public key info request to the file log under the SG2 tag, together with the
 * throwable, and sends no value to the collector.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.data.repository.file.FileLogger
import com.brilalin.bizplay.collabo.config.model.ResponseActPublicKeyInfoRespData
import kotlinx.coroutines.flow.FlowCollector

internal object PublicKeyInfoErrorHandler : suspend (
    FlowCollector<ResponseActPublicKeyInfoRespData?>,
    Throwable
) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ResponseActPublicKeyInfoRespData?>,
        error: Throwable
    ) {
        // The prefix names the request and the onError step, so these entries can be found in the
        // file log.
        FileLogger.writeError("ConfigViewModel >> ACT_PUBLIC_KEY_INFO // onError >> ", error, "SG2")
    }
}
