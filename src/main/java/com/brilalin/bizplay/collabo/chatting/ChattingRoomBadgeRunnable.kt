/*
 * When run, redraws one chat-list row by telling the activity's adapter that the item at position
 * changed.
 */
package com.brilalin.bizplay.collabo.chatting

internal class ChattingRoomBadgeRunnable(
    private val position : Int,
    private val activity: ChattingListActivity,
    private val roomSrno : String) : Runnable {
    override fun run() {
        activity.mChattingListAdapter.notifyItemChanged(position)
    }
}
