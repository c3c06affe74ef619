/*
 * Shows the user's chat rooms as a paged, swipeable list and keeps it current from two sources:
 * list requests made through ChattingListViewModel, and Socket.IO "receiveMessage" events.
 * onCreate binds the layout and wires the RecyclerView, swipe menus and LiveData observers in
 * setupViews. It then opens the socket and, on the chat main screen, acts on pending push, invite,
 * direct-chat or copy-post data. Each onResume resets paging and reloads the first page plus buy
 * info, and reaching the list's end loads later pages into mChattingList. Row actions from the
 * adapter become server transactions through ComTran and are then announced to other clients as
 * "sendMessage" socket events. finish and onDestroy tear the socket down.
 */
package com.brilalin.bizplay.collabo.chatting

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity
import com.brilalin.bizplay.collabo.adapter.ChattingListAdapter
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem
import com.brilalin.bizplay.collabo.chatting.socket.MSG_RECORD
import com.brilalin.bizplay.collabo.chatting.socket.USER0001
import com.brilalin.bizplay.collabo.chatting.swipe.OnItemClickListener
import com.brilalin.bizplay.collabo.chatting.swipe.OnItemLongClickListener
import com.brilalin.bizplay.collabo.chatting.swipe.OnItemMenuClickListener
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeMenu
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeMenuBridge
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeMenuCreator
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeMenuItem
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeRecyclerView
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel
import com.brilalin.bizplay.collabo.comm.conf.Conf
import com.brilalin.bizplay.collabo.comm.extras.Extra_BuyingInformation
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite
import com.brilalin.bizplay.collabo.comm.fcm.FlowEnterNotificationManager
import com.brilalin.bizplay.collabo.comm.fcm.FlowNotificationManager
import com.brilalin.bizplay.collabo.comm.fcm.PushUtils
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity
import com.brilalin.bizplay.collabo.comm.util.CommonUtil
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils
import com.brilalin.bizplay.collabo.comm.util.Pagination
import com.brilalin.bizplay.collabo.comm.util.UIUtils
import com.brilalin.bizplay.collabo.copy.CopyPostSelectProjectListActivity
import com.brilalin.bizplay.collabo.databinding.ChattingListActivityBinding
import com.brilalin.bizplay.collabo.ga.GAEventsConstants
import com.brilalin.bizplay.collabo.ga.GAUtils
import com.brilalin.bizplay.collabo.home.OrganizationChartActivity
import com.brilalin.bizplay.collabo.invitation.InvitationActivity
import com.brilalin.bizplay.collabo.participant.Participant
import com.brilalin.bizplay.collabo.participant.ParticipantEmplSelectActivity
import com.brilalin.bizplay.collabo.participant.ParticipantFlowSelectActivity
import com.brilalin.bizplay.collabo.retrofit.common.HttpsUtils
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_LIST_ITEM
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_BUY_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_LIST_R001
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter
import com.brilalin.bizplay.collabo.tran.ComTran
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C002_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C002_RES
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_READ_C002_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_READ_C002_RES
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_D001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U005_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U005_RES
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_RES
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_RES
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_U101_REQ
import com.brilalin.sws.comm.debug.PrintLog
import com.brilalin.sws.comm.tran.BizInterface
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import org.json.JSONArray
import org.json.JSONObject
import java.io.FileOutputStream
import java.io.ObjectOutputStream
import java.net.URISyntaxException
import java.security.InvalidParameterException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException

/**
 * The activity plays several roles at once: ComTran receiver for chat-creation replies
 * (msgTrRecv/msgTrError), the adapter's row-action callback, the list's click and long-click
 * listener, and the ViewModel's list listener (onChatListResponse, onConnectStatusMessage). Each
 * group of overrides below belongs to one of those roles.
 */
class ChattingListActivity : BaseActivity(), BizInterface, ChattingListAdapter.ChattingListCallback,
    OnItemClickListener, OnItemLongClickListener, ChattingListViewModel.ChattingListListener {

    private lateinit var binding: ChattingListActivityBinding
    private lateinit var chattingListViewModel: ChattingListViewModel
    /**
     * Assigned in setupViews with this activity as its receiver, so replies to requests sent
     * through it arrive in msgTrRecv; requests that need their own handling create a separate
     * ComTran instead.
     */
    private lateinit var mComTran: ComTran
    internal lateinit var mChattingListAdapter: ChattingListAdapter
    /**
     * Null until the first buy-info reply arrives; it is passed as-is to the room-title dialog.
     */
    private var chatDeployYN : String? = null
    /**
     * Kept so that a second back press, which closes the app, can cancel the hint toast that is
     * still showing.
     */
    private var toast: Toast? = null
    /**
     * Starts at 0, so the first back press always falls outside the 2000 ms window and only shows
     * the hint.
     */
    private var lastBackPressTime: Long = 0
    /**
     * onActivityResult uses the four request codes to pick a branch; the organization (1000) and
     * flow-user (1001) screens can hand off to each other through these codes.
     */
    private val organizationRequestCode: Int = 1000
    private val participantRequestCode: Int = 2000
    private val flowUserRequestCode: Int = 1001
    private val chatRequestCode: Int = 3000
    /**
     * Menu ids are item positions inside the right swipe menu and must follow the order in which
     * swipeMenuCreator adds items: read-all 0, alarm 1, exit 2.
     */
    private val readMenuId: Int = 0
    private val alarmMenuId: Int = 1
    private val exitMenuId: Int = 2
    /**
     * Position of the single left-menu item. It shares the value 0 with readMenuId, so only the
     * swipe direction tells them apart.
     */
    private var pinMenuId = 0
    /**
     * Page size is passed as the string "15", and pageNo is also a string (resumeChattingList
     * parses it with Integer.parseInt).
     */
    private val mPage = Pagination("15")
    /**
     * Null while disconnected. connectSocket returns this instance when it is non-null, so it has
     * to be cleared through disconnectSocket before a new socket can be built.
     */
    private var socket: Socket? = null
    /**
     * Rows in display order. Rows with PIN_YN "Y" are kept at the front by findPinnedInsertIndex
     * whenever a single row is inserted or moved.
     */
    private val mChattingList: ArrayList<CHAT_LIST_ITEM> = ArrayList()
    private val cachedList: ArrayList<CHAT_LIST_ITEM> = ArrayList()
    /**
     * Cleared on each row tap and set again 500 ms later, so a second tap inside that window is
     * ignored.
     */
    private var itemClickEnabled = true
    /**
     * Read on the Socket.IO thread. While false, socket events with unhandled codes do not trigger
     * room-info requests, because onResume reloads the whole list anyway.
     */
    private var resumed = true
    private val mBuyingExtra = Extra_BuyingInformation(this)
    /**
     * Lazy so the launching intent is read on first use, after the activity has its intent, and
     * not during field initialisation.
     */
    private val mExtrasDetailView : Extra_DetailView by lazy{ Extra_DetailView(this,intent) }
    /**
     * Parsed once, on first access, from the deploy list stored in BizPref; startInvite reads its
     * INTIVE_DVSN_TREE entry.
     */
    private val funcDeployList : FUNC_DEPLOY_LIST by lazy{ CommonUtil.parseFuncDeployList(BizPref.Config.getFuncDeployList(this)) }

    /**
     * Builds the same menus for every row regardless of position: one item on the left and three
     * on the right. The order of addMenuItem calls fixes the positions that
     * onItemMenuClickListener compares against the menu id fields.
     */
    private val swipeMenuCreator = object : SwipeMenuCreator {
        override fun onCreateMenu(
            swipeLeftMenu: SwipeMenu,
            swipeRightMenu: SwipeMenu,
            position: Int
        ) {
            // One pixel width from the dp_70 dimension is shared by all four items; MATCH_PARENT
            // height makes each item fill the row's height.
            val width = resources.getDimensionPixelSize(R.dimen.dp_70)

            var swipeMenuItem = SwipeMenuItem(this@ChattingListActivity)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        this@ChattingListActivity.applicationContext,
                        R.color.color_chatting_list_fix_up
                    )
                )
                .setText(R.string.CHAT_A_047)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

            swipeLeftMenu.addMenuItem(swipeMenuItem)

            swipeMenuItem = SwipeMenuItem(this@ChattingListActivity)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        this@ChattingListActivity.applicationContext,
                        R.color.color_chatting_list_all_read
                    )
                )
                .setText(R.string.CHAT_A_049)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

            swipeRightMenu.addMenuItem(swipeMenuItem)

            swipeMenuItem = SwipeMenuItem(this@ChattingListActivity)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        this@ChattingListActivity.applicationContext,
                        R.color.color_chatting_list_alarm_off
                    )
                )
                .setText(R.string.CHAT_A_009)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

            swipeRightMenu.addMenuItem(swipeMenuItem)

            swipeMenuItem = SwipeMenuItem(this@ChattingListActivity)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        this@ChattingListActivity.applicationContext,
                        R.color.color_chatting_list_exit
                    )
                )
                .setText(R.string.CHAT_A_050)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

            swipeRightMenu.addMenuItem(swipeMenuItem)
        }
    }

    /**
     * Closes the open menu first, then dispatches on swipe direction and the tapped item's
     * position within that side's menu. The actual work is delegated to the adapter's request
     * methods, which report back through the ChattingListCallback overrides below.
     */
    private val onItemMenuClickListener: OnItemMenuClickListener =
        object : OnItemMenuClickListener {
            override fun onItemMenuClick(bridge: SwipeMenuBridge, adapterPosition: Int) {
                bridge.closeMenu()

                val direction: Int = bridge.getDirection()
                val menuId: Int = bridge.getPosition()

                // The row is read from the adapter's own dataList at the adapter position. No
                // bounds check is done here.
                val item = mChattingListAdapter.dataList[adapterPosition]

                if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                    if (menuId == readMenuId) {
                        mChattingListAdapter.requestAllRead(item, adapterPosition)
                    } else if (menuId == alarmMenuId) {
                        mChattingListAdapter.requestAlarmOnOff(item, adapterPosition)
                    } else if (menuId == exitMenuId) {
                        mChattingListAdapter.requestExitRoom(item)
                    }
                } else if (direction == SwipeRecyclerView.LEFT_DIRECTION) {
                    if (menuId == pinMenuId) {
                        mChattingListAdapter.requestRoomFix(item, adapterPosition)
                    }
                }
            }
        }

    /**
     * Drives paging: when the last loaded row becomes visible, the next page is requested, unless
     * a request is already in flight or the previous reply said there are no more pages.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            super.onScrolled(recyclerView, dx, dy)

            // visibleItemCount counts attached child views. For example, with 15 rows loaded,
            // first visible position 9 and 6 children, 9 + 6 == 15 means the end of the list is on
            // screen and page loading starts.
            val visibleItemCount = recyclerView.childCount
            val totalItemCount = recyclerView.layoutManager?.itemCount
            val firstVisibleItem = (recyclerView.layoutManager
                    as LinearLayoutManager).findFirstVisibleItemPosition()

            // No paging before the first page has filled mChattingList; that first page comes from
            // the onResume reload.
            if (mChattingList.size == 0) {
                return
            }

            if (totalItemCount != null) {
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // One page request at a time. The flag is cleared when the page or its
                    // failure (onConnectStatusMessage) comes back.
                    if (mPage.isLoading()) {
                        return
                    }

                    // hasNext is set in onChatListResponse from the reply's NEXT_YN, so after a
                    // final page the scroll listener stops asking.
                    if (mPage.hasNext()) {
                        mPage.setLoading(true)
                        requestChatList()
                    }
                }
            }
        }
    }

    /**
     * Any disconnect, from the server or the network, rebuilds the socket through reconnectSocket.
     * This runs on the Socket.IO thread, and errors are only logged.
     */
    private val disconnectListener = Emitter.Listener {
        try {
            PrintLog.debug("devA", "SOCKET DISCONNECTED... RECONNECT START!!")

            reconnectSocket()
        } catch (e: Exception) {
            PrintLog.printException(this@ChattingListActivity.javaClass.canonicalName, e)
        }
    }

    /**
     * Socket.IO calls this on its own thread, so row edits that touch views are posted with
     * runOnUiThread, including USER0004 and USER0005.
     */
    private val receiveMessageListener = object : Emitter.Listener {
        override fun call(vararg args: Any?) {
            try {
                // A first argument that is not a JSONObject throws ClassCastException, which the
                // catch below logs; the event is then dropped.
                val jsonObject = args[0] as JSONObject
                val chattingRoomSrno = jsonObject.optString("CHATTING_ROOM_SRNO")
                PrintLog.debug("devA", "call // jsonObject=$jsonObject")

                // A missing CHAT_CODE yields "" from optString and falls into the else branch, the
                // same as any code not listed.
                when (jsonObject.optString("CHAT_CODE")) {
                    "USER0002" -> runOnUiThread {
                        changeChattingRoomName(chattingRoomSrno, jsonObject.optString("ROOM_NM"))
                    }
                    "USER0003" -> runOnUiThread {
                        updatePinnedRoom(chattingRoomSrno, jsonObject.optString("PIN_YN"))
                    }
                    "USER0004" -> runOnUiThread { removeRoomItems(chattingRoomSrno) }
                    "USER0005" -> runOnUiThread { initChattingRoomBadge(chattingRoomSrno) }
                    else -> if (resumed) {
                        // For all other codes the room's current data is fetched from the server,
                        // but only while the screen is resumed.
                        runOnUiThread { requestRoomInfo(chattingRoomSrno) }
                    }
                }
            } catch (e: Exception) {
                PrintLog.printException(this@ChattingListActivity.javaClass.canonicalName, e)
            }
        }
    }

    /**
     * Runs on every connect, including those after reconnectSocket. It emits "requestRandomChat"
     * with the user id as ROOM_SRNO, the same id this screen puts in ROOM_SRNO of its USER-code
     * messages.
     */
    private val connectListener = Emitter.Listener {
        try {
            // 소캣 서버 접속
            val sendJson = JSONObject()
            sendJson.put("ROOM_SRNO", BizPref.Config.getUserId(this))

            socket?.emit("requestRandomChat", sendJson)
        } catch (e: Exception) {
            PrintLog.printException(this@ChattingListActivity.javaClass.canonicalName, e)
        }
    }

    /**
     * Reacts to a USER0003 pin change. Pinning moves the row to the very top locally; unpinning
     * reloads the list from the first page, so the row's new position comes from the server's
     * order.
     */
    private fun updatePinnedRoom(roomSrno: String, pinYn: String) {
        try {
            // When the adapter reports -1 as the last pin index and the change is an unpin, there
            // is nothing to move, so the event is ignored.
            if (mChattingListAdapter.getLastPinIndex() == -1 && "N" == pinYn) {
                return
            }

            // findChattingItemIndex searches the adapter's dataList, while the removal below uses
            // mChattingList, so the index only fits while both hold the same rows in the same
            // order.
            val i = findChattingItemIndex(roomSrno)
            if (i == -1) {
                return
            }

            if ("Y" == pinYn) {
                val item: CHAT_LIST_ITEM = mChattingList.removeAt(i)
                item.PIN_YN = pinYn
                mChattingList.add(0, item)
                mChattingListAdapter.notifyDataSetChanged()
            } else {
                reloadChattingList()
            }
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * With buy flag "Y", opens employee selection with the detail-view extras, and the result
     * comes back under participantRequestCode. Otherwise it opens the restriction screen with an
     * image, a title and a description where the second string is highlighted in the given colour.
     */
    private fun startParticipantSelect() {
        val param = mBuyingExtra.param
        if (param.getBuyYn() == "Y") {
            val participantSelectIntent = Intent(this, ParticipantEmplSelectActivity::class.java)
            participantSelectIntent.putExtras(Extra_DetailView(this,intent).getBundle())
            startActivityForResult(participantSelectIntent, participantRequestCode)

        } else {
            val chartInfoIntent = Intent(this, RestrictionActivity::class.java)
            chartInfoIntent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05)
            chartInfoIntent.putExtra("RESTRICTION_NAME", getString(R.string.UPGRADE_A_002))
            chartInfoIntent.putExtra(
                "RESTRICTION_DESCRIPTION",
                UIUtils.highlightText(
                    getString(R.string.PRJDETAIL_A_022),
                    getString(R.string.PRJDETAIL_A_023),
                    "#216DD9"
                )
            )
            startActivity(chartInfoIntent)
        }
    }

    /**
     * Forwards a share that launched this activity to project selection, passing the whole
     * launching intent's extras along. Without a "type" extra nothing happens.
     */
    private fun startCopyPost() {
        val intent = intent
        val type = intent.getStringExtra("type")

        if(type == null) return

        // A type starting with "text" skips the storage permission check. Any other type needs
        // WRITE_EXTERNAL_STORAGE already granted, and no permission request is made when it is
        // missing.
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || type.startsWith("text")) {
            val copyPostIntent = Intent(this, CopyPostSelectProjectListActivity::class.java)

            copyPostIntent.putExtras(intent)
            startActivity(copyPostIntent)
        } }

    /**
     * Conf.isDefaultFlavor picks which notification manager creates the channel.
     */
    private fun initNotificationManager() {
        if (!Conf.isDefaultFlavor) {
            FlowEnterNotificationManager.createChannel(this)
        } else {
            FlowNotificationManager.createChannel(this)
        }
    }

    /**
     * 조직도 또는 채팅 초대 화면을 열어 채팅 생성 대상을 선택한다
     */
    private fun startInvite() {
        // Does nothing until the buy-info LiveData holds a value, which first happens after
        // requestBuyInfo from onResume is answered.
        if(chattingListViewModel.getBuyInfo().value == null) return

        val data = chattingListViewModel.getBuyInfo().value as RESPONSE_COLABO2_BUY_R001?

        if (CommonUtil.isDvsnTreeEnabled(this,data?.DVSN_TREE_YN) || funcDeployList.INTIVE_DVSN_TREE.isNotBlank() ) {
            // Either the division-tree flag from buy info or a non-blank INTIVE_DVSN_TREE deploy
            // entry selects the organization chart, which is asked to return participants. Its
            // result is handled under organizationRequestCode.
            val organizationIntent = Intent(this, OrganizationChartActivity::class.java)
            organizationIntent.putExtra("INVITE", true)
            organizationIntent.putExtra("RETURN_PARTICIPANT", true)
            organizationIntent.putExtras(Extra_DetailView(this,intent).getBundle())
            startActivityForResult(organizationIntent, organizationRequestCode)
        } else {
            // Without either flag, the chat invite screen is used, and its result returns under
            // participantRequestCode.
            val participantSelectIntent = Intent(this, ChattingInviteActivity::class.java)
            participantSelectIntent.putExtras(Extra_DetailView(this,intent).getBundle())
            startActivityForResult(participantSelectIntent, participantRequestCode)
        }

        // Logged only after one of the two screens was started, since a missing buy info returns
        // earlier.
        GAUtils.logEvent(this,GAEventsConstants.CHAT_MAIN.CLICK_CREATE_CHAT)
    }

    /**
     * Listeners are removed before disconnect(), so the disconnect event this triggers does not
     * reach disconnectListener and start a reconnect. With a null socket only the assignment runs.
     */
    private fun disconnectSocket() {
        try {
            socket?.run {
                off("connect", connectListener)
                off("disconnect", disconnectListener)
                off("receiveMessage", receiveMessageListener)
                disconnect()
            }

            // Cleared so that the next connectSocket call builds a new socket instead of returning
            // this one.
            socket = null
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * Pinned rows go to index 0. An unpinned row goes to the first index whose row is not pinned,
     * or to the end when every row is pinned. For example, PIN_YN values [Y, Y, N, N] give 2 for
     * an unpinned row and 0 for a pinned one, and an empty list gives 0. Callers remove the row
     * first so it does not count itself.
     */
    private fun findPinnedInsertIndex(pinYn: String?): Int {
        val pinned = "Y" == pinYn

        if (!pinned && mChattingList.isNotEmpty()) {
            for ((i, item) in mChattingList.withIndex()) {
                if ("Y" != item.PIN_YN) {
                    return i
                }
            }
            return mChattingList.size
        }

        return 0
    }

    /**
     * Resets paging and then requests with the reset page number. onChatListResponse clears the
     * old rows only when pageNo is "1", and it also clears the loading flag and the swipe-refresh
     * spinner.
     */
    private fun reloadChattingList() {
        mPage.initialize()
        requestChatList()
    }

    /**
     * info : _c 푸시 데이터가 있으면 COLABO2_BUY_R001 요청
     * info : 초대 정보가 있으면 COLABO2_INVT_R001, 대화 요청 정보가 있으면 COLABO2_CHAT_C001 요청
     * info : 마지막으로 게시글 복사 공유 처리
     */
    @Throws(Exception::class)
    private fun initCheckData() {
        // The push payload is acted on only after COLABO2_BUY_R001 answers with buy flag "Y", and
        // only when the "_c" value splits on "|" into exactly three parts (for example "a|b|c").
        if (intent.hasExtra("_c")) {
            val tx = TX_COLABO2_BUY_R001_REQ(this, "COLABO2_BUY_R001")
            tx.setUserId(BizPref.Config.getUserId(this))
            tx.setSessionKey(BizPref.Config.getSessionKey(this))

            ComTran(this, object : BizInterfaceAdapter() {
                override fun msgTrRecv(tranCd: String, obj: Any) {
                    try {
                        val res = TX_COLABO2_BUY_R001_RES(
                            this@ChattingListActivity,
                            obj,
                            tranCd
                        )
                        if (res.getBuyYn() == "Y") {
                            val param = intent.getStringExtra("_c")
                            // When "_c" is present but not a string, getStringExtra returns null
                            // and the !! throws. The catch then shows the error dialog.
                            val pushDataArray = param!!.split("|")
                            if (pushDataArray.size == 3) {
                                val pushUtils = PushUtils()
                                pushUtils.handlePushIntent(this@ChattingListActivity, intent)
                            }
                        }

                    } catch (e: Exception) {
                        ErrorUtils.showError(this@ChattingListActivity, "오류가 발생하였습니다", e)
                    }
                }
            }).sendRequest("COLABO2_BUY_R001", tx.getSendMessage(), false)
        }

        // The three values are read and blanked right away, so each pending invite or direct chat
        // is acted on at most once, even if this method runs again.
        var iniviteSrno: String? = collabo.currentSrno
        val memberId: String = collabo.colaboSrno
        val postSrno: String = collabo.postSrno


        collabo.currentSrno = ""
        collabo.colaboSrno = ""
        collabo.postSrno = ""

        // A pending invite takes precedence. The direct chat branch runs only when there is no
        // invite and both member id and post srno are non-empty.
        if (!iniviteSrno.isNullOrEmpty()) {

            val inviteExtra = Extra_Invite(this,intent)

            val reqData = TX_COLABO2_INVT_R001_REQ(this, "COLABO2_INVT_R001")
            reqData.setUserId(BizPref.Config.getUserId(this))
            reqData.setSessionKey(BizPref.Config.getSessionKey(this))
            reqData.setInviteKey(iniviteSrno)
            val params = inviteExtra.param
            reqData.setInviteType(params.getInviteType())

            ComTran(this, object : BizInterfaceAdapter() {
                override fun msgTrRecv(tranCd: String, obj: Any) {
                    try {
                        val data = TX_COLABO2_INVT_R001_RES(
                            this@ChattingListActivity,
                            obj,
                            tranCd
                        )
                        // An empty invite status from the server means no invitation screen is
                        // opened.
                        if (data.getInviteStatus().isNullOrEmpty()) {
                            return
                        }

                        // The invite extras object is reused: its parameters are filled from the
                        // reply before the bundle is built for InvitationActivity.
                        val extraInfo = Intent(this@ChattingListActivity, InvitationActivity::class.java)
                        val params = inviteExtra.param
                        params.setInviteKey(iniviteSrno)
                        params.setColaboSrno(data.getProjectSrno())
                        params.setColaboTtl(data.getProjectName())
                        params.setRgsrNm(data.getInviterName())
                        params.setRgsrId(data.getInviterId())
                        params.setRgsrCorpNm(data.getCompanyName())
                        params.setPrflPhtg(data.getProfileImage())
                        params.setInvtMsg(data.getMessage())
                        params.setInvtStatus(data.getInviteStatus())
                        extraInfo.putExtras(inviteExtra.getBundle())
                        startActivity(extraInfo)

                        iniviteSrno = null
                    } catch (e: Exception) {
                        ErrorUtils.showError(this@ChattingListActivity, "오류가 발생하였습니다", e)
                    }
                }
            }).sendRequest("COLABO2_INVT_R001", reqData.getSendMessage(), false)
        } else if (memberId.isNotEmpty() && postSrno.isNotEmpty()) {
            // Creates a chat with the single member as receiver, and with empty room name and
            // content.
            val reqData = TX_COLABO2_CHAT_C001_REQ(this, "COLABO2_CHAT_C001")
            reqData.setUserId(BizPref.Config.getUserId(this))
            reqData.setSessionKey(BizPref.Config.getSessionKey(this))
            reqData.setROOM_NM("")
            reqData.setCNTN("")

            val array = JSONArray()
            val obj = JSONObject()
            obj.put("IN_RCVR_USER_ID", memberId)
            array.put(obj)

            reqData.setRCVR_USER_REC(array)

            // This request has its own ComTran, so its reply does not go through the activity's
            // msgTrRecv. The reply opens ChatActivity with the post srno as its initial message.
            ComTran(this, object : BizInterfaceAdapter() {
                override fun msgTrRecv(tranCd: String?, obj: Any?) {
                    super.msgTrRecv(tranCd, obj)
                    try {
                        val data = TX_COLABO2_CHAT_C001_RES(
                            this@ChattingListActivity,
                            obj,
                            tranCd
                        )
                        val extraInfo = Intent(this@ChattingListActivity, ChatActivity::class.java)
                        val chatExtra = Extra_Chat(this@ChattingListActivity)
                        val chatParams = chatExtra.param
                        chatParams.setRoomSrno(data.getRoomSrno())
                        chatParams.setRoomGb(data.getRoomGb())
                        chatParams.setRoomChatSrno(data.getRoomChatSrno())
                        chatParams.setInitMessage(postSrno)
                        extraInfo.putExtras(chatExtra.getBundle())
                        startActivity(extraInfo)

                    } catch (e: Exception) {
                        PrintLog.printException(javaClass.canonicalName, e)
                    }
                }
            }).sendRequest("COLABO2_CHAT_C001", reqData.getSendMessage(), true)
        }

        // Runs on every call, after any invite or chat request has only been sent and not yet
        // answered.
        startCopyPost()
    }

    /**
     * Order matters: the socket is connected and the list listener set before initCheckData, which
     * runs only on the chat main screen. A RuntimeException thrown by connectSocket for a bad URL
     * is caught here and logged, so onCreate goes on.
     */
    private fun initSocketAndData() {
        try {
            socket = connectSocket()

            chattingListViewModel.setChattingListListener(this)

            if(CommonUtil.isChattingMain(this)) {
                initCheckData()
            }

        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * disconnectSocket must run first, because connectSocket returns the existing socket whenever
     * one is set.
     */
    private fun reconnectSocket() {
        disconnectSocket()
        socket = connectSocket()
    }

    private fun setupViews() {
        try {
            // The toolbar's navigation button is used as the chat-alarm toggle, and its icon is
            // set in updateAlarmIcon.
            setSupportActionBar(binding.tbChatting)

            supportActionBar?.setDisplayShowTitleEnabled(false)

            setToolbarStyle(binding.tbChatting)

            binding.tbChatting.setNavigationOnClickListener {
                toggleAlarmSetting()
            }

            UIUtils.applyHeaderLayout(this, binding.chattingListMain.layoutHeader)

            mComTran = ComTran(this, this)

            mChattingListAdapter = ChattingListAdapter(this, this, false)

            mChattingListAdapter.setEmptyView(binding.chattingListMain.llEmptyChattingView)

            // Rows use the fixed-size layout manager defined at the end of this class. The item
            // animator is turned off, so data changes redraw rows without change animations.
            binding.chattingListMain.rvChattingList.run {
                setHasFixedSize(true)
                layoutManager = WrapContentLinearLayoutManager(this@ChattingListActivity)
                itemAnimator = null
                addOnScrollListener(scrollListener)
                setSwipeMenuCreator(swipeMenuCreator)
                setOnItemMenuClickListener(onItemMenuClickListener)
                setOnItemClickListener(this@ChattingListActivity)
                setOnItemLongClickListener(this@ChattingListActivity)
                adapter = mChattingListAdapter
            }

            binding.chattingListMain.swipeRefreshLayout.run {
                isEnabled = true
                setColorSchemeColors(ContextCompat.getColor(this.context, R.color.colorPrimary))

                // Pull-to-refresh goes through the same first-page reload as onResume, and the
                // spinner is stopped in onChatListResponse.
                setOnRefreshListener {
                    reloadChattingList()
                }
            }

            // Single-room replies requested by requestRoomInfo are handled through this LiveData
            // observer.
            chattingListViewModel.getChatRoomInfo().observe(this, Observer<RESPONSE_COLABO2_CHAT_LIST_R001> { data ->
                handleChatListResponse(data)
            })

            // Swipe menus and the adapter's deploy state are enabled only when CHAT_DEPLOY_YN is
            // exactly "Y". Any other value, including null, disables both.
            chattingListViewModel.getBuyInfo().observe(this, Observer<RESPONSE_COLABO2_BUY_R001> { data ->
                binding.chattingListMain.rvChattingList.setSwipeItemMenuEnabled("Y" == data.CHAT_DEPLOY_YN)
                mChattingListAdapter.setChatDeployYn("Y" == data.CHAT_DEPLOY_YN)

                chatDeployYN = data.CHAT_DEPLOY_YN
            })

            setOnBadgeCountChangedListener(object : BaseActivity.BadgeCountChangedListener {
                override fun onBadgeCountChanged(
                    profileName: String?,
                    notificationSrno: String?,
                    functionDeployYn: String?,
                    roomSrnoChanged: Boolean,
                    currentActivityIsDetailActivity: Boolean,
                    detailActivityName: String?
                ) {

                    // The floating menu is hidden only when the reported detail activity is this
                    // class; in every other case it is shown.
                    if (currentActivityIsDetailActivity && detailActivityName == ChattingListActivity::class.java.name) {
                        binding.chattingListMain.floatingMenu.hideMenuButton(true)
                    } else {
                        binding.chattingListMain.floatingMenu.showMenuButton(true)
                    }
                }
            })

            chattingListViewModel.getConnectStatusMessage().observe(this, Observer<String?> { connectStatusMessage ->
                PrintLog.debug("devA", "chattinglist // connectStatusMessage >> $connectStatusMessage ")

                // Same rule as onConnectStatusMessage: a blank message or "0000" shows nothing,
                // and any other value shows the generic toast.
                if (!connectStatusMessage.isNullOrBlank() && connectStatusMessage != "0000") {

                    UIUtils.CollaboToast.makeText(this, R.string.COMM_A_032, Toast.LENGTH_SHORT).show()
                }

            })

        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * Sorts participants into user, division and group records by whichever ids are non-blank. A
     * participant with several ids goes into each matching array. Empty arrays are left unset. For
     * example, two users and one division give two user records, one division record and no group
     * field. The reply goes through mComTran to msgTrRecv.
     */
    @Throws(Exception::class)
    private fun requestChatWithParticipants(participants: List<Participant>) {
        val reqData = TX_COLABO2_CHAT_C001_REQ(this, "COLABO2_CHAT_C001")

        reqData.setUserId(BizPref.Config.getUserId(this))
        reqData.setSessionKey(BizPref.Config.getSessionKey(this))
        reqData.setROOM_NM("")
        reqData.setCNTN("")

        val userRecords = JSONArray()
        val divisionRecords = JSONArray()
        val groupRecords = JSONArray()

        participants.forEach { participant ->
            if (participant.getUSER_ID().isNotBlank()) {
                val obj = JSONObject()
                obj.put("IN_RCVR_USER_ID", participant.getUSER_ID())
                userRecords.put(obj)
            }

            if (participant.getDVSN_CD().isNotBlank()) {
                val obj = JSONObject()
                obj.put("DVSN_CD", participant.getDVSN_CD())
                divisionRecords.put(obj)
            }

            if (participant.getGRP_CD().isNotBlank()) {
                val obj = JSONObject()
                obj.put("GROUP_CD", participant.getGRP_CD())
                groupRecords.put(obj)
            }
        }

        if (userRecords.length() > 0) {
            reqData.setRCVR_USER_REC(userRecords)
        }

        if (divisionRecords.length() > 0) {
            reqData.setDVSN_REC(divisionRecords)
        }

        if (groupRecords.length() > 0) {
            reqData.setGROUP_REC(groupRecords)
        }

        mComTran.sendRequest("COLABO2_CHAT_C001", reqData.getSendMessage(), true)
    }

    /**
     * Unlike requestChatWithParticipants, the receiver array is set even when the list is empty.
     */
    @Throws(Exception::class)
    private fun requestChatWithUsers(list: List<String>) {
        val reqData = TX_COLABO2_CHAT_C001_REQ(this, "COLABO2_CHAT_C001")

        reqData.setUserId(BizPref.Config.getUserId(this))
        reqData.setSessionKey(BizPref.Config.getSessionKey(this))
        reqData.setROOM_NM("")
        reqData.setCNTN("")

        val arrayObj = JSONArray()

        list.forEach {
            val obj = JSONObject()
            obj.put("IN_RCVR_USER_ID", it)
            arrayObj.put(obj)
        }

        reqData.setRCVR_USER_REC(arrayObj)

        mComTran.sendRequest("COLABO2_CHAT_C001", reqData.getSendMessage(), true)
    }

    private fun removeChattingRoom(roomSrno: String) {
        try {
            // Iterates a copy so removing from mChattingList does not break the loop; the index
            // comes from the copy.
            for ((i, item) in ArrayList(mChattingList).withIndex()) {
                if (item.ROOM_SRNO == roomSrno) {
                    mChattingList.removeAt(i)
                    mChattingListAdapter.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * Sends the new chat-alarm flag to the server. The adapter is empty, so the reply is not
     * inspected.
     */
    private fun requestChatNotificationOption_SET_U101(turnOn: String) {
        try {
            val reqData = TX_COLABO2_SET_U101_REQ(this, "COLABO2_SET_U101")
            reqData.setUSER_ID(BizPref.Config.getUserId(this))
            reqData.setSESSION_KEY(BizPref.Config.getSessionKey(this))
            reqData.setCHAT_ALAM_YN(turnOn)

            ComTran(this, object : BizInterfaceAdapter() {
            }).sendRequest("COLABO2_SET_U101", reqData.getSendMessage(), true)
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * Requests the page currently held in mPage with this activity as listener, so the result
     * reaches onChatListResponse or onConnectStatusMessage.
     */
    private fun requestChatList() {
        chattingListViewModel.requestChatList(applicationContext, this, mPage.pageNo, mPage.pageSize)
    }

    /**
     * The room data comes back through the ViewModel, whose getChatRoomInfo LiveData is observed
     * by handleChatListResponse.
     */
    private fun requestRoomInfo(roomSrno: String) {
        chattingListViewModel.requestChatRoomInfo(this, roomSrno)
    }

    /**
     * Applies one room's fresh data: only the first record of LIST_REC is used. An existing row
     * with the same ROOM_SRNO is replaced and moved; an unknown room is inserted. For example,
     * [A(pinned), B, C] with fresh unpinned C becomes [A, C, B].
     */
    private fun handleChatListResponse(response: RESPONSE_COLABO2_CHAT_LIST_R001) {
        PrintLog.debug("devB", response.toString())

        try {
            val data = response.LIST_REC

            // Replies with a null or empty record list leave the list untouched.
            if (data == null || data.isEmpty()) {
                return
            }

            // 원래 리스트에서 같은 항목을 찾아서 위치 변경 또는 추가
            val item: CHAT_LIST_ITEM = data.get(0)


            // 원래 리스트에서 같은 항목을 찾음
            var indexToRemove = -1
            for (i in 0 until mChattingList.size) {
                if (mChattingList.get(i).ROOM_SRNO == item.ROOM_SRNO) {
                    indexToRemove = i
                    break
                }
            }

            // 찾은 항목이 있다면 위치 변경
            if (indexToRemove != -1) {
                // The row is removed before findPinnedInsertIndex runs, so its old position cannot
                // shift the computed index.
                mChattingList.removeAt(indexToRemove)
                // indexToInsert 위치에 아이템을 삽입
                val indexToInsert = findPinnedInsertIndex(item.PIN_YN)
                mChattingList.add(indexToInsert, item)
                mChattingListAdapter.notifyDataSetChanged()
            }
            else
            {
                // indexToInsert 위치에 아이템을 삽입
                val indexToInsert = findPinnedInsertIndex(item.PIN_YN)
                mChattingList.add(indexToInsert, item)
                mChattingListAdapter.notifyDataSetChanged()
            }

        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * Rebuilds the list by requesting every page from 1 to the current pageNo at once, each with
     * its own listener. For pageNo "3", three requests go out and nothing changes until all three
     * replies are in. A pageNo that is not numeric makes parseInt throw.
     */
    private fun resumeChattingList() {
        val pageNo = mPage.pageNo
        val intNo = Integer.parseInt(pageNo)

        // 중복된 아이템 확인을 위한 Map 생성
        val checkMap = HashMap<Int, List<CHAT_LIST_ITEM>>()
        val map = LinkedHashMap<String, CHAT_LIST_ITEM>()

        for (i in 1..intNo) {
            val pageIndex = i - 1
            PrintLog.debug("devA", "resumeChattingList // map // pageIndex >> " + pageIndex + " // pageNo >> " + i)

            chattingListViewModel.requestChatList(this, object : ChattingListViewModel.ChattingListListener {
                override fun onConnectStatusMessage(message: String) {
                    // Failures are forwarded to the activity, which clears the loading flag and
                    // may show the toast. A failed page never fills its slot, so the rebuild below
                    // does not happen.
                    this@ChattingListActivity.onConnectStatusMessage(message)
                }

                override fun onChatListResponse(response: RESPONSE_COLABO2_CHAT_LIST_R001) {
                    // Replies are keyed by page index because they may arrive in any order.
                    checkMap[pageIndex] = response.LIST_REC

                    // 모든 페이지를 받은 뒤 페이지 순서대로 목록을 다시 만든다
                    if (checkMap.size < intNo) {
                        return
                    }

                    // Rows are merged in page order, and the first occurrence of a ROOM_SRNO wins.
                    // A room found on both page 1 and page 2 keeps its page-1 position.
                    map.clear()
                    for (index in 0 until intNo) {
                        checkMap[index]?.forEach { item ->
                            if (!map.containsKey(item.ROOM_SRNO)) {
                                map[item.ROOM_SRNO] = item
                            }
                        }
                    }

                    mChattingList.clear()
                    mChattingList.addAll(map.values)
                    mChattingListAdapter.notifyDataSetChanged()
                }
            }, i.toString(), mPage.pageSize)
        }
    }

    /**
     * Stores a map holding only this room, mapped to an empty list, in the private file
     * "failMessage.dat". MODE_PRIVATE overwrites the file, so it ends up holding just this one
     * entry.
     */
    private fun saveFailMessage(roomSrno: String) {
        var oos: ObjectOutputStream? = null
        var fs: FileOutputStream? = null

        try {
            val failMsgList = HashMap<String, ArrayList<Any?>>()
            failMsgList[roomSrno] = ArrayList()

            fs = openFileOutput("failMessage.dat", MODE_PRIVATE)
            oos = ObjectOutputStream(fs)
            oos.writeObject(failMsgList)
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }

        // The streams are closed in a separate try, so closing still happens after a failed write.
        // Closing the object stream also closes the file stream beneath it.
        try {
            if (oos != null) {
                oos.close()
            }
            if (fs != null) {
                fs.close()
            }
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    private fun showBackPressToast() {
        // The reference is kept so onBackPressed can cancel this toast when the app closes.
        toast = UIUtils.CollaboToast.makeText(this, getString(R.string.TFINISH_A_000), Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * Flips the stored chat push flag between "Y" and "N", sends the new value to the server
     * without waiting for the reply, and swaps the toolbar icon. Any other stored value throws
     * InvalidParameterException before anything changes.
     */
    private fun toggleAlarmSetting() {
        val chatYn = BizPref.Push.getChatPushYn(this)

        if ("Y" == chatYn) {
            BizPref.Push.setChatPushYn(this, "N")
            requestChatNotificationOption_SET_U101("N")
            binding.tbChatting.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.top_alarm_off))
        } else if ("N" == chatYn) {
            BizPref.Push.setChatPushYn(this, "Y")
            requestChatNotificationOption_SET_U101("Y")
            binding.tbChatting.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.top_alarm_on))
        } else {
            throw InvalidParameterException("Check CHAT_YN")
        }
    }

    /**
     * Closes the floating menu without animation; onResume calls it each time the screen returns.
     */
    private fun closeSwipeMenu() {
        try {
            binding.chattingListMain.floatingMenu.close(false)
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * Called from onStart so the toolbar icon matches the stored flag every time the screen
     * becomes visible. It throws on any value other than "Y" or "N", the same as
     * toggleAlarmSetting.
     */
    private fun updateAlarmIcon() {
        val chatYn = BizPref.Push.getChatPushYn(this)

        if ("Y" == chatYn) {
            binding.tbChatting.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.top_alarm_on))
        } else if ("N" == chatYn) {
            binding.tbChatting.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.top_alarm_off))
        } else {
            throw InvalidParameterException("Check CHAT_YN")
        }
    }

    /**
     * Emits USER0003 with the user id as ROOM_SRNO and the chat room as CHATTING_ROOM_SRNO.
     * receiveMessageListener handles that same code through updatePinnedRoom.
     */
    private fun sendPinMessage(roomSrno: String, pinYn: String) {
        try {
            val sendJson = JSONObject()
            sendJson.put("CHAT_CODE", "USER0003")
            sendJson.put("ROOM_SRNO", BizPref.Config.getUserId(this))
            sendJson.put("CHATTING_ROOM_SRNO", roomSrno)
            sendJson.put("PIN_YN", pinYn)

            socket?.emit("sendMessage", sendJson)
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * Closes the floating menu with animation; the delete and read-all replies call it.
     */
    fun finishRefreshing() {
        try {
            binding.chattingListMain.floatingMenu.close(true)
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * @param user0001 최신 메시지를 수신 했을 때 리스트의 변경
     */
    fun updateChattingRoomInfo(user0001: USER0001?) {
        try {
            PrintLog.debug("devA", "updateChattingRoomInfo // user0001 >> ${user0001?.toString()}")

            // Only the first message record is applied. A null argument or empty record list
            // returns without changes.
            val records = user0001?.MSG_REC

            if (records == null || records.isEmpty()) {
                return
            }

            val record: MSG_RECORD = user0001?.MSG_REC!![0]
            var changeItemIndex = -1

            // The loop has no break, so if several rows share the room srno, the last one is
            // updated.
            for (i in 0 until mChattingList.size) {
                if (mChattingList[i].ROOM_SRNO == user0001?.CHATTING_ROOM_SRNO) {
                    changeItemIndex = i
                }
            }

            PrintLog.debug("devA", "updateChattingRoomInfo // changeItemIndex >> $changeItemIndex")

            if (changeItemIndex > -1) {
                val item = mChattingList[changeItemIndex]
                item.CNTN = record.CNTN
                item.RGSR_ID = record.RGSR_ID
                item.RGSR_USE_INTT_ID = record.RGSR_USE_INTT_ID
                item.RGSR_NM = record.RGSR_NM
                item.RGSR_CORP_NM = record.RGSR_CORP_NM
                item.RGSR_DVSN_NM = record.RGSR_DVSN_NM
                item.RGSN_DTTM = record.RGSN_DTTM
                item.MSG_GB = record.MSG_GB
                item.PREVIEW_CNTN = record.PREVIEW_CNTN
                item.PREVIEW_GB = record.PREVIEW_GB
                item.PREVIEW_IMG = record.PREVIEW_IMG
                item.PREVIEW_LINK = record.PREVIEW_LINK
                item.PREVIEW_TTL = record.PREVIEW_TTL
                item.PREVIEW_TYPE = record.PREVIEW_TYPE
                item.PREVIEW_VIDEO = record.PREVIEW_VIDEO
                item.CONVT_DTTM = record.CONVT_DTTM

                // After its preview fields are copied, the row moves to the top of its pin group,
                // pinned rows to 0 and others just below the last pinned row. A room not yet
                // loaded is ignored and appears on the next reload.
                mChattingList.removeAt(changeItemIndex)
                mChattingList.add(findPinnedInsertIndex(item.PIN_YN), item)
                mChattingListAdapter.notifyDataSetChanged()

                PrintLog.debug("devA", "updateChattingRoomInfo // update >> ")

            }else{

                PrintLog.debug("devA", "updateChattingRoomInfo // update >> no")

            }

        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * Replaces the content of the first row for this room with the CHAT_A_079 text and sets MSG_GB
     * to "X"; the loop ends at that row.
     */
    fun markRoomRemoved(roomSrno: String) {
        try {
            for ((_, item) in ArrayList(mChattingList).withIndex()) {
                if (item.ROOM_SRNO == roomSrno) {
                    item.CNTN = getString(R.string.CHAT_A_079)
                    item.MSG_GB = "X"
                    mChattingListAdapter.notifyDataSetChanged()
                    return
                }
            }
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * Same as markRoomRemoved, but the content becomes empty instead of a message string.
     */
    fun clearRoomContent(roomSrno: String) {
        try {
            for ((_, item) in ArrayList(mChattingList).withIndex()) {
                if (item.ROOM_SRNO == roomSrno) {
                    item.CNTN = ""
                    item.MSG_GB = "X"
                    mChattingListAdapter.notifyDataSetChanged()
                    return
                }
            }
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * Moves each given room to the adapter's last pin index, working directly on the adapter's
     * dataList and inserting the passed object in place of the old one. The index is read once, so
     * with items [X, Y] and index 2, X goes to 2 and then Y is placed at 2 ahead of it. Nothing
     * happens when the adapter reports -1.
     */
    fun reorderChattingItems(items: List<CHAT_LIST_ITEM>) {
        val lastPinIndex = mChattingListAdapter.getLastPinIndex()
        if (lastPinIndex == -1) {
            return
        }

        var reached = false

        items.forEach {
            val itemIndex = findChattingItemIndex(it.ROOM_SRNO)
            if (itemIndex == -1) {
                return@forEach
            }

            mChattingListAdapter.dataList.removeAt(itemIndex)
            mChattingListAdapter.dataList.add(lastPinIndex, it)
            reached = true
        }

        // A single full refresh is done only when at least one room was found and moved.
        if (reached) {
            mChattingListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Every row with this room srno is refreshed. An empty flag leaves PUSH_ALAM_YN as it was, but
     * the row is still redrawn.
     */
    fun updatePushAlarm(roomSrno: String, pushAlarmYn: String) {
        try {
            for ((i, item) in mChattingList.withIndex()) {
                if (item.ROOM_SRNO == roomSrno) {
                    if (pushAlarmYn.isNotEmpty()) {
                        item.PUSH_ALAM_YN = pushAlarmYn
                    }
                    mChattingListAdapter.notifyItemChanged(i)
                }
            }
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }

    }

    /**
     * Renames every row with this room srno. It is used both for USER0002 socket events and after
     * a local rename from the title dialog.
     */
    fun changeChattingRoomName(roomSrno: String, roomName: String) {
        PrintLog.debug("devA", "changeChattingRoomName // roomSrno >> $roomSrno // roomName >> $roomName")
        try {
            for ((i, item) in mChattingList.withIndex()) {
                if (item.ROOM_SRNO == roomSrno) {
                    PrintLog.debug("devA", "changeChattingRoomName // change roomName >> $roomName")
                    item.ROOM_NM = roomName
                    mChattingListAdapter.notifyItemChanged(i)
                }
            }
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * Asks the server to pin or unpin the room. Only a reply STATUS of "RUN" leads to the USER0003
     * socket event; any other status shows the CHAT_A_058 dialog, and no event is sent. The local
     * list is not changed here; updatePinnedRoom does that when a USER0003 event arrives.
     */
    override fun onUpdateChattingRoomFix(roomSrno: String, pinYn: String) {
        try {
            val reqData = TX_COLABO2_CHAT_SENDIENCE_U005_REQ(this, "COLABO2_CHAT_SENDIENCE_U005")
            reqData.setUSER_ID(BizPref.Config.getUserId(this))
            reqData.setSESSION_KEY(BizPref.Config.getSessionKey(this))
            reqData.setROOM_SRNO(roomSrno)
            reqData.setPIN_YN(pinYn)

            ComTran(this, object : BizInterfaceAdapter() {
                override fun msgTrRecv(tranCd: String, obj: Any) {
                    try {
                        if (TX_COLABO2_CHAT_SENDIENCE_U005_RES(this@ChattingListActivity, obj, tranCd)
                                .getSTATUS() == "RUN"
                        ) {
                            sendPinMessage(roomSrno, pinYn)
                        } else {
                            MaterialDialog.Builder(this@ChattingListActivity)
                                .title(R.string.ANOT_A_000)
                                .content(R.string.CHAT_A_058)
                                .positiveText(R.string.ANOT_A_001)
                                .show()
                        }
                    } catch (e: Exception) {
                        PrintLog.printException(javaClass.canonicalName, e)
                    }
                }
            }).sendRequest("COLABO2_CHAT_SENDIENCE_U005", reqData.getSendMessage(), false)
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * Always clears the loading flag, so a page whose request failed is asked for again on the
     * next scroll to the end. A toast appears only for a non-blank message other than "0000".
     */
    override fun onConnectStatusMessage(message: String) {
        mPage.setLoading(false)
        if (message.isNotBlank() && message != "0000") {

            UIUtils.CollaboToast.makeText(this, R.string.COMM_A_032, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onItemClick(view: View, adapterPosition: Int) {
        if (!itemClickEnabled) {
            return
        }

        itemClickEnabled = false

        // The row comes from the adapter's dataList at the tapped position, and its values are
        // copied into the chat extras before the unread count is reset.
        val item: CHAT_LIST_ITEM = mChattingListAdapter.dataList[adapterPosition]

        val chatExtra = Extra_Chat(this)
        val chatParams = chatExtra.param
        chatParams.setRoomSrno(item.ROOM_SRNO)
        chatParams.setRoomGb(item.ROOM_GB)
        chatParams.setRoomName(item.ROOM_NM)
        chatParams.setRoomKind(item.ROOM_KIND)
        // An empty unread count is passed on as "0".
        chatParams.setNotReadCnt(if (item.NOT_READ_CNT == "") "0" else item.NOT_READ_CNT)
        chatParams.setPushAlamYn(item.PUSH_ALAM_YN)
        chatParams.setSendienceCnt(item.SENDIENCE_CNT)
        chatParams.setChatbotId(item.CHATBOT_ID)

        // The badge is cleared locally right away, without waiting for the chat screen.
        item.NOT_READ_CNT = "0"
        mChattingListAdapter.notifyItemChanged(adapterPosition)

        val chatIntent = Intent(this, ChatActivity::class.java)
        chatIntent.putExtras(chatExtra.getBundle())
        // Started for a result: a RESULT_OK return from ChatActivity removes this room's row in
        // onActivityResult.
        startActivityForResult(chatIntent, chatRequestCode)

        getChatRoomManager().clearRoomData(item.ROOM_SRNO)

        GAUtils.logEvent(this,GAEventsConstants.CHAT_MAIN.CLICK_CHAT_ROOM)

        // Handler() with no arguments binds to this thread's looper, here the main thread, which
        // re-enables taps after 500 ms.
        Handler().postDelayed({
            itemClickEnabled = true
        }, 500)
    }

    /**
     * Leaves the room on the server for this user. When the reply arrives, the empty view is shown
     * if the adapter has no rows, USER0004 is sent to other clients, the fail-message file is
     * overwritten and the floating menu is closed. The reply's content is not checked.
     */
    override fun deleteChattingRoom(roomSrno: String) {
        try {
            val reqData = TX_COLABO2_CHAT_SENDIENCE_D001_REQ(
                this,
                "COLABO2_CHAT_SENDIENCE_D001"
            )
            reqData.setUSER_ID(BizPref.Config.getUserId(applicationContext))
            reqData.setSESSION_KEY(BizPref.Config.getSessionKey(applicationContext))
            reqData.setROOM_SRNO(roomSrno)
            reqData.setSENDIENCE_USER_ID(BizPref.Config.getUserId(applicationContext))

            ComTran(this, object : BizInterfaceAdapter() {
                override fun msgTrRecv(tranCd: String, obj: Any) {
                    if (mChattingListAdapter.itemCount == 0) {
                        binding.chattingListMain.llEmptyChattingView.setVisibility(View.VISIBLE)
                    }
                    sendUserStatusMessage(roomSrno)

                    saveFailMessage(roomSrno)
                    finishRefreshing()
                }
            }).sendRequest("COLABO2_CHAT_SENDIENCE_D001", reqData.getSendMessage(), false)

            // The chat room manager's data for the room is cleared as soon as the request is sent,
            // without waiting for the reply.
            getChatRoomManager().clearRoomData(roomSrno)
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * The local rename happens first, then CHAT0004 goes to the room. When forAllMembers is true,
     * every socket id from COLABO2_CHAT_SOCKET_ID_LIST_R001 gets a USER0002 with DEL_GB "T".
     * Otherwise only this user's own id gets one, with DEL_GB "M".
     */
    override fun onUpdateChattingRoomName(roomSrno: String, roomName: String) {
        // chatDeployYN may still be null when buy info has not arrived yet.
        val chatRoomEditTitle = ChatRoomTilteEditDialog(this, roomSrno, roomName, chatDeployYN)

        chatRoomEditTitle.setTrRecvListener(object :
            ChatRoomTilteEditDialog.OnTrRecvListener {
            override fun onTransactionResult(
                tranCd: String?,
                obj: Any?,
                newRoomTitle: String,
                forAllMembers: Boolean
            ) {

                GAUtils.logEvent(this@ChattingListActivity,GAEventsConstants.CHAT_ROOM_MORE.CLICK_EDIT_ROOM_NAME)

                changeChattingRoomName(roomSrno, newRoomTitle)

                // 채팅방 이름 변경을 소켓으로 알린다.
                try {
                    val sendJson = JSONObject()
                    sendJson.put("CHAT_CODE", "CHAT0004")
                    sendJson.put("ROOM_SRNO", roomSrno)
                    sendJson.put("IN_RCVR_USER_ID", BizPref.Config.getUserId(this@ChattingListActivity))
                    sendJson.put("ROOM_NM", newRoomTitle)
                    socket?.emit("sendMessage", sendJson)

                    if (forAllMembers) {
                        // 1. 소켓번호 조회
                        val socketIdRequest = TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_REQ(
                            this@ChattingListActivity,
                            "COLABO2_CHAT_SOCKET_ID_LIST_R001"
                        )
                        socketIdRequest.setUSER_ID(BizPref.Config.getUserId(this@ChattingListActivity))
                        socketIdRequest.setSESSION_KEY(BizPref.Config.getSessionKey(this@ChattingListActivity))
                        socketIdRequest.setROOM_SRNO(roomSrno)

                        val socketIdTran = ComTran(
                            this@ChattingListActivity,
                            object : BizInterfaceAdapter() {
                                override fun msgTrRecv(tranCd: String, obj: Any) {
                                    try {
                                        val socketIdResponse = TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_RES(
                                            this@ChattingListActivity,
                                            obj,
                                            tranCd
                                        )
                                        // The server list is comma-separated. Only trailing empty
                                        // entries are dropped: "s1,s2,," gives [s1, s2], "s1,,s2"
                                        // keeps its middle empty entry, and "" gives nothing to
                                        // send.
                                        val socketIdList: String = socketIdResponse.getSOCKET_ID_LIST()
                                        val socketArr = socketIdList.split(",")

                                        // 끝에 있는 빈 항목들을 제거합니다.
                                        val lastNotEmptyIndex = socketArr.indexOfLast { it.isNotEmpty() }

                                        val filteredSocketArr = if (lastNotEmptyIndex >= 0) {
                                            socketArr.subList(0, lastNotEmptyIndex + 1)
                                        } else {
                                            listOf()
                                        }

                                        for (socketIdStr in filteredSocketArr) {
                                            val userSendJson = JSONObject()
                                            userSendJson.put("CHAT_CODE", "USER0002")
                                            userSendJson.put("ROOM_SRNO", socketIdStr)
                                            // This loop only runs inside the forAllMembers branch,
                                            // so DEL_GB is "T" for each socket id here.
                                            if (forAllMembers) {
                                                userSendJson.put("DEL_GB", "T")
                                            } else {
                                                userSendJson.put("DEL_GB", "M")
                                            }
                                            userSendJson.put("CHATTING_ROOM_SRNO", roomSrno)
                                            userSendJson.put("ROOM_NM", newRoomTitle)
                                            socket?.emit("sendMessage", userSendJson)
                                        }
                                    } catch (e: Exception) {
                                        PrintLog.printException(
                                            this.javaClass.canonicalName,
                                            e
                                        )
                                    }
                                }
                            })

                        socketIdTran.sendRequest("COLABO2_CHAT_SOCKET_ID_LIST_R001", socketIdRequest.getSendMessage(), false)

                    } else {
                        // Only this user's own id is told of the rename, with DEL_GB "M".
                        val selfSendJson = JSONObject()
                        selfSendJson.put("CHAT_CODE", "USER0002")
                        selfSendJson.put("ROOM_SRNO", BizPref.Config.getUserId(this@ChattingListActivity))
                        selfSendJson.put("DEL_GB", "M")
                        selfSendJson.put("CHATTING_ROOM_SRNO", roomSrno)
                        selfSendJson.put("ROOM_NM", newRoomTitle)
                        socket?.emit("sendMessage", selfSendJson)
                    }
                } catch (e: Exception) {
                    PrintLog.printException(this@ChattingListActivity.javaClass.canonicalName, e)
                }
            }
        })
        chatRoomEditTitle.showEditDialog()
    }


    /**
     * Marks every message in the room as read on the server. The reply's room, chat srnos, read
     * range and duplication flag go to sendReadReceipt, which emits the socket events; the local
     * badge is cleared when a USER0005 event reaches initChattingRoomBadge.
     */
    override fun onUpdateChattingRoomMessageAllRead(roomSrno: String) {
        try {
            val reqData = TX_COLABO2_CHAT_MSG_READ_C002_REQ(
                this,
                "COLABO2_CHAT_MSG_READ_C002"
            )
            reqData.setUSER_ID(BizPref.Config.getUserId(applicationContext))
            reqData.setSESSION_KEY(BizPref.Config.getSessionKey(applicationContext))
            reqData.setROOM_SRNO(roomSrno)
            reqData.setROOM_CHAT_SRNO("")

            ComTran(this, object : BizInterfaceAdapter() {
                override fun msgTrRecv(tranCd: String, obj: Any) {
                    try {
                        val data = TX_COLABO2_CHAT_MSG_READ_C002_RES(
                            this@ChattingListActivity,
                            obj,
                            tranCd
                        )
                        sendReadReceipt(
                            data.getROOM_SRNO(),
                            data.getROOM_CHAT_SRNO(),
                            data.getSTART_ROOM_CHAT_SRNO(),
                            data.getEND_ROOM_CHAT_SRNO(),
                            "Y" == data.getDUPLICATION_YN()
                        )
                        finishRefreshing()
                    } catch (e: Exception) {
                        PrintLog.printException(this.javaClass.canonicalName, e)
                    }
                }
            }).sendRequest("COLABO2_CHAT_MSG_READ_C002", reqData.getSendMessage(), false)
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * Called on the UI thread for USER0004 socket events.
     */
    fun removeRoomItems(roomSrno: String) {

        // Iterates a copy so removal from mChattingList is allowed, and removes each matching row.
        // runOnUiThread on the UI thread runs the refresh immediately.
        for ((i, item) in ArrayList(mChattingList).withIndex()) {

            if (item.ROOM_SRNO == roomSrno) {
                mChattingList.removeAt(i)
                runOnUiThread { mChattingListAdapter.notifyDataSetChanged() }
            }
        }
    }

    /**
     * Sends the room's push-alarm flag to the server. The reply is not inspected, and the local
     * row is not changed here (updatePushAlarm does that).
     */
    override fun onUpdateChattingRoomAlarmOnOff(roomSrno: String, alarmOnOff: String) {
        try {
            val reqData = TX_COLABO2_CHAT_SENDIENCE_U001_REQ(
                this,
                "COLABO2_CHAT_SENDIENCE_U001"
            )
            reqData.setUSER_ID(BizPref.Config.getUserId(applicationContext))
            reqData.setSESSION_KEY(BizPref.Config.getSessionKey(applicationContext))
            reqData.setROOM_SRNO(roomSrno)
            reqData.setPUSH_ALAM_YN(alarmOnOff)

            ComTran(this, object : BizInterfaceAdapter() {
            }).sendRequest("COLABO2_CHAT_SENDIENCE_U001", reqData.getSendMessage(), false)
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * Returns the first position in the adapter's dataList whose ROOM_SRNO matches, or -1 when
     * none does.
     */
    fun findChattingItemIndex(roomSrno: String): Int {
        for ((i, item) in mChattingListAdapter.dataList.withIndex()) {
            if (roomSrno == item.ROOM_SRNO) {
                return i
            }
        }

        return -1
    }

    /**
     * Returns the current socket when one exists. Otherwise it builds one on the shared
     * OkHttpClient, used for both polling and WebSocket transports, restricted to WebSocket when
     * Conf.WEBSOCKET_ONLY is set. Listeners are attached before connect() so the first connect
     * event reaches connectListener.
     */
    fun connectSocket(): Socket? {
        if (socket != null) {
            return socket
        }

        try {
            // custom OkHttpClient 생성
            val okHttpClient = HttpsUtils.getInstance().getOkHttpClient()

            val options = IO.Options()
            options.callFactory = okHttpClient
            options.webSocketFactory = okHttpClient

            if (Conf.WEBSOCKET_ONLY) {
                options.transports = arrayOf("websocket")
            }

            val newSocket = IO.socket(BizPref.Config.getChatSocketUrl(this), options)
            newSocket.run {
                // add listeners
                on("connect", connectListener)
                on("disconnect", disconnectListener)
                on("receiveMessage", receiveMessageListener)

                // connect socket
                connect()
            }
            // The field is set only after the socket was created and asked to connect. A TLS setup
            // failure is logged, and null is returned.
            socket = newSocket

        } catch (e: URISyntaxException) {
            // A malformed socket URL is rethrown unchecked; initSocketAndData and
            // disconnectListener catch it and log it.
            throw RuntimeException(e)
        } catch (e: NoSuchAlgorithmException) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        } catch (e: KeyManagementException) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }

        return socket
    }

    /**
     * Called on the UI thread for USER0005; the row's unread count becomes "0".
     */
    fun initChattingRoomBadge(roomSrno: String) {
        // Every row with this room srno gets an unread count of "0" and is redrawn.
        for ((i, item) in mChattingList.withIndex()) {
            if (item.ROOM_SRNO == roomSrno) {
                item.NOT_READ_CNT = "0"
                runOnUiThread { mChattingListAdapter.notifyItemChanged(i) }
            }
        }
    }

    /**
     * Scrolls only while the list is visible; otherwise the call has no effect.
     */
    fun scrollToTop() {
        if (
            binding.chattingListMain.rvChattingList.visibility == View.VISIBLE
        ) {
            binding.chattingListMain.rvChattingList.scrollToPosition(0)
        }
    }

    /**
     * The row menu opens only while the list is visible.
     */
    override fun onItemLongClick(view: View, adapterPosition: Int) {
        if (
            binding.chattingListMain.rvChattingList.visibility == View.VISIBLE
        ) {
            mChattingListAdapter.showItemMenu(adapterPosition)
        }
    }

    override fun finish() {
        PrintLog.debug("devC", "chatting list fail")
        // The socket is closed before the activity finishes, and onDestroy calls disconnectSocket
        // again; that second call finds a null socket and does nothing.
        disconnectSocket()
        super.finish()
        // Zero animation resources turn off the closing transition.
        overridePendingTransition(0, 0)
    }

    /**
     * A reply for page "1" replaces the list, and later pages are appended without checking for
     * rooms already present. The adapter is handed mChattingList each time.
     */
    override fun onChatListResponse(response: RESPONSE_COLABO2_CHAT_LIST_R001) {
        if ("1" == mPage.pageNo) {
            mChattingList.clear()
        }

        mChattingList.addAll(response.LIST_REC)
        mChattingListAdapter.setDataList(mChattingList)

        if (binding.chattingListMain.swipeRefreshLayout.isRefreshing) {
            binding.chattingListMain.swipeRefreshLayout.isRefreshing = false
        }

        // mPage is advanced with nextPage only when NEXT_YN is "Y", so the scroll listener's next
        // request asks for the following page. Any other value ends paging until the next reload.
        if ("Y" == response.NEXT_YN) {
            mPage.nextPage()
            mPage.setHasNext(true)
        } else {
            mPage.setHasNext(false)
        }

        // Cleared last, so a scroll event during this method cannot start a second request.
        mPage.setLoading(false)
    }

    override fun msgTrRecv(tranCd: String, obj: Any) {
        try {
            // Handles replies to requests sent through mComTran. Both chat-creation codes open
            // ChatActivity with the new room's srno, type and chat srno; other codes are ignored.
            when (tranCd) {
                "COLABO2_CHAT_C001" -> {
                    val data = TX_COLABO2_CHAT_C001_RES(this, obj, tranCd)
                    val chatExtra = Extra_Chat(this)
                    val chatParams = chatExtra.param
                    chatParams.setRoomSrno(data.getRoomSrno())
                    chatParams.setRoomGb(data.getRoomGb())
                    chatParams.setRoomChatSrno(data.getRoomChatSrno())

                    val chatIntent = Intent(this, ChatActivity::class.java)
                    chatIntent.putExtras(chatExtra.getBundle())
                    startActivity(chatIntent)
                }
                "COLABO2_CHAT_C002" -> {
                    val data = TX_COLABO2_CHAT_C002_RES(this, obj, tranCd)
                    val chatExtra = Extra_Chat(this)
                    val chatParams = chatExtra.param
                    chatParams.setRoomSrno(data.getRoomSrno())
                    chatParams.setRoomGb(data.getRoomGb())
                    chatParams.setRoomChatSrno(data.getRoomChatSrno())

                    val chatIntent = Intent(this, ChatActivity::class.java)
                    chatIntent.putExtras(chatExtra.getBundle())
                    startActivity(chatIntent)
                }
                else -> { }
            }
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    /**
     * CHAT0002 with the read range goes out only when the reply was not a duplication. USER0005
     * with the user id as ROOM_SRNO is always sent, and receiveMessageListener handles that code
     * by clearing the room's badge. JSON errors propagate to the caller.
     */
    @Throws(Exception::class)
    fun sendReadReceipt(
        roomSrno: String,
        roomChatSrno: String,
        startRoomChatSrno: String,
        endRoomChatSrno: String,
        isDuplication: Boolean
    ) {
        if (!isDuplication) {
            val sendJson = JSONObject()
            sendJson.put("CHAT_CODE", "CHAT0002")
            sendJson.put("ROOM_SRNO", roomSrno)
            sendJson.put("ROOM_CHAT_SRNO", roomChatSrno)
            sendJson.put("START_ROOM_CHAT_SRNO", startRoomChatSrno)
            sendJson.put("END_ROOM_CHAT_SRNO", endRoomChatSrno)
            socket?.emit("sendMessage", sendJson)
        }

        val updateJson = JSONObject()
        updateJson.put("CHAT_CODE", "USER0005")
        updateJson.put("ROOM_SRNO", BizPref.Config.getUserId(this))
        updateJson.put("CHATTING_ROOM_SRNO", roomSrno)
        socket?.emit("sendMessage", updateJson)
    }

    /**
     * receiveMessageListener handles USER0004 through removeRoomItems.
     */
    fun sendUserStatusMessage(roomSrno: String) {
        try {
            val sendJson = JSONObject()
            sendJson.put("CHAT_CODE", "USER0004")
            sendJson.put("ROOM_SRNO", BizPref.Config.getUserId(this))
            sendJson.put("CHATTING_ROOM_SRNO", roomSrno)
            socket?.emit("sendMessage", sendJson)
        } catch (e: Exception) {
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK, including a cancelled selection, is ignored for every
        // request code.
        if (RESULT_OK != resultCode) {
            return
        }

        try {
            if (requestCode == organizationRequestCode) {

                // The organization chart can ask to switch to flow-user selection. That screen's
                // own result comes back under flowUserRequestCode and can switch back again.
                if(data?.hasExtra("CHANGE_CATEGORY_FROM_CHART") == true){
                    val participantSelectIntent = Intent(this,ParticipantFlowSelectActivity::class.java)
                    participantSelectIntent.putExtra("INVITE", true)
                    participantSelectIntent.putExtras(mExtrasDetailView.getBundle())
                    startActivityForResult(participantSelectIntent, flowUserRequestCode)
                    return
                }

                // A division code takes precedence and creates the chat through COLABO2_CHAT_C002.
                // Only without one is the participant list used, and an empty list does nothing.
                val dvsnCd = data?.getStringExtra("DVSN_CD")
                val participants: ArrayList<Participant>? = data?.getParcelableArrayListExtra("INVITE_FROM_ORGANIZATION")

                if(!dvsnCd.isNullOrEmpty()) {
                    val reqData =
                        TX_COLABO2_CHAT_C002_REQ(this, "COLABO2_CHAT_C002")
                    reqData.setUserId(BizPref.Config.getUserId(this))
                    reqData.setSessionKey(BizPref.Config.getSessionKey(this))
                    reqData.setDivisionCode(dvsnCd)
                    mComTran.sendRequest("COLABO2_CHAT_C002", reqData.getSendMessage(), true)

                    PrintLog.debug("devA", "jsonArray // inviteDvsnCd >> $dvsnCd")
                }
                else if (participants != null && participants.isNotEmpty()) {
                    requestChatWithParticipants(participants.toList())
                }
            }
            else if(requestCode == participantRequestCode) {
                // Same precedence as the organization branch, but participants arrive as
                // CnplListItem and only their member ids are sent.
                val dvsnCd = data?.getStringExtra("DVSN_CD")
                val participants: ArrayList<CnplListItem>? = data?.getParcelableArrayListExtra(ChattingInviteActivity::class.java.simpleName)

                if(!dvsnCd.isNullOrEmpty()) {
                    val reqData =
                        TX_COLABO2_CHAT_C002_REQ(this, "COLABO2_CHAT_C002")
                    reqData.setUserId(BizPref.Config.getUserId(this))
                    reqData.setSessionKey(BizPref.Config.getSessionKey(this))
                    reqData.setDivisionCode(dvsnCd)
                    mComTran.sendRequest("COLABO2_CHAT_C002", reqData.getSendMessage(), true)

                    PrintLog.debug("devA", "jsonArray // inviteDvsnCd >> $dvsnCd")
                }
                else if (participants != null && participants.isNotEmpty()) {

                    val list = ArrayList<String>()

                    participants.forEach {
                        list.add(it.memberId)
                    }
                    requestChatWithUsers(list)
                }

            }
            else if (requestCode == flowUserRequestCode) {
                // The flow-user screen can ask to switch back to the organization chart, whose
                // result returns under organizationRequestCode.
                if(data?.hasExtra("CHANGE_CATEGORY_FROM_FLOW_USERS") == true){
                    val participantSelectIntent = Intent(this,OrganizationChartActivity::class.java)
                    participantSelectIntent.putExtra("INVITE", true)
                    participantSelectIntent.putExtras(mExtrasDetailView.getBundle())
                    startActivityForResult(participantSelectIntent, organizationRequestCode)
                    return
                }
                if(data != null) {
                    val userList: ArrayList<Participant>? = data.getParcelableArrayListExtra(
                        ParticipantFlowSelectActivity::class.java.simpleName
                    )

                    // A missing list sends nothing. An empty list still sends a chat request with
                    // an empty receiver array.
                    if (userList != null) {
                        val list = ArrayList<String>()
                        userList.forEach {
                            list.add(it.getUSER_ID())
                        }
                        requestChatWithUsers(list)
                    }
                }
            }
            else if (requestCode == chatRequestCode) {
                val chatExtra = Extra_Chat(this)
                val extras = data?.extras
                // Without returned extras, a fresh Extra_Chat supplies the room srno, and
                // removeChattingRoom matches against whatever it holds.
                val chatParams = (if (extras != null) Extra_Chat(this,extras) else chatExtra).param

                val roomSrno = chatParams.roomSrno

                removeChattingRoom(roomSrno)
            }
        }catch (e: Exception){
            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }


    }

    /**
     * On the chat main screen, two presses within 2000 ms close the whole task. Elsewhere, the
     * slide-menu activity is brought to the front and this activity stays alive;
     * super.onBackPressed is never called.
     */
    override fun onBackPressed() {

        if (CommonUtil.isChattingMain(this)) {
            // For example, a first press at t=10000 is later than 0+2000, so it records 10000 and
            // shows the hint. A press at 11500 is within 12000 and closes the app. A press at
            // 13000 starts the cycle again.
            if (System.currentTimeMillis() > lastBackPressTime.plus(2000)) {
                lastBackPressTime = System.currentTimeMillis()

                showBackPressToast()
                return
            }

            // Reaching this line already means the press fell inside the window, since the branch
            // above returned otherwise.
            if (System.currentTimeMillis() <= lastBackPressTime.plus(2000)) {
                collabo.setForegroundReady(true)
                ActivityCompat.finishAffinity(this)

                toast?.cancel()
            }
        } else {
            // REORDER_TO_FRONT reuses an existing slide-menu activity instead of creating a new
            // one, and the badge count is reset to 0.
            val mainIntent = Intent(this, MaterialSlideMenuActivity::class.java)
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(mainIntent)

            collabo.badgeCount = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            collabo.badgeCount = 2

            // Views are set up before initSocketAndData, because socket events touch
            // mChattingListAdapter, which is lateinit and assigned in setupViews. Any exception is
            // only logged, and the screen stays partly set up.
            chattingListViewModel = ChattingListViewModel()
            binding =
                DataBindingUtil.setContentView(this, R.layout.chatting_list_activity)

            binding.setLifecycleOwner(this)
            binding.setViewModel(chattingListViewModel)
            binding.setActivity(this)

            initNotificationManager()

            setupViews()

            initSocketAndData()

            GAUtils.logScreen(this,GAEventsConstants.CHAT_MAIN.SCREEN)

        } catch (e: Exception) {

            PrintLog.printException(ChattingListActivity::class.java.canonicalName, e)
        }

    }

    override fun onDestroy() {
        disconnectSocket()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // From here until onResume, socket events with unhandled codes no longer trigger room-info
        // requests.
        resumed = false
    }

    override fun onResume() {
        super.onResume()

        PrintLog.debug("devA", "chatList // pageNo >> " + mPage.pageNo + " // pageCnt >> " + mPage.pageSize)

        // Set before the reload so that events arriving during it are handled again.
        resumed = true

        overridePendingTransition(0, 0)

        //채팅 리스트 다시불러오기
        reloadChattingList()

        //채팅 버튼 활성화 여부를 위한 catlaogbuy 기능 호출
        chattingListViewModel.requestBuyInfo(this)

        // Closes the floating menu without animation whenever the screen returns.
        closeSwipeMenu()
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the toolbar alarm icon from the stored flag.
        updateAlarmIcon()
    }

    /**
     * Click handler for the add and search buttons, matched by view id; other ids do nothing.
     */
    fun onViewClick(v: View){
        when(v.id) {
            R.id.AddFloatingButton -> startInvite()
            R.id.btnSearch -> startActivity(Intent(this,ChattingSearchListActivity::class.java))
        }
    }

    /**
     * Transaction errors for mComTran requests get no handling here.
     */
    override fun msgTrError(tranCd: String) {
    }


    /**
     * Any exception from laying out rows is logged instead of propagating, and that layout pass is
     * left incomplete.
     */
    inner class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: Exception) {
                PrintLog.printException(
                    WrapContentLinearLayoutManager::class.java.canonicalName,
                    e
                )
            }
        }
    }
}
