/*
 * Forwards each groupware link to the model's groupwareLinkEvents stream.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.domain.entity.groupware.GroupwareLink

class GroupwareLinkCollector(
    private val model: ConfigViewModel
) {
    suspend operator fun invoke(link: GroupwareLink) {
        model.groupwareLinkEvents.emit(link)
    }
}
