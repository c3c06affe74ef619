package com.brilalin.bizplay.collabo.config.viewmodel

/** 메뉴 연결 중 로딩 표시. */
class ShowMenuLoading(private val model: ConfigViewModel) {
    suspend operator fun invoke() {
        // Loading(true) comes before the menu request and HideMenuLoading emits the matching
        // false.
        model.menuState.emit(KsfcMenuUiState.Loading(true))
    }
}
