/*
 * Sealed set of menu badge-count states: idle, loading, a loaded KrxMenuBadgeCount, or an error
 * message.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.KrxMenuBadgeCount

/**
 * 메뉴 배지 카운트 관련 상태값.
 * */
sealed interface MenuBadgeUiState {
    object Nothing : MenuBadgeUiState
    object Loading : MenuBadgeUiState
    data class Success(
        val menuBadgeCount: KrxMenuBadgeCount
    ) : MenuBadgeUiState

    data class Error(
        val message : String
    ) : MenuBadgeUiState
}
