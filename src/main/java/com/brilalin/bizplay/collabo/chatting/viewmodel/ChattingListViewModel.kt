/*
 * Each request here runs through ComTran with a request object filled from BizPref, and an adapter
 * whose msgTrRecv turns the reply into a response object. The three room-list uses share
 * requestList. They differ only in page number, page size and room serial, and in where the result
 * goes: the caller's listener, chatRoomInfo with connectStatusMessage, or unreadCount. Results
 * reach LiveData through setValue, which must run on the main thread. No state links the calls, so
 * they can be repeated in any order, and each reply replaces the last value.
 */
package com.brilalin.bizplay.collabo.chatting.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilalin.bizplay.collabo.adapter.item.ChattingListItem
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_LIST_ITEM
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_BUY_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_LIST_R001
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter
import com.brilalin.bizplay.collabo.tran.ComTran
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_RES

/**
 * Chat rooms of the user from the server: pages of the room list (COLABO2_CHAT_LIST_R001) handed
 * to a [ChattingListListener], one room's row for live updates ([getChatRoomInfo]), the chat flags
 * of the plan (COLABO2_BUY_R001, [getBuyInfo]) and the total of unread messages ([getUnreadCount])
 * for the screens that show a chat badge. A failed page request reports its status to the listener,
 * a failed room request in [getConnectStatusMessage].
 */
class ChattingListViewModel : ViewModel() {

    /** Receives the pages of the room list. */
    interface ChattingListListener {
        /**
         * Gets the status of a failed page: the TR code from msgTrError, or an empty string from
         * msgTrFail.
         */
        fun onConnectStatusMessage(message: String)
        fun onChatListResponse(response: RESPONSE_COLABO2_CHAT_LIST_R001)
    }

    private val chatRoomInfo = MutableLiveData<RESPONSE_COLABO2_CHAT_LIST_R001>()
    private val buyInfo = MutableLiveData<RESPONSE_COLABO2_BUY_R001>()
    /**
     * Only non-null statuses are posted here: a TR code or an empty string, as requestList reports
     * them.
     */
    private val connectStatusMessage = MutableLiveData<String?>()
    private val unreadCount = MutableLiveData<String>()
    private var chattingListListener: ChattingListListener? = null

    fun getChatRoomInfo(): LiveData<RESPONSE_COLABO2_CHAT_LIST_R001> = chatRoomInfo

    fun getBuyInfo(): LiveData<RESPONSE_COLABO2_BUY_R001> = buyInfo

    fun getConnectStatusMessage(): LiveData<String?> = connectStatusMessage

    fun getUnreadCount(): LiveData<String> = unreadCount

    fun setChattingListListener(listener: ChattingListListener) {
        chattingListListener = listener
    }

    /** One page of the rooms, pinned ones first, for [listener]. */
    fun requestChatList(context: Context, listener: ChattingListListener?, pageNo: String, pageCnt: String) {
        // Page number and size go to the server as given; with a null listener the reply is
        // dropped.
        requestList(context, pageNo, pageCnt, "") { response, status ->
            if (response != null) {
                listener?.onChatListResponse(response)
            } else {
                listener?.onConnectStatusMessage(status)
            }
        }
    }

    /** The current row of one room, delivered through [getChatRoomInfo]. */
    fun requestChatRoomInfo(context: Context, roomSrno: String) {
        // Page 1 with one row, narrowed to roomSrno; a failure posts the status instead and leaves
        // the last row in place.
        requestList(context, "1", "1", roomSrno) { response, status ->
            if (response != null) {
                chatRoomInfo.value = response
            } else {
                connectStatusMessage.value = status
            }
        }
    }

    /** The plan's chat flags, delivered through [getBuyInfo]. */
    fun requestBuyInfo(context: Context) {
        val req = TX_COLABO2_BUY_R001_REQ(context, "COLABO2_BUY_R001")
        req.setUserId(BizPref.Config.getUserId(context))
        req.setSessionKey(BizPref.Config.getSessionKey(context))
        // Only msgTrRecv is overridden, and only it writes buyInfo, so an error or failure leaves
        // the last plan flags as they were; unlike requestList, this call does not turn off
        // ComTran's error messages.
        ComTran(context, object : BizInterfaceAdapter() {
            override fun msgTrRecv(trCode: String, data: Any) {
                val res = TX_COLABO2_BUY_R001_RES(context, data, trCode)
                val info = RESPONSE_COLABO2_BUY_R001()
                info.BUY_YN = res.getBuyYn()
                info.CHAT_DEPLOY_YN = res.getChatDeployYn()
                info.DVSN_TREE_YN = res.getDvsnTreeYn()
                buyInfo.value = info
            }
        }).sendRequest("COLABO2_BUY_R001", req.getSendMessage(), false)
    }

    /** Recounts the unread messages of the user's rooms. */
    fun refresh(context: Context) {
        refreshUnreadCount(context)
    }

    /**
     * Each resume sends a fresh room-list request for the count.
     */
    fun onActivityResume(context: Context) {
        refresh(context)
    }

    fun refreshUnreadCount(context: Context) {
        // Page 1 with an empty page size; a failure posts nothing, so the last count stays shown.
        requestList(context, "1", "", "") { response, _ ->
            if (response != null) {
                // Counts that are blank or not numbers add 0: unread counts "3", "" and "12" give
                // "15", and an empty list gives "0".
                unreadCount.value = response.LIST_REC.sumOf { it.NOT_READ_CNT.toIntOrNull() ?: 0 }.toString()
            }
        }
    }

    private fun requestList(
        context: Context,
        pageNo: String,
        pageCnt: String,
        roomSrno: String,
        done: (RESPONSE_COLABO2_CHAT_LIST_R001?, String) -> Unit
    ) {
        val req = TX_COLABO2_CHAT_LIST_R001_REQ(context, "COLABO2_CHAT_LIST_R001")
        req.setUserId(BizPref.Config.getUserId(context))
        req.setRgsnDttm(BizPref.Config.getRgsnDttm(context))
        req.setPageNo(pageNo)
        req.setPageSize(pageCnt)
        req.setSearchOption("")
        req.setSearchWord("")
        req.setRoomSrno(roomSrno)
        // Each callback calls done once: with the response and SUCCESS_CODE, or with null and the
        // TR code from msgTrError or an empty string from msgTrFail.
        val comTran = ComTran(context, object : BizInterfaceAdapter() {
            override fun msgTrRecv(trCode: String, data: Any) {
                val res = TX_COLABO2_CHAT_LIST_R001_RES(context, data, trCode)
                val rooms = ArrayList<CHAT_LIST_ITEM>()
                ChattingListItem.loadChatList(res.getChatRecord(), rooms)
                val response = RESPONSE_COLABO2_CHAT_LIST_R001()
                response.LIST_REC = rooms
                response.NEXT_YN = res.getNextYn()
                done(response, ComTran.SUCCESS_CODE)
            }

            override fun msgTrError(trCode: String) {
                done(null, trCode)
            }

            override fun msgTrFail(trCode: String) {
                done(null, "")
            }
        })
        // Turned off before sending; failures are handed to done, so each caller decides where to
        // report them.
        comTran.setShowErrorMessage(false)
        comTran.sendRequest("COLABO2_CHAT_LIST_R001", req.getSendMessage(), false)
    }
}
