/*
 * Emits a success menu state that pairs the response's connect URL with the menu and title given
 * at construction.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.enter.ksfc.KsfcMenu
import com.brilalin.bizplay.collabo.config.model.ResponseActMobileMenuR001

/** 메뉴 연결 성공 전파. */
class EmitMenuSuccess(
    private val model: ConfigViewModel,
    private val menu: KsfcMenu,
    private val title: String
) {
    suspend operator fun invoke(respData: ResponseActMobileMenuR001.RespData) {
        // A null connect URL is passed on as an empty string.
        val url = respData.connectUrl ?: ""
        model.menuState.emit(KsfcMenuUiState.Success(url, menu, title))
    }
}
