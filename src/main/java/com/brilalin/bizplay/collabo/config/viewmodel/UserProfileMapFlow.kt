/*
 * A cold Flow of UserProfileItem: each collect subscribes to the upstream again and routes its
 * values through a UserProfileMapCollector built from the caller's collector and the view model.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.UserProfileItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserProfileMapFlow(
    private val upstream: Flow<Any?>,
    private val viewModel: ConfigViewModel
) : Flow<UserProfileItem> {
    override suspend fun collect(collector: FlowCollector<UserProfileItem>) {
        upstream.collect(UserProfileMapCollector(collector, viewModel))
    }
}
