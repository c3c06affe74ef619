/*
 * ChatAdapter gets the list messageItems, and positions it reports are used as indexes into that
 * list. Every path that grows the list keeps a date row in front of each day's first message: the
 * first page, older pages, own sends and socket events. An own message appears at once under a
 * local pending number starting with P. When COLABO2_CHAT_MSG_C001 answers, the adapter swaps in
 * the stored record and the record is relayed on the socket; an error marks the row failed, for
 * retry or cancel. An attachment first goes through an upload thread, and its picked Uri stays in
 * attachmentSources until the upload succeeds; retry uses this to tell whether to upload again.
 * Socket events are moved to the UI thread before they touch the list or views.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotCarouselPagerAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotQuickReplyAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageImageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.retrofit.common.HttpsUtils;
import com.brilalin.bizplay.collabo.tran.UploadTranFile;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_READ_C002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_READ_C002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U005_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * A chat room: its messages (COLABO2_CHAT_MSG_R001, older pages when scrolled to the top) shown by
 * {@link ChatAdapter}, the editor that sends a message (COLABO2_CHAT_MSG_C001, stored by the server,
 * then relayed over the chat socket to the room's other members as CHAT0001), retry or cancel of a
 * failed message, the message menu (delete for me, recall within 3 minutes: COLABO2_CHAT_MSG_D001,
 * relayed as CHAT0003), read receipts (COLABO2_CHAT_MSG_READ_C002, CHAT0002) and the drawer
 * (members, alarm, pin, leave, rename, the chat search, the room's project). The attach button
 * sends a picked image or file: it is uploaded to the server (FLOW_UPLOAD_C001.jct, as the app's
 * other uploads) and then sent as an image ("I") or file ("F") message with its IMG_REC / FILE_REC.
 * Started with an {@link Extra_Chat}; returns RESULT_OK with the room number when the user left
 * the room.
 */
public class ChatActivity extends BaseActivity implements ChatAdapter.Callback,
        ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener,
        ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener {

    private static final String TAG = "ChatActivity";
    /** Messages per page. */
    static final String PAGE_SIZE = "30";
    /** Prefix of the number a message has until the server has stored it. */
    static final String PENDING_PREFIX = "P";
    /**
     * Request codes that tell an image pick from a file pick when onActivityResult returns.
     */
    static final int REQUEST_PICK_IMAGE = 1001;
    static final int REQUEST_PICK_FILE = 1002;

    ConstraintLayout clChatTitle, cl_zoomSerivceRegist;
    ImageView ivBack, ivRightMenu, ivAlarm, ivChatFix, ivScrollToBottom, ivNewMessageProfile, iv_attachFile, ivSend,
            iv_BombMessage, iv_BombMessageTri, ivSelectEmoticon, ivEmoticon, iv_chat_notice_open, iv_chat_notice_line,
            ll_chat_notice_btn, iv_cancel;
    DrawerLayout dlRootView;
    LinearLayout llChatMessage, llSearchChatting, llProjectMove, llInputBarBody, llGenericMenu, llAttach, llEmoticon,
            llEmoticonPackageList, ll_chat_notice, ll_chat_notice_content, ll_chat_notice_cntn_setting;
    RelativeLayout rlTitle, rlChatLeave, rlChatAlarmOnOff, rlChatSetting, rlChatFix, rlAttach, rlChat, rlNewMessage,
            rl_BombMessageOption, rl_BombMessagePicker;
    TextView tvChatRoomName, tvParticipantCount, tvUserName, tvDttm, tvTextCntn, tvImageCntn, tvFileCntn, tvChatDate,
            tv_BombMessageOption, tvNumberPickerSelectedBombMessage, tvSeconds10, tvSeconds15, tvSeconds30, tvSeconds60,
            tv_chat_notice_cntn, tv_chat_notice_date, tv_never_look, tv_fold, tv_help;
    RecyclerView rvParticipant, rvChat, rvGenericList, rvEmoticonList, rvEmoticonPackageList, rv_attach;
    FrameLayout flChattingContentLayout, fl_inputBar, flBackToChattingRoom, flSelectEmoticon;
    CardView cdChatDate;
    AppCompatEditText chatSendEditor;
    SlidingUpPanelLayout slidingUpPanelLayout;
    Button btn_regist;
    /**
     * Pin icons, chosen by pinYn in requestRoomInfo and togglePin.
     */
    Drawable ic_icon_fix_on, ic_icon_fix_off;

    private Extra_Chat chatExtra;
    private String roomSrno = "";
    private String roomName = "";
    /**
     * Any value other than "N" shows the alarm as on (updateAlarmIcon).
     */
    private String pushAlamYn = "Y";
    /**
     * Only "Y" shows the room as pinned.
     */
    private String pinYn = "N";
    /** The room's project, if it is a project's room (from the room's row). */
    private String colaboSrno = "";
    /**
     * Empty sends messages with BOMB_YN "N"; any other value sends "Y" with this timer
     * (newOwnItem).
     */
    private String bombTimer = "";
    /**
     * Handed to ChatAdapter in onCreate. Adapter positions index straight into it, so both must
     * hold the same rows in the same order.
     */
    private final ArrayList<ChatMessageItem> messageItems = new ArrayList<>();
    private ChatAdapter chatAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set from the NEXT_YN of the last page reply; the scroll listener asks for older pages only
     * while it is true.
     */
    private boolean hasOlder;
    /**
     * Set for every page request, including the first, and cleared on reply or error. It keeps the
     * scroll listener from starting a second request while one runs.
     */
    private boolean loadingOlder;
    /**
     * Null when no socket URL is stored, when connecting threw, or after disconnectSocket; emit
     * checks it.
     */
    private Socket socket;
    /**
     * Grows by one per own message and is part of each pending number, so two messages made in the
     * same millisecond still get different numbers.
     */
    private int pendingCount;
    /** The picked image or file of an attachment message not yet uploaded, by its pending number. */
    private final Map<String, Uri> attachmentSources = new HashMap<>();

    /**
     * Runs on the socket's thread on each connect event and joins the room by sending its number.
     */
    private final Emitter.Listener connectListener = args -> {
        try {
            JSONObject join = new JSONObject();
            join.put("ROOM_SRNO", roomSrno);
            // Read once into a local, because disconnectSocket on the UI thread can set the field
            // to null meanwhile.
            Socket current = socket;
            if (current != null) {
                current.emit("requestRandomChat", join);
            }
        } catch (Exception e) {
            PrintLog.printException(TAG, e);
        }
    };

    private final Emitter.Listener receiveMessageListener = args -> {
        // Payloads that are not a JSONObject are dropped.
        if (args.length > 0 && args[0] instanceof JSONObject) {
            final JSONObject data = (JSONObject) args[0];
            // Posted to the UI thread, because onSocketMessage changes messageItems and views.
            runOnUiThread(() -> onSocketMessage(data));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        ButterKnife.bind(this);

        chatExtra = new Extra_Chat(this, getIntent());
        roomSrno = chatExtra.param.getRoomSrno();
        roomName = chatExtra.param.getRoomName();
        // A missing push flag counts as "Y", which shows the alarm as on.
        pushAlamYn = TextUtils.isEmpty(chatExtra.param.getPushAlamYn()) ? "Y" : chatExtra.param.getPushAlamYn();
        tvChatRoomName.setText(roomName);
        tvParticipantCount.setText(chatExtra.param.getSendienceCnt());
        updateAlarmIcon();

        layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short chat at the bottom of the screen, next to the
        // editor.
        layoutManager.setStackFromEnd(true);
        rvChat.setLayoutManager(layoutManager);
        chatAdapter = new ChatAdapter(this, this, this, messageItems, false, false);
        chatAdapter.setMenuPermission("Y");
        chatAdapter.setDeletePermission("N");
        chatAdapter.setDeployList(CommonUtil.parseFuncDeployList(BizPref.Config.getFuncDeployList(this)));
        chatAdapter.setMessageTextSize((int) BizPref.Config.getChatFontSize(this));
        // Messages are at most two thirds of the screen wide: 720 px on a 1080 px screen.
        chatAdapter.setMaxMessageWidth(getResources().getDisplayMetrics().widthPixels * 2 / 3);
        rvChat.setAdapter(chatAdapter);
        rvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Loads the page before the oldest stored message only when all four hold:
                // scrolling up, more pages exist, no request is running and the first row is
                // visible.
                if (dy < 0 && hasOlder && !loadingOlder && layoutManager.findFirstVisibleItemPosition() == 0) {
                    requestMessages(oldestSrno());
                }
                // The jump-to-bottom button shows while the last row is off screen.
                UIUtils.setVisible(ivScrollToBottom,
                        layoutManager.findLastVisibleItemPosition() < chatAdapter.getItemCount() - 1);
            }
        });
        rvParticipant.setLayoutManager(new LinearLayoutManager(this));
        llProjectMove.setOnClickListener(v -> openProject());
        iv_attachFile.setOnClickListener(v -> UIUtils.setVisible(rlAttach, rlAttach.getVisibility() != View.VISIBLE));
        rv_attach.setLayoutManager(new LinearLayoutManager(this));
        // A fixed two-row menu: row 0 picks an image and row 1 picks a file.
        rv_attach.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(position == 0 ? R.string.chat_attach_image : R.string.chat_attach_file);
                // The position is read when the row is clicked rather than when it is bound, so a
                // rebound row still picks the right kind.
                holder.itemView.setOnClickListener(v -> pickAttachment(holder.getAdapterPosition() == 0));
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        String draft = getChatRoomManager().getDraft(roomSrno);
        chatSendEditor.setText(draft);
        // Send starts enabled only when the restored draft has something besides spaces.
        ivSend.setEnabled(!draft.trim().isEmpty());
        getChatRoomManager().onRoomEntered(roomSrno);

        // The room row, the first message page and the member list are all requested without
        // waiting on one another, and the socket connects after them. Messages that arrive before
        // the first page's reply are kept by the merge in requestMessages.
        requestRoomInfo();
        requestMessages("");
        requestMembers();
        connectSocket();
        String initMessage = chatExtra.param.getInitMessage();
        // Only on a fresh start: a recreated activity has a saved state, so its initial message is
        // not sent a second time.
        if (savedInstanceState == null && !TextUtils.isEmpty(initMessage)) {
            sendText(initMessage);
        }
    }

    @Override
    protected void onDestroy() {
        // Disconnects and removes the socket listeners before the activity goes away, so no socket
        // event reaches a destroyed screen.
        disconnectSocket();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Editable text = chatSendEditor.getText();
        // The draft is stored on every pause and restored in onCreate for the same room.
        getChatRoomManager().setDraft(roomSrno, text == null ? "" : text.toString());
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a second back leaves the room screen.
        if (dlRootView.isDrawerOpen(GravityCompat.END)) {
            dlRootView.closeDrawer(GravityCompat.END);
            return;
        }
        super.onBackPressed();
    }

    // ------------------------------------------------------------------ views

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.ivRightMenu) {
            dlRootView.openDrawer(GravityCompat.END);
        } else if (id == R.id.ivSend) {
            Editable text = chatSendEditor.getText();
            // Trimmed, so a message of only spaces is not sent.
            String message = text == null ? "" : text.toString().trim();
            if (!message.isEmpty()) {
                // The editor is cleared before sending, so a quick second tap finds it empty and
                // sends nothing.
                chatSendEditor.setText("");
                sendText(message);
            }
        } else if (id == R.id.ivScrollToBottom || id == R.id.rlNewMessage) {
            rlNewMessage.setVisibility(View.GONE);
            scrollToBottom();
        } else if (id == R.id.rlChatLeave) {
            leaveRoom();
        } else if (id == R.id.rlChatAlarmOnOff) {
            toggleAlarm();
        } else if (id == R.id.rlChatFix) {
            togglePin();
        } else if (id == R.id.llSearchChatting) {
            dlRootView.closeDrawer(GravityCompat.END);
            startActivity(new Intent(this, ChattingSearchListActivity.class));
        } else if (id == R.id.rlChatSetting) {
            dlRootView.closeDrawer(GravityCompat.END);
            renameRoom();
        } else if (id == R.id.flSelectEmoticon) {
            UIUtils.setVisible(llEmoticon, llEmoticon.getVisibility() != View.VISIBLE);
        } else if (id == R.id.iv_chat_notice_open || id == R.id.tv_chat_notice_cntn || id == R.id.ll_chat_notice_btn) {
            UIUtils.setVisible(ll_chat_notice_cntn_setting, ll_chat_notice_cntn_setting.getVisibility() != View.VISIBLE);
        } else if (id == R.id.tv_never_look || id == R.id.tv_fold) {
            ll_chat_notice.setVisibility(View.GONE);
        } else if (id == R.id.iv_cancel || id == R.id.btn_regist || id == R.id.tv_help) {
            cl_zoomSerivceRegist.setVisibility(View.GONE);
        } else if (id == R.id.btnBackToChattingRoom) {
            flBackToChattingRoom.setVisibility(View.GONE);
            llInputBarBody.setVisibility(View.VISIBLE);
        }
    }

    public boolean onViewTouch(View view, MotionEvent event) {
        // Any touch-down on a bound view hides the keyboard, the emoticon panel and the attach
        // menu.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            UIUtils.hideKeyboard(this, chatSendEditor);
            llEmoticon.setVisibility(View.GONE);
            rlAttach.setVisibility(View.GONE);
        }
        // Returns false, so the touch still reaches the view's normal handling.
        return false;
    }

    public void onChatSendEditorAfterTextChanged(Editable editable) {
        // Send is enabled only while the text has something besides spaces.
        ivSend.setEnabled(editable.toString().trim().length() > 0);
    }

    // ------------------------------------------------------------------ messages

    private void requestMessages(final String beforeSrno) {
        // An empty beforeSrno asks for the newest page; any other value asks for the page before
        // that message number.
        loadingOlder = true;
        TX_COLABO2_CHAT_MSG_R001_REQ req = new TX_COLABO2_CHAT_MSG_R001_REQ(this, "COLABO2_CHAT_MSG_R001");
        req.setUserId(BizPref.Config.getUserId(this));
        req.setRoomSrno(roomSrno);
        req.setRoomChatSrno(beforeSrno);
        req.setPageSize(PAGE_SIZE);
        new ComTran(this, new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trCode, Object data) {
                loadingOlder = false;
                TX_COLABO2_CHAT_MSG_R001_RES res = new TX_COLABO2_CHAT_MSG_R001_RES(ChatActivity.this, data, trCode);
                // NEXT_YN "Y" means another older page exists.
                hasOlder = "Y".equals(res.getNextYn());
                ArrayList<ChatMessageItem> page = new ArrayList<>();
                TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC rec = res.getMsgRec();
                for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {
                    page.add(toItem(rec));
                }
                // First-page path: the list is rebuilt from this page.
                if (beforeSrno.isEmpty()) {
                    // messages sent or received while the first page was loading stay after it
                    ArrayList<ChatMessageItem> since = new ArrayList<>();
                    for (ChatMessageItem item : messageItems) {
                        // Keeps rows that are not date rows and not in the page, such as pending
                        // own messages and socket messages that arrived meanwhile. Example: the
                        // page ends at 104 and 105 came over the socket, so 105 stays after the
                        // page.
                        if (!ChatMessageItem.VIEW_TYPE_DATE.equals(item.getVIEW_TYPE()) && !containsSrno(page, item.getROOM_CHAT_SRNO())) {
                            since.add(item);
                        }
                    }
                    messageItems.clear();
                    // Date rows are rebuilt for the page and for the kept rows; the second call
                    // continues from the page's last day, so a day is not shown twice.
                    addWithDates(messageItems, page);
                    addWithDates(messageItems, since);
                    chatAdapter.replaceItems(messageItems);
                    scrollToBottom();
                    // After the first page is shown, the room is marked read and a receipt goes to
                    // the room.
                    markRead();
                } else {
                    ArrayList<ChatMessageItem> older = new ArrayList<>();
                    // Older path: date rows are built for the older page on its own.
                    addWithDates(older, page);
                    // When the list's top date row is for the same day as the older page's last
                    // message, that row is dropped, or the day would show two date rows. A date
                    // row's RGSN_DTTM holds only the 8-character day, so it is compared with the
                    // message's first 8 characters.
                    if (!older.isEmpty() && !messageItems.isEmpty()
                            && ChatMessageItem.VIEW_TYPE_DATE.equals(messageItems.get(0).getVIEW_TYPE())
                            && messageItems.get(0).getRGSN_DTTM().equals(older.get(older.size() - 1).getRGSN_DTTM().substring(0, 8))) {
                        messageItems.remove(0);
                        // The adapter is told of the removal before the older rows are inserted,
                        // so its positions stay in step with messageItems.
                        chatAdapter.notifyItemRemoved(0);
                    }
                    // The older rows go in front of the list; the rows already shown keep their
                    // order after them.
                    messageItems.addAll(0, older);
                    chatAdapter.addRangeItems(messageItems, "P", older.size());
                }
            }

            @Override
            public void msgTrError(String trCode) {
                // On error only the flag is cleared, so a later scroll can ask again; hasOlder
                // keeps its last value.
                loadingOlder = false;
            }
        }).sendRequest("COLABO2_CHAT_MSG_R001", req.getSendMessage(), false);
    }

    /** Sends a text message: shown at once as pending, stored by the server, then relayed to the room. */
    void sendText(String text) {
        ChatMessageItem item = newOwnItem(text);
        // The row is added before the request goes out, so the message shows at once under its
        // pending number.
        addToEnd(item);
        postMessage(item);
    }

    private void postMessage(final ChatMessageItem item) {
        // Captured now, because the reply and failure paths find the row by the pending number.
        final String pendingSrno = item.getROOM_CHAT_SRNO();
        // Clears a previous failure mark, since retries come through here too.
        item.setFAIL_VISIBILITY(false);
        item.setPROGRESS_VISIBILITY(true);
        TX_COLABO2_CHAT_MSG_C001_REQ req = new TX_COLABO2_CHAT_MSG_C001_REQ(this, "COLABO2_CHAT_MSG_C001");
        req.setUserId(BizPref.Config.getUserId(this));
        req.setRoomSrno(roomSrno);
        req.setCntn(item.getCNTN());
        req.setMsgGb(item.getMSG_GB());
        req.setBombYn(item.getBOMB_YN());
        req.setBombTimer(item.getBOMB_TIMER());
        // If building the image or file records throws, it is only logged and the request goes out
        // without them.
        try {
            req.setImageRecords(imageRecords(item));
            req.setFileRecords(fileRecords(item));
        } catch (Exception e) {
            PrintLog.printException(TAG, e);
        }
        ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trCode, Object data) {
                // The reply has the same shape as a row of the message list, so it is read with
                // the list's record type.
                TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC rec = new TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC(ChatActivity.this, data, trCode);
                ChatMessageItem stored = toItem(rec);
                // The adapter replaces the pending row with the stored message, which carries the
                // server's number.
                chatAdapter.sendComplete(stored, pendingSrno);
                // The message is relayed only after the server stored it, so other members get its
                // real number.
                emitMessage(rec);
            }

            @Override
            public void msgTrError(String trCode) {
                // A transport error and a server-reported failure both leave the row marked
                // failed, ready for retry or cancel.
                markFailed(pendingSrno);
            }

            @Override
            public void msgTrFail(String trCode) {
                markFailed(pendingSrno);
            }
        });
        // No error popup is shown; the failed mark on the row is the only sign.
        comTran.setShowErrorMessage(false);
        comTran.sendRequest("COLABO2_CHAT_MSG_C001", req.getSendMessage(), false);
    }

    private void markFailed(String pendingSrno) {
        // Returns a negative position when the row is gone, for example after a cancel; then
        // nothing changes.
        int position = chatAdapter.findPositionBySrno(pendingSrno);
        if (position >= 0) {
            // The adapter's position is used as an index into messageItems, which holds the same
            // rows.
            ChatMessageItem item = messageItems.get(position);
            item.setPROGRESS_VISIBILITY(false);
            item.setFAIL_VISIBILITY(true);
            chatAdapter.notifyItemChanged(position);
        }
    }

    /** Sends a failed message again (the adapter's resend choice). */
    public void retryMessage(ChatMessageItem item) {
        int position = chatAdapter.findPositionBySrno(item.getROOM_CHAT_SRNO());
        if (position >= 0) {
            item.setFAIL_VISIBILITY(false);
            item.setPROGRESS_VISIBILITY(true);
            chatAdapter.notifyItemChanged(position);
            // A source still stored means the upload never succeeded, so the whole upload runs
            // again. Otherwise only the message post is retried.
            if (attachmentSources.containsKey(item.getROOM_CHAT_SRNO())) {
                uploadAttachment(item);
            } else {
                postMessage(item);
            }
        }
    }

    // ------------------------------------------------------------------ attachments

    private void pickAttachment(boolean image) {
        rlAttach.setVisibility(View.GONE);
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE only offers documents that can be opened as
        // a stream.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Images are filtered by MIME type; a file pick allows any type.
        intent.setType(image ? "image/*" : "*/*");
        startActivityForResult(intent, image ? REQUEST_PICK_IMAGE : REQUEST_PICK_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled pick, or a result without a Uri, sends nothing.
        if (resultCode == RESULT_OK && data != null && data.getData() != null
                && (requestCode == REQUEST_PICK_IMAGE || requestCode == REQUEST_PICK_FILE)) {
            sendAttachment(data.getData(), requestCode == REQUEST_PICK_IMAGE);
        }
    }

    /** Shows the picked image or file at once as a pending message, then uploads and sends it. */
    void sendAttachment(Uri uri, boolean image) {
        // The display name becomes the message text and, for a file, the file's name.
        String name = displayName(uri);
        ChatMessageItem item = newOwnItem(name);
        item.setMSG_GB(image ? "I" : "F");
        if (image) {
            ChatMessageImageItem imageItem = new ChatMessageImageItem();
            imageItem.setSourcePath(uri.toString());
            // The stream is closed by try-with-resources; if reading fails, width and height stay
            // unset and only a log is written.
            try (InputStream in = open(uri)) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the size, without decoding pixels.
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(in, null, bounds);
                // BitmapFactory reports -1 when it cannot read the size, and Math.max stores 0
                // instead.
                imageItem.setWidth(String.valueOf(Math.max(0, bounds.outWidth)));
                imageItem.setHeight(String.valueOf(Math.max(0, bounds.outHeight)));
            } catch (Exception e) {
                PrintLog.printException(TAG, e);
            }
            item.getIMG_REC().add(imageItem);
        } else {
            ChatMessageFileItem fileItem = new ChatMessageFileItem();
            fileItem.setFileName(name);
            item.getFILE_REC().add(fileItem);
        }
        item.setPROGRESS_VISIBILITY(true);
        // Stored under the pending number before the row is added, so a retry can find the source.
        attachmentSources.put(item.getROOM_CHAT_SRNO(), uri);
        addToEnd(item);
        uploadAttachment(item);
    }

    /** Uploads the message's picked image or file off the main thread; the stored file then goes with the message. */
    private void uploadAttachment(final ChatMessageItem item) {
        // The pending number, source and name are read on the UI thread before the upload thread
        // starts.
        final String pendingSrno = item.getROOM_CHAT_SRNO();
        final Uri uri = attachmentSources.get(pendingSrno);
        final String name = item.getCNTN();
        // The upload runs on its own thread because it does network and stream work.
        new Thread(() -> {
            try {
                // A new stream is opened on each attempt. getType may return null for a Uri whose
                // provider gives no type.
                JSONObject stored = UploadTranFile.postFile(this, "FLOW_UPLOAD_C001", name, getContentResolver().getType(uri), open(uri));
                // The upload result is applied on the UI thread, because it changes the item that
                // the adapter shows.
                runOnUiThread(() -> {
                    // Removed only after a successful upload, so a retry after this point reposts
                    // the message without uploading again.
                    attachmentSources.remove(pendingSrno);
                    // An image keeps the download URL. A file keeps its size and URL, with
                    // ATCH_SRNO as its id.
                    if ("I".equals(item.getMSG_GB())) {
                        ((ChatMessageImageItem) item.getIMG_REC().get(0)).setImageUrl(stored.optString("FILE_DOWN_URL"));
                    } else {
                        ChatMessageFileItem fileItem = (ChatMessageFileItem) item.getFILE_REC().get(0);
                        fileItem.setFileSize(stored.optString("FILE_SIZE"));
                        fileItem.setFileUrl(stored.optString("FILE_DOWN_URL"));
                        fileItem.setFileId(stored.optString("ATCH_SRNO"));
                    }
                    // The message is posted only now, so its IMG_REC or FILE_REC carries the
                    // stored file.
                    postMessage(item);
                });
            } catch (Exception e) {
                PrintLog.printException(TAG, e);
                // On failure the source stays in attachmentSources, so a retry uploads again.
                runOnUiThread(() -> markFailed(pendingSrno));
            }
        }, TAG).start();
    }

    private InputStream open(Uri uri) throws Exception {
        // A file Uri is read by its path; any other scheme goes through the ContentResolver.
        return "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
    }

    private String displayName(Uri uri) {
        // The last path segment is the fallback; a content Uri asks its provider for DISPLAY_NAME
        // instead.
        String name = uri.getLastPathSegment();
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                // The provider may lack the column (index -1), and the name then stays the path
                // segment.
                if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                    name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                PrintLog.printException(TAG, e);
            }
        }
        // A Uri without a path segment gives an empty name, never null.
        return name == null ? "" : name;
    }

    /** The message's images and files as the server keeps them (IMG_REC, FILE_REC). */
    private static JSONArray imageRecords(ChatMessageItem item) throws Exception {
        // The keys IMG_URL, WIDTH and HEIGHT match what toItem reads back from stored messages.
        JSONArray records = new JSONArray();
        for (Object image : item.getIMG_REC()) {
            ChatMessageImageItem imageItem = (ChatMessageImageItem) image;
            records.put(new JSONObject().put("IMG_URL", imageItem.getImageUrl())
                    .put("WIDTH", imageItem.getWidth()).put("HEIGHT", imageItem.getHeight()));
        }
        return records;
    }

    private static JSONArray fileRecords(ChatMessageItem item) throws Exception {
        JSONArray records = new JSONArray();
        for (Object file : item.getFILE_REC()) {
            ChatMessageFileItem fileItem = (ChatMessageFileItem) file;
            // The keys FILE_NM, FILE_SIZE, FILE_URL and FILE_ID match the ones toItem reads.
            records.put(new JSONObject().put("FILE_NM", fileItem.getFileName()).put("FILE_SIZE", fileItem.getFileSize())
                    .put("FILE_URL", fileItem.getFileUrl()).put("FILE_ID", fileItem.getFileId()));
        }
        return records;
    }

    /** Drops a failed message (the adapter's cancel choice). */
    public void removeMessage(ChatMessageItem item) {
        // The row is found and removed by its pending number.
        chatAdapter.deleteItemBySrno(item.getROOM_CHAT_SRNO());
    }

    /** A link preview the adapter loaded for a message; kept on the message for the room's later readers. */
    public void sendLinkPreview(LinkPreviewData linkPreviewData, String roomChatSrno) {
        // The preview is only written to the debug log here.
        PrintLog.printDebug(TAG, "link preview of " + roomChatSrno + ": " + linkPreviewData.getImageUrl());
    }

    private void emitMessage(TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC rec) {
        try {
            JSONObject message = new JSONObject();
            // CHAT0001 carries the stored message's fields. Receivers build their row from it with
            // the same record type as a list row (onSocketMessage).
            message.put("CHAT_CODE", "CHAT0001");
            message.put("ROOM_SRNO", roomSrno);
            message.put("ROOM_CHAT_SRNO", rec.getRoomChatSrno());
            message.put("RGSR_ID", rec.getRGSR_ID());
            message.put("RGSR_NM", rec.getRGSR_NM());
            message.put("PRFL_PHTG", rec.getPRFL_PHTG());
            message.put("RGSN_DTTM", rec.getRGSN_DTTM());
            message.put("CNTN", rec.getCNTN());
            message.put("MSG_GB", rec.getMSG_GB());
            message.put("BOMB_YN", rec.getBOMB_YN());
            message.put("BOMB_TIMER", rec.getBOMB_TIMER());
            message.put("NOT_READ_CNT", rec.getNOT_READ_CNT());
            message.put("IMG_REC", rec.getImageRecords());
            message.put("FILE_REC", rec.getFileRecords());
            // Nothing is relayed while there is no socket (emit).
            emit(message);
        } catch (Exception e) {
            PrintLog.printException(TAG, e);
        }
    }

    private void onSocketMessage(JSONObject data) {
        String code = data.optString("CHAT_CODE");
        String myId = BizPref.Config.getUserId(this);
        if ("CHAT0001".equals(code)) {
            // A message already shown is skipped, and so is one from this user: own messages
            // appear through the post reply, and the same user on another device is skipped too.
            if (chatAdapter.findPositionBySrno(data.optString("ROOM_CHAT_SRNO")) >= 0
                    || myId.equals(data.optString("RGSR_ID"))) {
                return;
            }
            ChatMessageItem item = toItem(new TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC(this, data, ""));
            // Checked before the message is added. When not at the bottom, the new-message banner
            // is filled and shown.
            boolean atBottom = layoutManager.findLastVisibleItemPosition() >= chatAdapter.getItemCount() - 1;
            addToEnd(item);
            if (atBottom) {
                scrollToBottom();
            } else {
                tvUserName.setText(item.getRGSR_NM());
                tvTextCntn.setText(item.getCNTN());
                tvDttm.setText(FormatUtil.formatChatTime(this, item.getRGSN_DTTM(), false));
                rlNewMessage.setVisibility(View.VISIBLE);
            }
            // Each received message triggers a read request, so the sender's unread count can
            // drop.
            markRead();
        } else if ("CHAT0002".equals(code)) {
            // Receipts this user sent are ignored.
            if (!myId.equals(data.optString("IN_RCVR_USER_ID"))) {
                // Example: a receipt from user B for 101 to 105 lowers the unread count by one on
                // each message in that range that B did not write and whose count is above 0, so 2
                // becomes 1.
                int start = FormatUtil.toInt(data.optString("START_ROOM_CHAT_SRNO"));
                int end = FormatUtil.toInt(data.optString("END_ROOM_CHAT_SRNO"));
                for (int i = 0; i < messageItems.size(); i++) {
                    ChatMessageItem item = messageItems.get(i);
                    int srno = FormatUtil.toInt(item.getROOM_CHAT_SRNO());
                    int notRead = FormatUtil.toInt(item.getNOT_READ_CNT());
                    if (srno >= start && srno <= end && notRead > 0 && !data.optString("IN_RCVR_USER_ID").equals(item.getRGSR_ID())) {
                        item.setNOT_READ_CNT(String.valueOf(notRead - 1));
                        chatAdapter.notifyItemChanged(i);
                    }
                }
            }
        } else if ("CHAT0003".equals(code)) {
            int position = chatAdapter.findPositionBySrno(data.optString("ROOM_CHAT_SRNO"));
            if (position >= 0) {
                // A recalled message becomes type "X" with empty content, the same as the sender's
                // own recall in deleteMessage.
                messageItems.get(position).setMSG_GB("X");
                messageItems.get(position).setCNTN("");
                chatAdapter.notifyItemChanged(position);
            }
        } else if ("CHAT0004".equals(code)) {
            // Rename relayed by another member (CHAT0004, sent by renameRoom).
            roomName = data.optString("ROOM_NM");
            tvChatRoomName.setText(roomName);
        }
    }

    private void markRead() {
        TX_COLABO2_CHAT_MSG_READ_C002_REQ req = new TX_COLABO2_CHAT_MSG_READ_C002_REQ(this, "COLABO2_CHAT_MSG_READ_C002");
        req.setUSER_ID(BizPref.Config.getUserId(this));
        req.setSESSION_KEY(BizPref.Config.getSessionKey(this));
        req.setROOM_SRNO(roomSrno);
        // Sent with an empty message number; the reply supplies the range of messages read.
        req.setROOM_CHAT_SRNO("");
        new ComTran(this, new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trCode, Object data) {
                TX_COLABO2_CHAT_MSG_READ_C002_RES res = new TX_COLABO2_CHAT_MSG_READ_C002_RES(ChatActivity.this, data, trCode);
                // DUPLICATION_YN "Y" means the reply reports nothing newly read, so no receipt is
                // sent to the room.
                if ("Y".equals(res.getDUPLICATION_YN())) {
                    return;
                }
                try {
                    JSONObject receipt = new JSONObject();
                    // The receipt carries the reader and the START to END range that receivers use
                    // to lower unread counts.
                    receipt.put("CHAT_CODE", "CHAT0002");
                    receipt.put("ROOM_SRNO", roomSrno);
                    receipt.put("IN_RCVR_USER_ID", BizPref.Config.getUserId(ChatActivity.this));
                    receipt.put("ROOM_CHAT_SRNO", res.getROOM_CHAT_SRNO());
                    receipt.put("START_ROOM_CHAT_SRNO", res.getSTART_ROOM_CHAT_SRNO());
                    receipt.put("END_ROOM_CHAT_SRNO", res.getEND_ROOM_CHAT_SRNO());
                    emit(receipt);
                } catch (Exception e) {
                    PrintLog.printException(TAG, e);
                }
            }
        }).sendRequest("COLABO2_CHAT_MSG_READ_C002", req.getSendMessage(), false);
    }

    /**
     * Deletes a message: for the user only, or (recall, the adapter's view-mode choice) for
     * everyone; the server refuses a recall after 3 minutes, and the message then stays.
     */
    private void deleteMessage(final ChatMessageItem item, final boolean recall) {
        TX_COLABO2_CHAT_MSG_D001_REQ req = new TX_COLABO2_CHAT_MSG_D001_REQ(this, "COLABO2_CHAT_MSG_D001");
        req.setUserId(BizPref.Config.getUserId(this));
        req.setRoomSrno(roomSrno);
        req.setRoomChatSrno(item.getROOM_CHAT_SRNO());
        // "T" asks for a recall for everyone; "M" asks for a delete for this user only.
        req.setDelGb(recall ? "T" : "M");
        new ComTran(this, new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trCode, Object data) {
                // A delete for this user only relays nothing to the room.
                if (!recall) {
                    return;
                }
                // After a recall the row becomes type "X" with empty content in place, if it is
                // still in the list.
                int position = chatAdapter.findPositionBySrno(item.getROOM_CHAT_SRNO());
                if (position >= 0) {
                    item.setMSG_GB("X");
                    item.setCNTN("");
                    chatAdapter.notifyItemChanged(position);
                }
                try {
                    JSONObject recalled = new JSONObject();
                    // The recall is relayed as CHAT0003, and receivers blank the same message
                    // number.
                    recalled.put("CHAT_CODE", "CHAT0003");
                    recalled.put("ROOM_SRNO", roomSrno);
                    recalled.put("ROOM_CHAT_SRNO", item.getROOM_CHAT_SRNO());
                    emit(recalled);
                } catch (Exception e) {
                    PrintLog.printException(TAG, e);
                }
            }
        }).sendRequest("COLABO2_CHAT_MSG_D001", req.getSendMessage(), false);
    }

    // ------------------------------------------------------------------ room

    private void requestRoomInfo() {
        TX_COLABO2_CHAT_LIST_R001_REQ req = new TX_COLABO2_CHAT_LIST_R001_REQ(this, "COLABO2_CHAT_LIST_R001");
        req.setUserId(BizPref.Config.getUserId(this));
        req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
        // A list request of one row for this room number; only that row is read.
        req.setPageNo("1");
        req.setPageSize("1");
        req.setRoomSrno(roomSrno);
        new ComTran(this, new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trCode, Object data) {
                TX_COLABO2_CHAT_LIST_R001_RES_REC rec = new TX_COLABO2_CHAT_LIST_R001_RES(ChatActivity.this, data, trCode).getChatRecord();
                rec.moveFirst();
                if (!rec.isEOR()) {
                    roomName = rec.getROOM_NM();
                    pushAlamYn = rec.getPUSH_ALAM_YN();
                    pinYn = rec.getPIN_YN();
                    colaboSrno = rec.getCOLABO_SRNO();
                    // The project link shows only when the room belongs to a project.
                    UIUtils.setVisible(llProjectMove, !TextUtils.isEmpty(colaboSrno));
                    tvChatRoomName.setText(roomName);
                    tvParticipantCount.setText(rec.getSENDIENCE_CNT());
                    updateAlarmIcon();
                    // Alarm and pin icons follow the server's values, which replace the defaults
                    // from the intent.
                    ivChatFix.setImageDrawable("Y".equals(pinYn) ? ic_icon_fix_on : ic_icon_fix_off);
                }
            }
        }).sendRequest("COLABO2_CHAT_LIST_R001", req.getSendMessage(), false);
    }

    /** Renames the room as the chat list does (the rename dialog), and tells the room (CHAT0004). */
    private void renameRoom() {
        // The rename dialog stores the new name on the server; only its success reaches this
        // listener.
        ChatRoomTilteEditDialog dialog = new ChatRoomTilteEditDialog(this, roomSrno, roomName);
        dialog.setTrRecvListener((trCode, data, newName, forAll) -> {
            roomName = newName;
            tvChatRoomName.setText(newName);
            try {
                JSONObject renamed = new JSONObject();
                renamed.put("CHAT_CODE", "CHAT0004");
                renamed.put("ROOM_SRNO", roomSrno);
                // The renamer is sent with the new name to the room as CHAT0004.
                renamed.put("IN_RCVR_USER_ID", BizPref.Config.getUserId(this));
                renamed.put("ROOM_NM", newName);
                emit(renamed);
            } catch (Exception e) {
                PrintLog.printException(TAG, e);
            }
        });
        dialog.showEditDialog();
    }

    /** Opens the project of a project's room. */
    private void openProject() {
        Extra_DetailView extra = new Extra_DetailView(this);
        extra.param.setColaboSrno(colaboSrno);
        startActivity(new Intent(this, DetailView.class).putExtras(extra.getBundle()));
    }

    private void requestMembers() {
        TX_COLABO2_CHAT_SENDIENCE_R001_REQ req = new TX_COLABO2_CHAT_SENDIENCE_R001_REQ(this, "COLABO2_CHAT_SENDIENCE_R001");
        req.setUserId(BizPref.Config.getUserId(this));
        req.setRoomSrno(roomSrno);
        new ComTran(this, new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trCode, Object data) {
                TX_COLABO2_CHAT_SENDIENCE_R001_RES res = new TX_COLABO2_CHAT_SENDIENCE_R001_RES(ChatActivity.this, data, trCode);
                // The member count from this reply replaces the one from the intent or the room
                // row.
                tvParticipantCount.setText(res.getSendienceCnt());
                final List<String> names = new ArrayList<>();
                TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC rec = res.getSendienceRecord();
                for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {
                    names.add(rec.getUserNm());
                }
                // A new adapter is set on each reply, over the names read from it.
                rvParticipant.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                        return new RecyclerView.ViewHolder(row) { };
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        ((TextView) holder.itemView).setText(names.get(position));
                    }

                    @Override
                    public int getItemCount() {
                        return names.size();
                    }
                });
            }
        }).sendRequest("COLABO2_CHAT_SENDIENCE_R001", req.getSendMessage(), false);
    }

    private void toggleAlarm() {
        // Flips the alarm locally: "N" becomes "Y", and anything else becomes "N". The icon
        // changes before the request and does not wait for the server's reply.
        pushAlamYn = "N".equals(pushAlamYn) ? "Y" : "N";
        updateAlarmIcon();
        TX_COLABO2_CHAT_SENDIENCE_U001_REQ req = new TX_COLABO2_CHAT_SENDIENCE_U001_REQ(this, "COLABO2_CHAT_SENDIENCE_U001");
        req.setUSER_ID(BizPref.Config.getUserId(this));
        req.setSESSION_KEY(BizPref.Config.getSessionKey(this));
        req.setROOM_SRNO(roomSrno);
        req.setPUSH_ALAM_YN(pushAlamYn);
        new ComTran(this, new BizInterfaceAdapter()).sendRequest("COLABO2_CHAT_SENDIENCE_U001", req.getSendMessage(), false);
    }

    private void togglePin() {
        // Flips the pin locally: "Y" becomes "N", and anything else becomes "Y".
        pinYn = "Y".equals(pinYn) ? "N" : "Y";
        ivChatFix.setImageDrawable("Y".equals(pinYn) ? ic_icon_fix_on : ic_icon_fix_off);
        TX_COLABO2_CHAT_SENDIENCE_U005_REQ req = new TX_COLABO2_CHAT_SENDIENCE_U005_REQ(this, "COLABO2_CHAT_SENDIENCE_U005");
        req.setUSER_ID(BizPref.Config.getUserId(this));
        req.setSESSION_KEY(BizPref.Config.getSessionKey(this));
        req.setROOM_SRNO(roomSrno);
        req.setPIN_YN(pinYn);
        new ComTran(this, new BizInterfaceAdapter()).sendRequest("COLABO2_CHAT_SENDIENCE_U005", req.getSendMessage(), false);
    }

    private void leaveRoom() {
        TX_COLABO2_CHAT_SENDIENCE_D001_REQ req = new TX_COLABO2_CHAT_SENDIENCE_D001_REQ(this, "COLABO2_CHAT_SENDIENCE_D001");
        req.setUSER_ID(BizPref.Config.getUserId(this));
        req.setSESSION_KEY(BizPref.Config.getSessionKey(this));
        req.setROOM_SRNO(roomSrno);
        // The member removed is this user.
        req.setSENDIENCE_USER_ID(BizPref.Config.getUserId(this));
        new ComTran(this, new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trCode, Object data) {
                // The room's local data is cleared; the result gives the caller the room number of
                // the room that was left.
                getChatRoomManager().clearRoomData(roomSrno);
                Extra_Chat result = new Extra_Chat(ChatActivity.this);
                result.param.setRoomSrno(roomSrno);
                setResult(RESULT_OK, new Intent().putExtras(result.getBundle()));
                finish();
            }
        }).sendRequest("COLABO2_CHAT_SENDIENCE_D001", req.getSendMessage(), true);
    }

    private void updateAlarmIcon() {
        ivAlarm.setImageResource("N".equals(pushAlamYn) ? R.drawable.top_alarm_off : R.drawable.top_alarm_on);
    }

    // ------------------------------------------------------------------ socket

    private void connectSocket() {
        String url = BizPref.Config.getChatSocketUrl(this);
        // With no socket URL, no socket is made; emit then sends nothing and no live events
        // arrive.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            IO.Options options = new IO.Options();
            // One OkHttpClient serves both polling and the WebSocket transport.
            options.callFactory = HttpsUtils.getInstance().getOkHttpClient();
            options.webSocketFactory = HttpsUtils.getInstance().getOkHttpClient();
            socket = IO.socket(url, options);
            // Listeners are registered before connect, so the first connect event already joins
            // the room.
            socket.on(Socket.EVENT_CONNECT, connectListener);
            socket.on("receiveMessage", receiveMessageListener);
            socket.connect();
        } catch (Exception e) {
            PrintLog.printException(TAG, e);
        }
    }

    private void disconnectSocket() {
        if (socket != null) {
            // The same listener instances are removed that were registered, then the field is
            // cleared so that emit stops.
            socket.off(Socket.EVENT_CONNECT, connectListener);
            socket.off("receiveMessage", receiveMessageListener);
            socket.disconnect();
            socket = null;
        }
    }

    private void emit(JSONObject message) {
        if (socket != null) {
            // All relays go out as the "sendMessage" event; other members' events arrive as
            // "receiveMessage".
            socket.emit("sendMessage", message);
        }
    }

    // ------------------------------------------------------------------ items

    private ChatMessageItem newOwnItem(String text) {
        ChatMessageItem item = new ChatMessageItem();
        item.setVIEW_TYPE(ChatMessageItem.VIEW_TYPE_SEND);
        item.setROOM_SRNO(roomSrno);
        // Example: the third message gets "P3_" followed by the current milliseconds. The P prefix
        // keeps oldestSrno from using it as a page boundary.
        item.setROOM_CHAT_SRNO(PENDING_PREFIX + (++pendingCount) + "_" + System.currentTimeMillis());
        item.setRGSR_ID(BizPref.Config.getUserId(this));
        item.setRGSR_NM(BizPref.Config.getUserName(this));
        // Stamped with the local time, which decides the message's date row until the stored
        // record replaces it.
        item.setRGSN_DTTM(FormatUtil.getNowTime_yyyyMMddHHmmss());
        item.setCNTN(text);
        // An empty type marks a text message; sendAttachment sets "I" or "F" afterwards.
        item.setMSG_GB("");
        item.setBOMB_YN(TextUtils.isEmpty(bombTimer) ? "N" : "Y");
        item.setBOMB_TIMER(bombTimer);
        item.setTIME_VISIBILITY(true);
        return item;
    }

    private ChatMessageItem toItem(TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC rec) {
        ChatMessageItem item = new ChatMessageItem();
        // Whether the sender is this user decides the row's side and whether a profile is shown.
        boolean mine = BizPref.Config.getUserId(this).equals(rec.getRGSR_ID());
        item.setVIEW_TYPE(mine ? ChatMessageItem.VIEW_TYPE_SEND : ChatMessageItem.VIEW_TYPE_RECEIVE);
        item.setROOM_SRNO(roomSrno);
        item.setROOM_CHAT_SRNO(rec.getRoomChatSrno());
        item.setRGSR_ID(rec.getRGSR_ID());
        item.setRGSR_NM(rec.getRGSR_NM());
        item.setRGSR_DVSN_NM(rec.getRGSR_DVSN_NM());
        item.setJBCL_NM(rec.getJBCL_NM());
        item.setPRFL_PHTG(rec.getPRFL_PHTG());
        item.setRGSN_DTTM(rec.getRGSN_DTTM());
        item.setCNTN(rec.getCNTN());
        item.setMSG_GB(rec.getMSG_GB());
        item.setEMOTI_PATH(rec.getEMOTI_PATH());
        item.setBOMB_YN(rec.getBOMB_YN());
        item.setBOMB_TIMER(rec.getBOMB_TIMER());
        item.setNOT_READ_CNT(rec.getNOT_READ_CNT());
        item.setVC_SRNO(rec.getVC_SRNO());
        item.setTIME_VISIBILITY(true);
        item.setPRFL_VISIBILITY(!mine);
        JSONArray images = rec.getImageRecords();
        for (int i = 0; i < images.length(); i++) {
            JSONObject image = images.optJSONObject(i);
            ChatMessageImageItem imageItem = new ChatMessageImageItem();
            // A missing WIDTH or HEIGHT becomes "0".
            imageItem.setWidth(image.optString("WIDTH", "0"));
            imageItem.setHeight(image.optString("HEIGHT", "0"));
            imageItem.setImageUrl(image.optString("IMG_URL"));
            item.getIMG_REC().add(imageItem);
        }
        JSONArray files = rec.getFileRecords();
        for (int i = 0; i < files.length(); i++) {
            JSONObject file = files.optJSONObject(i);
            ChatMessageFileItem fileItem = new ChatMessageFileItem();
            fileItem.setFileName(file.optString("FILE_NM"));
            fileItem.setFileSize(file.optString("FILE_SIZE"));
            fileItem.setFileUrl(file.optString("FILE_URL"));
            fileItem.setFileId(file.optString("FILE_ID"));
            fileItem.setStorageType(file.optString("STRG_GB"));
            // A missing DOWNLOAD_YN counts as "Y" and a missing PREVIEW_YN as "N".
            fileItem.setDownloadYn(file.optString("DOWNLOAD_YN", "Y"));
            fileItem.setPreviewYn(file.optString("PREVIEW_YN", "N"));
            item.getFILE_REC().add(fileItem);
        }
        return item;
    }

    /** Adds messages to a list with a date line before the first message of each day. */
    private void addWithDates(ArrayList<ChatMessageItem> into, List<ChatMessageItem> messages) {
        // Continues from the target's last day, so no date row is repeated where the lists join.
        // Example: a list ending on day D, then messages of D and D+1, gets one date row, before
        // D+1's first message.
        String lastDay = into.isEmpty() ? "" : dayOf(into.get(into.size() - 1));
        for (ChatMessageItem message : messages) {
            String day = dayOf(message);
            if (!day.equals(lastDay)) {
                into.add(dateItem(day));
                lastDay = day;
            }
            into.add(message);
        }
    }

    private void addToEnd(ChatMessageItem item) {
        String day = dayOf(item);
        String lastDay = "";
        // Walks back to the last row with a day; date rows count, because their RGSN_DTTM is the
        // day itself.
        for (int i = messageItems.size() - 1; i >= 0 && lastDay.isEmpty(); i--) {
            lastDay = dayOf(messageItems.get(i));
        }
        if (!day.equals(lastDay)) {
            // The date row is inserted before the message it heads.
            chatAdapter.insertItem(dateItem(day));
        }
        chatAdapter.insertItem(item);
        // Every message added here scrolls the list to the end.
        scrollToBottom();
    }

    private static boolean containsSrno(List<ChatMessageItem> items, String roomChatSrno) {
        for (ChatMessageItem item : items) {
            // Compares exact strings, so a pending number never equals a stored one.
            if (item.getROOM_CHAT_SRNO().equals(roomChatSrno)) {
                return true;
            }
        }
        return false;
    }

    private static String dayOf(ChatMessageItem item) {
        String dttm = item.getRGSN_DTTM();
        // The first 8 characters of the time are the day; a shorter value gives an empty day.
        return dttm.length() >= 8 ? dttm.substring(0, 8) : "";
    }

    private ChatMessageItem dateItem(String day) {
        ChatMessageItem item = new ChatMessageItem();
        item.setVIEW_TYPE(ChatMessageItem.VIEW_TYPE_DATE);
        // Holds only the 8-character day, which dayOf and the older-page merge compare.
        item.setRGSN_DTTM(day);
        item.setCNTN(FormatUtil.formatDate(day));
        return item;
    }

    private String oldestSrno() {
        for (ChatMessageItem item : messageItems) {
            // The oldest stored message is the first row that is neither a date row nor pending;
            // with none, an empty number asks for the newest page again.
            if (!ChatMessageItem.VIEW_TYPE_DATE.equals(item.getVIEW_TYPE()) && !item.getROOM_CHAT_SRNO().startsWith(PENDING_PREFIX)) {
                return item.getROOM_CHAT_SRNO();
            }
        }
        return "";
    }

    private void scrollToBottom() {
        // An empty list is not scrolled, since position -1 would not exist.
        if (chatAdapter.getItemCount() > 0) {
            rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    // ------------------------------------------------------------------ ChatAdapter.Callback

    @Override
    public void onImageClick(ChatMessageItem item) {
        // Only the first image is opened, and only once it has a URL, that is, after its upload.
        if (!item.getIMG_REC().isEmpty()) {
            ChatMessageImageItem image = (ChatMessageImageItem) item.getIMG_REC().get(0);
            if (!TextUtils.isEmpty(image.getImageUrl())) {
                CommonUtil.openUrl(this, image.getImageUrl());
            }
        }
    }

    @Override
    public void onFileClick(ChatMessageItem item) {
        // Only the first file is opened, and only once it has a URL.
        if (!item.getFILE_REC().isEmpty()) {
            ChatMessageFileItem file = (ChatMessageFileItem) item.getFILE_REC().get(0);
            if (!TextUtils.isEmpty(file.getFileUrl())) {
                CommonUtil.openUrl(this, file.getFileUrl());
            }
        }
    }

    @Override
    public void onRegisterNotice(ChatMessageItem item) {
        // The message is shown as the room notice with its full date.
        tv_chat_notice_cntn.setText(item.getCNTN());
        tv_chat_notice_date.setText(FormatUtil.formatChatTime(this, item.getRGSN_DTTM(), true));
        ll_chat_notice.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMessageAction(ChatMessageItem item) {
        onViewAllClick(item);
    }

    @Override
    public void onLinkPreviewLoaded(ChatMessageItem item) {
        // The adapter redraws the message, found by its number, once its preview is loaded.
        chatAdapter.receiveChange(item.getROOM_CHAT_SRNO());
    }

    @Override
    public void onEmailExport(ChatMessageItem emailInfo) {
        // Shares the message text as plain text, with the room name as subject, through the system
        // chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, roomName);
        intent.putExtra(Intent.EXTRA_TEXT, emailInfo.getCNTN());
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.POSTDETAIL_A_126)));
        } catch (Exception e) {
            PrintLog.printException(TAG, e);
        }
    }

    @Override
    public void onViewAllClick(ChatMessageItem item) {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(item.getRGSR_NM())
                .setMessage(item.getCNTN())
                .setPositiveButton(R.string.ANOT_A_001, null)
                .show();
    }

    @Override
    public void bindVideoConference(ChatMessageItem item, TextView tvDate, TextView tvId, TextView tvParticipate) {
        // Fills the date and the conference number; the participants view is left as the adapter
        // set it.
        tvDate.setText(FormatUtil.formatChatTime(this, item.getRGSN_DTTM(), true));
        tvId.setText(item.getVC_SRNO());
    }

    @Override
    public void onMessageMenuSelected(ChatMessageItem item) {
        // Image messages open their image and file messages open their file; other types do
        // nothing.
        if ("I".equals(item.getMSG_GB())) {
            onImageClick(item);
        } else if ("F".equals(item.getMSG_GB())) {
            onFileClick(item);
        }
    }

    @Override
    public void onDeleteConfirmed(ChatMessageItem item, boolean isViewMode) {
        // The adapter's view-mode delete is a recall for everyone; any other delete is for this
        // user only.
        deleteMessage(item, isViewMode);
    }

    @Override
    public void onBombTimerTick(ChatMessageItem item) {
    }

    @Override
    public void onBombTimerFinish(ChatMessageItem item) {
        // Only a toast is shown when the timer ends.
        UIUtils.CollaboToast.makeText(this, R.string.chat_message_deleted, Toast.LENGTH_SHORT).show();
    }

    // ------------------------------------------------------------------ chat bot

    @Override
    public void onCarouselCardClick(Object card, ChatMessageItem messageItem) {
        // The card's text form is sent as an ordinary text message.
        sendText(String.valueOf(card));
    }

    @Override
    public void onQuickReplyClick(Object quickReply) {
        // The quick reply's text form is sent as an ordinary text message.
        sendText(String.valueOf(quickReply));
    }
}
