/*
 * Tells ListAdapter when two suggestions are the same entry and when their shown data is
 * unchanged, so only changed rows rebind.
 */
package com.brilalin.bizplay.collabo.content.post

import androidx.recyclerview.widget.DiffUtil

internal class MentionDiffUtil : DiffUtil.ItemCallback<Suggestion>() {
    override fun areItemsTheSame(oldItem: Suggestion, newItem: Suggestion): Boolean {
        // Items match only when both are type 2 with equal rcvrUserId or both type 1 with equal
        // tagNm; any other type never matches.
        return if (oldItem.type == newItem.type) {
            when {
                oldItem.type == 2 && newItem.type == 2 -> {
                    oldItem.rcvrUserId == newItem.rcvrUserId
                }
                oldItem.type == 1 && newItem.type == 1 -> {
                    oldItem.tagNm == newItem.tagNm
                }
                else -> false
            }
        } else
            false
    }

    /**
     * Uses Suggestion's equals, so any differing field triggers a rebind.
     */
    override fun areContentsTheSame(oldItem: Suggestion, newItem: Suggestion) =
        oldItem == newItem
}
