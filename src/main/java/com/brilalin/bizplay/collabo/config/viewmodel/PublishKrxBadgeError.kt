/*
 * Emits the error's toString text, which includes its class name, as MenuBadgeUiState.Error.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

internal suspend fun publishKrxBadgeError(
    viewModel: ConfigViewModel,
    error: Throwable
) {
    viewModel.menuBadgeState.emit(
        MenuBadgeUiState.Error(error.toString())
    )
}
