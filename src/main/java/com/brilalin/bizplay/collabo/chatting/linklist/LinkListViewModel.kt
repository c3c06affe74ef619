/*
 * Collects the links found in a chat room's messages page by page. requestLinks starts over or
 * continues from a message number; requestPage sends COLABO2_CHAT_MSG_R001 for the room in
 * chatExtra and turns each link in each message into a row. Rows accumulate in links, and each
 * finished page publishes a copy through linkList and clears both loading flags.
 */
package com.brilalin.bizplay.collabo.chatting.linklist

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilalin.bizplay.collabo.Collabo
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.util.Pagination
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter
import com.brilalin.bizplay.collabo.tran.ComTran
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES
import com.brilalin.bizplay.collabo.viewmodel.BaseViewModel

/**
 * The links shared in a chat room (the room of [getChatExtra]), newest first: pages of the room's
 * messages (COLABO2_CHAT_MSG_R001, older than a message number), one row per link in a message's
 * text. A page without links reads on into older messages until it finds some or the room has none
 * left.
 */
class LinkListViewModel : BaseViewModel() {

    /**
     * Set by the screen before requestLinks; with no value the request goes out with an empty room
     * number.
     */
    private val chatExtra = MutableLiveData<Extra_Chat>()
    private val linkList = MutableLiveData<List<ChatMessageItem>>()
    private val loading = MutableLiveData<Boolean>()
    private val pageInfo = Pagination(PAGE_SIZE)
    private val links = ArrayList<ChatMessageItem>()

    fun getChatExtra(): MutableLiveData<Extra_Chat> = chatExtra

    fun getLinkList(): LiveData<List<ChatMessageItem>> = linkList

    fun getLoading(): LiveData<Boolean> = loading

    fun getPageInfo(): Pagination = pageInfo

    /** The first page when roomChatSrno is empty, else the links older than that message. */
    fun requestLinks(roomChatSrno: String = "") {
        // An empty number starts over, dropping the collected rows and resetting pagination; any
        // other number appends older rows.
        if (roomChatSrno.isEmpty()) {
            links.clear()
            pageInfo.initialize()
        }
        pageInfo.setLoading(true)
        loading.value = true
        requestPage(roomChatSrno)
    }

    private fun requestPage(beforeSrno: String) {
        val context = Collabo.getInstance()
        val req = TX_COLABO2_CHAT_MSG_R001_REQ(context, "COLABO2_CHAT_MSG_R001")
        req.setUserId(BizPref.Config.getUserId(context))
        req.setRoomSrno(chatExtra.value?.param?.getRoomSrno() ?: "")
        req.setRoomChatSrno(beforeSrno)
        req.setPageSize(PAGE_SIZE)
        ComTran(context, object : BizInterfaceAdapter() {
            override fun msgTrRecv(trCode: String, data: Any) {
                val res = TX_COLABO2_CHAT_MSG_R001_RES(context, data, trCode)
                val page = ArrayList<ChatMessageItem>()
                // Keeps the number of the first record only; it becomes the before-number when
                // this page yields no links.
                var oldest = ""
                val rec = res.getMsgRec()
                rec.moveFirst()
                while (!rec.isEOR()) {
                    if (oldest.isEmpty()) {
                        oldest = rec.getRoomChatSrno()
                    }
                    // Messages whose MSG_GB is "X" are skipped; every web address found in the
                    // others becomes its own row, so a message with two links gives two rows
                    // sharing its number, sender, time and text.
                    if ("X" != rec.getMSG_GB()) {
                        val matcher = Patterns.WEB_URL.matcher(rec.getCNTN())
                        while (matcher.find()) {
                            val item = ChatMessageItem()
                            item.setROOM_CHAT_SRNO(rec.getRoomChatSrno())
                            item.setRGSR_NM(rec.getRGSR_NM())
                            item.setRGSN_DTTM(rec.getRGSN_DTTM())
                            item.setCNTN(rec.getCNTN())
                            item.setCHAT_PREVIEW_LINK(matcher.group())
                            // Inserting at the front reverses the order: records A then B with
                            // links a1, a2 and b1 give b1, a2, a1.
                            page.add(0, item)
                        }
                    }
                    rec.moveNext()
                }
                val hasNext = "Y" == res.getNextYn()
                // A linkless page with more to read asks again from the first record's number and
                // returns early, so loading stays true and nothing is published until a page with
                // links or the last page arrives; a linkless last page republishes the list
                // unchanged.
                if (page.isEmpty() && hasNext && oldest.isNotEmpty()) {
                    requestPage(oldest)
                    return
                }
                pageInfo.setHasNext(hasNext)
                pageInfo.setLoading(false)
                links.addAll(page)
                // A new list is published, so observers hold a snapshot and not the list this
                // model keeps changing.
                linkList.value = ArrayList(links)
                loading.value = false
            }

            override fun msgTrError(trCode: String) {
                // On error the collected rows stay as they were; only the loading flags are
                // cleared.
                pageInfo.setLoading(false)
                loading.value = false
            }
        }).sendRequest("COLABO2_CHAT_MSG_R001", req.getSendMessage(), false)
    }

    companion object {
        private const val PAGE_SIZE = "30"
    }
}
