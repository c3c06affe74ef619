/*
 * Sealed set of screen states for a KSFC menu: idle, loading with a flag, a loaded result holding
 * URL, menu and title, or an error message.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.enter.ksfc.KsfcMenu

sealed interface KsfcMenuUiState {
    object Nothing : KsfcMenuUiState
    data class Loading(
        val isLoading: Boolean,
    ) : KsfcMenuUiState
    data class Success(
        val url : String,
        val menu : KsfcMenu,
        val title : String,
    ) : KsfcMenuUiState

    data class Error(
        val errorMessage : String
    ) : KsfcMenuUiState
}
