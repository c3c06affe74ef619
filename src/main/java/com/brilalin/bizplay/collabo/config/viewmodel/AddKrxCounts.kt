/*
 * Sums an added count into a badge's report count, then mutates and returns the same object.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.config.model.KrxMenuBadgeCount

internal suspend fun addKrxCounts(
    addedCount: String,
    badgeCount: KrxMenuBadgeCount
): KrxMenuBadgeCount {
    // Unparsable strings on either side count as 0, so "abc" plus a stored "3" leaves "3".
    val addedCountInt = addedCount.toIntOrNull() ?: 0
    val originCount = badgeCount.krxReportCount.toIntOrNull() ?: 0
    badgeCount.krxReportCount = (originCount + addedCountInt).toString()

    return badgeCount
}
