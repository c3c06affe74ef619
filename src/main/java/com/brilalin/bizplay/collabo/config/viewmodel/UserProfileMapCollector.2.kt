package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.UserProfileItem

import kotlinx.coroutines.flow.FlowCollector

internal class UserProfileMapCollector(
    private val collector: FlowCollector<UserProfileItem>,
    private val viewModel: ConfigViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
