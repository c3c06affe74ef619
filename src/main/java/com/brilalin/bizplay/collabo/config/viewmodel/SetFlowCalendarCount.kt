/*
 * Overwrites the badge's flowCalendarCount without parsing, mutating the passed object and
 * returning that same instance.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.KrxMenuBadgeCount

internal suspend fun setFlowCalendarCount(
    badgeCount: KrxMenuBadgeCount,
    flowCalendarCount: String
): KrxMenuBadgeCount {
    badgeCount.flowCalendarCount = flowCalendarCount
    return badgeCount
}
