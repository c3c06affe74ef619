/*
 * Resets the view model's banner list to an empty list; the argument is ignored.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

internal class BannerLogUpdater(
    private val viewModel: ConfigViewModel
) {
    suspend operator fun invoke(value: Any?) {
        viewModel.bannerList.value = arrayListOf()
    }
}
