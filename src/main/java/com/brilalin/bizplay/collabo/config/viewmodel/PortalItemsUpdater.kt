/*
 * Publishes the given portal items to the view model's portalItemList, using an empty list in
 * place of null.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.adapter.item.PortalItem

internal class PortalItemsUpdater(
    private val viewModel: ConfigViewModel
) {
    suspend operator fun invoke(list: ArrayList<PortalItem>?) {
        viewModel.portalItemList.value = list ?: ArrayList()
    }
}
