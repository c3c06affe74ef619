/*
 * Acts on a successful public key info response. It first logs the payload, then checks for a
 * non-empty public key, key ID and issue time. When all three are present, it builds a
 * PortalWebview with the stored URL and passes it to the view model's encryptPortalWebview.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.adapter.item.PortalWebview
import com.brilalin.bizplay.collabo.config.model.ResponseActPublicKeyInfoRespData
import com.brilalin.sws.comm.debug.PrintLog

internal class PublicKeyInfoSuccessHandler(
    private val model: ConfigViewModel,
    private val urlInfo: String
) : suspend (ResponseActPublicKeyInfoRespData?) -> Unit {
    override suspend fun invoke(respData: ResponseActPublicKeyInfoRespData?) {
        PrintLog.printSingleLog("SG2", "ConfigViewModel >> ACT_PUBLIC_KEY_INFO // onSuccess respData >> $respData")

        val responsePublicKeyInfo = respData
        // If any of the three fields is null or empty, nothing beyond the log happens; for
        // example, a payload with an empty keyId stops here.
        if (responsePublicKeyInfo != null && responsePublicKeyInfo.publicKey.isNullOrEmpty().not()
            && responsePublicKeyInfo.keyId.isNullOrEmpty().not()
            && responsePublicKeyInfo.issueDttm.isNullOrEmpty().not()
        ) {
            val publicKey = responsePublicKeyInfo.publicKey!!
            // orEmpty only satisfies the type, because the check above already rules out null.
            val keyId = responsePublicKeyInfo.keyId.orEmpty()
            val issuedDttm = responsePublicKeyInfo.issueDttm.orEmpty()

            model.encryptPortalWebview(
                PortalWebview(
                    publicKey,
                    keyId,
                    issuedDttm,
                    urlInfo
                )
            )
        }
    }
}
