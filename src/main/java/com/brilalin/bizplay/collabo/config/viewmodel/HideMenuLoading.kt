/*
 * Ends menu loading by emitting Loading(false) to the model's menu flow.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

/** 메뉴 연결 로딩 해제. */
class HideMenuLoading(private val model: ConfigViewModel) {
    suspend operator fun invoke() {
        model.menuState.emit(KsfcMenuUiState.Loading(false))
    }
}
