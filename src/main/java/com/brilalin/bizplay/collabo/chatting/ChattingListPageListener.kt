/*
 * Collects the answers to a batch of chat-list page requests and, once all have arrived, merges
 * them into the list the activity shows. Each instance serves one page, but all instances of a
 * batch share chattingItemMap and sortedChattingItemMap, so each response first stores its records
 * under its own pageIndex. The response that brings the map's size up to activity.page.pageNo
 * triggers the merge. Pages are ordered by index and joined into activity.resumeChattingList,
 * which is compared with activity.chattingList to choose adapter notifications and then copied
 * into chattingList as the new baseline.
 */
package com.brilalin.bizplay.collabo.chatting

import com.brilalin.bizplay.collabo.adapter.ChattingListAdapter
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_LIST_R001
import com.brilalin.sws.comm.debug.PrintLog

class ChattingListPageListener(
    private val pageIndex : Int,
    private val pageNumber : Int,
    private val activity: ChattingListActivity,
    private val chattingItemMap: HashMap<Int, ArrayList<Any?>>,
    private val sortedChattingItemMap: LinkedHashMap<Int, ArrayList<Any?>>
) : ChattingListViewModel.ChattingListListener {
    override fun onChattingListResponse(response: RESPONSE_COLABO2_CHAT_LIST_R001) {
        try {
            // Keying by pageIndex means a repeated answer for the same page replaces its records
            // instead of adding to them, so it does not raise the map size.
            chattingItemMap[pageIndex] = ArrayList(response.LIST_REC)

            PrintLog.printLog("sds", "resumeChattingList // chattingItemMap size >> "+chattingItemMap.size
                            +" // pageIndex >> "+pageIndex
                            +" // pageNo >> "+ pageNumber
                            +" // mPage.pageNo.toInt() >> "+activity.page.pageNo.toInt())

            // Merge the pages only once every requested page has answered
            if(chattingItemMap.size == activity.page.pageNo.toInt()){
                // Responses may arrive in any order, and sorting by key restores page order:
                // answers for pages 2, 0, 1 become 0, 1, 2.
                val sortedList = chattingItemMap.entries.sortedWith(ResumeChattingEntryComparator())

                for (mutableEntry in sortedList) {
                    val key = mutableEntry.key
                    val value = mutableEntry.value
                    // Because sortedChattingItemMap is a LinkedHashMap, a key already present from
                    // an earlier merge keeps its old position and only its value is replaced.
                    sortedChattingItemMap.put(key, value)
                }

                for ((itemIndex, value) in sortedChattingItemMap) {

                    PrintLog.printLog("sds", "resumeChattingList // sortedChattingItemMap itemIndex >> $itemIndex")
                    // The activity's list is emptied only when page 0 is among the entries, and
                    // every later page appends after it.
                    if (itemIndex == 0) {
                        activity.resumeChattingList.clear()
                    }
                    activity.resumeChattingList.addAll(value)
                }

                PrintLog.printLog("sds", "resumeChattingList // mChattingList size >> "+ activity.chattingList.size +" // mResumeChattingList size >> "+ activity.resumeChattingList.size)

                val chattingListAdapter = activity.chattingListAdapter
                // Example: 25 merged items against 20 shown gives a change over 0..19 and an
                // insert of 5 at 20, while 15 against 20 gives a change over 0..14 and a removal
                // of 5 at 15.
                if(activity.resumeChattingList.size > activity.chattingList.size){
                    chattingListAdapter.updateItems(activity.resumeChattingList)
                    chattingListAdapter.notifyItemRangeChanged(0, activity.chattingList.size)
                    chattingListAdapter.notifyItemRangeInserted(activity.chattingList.size, activity.resumeChattingList.size - activity.chattingList.size)
                } else if(activity.chattingList.size == activity.resumeChattingList.size){
                    chattingListAdapter.updateItems(activity.resumeChattingList)
                    chattingListAdapter.notifyItemRangeChanged(0, activity.resumeChattingList.size)
                } else if(activity.resumeChattingList.isEmpty()){
                    chattingListAdapter.setEmptyItems(activity.resumeChattingList)
                } else {
                    chattingListAdapter.updateItems(activity.resumeChattingList)
                    chattingListAdapter.notifyItemRangeChanged(0, activity.resumeChattingList.size)
                    chattingListAdapter.notifyItemRangeRemoved(activity.resumeChattingList.size, activity.chattingList.size - activity.resumeChattingList.size)
                }

                // chattingList is replaced only after the notifications, because the branches
                // above need its old size.
                activity.chattingList.clear()
                activity.chattingList.addAll(activity.resumeChattingList)
                // Paging is advanced only when pageNo is 1, and then NEXT_YN of the response that
                // completed the batch decides whether a next page is allowed.
                if (activity.page.pageNo.toInt() == 1) {
                    if ("Y" == response.NEXT_YN){
                        activity.page.moveNext()
                        activity.page.setNextEnabled(true)
                    } else   activity.page.setNextEnabled(false)
                    activity.page.setLoading(false)
                }
            }
        } catch (e : Exception){
            // Any exception is logged and swallowed, so this callback never throws to its caller.
            PrintLog.printException(ChattingListPageListener::class.java.canonicalName, e)
        }
    }

    override fun onError(message: String) {
    }


}
