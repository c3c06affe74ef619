/*
 * Pushes a failed menu connection to the menu state; null messages become empty.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

/** 메뉴 연결 실패 전파. */
class EmitMenuError(private val model: ConfigViewModel) {
    suspend operator fun invoke(throwable: Throwable) {
        model.menuState.emit(KsfcMenuUiState.Error(throwable.message ?: ""))
    }
}
