/*
 * Builds the portal webview address from the configured domain and adds the user and webview
 * fields as query parameters. It then logs the address and publishes it through the model,
 * together with the webview's param.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import android.net.Uri
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.config.adapter.item.PortalWebview
import com.brilalin.sws.comm.debug.PrintLog

/** 포탈 웹뷰 URL 생성. */
class EncryptPortalWebviewUrl(
    private val model: ConfigViewModel,
    private val userId: String,
    private val rgsnDttm: String,
    private val webview: PortalWebview
) {
    suspend operator fun invoke() {
        // The domain URL is joined directly to the page name, so it must already end with a slash.
        // The builder encodes each query value.
        val uriBuilder = Uri.parse(BizPref.Config.getBizDomainUrl(model.appContext) + "portal_webview.act").buildUpon()
            .appendQueryParameter("USER_ID", userId)
            .appendQueryParameter("RGSN_DTTM", rgsnDttm)
            .appendQueryParameter("REDIRECT_URL", webview.redirectUrl)
            .appendQueryParameter("KEY_ID", webview.keyId)
            .appendQueryParameter("ISSUE_DTTM", webview.issueDttm)
        val uri = uriBuilder.build()
        PrintLog.printErrorLog("SG2", "ConfigViewModel Portal Url :" + uri.toString())
        // Observers receive a pair: the full URL string first, then the webview param.
        model.publicKeyUrl.value = uri.toString() to webview.param
    }
}
