/*
 * Emits a finished badge count as MenuBadgeUiState.Success on the view model's menuBadgeState.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.KrxMenuBadgeCount

internal suspend fun publishKrxBadgeCount(
    viewModel: ConfigViewModel,
    badgeCount: KrxMenuBadgeCount
) {
    viewModel.menuBadgeState.emit(MenuBadgeUiState.Success(badgeCount))
}
