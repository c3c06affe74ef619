/*
 * Binds a list of ChatMessageItem records into a RecyclerView, choosing one of five holder layouts
 * from each item's numeric VIEW_TYPE string: sent, received, date, in/out and chat bot cards. The
 * owning Activity is passed in as the Callback and gets most row events, such as image, file,
 * menu, delete, link preview and countdown results; a few actions call ChatActivity directly. The
 * adapter keeps the shared item list, display settings such as text size, highlight, viewer mode
 * and permissions, and one long-press flag used by all holders. Rows are found again by
 * ROOM_CHAT_SRNO, searching from the end, so upload progress, send completion, redraws and
 * countdown expiry all go through findPositionBySrno. Each bind hides the optional sections before
 * showing the one picked by MSG_GB, because holders are recycled, and a fetched link preview is
 * applied only while the row's tag still holds the same item.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.squareup.picasso.Picasso;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatBotLine;
import com.brilalin.bizplay.collabo.adapter.item.ChatBotMessageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageImageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.GetLinkPreviewDataFromWebProgram;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.LinkPreviewCallback;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.CircleTransformation;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.copy.CopyPostSelectProjectListActivity;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 채팅 메세지 표시 어댑터
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Minimum width in pixels (140dp, converted in the constructor) that bindMessageText gives a
     * message TextView whenever the view-all row is shown, so the bubble is never narrower than
     * that row; it is reset to 0 when the row is hidden again.
     */
    private int minTextWidth;
    /**
     * Upper bound in pixels for message text, file names, sent image height and chat bot cards. It
     * is read in the holder constructors, so setMaxMessageWidth must be called before the
     * RecyclerView creates its first holders, or those holders are built with the default 0.
     */
    private int maxMessageWidth;
    /**
     * Both carousel values are set to the dp_33 pixel offset in the constructor and passed to
     * ChatBotPageTransformer as the peek width and the page gap.
     */
    private float carouselSpacing = 0;
    private float carouselPeek = 0;
    private int scrollPosition;
    private int lastPosition;
    /**
     * Applied with TypedValue.COMPLEX_UNIT_PX, so this is a pixel size, not sp. setMessageTextSize
     * replaces it and redraws every row.
     */
    private int messageTextSize = 20;
    /**
     * Theme codes chosen in the constructor from the theme name stored in BizPref. The names below
     * are matched as exact strings, and any other name leaves themeCode at 0.
     */
    private final int THEME_CODE_DEFAULT = 1001;
    private final int THEME_CODE_NEWSPAPER = 1002;
    private final int THEME_CODE_BROADCAST = 1003;
    private final int THEME_CODE_ENTERTAINMENT = 1004;
    private final int THEME_CODE_LEISURE = 1005;
    private final int THEME_CODE_HYUNDAI = 1006;
    /**
     * Request code given to startActivityForResult when a message is forwarded to
     * CopyPostSelectProjectListActivity, so the Activity's onActivityResult can tell that result
     * apart.
     */
    private final int REQUEST_CODE_DELIVERY = 201;
    private final String THEME_NAME_DEFAULT = "Default";
    private final String THEME_NAME_NEWSPAPER = "Newspaper";
    private final String THEME_NAME_BROADCAST = "Broadcast";
    private final String THEME_NAME_ENTERTAINMENT = "Entertainment";
    private final String THEME_NAME_LEISURE = "Leisure";
    private final String THEME_NAME_HYUNDAI = "Hyundai";

    /**
     * Matches an optional http or https scheme, then a host of word or hyphen labels joined by at
     * least one dot, an optional trailing dot, an optional numeric port and an optional path up to
     * the next whitespace. For example, "docs.site.org:8080/a?b=1" matches as a whole. A single
     * word without a dot does not match, but because \w includes digits, "1.5" does.
     */
    private final String URL_PATTERN = "((https?://)?[\\w-]+(\\.[\\w-]+)+\\.?(:\\d+)?(/\\S*)?)";
    /**
     * Resolved once in the constructor and used only for the link and mention spans of sent
     * messages.
     */
    private int primaryColor = 0;
    private int themeCode = 0;
    /**
     * Character count above which text counts as long. bindMessageText then checks the laid-out
     * line count against maxLines, and isLongMessage moves the countdown label outside the bubble.
     */
    private final int MAX_TEXT_LENGTH = 200;
    /**
     * Side margin used by applyRelativeBubble and applyLinearBubble when the item's
     * PRFL_VISIBILITY is false. The dimension is cut to whole pixels before it is stored in this
     * float.
     */
    private float messageMargin;
    /**
     * Dialog texts loaded once and shown by showFailDialog for the resend and cancel buttons of a
     * failed send.
     */
    private String resendText;
    private String cancelText;
    /**
     * The adapter's data. The constructor, replaceItems, addListItems and addRangeItems keep the
     * caller's list by reference rather than copying it. The caller and this adapter therefore
     * share one list, and any change made from outside must be followed by a matching notify call.
     */
    private ArrayList<ChatMessageItem> messageItems = new ArrayList<>();
    /**
     * The Callback cast to Activity in the constructor, so the callback object must be an
     * Activity. The link preview and failed-send paths cast it further to ChatActivity.
     */
    private Activity activity;
    /**
     * Feature settings from setDeployList. While this is null, link previews, the notice menu
     * entry, email export and the user info line on received rows are all skipped.
     */
    private FUNC_DEPLOY_LIST deployList;
    /**
     * When "A", received text is shown in the notice layout instead of the link preview, unread
     * counts on received rows are blank, and the long-press menu offers at most the CHAT_A_071
     * entry.
     */
    private String viewerMode = "N";
    /**
     * Only "Y" enables the action and delete entries of the long-press menu. For image, file and
     * emoticon items, and in viewer mode "A", any other value means the menu is not shown at all.
     */
    private String menuPermission = "";
    /**
     * The delete entries of the long-press menu are added only when this equals "N".
     */
    private String deletePermission = "N";
    /**
     * ROOM_CHAT_SRNO of the row to tint as a search hit. The default "-1" tints nothing unless an
     * item carries that srno. setHighlightSrno does not redraw, so a notify call has to follow it.
     */
    private String highlightSrno = "-1";
    /**
     * hideUnreadCount makes formatUnreadCount return an empty string. hideReadCount blanks the
     * count text before formatUnreadCount is even called.
     */
    private boolean hideUnreadCount = false;
    private boolean hideReadCount = false;
    /**
     * When non-empty, the long-press menu of a text message offers only the copy entry, plus email
     * export when it is configured.
     */
    private String draftText = "";
    /**
     * Shared by every holder. A long press sets it, and the next ACTION_DOWN on message text
     * clears it. While it is set, touchMessage swallows the ACTION_UP that ends the press, so the
     * TextView's link handling does not also react to it.
     */
    private Boolean longPressFlag;
    /**
     * Receives the row events; it is the same object as activity.
     */
    private Callback callback;
    /**
     * Stored listeners handed to the carousel and quick-reply adapters that each chat bot holder
     * creates in its constructor.
     */
    private ChatBotCarouselPagerAdapter.ChatBotCarouselRefreshListener carouselRefreshListener;
    private ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener carouselEventListener;
    private ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener quickReplyEventListener;

    private int smallSizePx;
    private int largeSizePx;
    /**
     * View type codes. getItemViewType parses each item's VIEW_TYPE string into one of these, and
     * onCreateViewHolder falls back to the in/out layout for any other number, such as 4.
     */
    private static final int VIEW_TYPE_SEND = 0;
    private static final int VIEW_TYPE_RECEIVE = 1;
    private static final int VIEW_TYPE_DATE = 2;
    private static final int VIEW_TYPE_INOUT = 3;
    private static final int VIEW_TYPE_CHAT_BOT = 5;


    /**
     * Implemented by the Activity that creates the adapter. Row taps, menu choices, confirmed
     * deletes, link preview results and countdown ticks are reported through it rather than
     * handled here.
     */
    public interface Callback {
        void onImageClick(ChatMessageItem item);                                   // 이미지
        void onFileClick(ChatMessageItem item);                                    // 파일
        /**
         * Called only after the user confirms the dialog opened by the CHAT_A_129 menu entry.
         */
        void onRegisterNotice(ChatMessageItem item);
        /**
         * Declared for message actions on an item.
         */
        void onMessageAction(ChatMessageItem item);
        /**
         * Called after a fetched preview has been written into the item's CHAT_PREVIEW fields and
         * passed to ChatActivity.sendLinkPreview.
         */
        void onLinkPreviewLoaded(ChatMessageItem item);
        void onEmailExport(ChatMessageItem emailInfo);                             // 이메일 내보내기
        void onViewAllClick(ChatMessageItem item);                                 // 사내공지, 메세지 글자수가 너무 길어 더보기 클릭
        /**
         * Receives the three TextViews of the video conference card so that the caller fills in
         * the date, id and participant text; the adapter itself only sets the title.
         */
        void bindVideoConference(ChatMessageItem item, TextView tvDate, TextView tvId, TextView tvParticipate);      // 화상회의
        /**
         * Called when the CHAT_A_070 menu entry is chosen.
         */
        void onMessageMenuSelected(ChatMessageItem item);
        /**
         * Called after a delete is confirmed. isViewMode is true only for the CHAT_A_073 entry,
         * and in that case the row has not been removed locally beforehand.
         */
        void onDeleteConfirmed(ChatMessageItem item, boolean isViewMode);
        /**
         * Called on every one-second countdown tick, after the remaining seconds have been written
         * into the item's BOMB_TIMER.
         */
        void onBombTimerTick(ChatMessageItem item);                                // 폭탄 타이머 갱신
        /**
         * Called after the expired item has already been removed from the list.
         */
        void onBombTimerFinish(ChatMessageItem item);                              // 폭탄 타이머 종료
    }

    public ChatAdapter(Callback callback,
                       ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener carouselEventListener,
                       ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener quickReplyEventListener,
                       ArrayList<ChatMessageItem> messageItems,
                       boolean hideUnreadCount,
                       boolean hideReadCount) {

        this.callback = callback;
        // The callback also serves as the Context for every resource lookup, Glide request and
        // dialog. Passing a Callback that is not an Activity fails here with ClassCastException.
        this.activity = (Activity) callback;
        this.carouselEventListener = carouselEventListener;
        this.quickReplyEventListener = quickReplyEventListener;
        this.messageItems = messageItems;
        this.hideUnreadCount = hideUnreadCount;
        this.hideReadCount = hideReadCount;
        this.smallSizePx = CommonUtil.dpToPx(activity, 100.0f);
        this.largeSizePx = CommonUtil.dpToPx(activity, 180.0f);
        this.longPressFlag = false;
        this.minTextWidth = (int) CommonUtil.convertDpToPixel(activity, 140.0f);
        // The dimension is cut to whole pixels before it is kept in the float field.
        this.messageMargin = (int) activity.getResources().getDimension(R.dimen.chat_message_box_margin);
        this.resendText  = activity.getResources().getString(R.string.CHAT_A_028);
        this.cancelText = activity.getResources().getString(R.string.CHAT_A_029);
        this.primaryColor = ContextCompat.getColor(activity, R.color.colorPrimary);
        // Peek and spacing both come from the same dp_33 offset.
        this.carouselSpacing = activity.getResources().getDimensionPixelOffset(R.dimen.dp_33);
        this.carouselPeek = activity.getResources().getDimensionPixelOffset(R.dimen.dp_33);


        // Maps the stored theme name to themeCode by exact, case-sensitive string match. A name
        // that matches none of the cases goes to the default branch and keeps 0.
        switch (BizPref.Config.getThemeName(activity)) {
            case THEME_NAME_NEWSPAPER:
                this.themeCode = THEME_CODE_NEWSPAPER;
                break;

            case THEME_NAME_BROADCAST:
                this.themeCode = THEME_CODE_BROADCAST;
                break;

            case THEME_NAME_DEFAULT:
                this.themeCode = THEME_CODE_DEFAULT;
                break;

            case THEME_NAME_ENTERTAINMENT:
                this.themeCode = THEME_CODE_ENTERTAINMENT;
                break;

            case THEME_NAME_LEISURE:
                this.themeCode = THEME_CODE_LEISURE;
                break;

            case THEME_NAME_HYUNDAI:
                this.themeCode = THEME_CODE_HYUNDAI;
                break;

            default:
                break;
        }
    }


    /**
     * Scans from the newest item backwards for a chat bot loading placeholder whose RGSN_DTTM
     * equals the given item's, and returns its index, or -1 when none matches. A loading item with
     * a null RGSN_DTTM throws inside the loop; the exception is logged and -1 is returned.
     */
    public int findLoadingItemIndex(ChatMessageItem inputItem) {
        try {
            for (int i = messageItems.size() - 1; i >= 0; i--) {
                if (messageItems.get(i).getIS_CHAT_BOT_LOADING() && messageItems.get(i).getRGSN_DTTM().equals(inputItem.getRGSN_DTTM())) {
                    return i;
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return -1;
    }

    /**
     * Returns the highest index whose ROOM_CHAT_SRNO equals the argument, or -1. Searching from
     * the end means a duplicated srno resolves to its last copy. A null argument on a non-empty
     * list throws inside the try, is logged, and also gives -1.
     */
    public int findPositionBySrno(String roomChatSrno) {
        try {
            for (int i = messageItems.size() - 1; i >= 0; i--) {
                if (roomChatSrno.equals(messageItems.get(i).getROOM_CHAT_SRNO())) {
                    return i;
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return -1;
    }

    /**
     * 업로드 진행 상태 업데이트 <br>
     *
     * @param roomChatSrno 대상 아이템 커스텀 번호
     * @param progress     진행 퍼센트
     */
    public void updateProgress(String roomChatSrno, int progress) {
        try {
            ChatMessageItem item;
            // Marks only the newest matching item as uploading, stores the percent and redraws
            // that row. bindSendMessage then shows the progress bar in place of the unread count.
            for (int i = messageItems.size() - 1; i >= 0; i--) {
                item = messageItems.get(i);
                if (roomChatSrno.equals(item.getROOM_CHAT_SRNO())) {
                    item.setPROGRESS_VISIBILITY(true);
                    item.setPROGRESS(progress);
                    notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 메세지 아이템 가져오기 <br>
     *
     * @return 받은 메세지 아이템
     */
    public ChatMessageItem getItem(int position) {
        // An out-of-range position is caught, logged and gives null, so callers must handle a null
        // item.
        try {
            return messageItems.get(position);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            return null;
        }
    }

    /**
     * 메세지 아이템 리스트 가져오기 <br>
     *
     * @return 전체 메세지 아이템 리스트
     */
    public ArrayList<ChatMessageItem> getItems() {
        // Returns the live list, not a copy, so changing it needs a matching notify call.
        return messageItems;
    }

    /**
     * 메세지 아이템 추가 (화면 갱신 포함)<br>
     *
     * @param item 추가할 메세지 아이템
     */
    public void insertItem(ChatMessageItem item) {
        PrintLog.printDebug("sds", "chatadapter // insertItem // getItemCount() 11 >> " + getItemCount());
        messageItems.add(item);
        // The item was just appended, so its index is the count minus one. With 10 items, for
        // example, the new one lands at 10 and notifyItemInserted(10) is sent.
        notifyItemInserted(getItemCount() - 1);
        PrintLog.printDebug("sds", "chatadapter // insertItem // getItemCount() 23 >> " + getItemCount());
    }


    /**
     * 메세지 아이템 추가 (리스트만 추가할 경우 사용) <br>
     *
     * @param item 추가할 메세지 아이템
     */
    public void insertItemNoNotify(ChatMessageItem item) {
        PrintLog.printDebug("sds", "chatadapter // insetItemNotNotify // getItemCount() >> " + getItemCount());
        // Adds the item without any notify call. The caller must send one, for example through
        // replaceItems, before the next layout pass, so that RecyclerView sees the same count as
        // the list.
        messageItems.add(item);
    }

    /**
     * 대상 메세지 화면 갱신 <br>
     *
     * @param roomChatSrno 대상 아이템 커스템 번호
     */
    public void receiveChange(String roomChatSrno) {
        try {
            PrintLog.printDebug("sds", "chatadapter // receiveChange // items size >> " + messageItems.size());
            // Redraws the row for this srno; an unknown srno changes nothing.
            int position = findPositionBySrno(roomChatSrno);
            if (position == -1){
                return;
            }
            notifyItemChanged(position);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 업로드 완료 처리 <br>
     *
     * @param item         대상 아이템
     * @param roomChatSrno 대상 아이템 커스템 번호
     */
    public void sendComplete(ChatMessageItem item, String roomChatSrno) {
        try {
            int position = findPositionBySrno(roomChatSrno);
            if (position == -1){
                return;
            }

            // Leaves the row untouched when the previous item carries the same srno. Because
            // findPositionBySrno returns the last copy, this skips the update when the srno sits
            // in two consecutive rows.
            if (position > 0 && messageItems.get(position).getROOM_CHAT_SRNO().equals(messageItems.get(position- 1).getROOM_CHAT_SRNO())){
                return;
            }

            // Clears the fail and progress flags, then stores the passed item in place of the list
            // entry, so the row draws as a finished send with its unread count.
            item.setFAIL_VISIBILITY(false);
            item.setPROGRESS_VISIBILITY(false);
            messageItems.set(position, item);
            if (position > 0) {
                PrintLog.printDebug("sds", "chatadapter // sendComplete // position >> " + (position-1) + " ~ " + position);
                PrintLog.printDebug("sds", "chatadapter // sendComplete // item.getVIEW_TYPE() >> " + item.getVIEW_TYPE() + " // items.get(position-1).getVIEW_TYPE() >> " + messageItems.get(position-1).getVIEW_TYPE());
                // When the previous row has the same VIEW_TYPE, both rows are redrawn so their
                // grouping can update. For example, position 7 sends notifyItemRangeChanged(6, 2)
                // covering rows 6 and 7; otherwise only the completed row is redrawn.
                if (item.getVIEW_TYPE().equals(messageItems.get(position - 1).getVIEW_TYPE())) {
                    notifyItemRangeChanged(position - 1, 2);
                } else {
                    notifyItemChanged(position);
                }
            } else {
                PrintLog.printDebug("sds", "chatadapter // sendComplete // position >> 0 & " + position);
                notifyItemChanged(position);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 하이라이트 설정 <br>
     *
     * @param highlightSrno 하이라이트 대상 커스텀 번호
     */
    public void setHighlightSrno(String highlightSrno) {
        // Stored only; rows pick it up on their next bind.
        this.highlightSrno = highlightSrno;
    }

    /**
     * 드래프트 설정 <br>
     *
     * @param draftText 드래프트 텍스트
     */
    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    /**
     * 메세지 메뉴 권한 설정 <br>
     *
     * @param menuPermission 권한 값
     */
    public void setMenuPermission(String menuPermission) {
        this.menuPermission = menuPermission;
    }

    /**
     * 배포 데이터 설정 <br>
     */
    public void setDeployList(FUNC_DEPLOY_LIST deployList) {
        // Link previews, the notice entry, email export and the user info line read this on their
        // next bind or menu.
        this.deployList = deployList;
        PrintLog.printDebug("sds", "setLinkView // setFuncDeployList >> ");
    }


    /**
     * 채팅 메세지 교체 설정 <br>
     */
    public void replaceItems(ArrayList<ChatMessageItem> items) {
        // Keeps the new list by reference and redraws every row.
        this.messageItems = items;
        notifyDataSetChanged();
    }

    /**
     * 최대 메세지 너비 설정 <br>
     */
    public void setMaxMessageWidth(int maxMessageWidth) {
        // Takes effect only for holders created after this call, because widths are applied in the
        // holder constructors.
        this.maxMessageWidth = maxMessageWidth;
    }


    /**
     * 채팅 메세지 전체 총 갯수 리턴 <br>
     */
    @Override
    public int getItemCount() {
        // Reads the live list, so it changes as soon as an outside caller edits the shared list.
        return messageItems.size();
    }

    /**
     * 채팅 메세지 아이템의 뷰 타입 리턴 <br>
     */
    @Override
    public int getItemViewType(int position) {
        // VIEW_TYPE is stored as a string. A null or non-numeric value throws
        // NumberFormatException here, during RecyclerView's layout.
        return Integer.parseInt(messageItems.get(position).getVIEW_TYPE());
    }

    public void setDeletePermission(String deletePermission) {
        this.deletePermission = deletePermission;
    }

    public void setViewerMode(String viewerMode) {
        this.viewerMode = viewerMode;
    }

    /**
     * 뷰 타입에 맞게 ViewHolder 데이터 설정 <br>
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Binding is skipped on an empty list. Date and in/out rows only show CNTN; the other
        // holders have their own bind methods.
        if (messageItems.size() > 0) {
            if (holder instanceof SendMessageViewHolder) {
                bindSendMessage((SendMessageViewHolder) holder, position);
            } else if (holder instanceof ReceiveMessageViewHolder) {
                bindReceiveMessage((ReceiveMessageViewHolder) holder, position);
            } else if (holder instanceof DateMessageViewHolder) {
                ((DateMessageViewHolder) holder).dateText.setText(messageItems.get(position).getCNTN());
            } else if (holder instanceof InOutMessageViewHolder) {
                ((InOutMessageViewHolder) holder).messageText.setText(messageItems.get(position).getCNTN());
            } else if (holder instanceof ChatBotReceiveMessageViewHolder) {
                ((ChatBotReceiveMessageViewHolder) holder).bindChatBotItem(position);
            }
        }
    }

    /**
     * 아답터 ViewHolder 생성 <br>
     *
     * @param viewType 뷰 타입
     * @return ViewHolder 컨테이너 리턴
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Inflates the layout for the type from getItemViewType without attaching it to the
        // parent, since RecyclerView attaches holders itself. The default branch covers any number
        // not listed.
        switch (viewType) {
            case VIEW_TYPE_SEND:
                viewHolder = new SendMessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_send_message_item, parent, false));
                break;

            case VIEW_TYPE_RECEIVE:
                viewHolder = new ReceiveMessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_receive_message_item, parent, false));
                break;

            case VIEW_TYPE_DATE:
                viewHolder = new DateMessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_date_message_item, parent, false));
                break;

            case VIEW_TYPE_INOUT:
                viewHolder = new InOutMessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_in_out_message_item, parent, false));
                break;

            case VIEW_TYPE_CHAT_BOT:
                viewHolder = new ChatBotReceiveMessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_bot_receive_message_item, parent, false));
                break;

            default:
                viewHolder = new InOutMessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_in_out_message_item, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * 채팅 메세지 텍스트 사이즈 설정 <br>
     *
     * @param textSize 설정할 텍스트 사이즈
     */
    public void setMessageTextSize(int textSize) {
        // The size is stored in pixels and applied on the next bind of each row, hence the full
        // redraw.
        this.messageTextSize = textSize;
        notifyDataSetChanged();
    }

    /**
     * 마지막 메세지 갱신 <br>
     */
    public void refreshLastItems() {
        if (messageItems.size() > 0){
            // Redraws the final two rows, or the only row. With 5 items, start is 3 and rows 3 and
            // 4 are redrawn; with 1 item, start is 0 and the count is 1. An empty list sends
            // nothing.
            int start = Math.max(0, getItemCount() - 2);
            notifyItemRangeChanged(start, getItemCount() - start);
        }
    }

    /**
     * 채팅 메세지 리스트 설정 <br>
     *
     * @param list 추가할 메세지 리스트
     */
    public void addListItems(ArrayList<ChatMessageItem> list) {
        PrintLog.printDebug("sds", "chatadapter // addListItems // items size >> " + list.size());
        // Keeps the passed list by reference and redraws every row; the old list is no longer used
        // by the adapter.
        messageItems = list;

        notifyDataSetChanged();
    }

    /**
     * 채팅 메세지 일부 추가 <br>
     *
     * @param list 수정할 메세지 리스트
     */
    public void addRangeItems(ArrayList<ChatMessageItem> list, String type, int count) {
        messageItems = list;

        if (list.size() > 0) {
            PrintLog.printDebug("sds", "chatadapter // addRangeListItem // items.size() >> " + list.size());
            // The passed list must already hold the old rows plus the new ones. For type "P", the
            // new rows are the first count entries: 20 older messages loaded above 30 existing
            // rows give notifyItemRangeInserted(0, 20). For any other type, rows from index count
            // onward are new: count 30 in a list of 50 inserts rows 30 to 49.
            if (type.equals("P")) {
                notifyItemRangeInserted(0, count);
            } else {
                notifyItemRangeInserted(count, list.size() - count);
            }
        }
    }

    /**
     * 채팅 나의 메세지 UI 처리 <br>
     *
     * @param holder   나의 메세지 ViewHolder
     * @param position 대상 아이템 포지션
     */
    private void bindSendMessage(SendMessageViewHolder holder, int position) {
        // Any exception while binding is logged, and the row may be left partly bound.
        try {
            ChatMessageItem item = messageItems.get(position);

            // The text size is applied again on every bind so that setMessageTextSize also reaches
            // recycled holders.
            holder.tvMessageContents.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
            holder.tvMessageNotRead.setText(hideReadCount ? "" : formatUnreadCount(item.getNOT_READ_CNT()));
            holder.tvMessageSendTime.setText(FormatUtil.formatChatTime(activity, item.getRGSN_DTTM(), false));

            // While uploading, the progress bar replaces the unread count. Otherwise the bar is
            // reset to 0 and hidden, so a recycled holder does not show a previous upload.
            if (!item.getPROGRESS_VISIBILITY()) {
                holder.pbMessageSending.setProgress(0);
                holder.pbMessageSending.setVisibility(View.GONE);
                holder.tvMessageNotRead.setVisibility(View.VISIBLE);
            } else {
                holder.pbMessageSending.setProgress(item.getPROGRESS());
                holder.pbMessageSending.setVisibility(View.VISIBLE);
                holder.tvMessageNotRead.setVisibility(View.GONE);
            }

            //채팅 검색 시 하이라이트
            item.setSEARCH_HIGHLIGHT_BACKGROUND((highlightSrno.equals(item.getROOM_CHAT_SRNO()) && !"D".equals(item.getMSG_GB())));
            // The search-hit flag is recomputed and stored on the item at every bind, and "D"
            // items are never tinted. Rows that are not hits are painted white again, which clears
            // the tint from a recycled holder.
            holder.clItem.setBackgroundColor(ContextCompat.getColor(activity, item.isSEARCH_HIGHLIGHT_BACKGROUND() ? R.color.color_chatting_search_word_background_30_opacity : R.color.default_color_white));

            //실패 처리
            setViewVisibility(holder.rlFailMessageInfo, item.getFAIL_VISIBILITY() ? View.VISIBLE : View.GONE);
            // Sent rows hide their time as INVISIBLE rather than GONE, so the time keeps its
            // space; received rows use GONE.
            setViewVisibility(holder.tvMessageSendTime, item.getTIME_VISIBILITY() ? View.VISIBLE : View.INVISIBLE);

            // Every content section is hidden first because holders are recycled; the switch below
            // turns on only the sections for this item.
            setViewVisibility(holder.rlMessageText, View.GONE);
            setViewVisibility(holder.rlMessageImage, View.GONE);
            setViewVisibility(holder.rlMessageFile, View.GONE);
            setViewVisibility(holder.rl_message_video, View.GONE);
            // The bubble group is hidden only for an "E" item with no text, leaving just the
            // emoticon view shown in the default branch.
            holder.rlMessageGroup.setVisibility((TextUtils.isEmpty(item.getCNTN()) && "E".equals(item.getMSG_GB())) ? View.GONE : View.VISIBLE);
            holder.rlMessageLink.setVisibility(View.GONE);
            // The item is stored as the link row's tag. bindLinkPreview's asynchronous callback
            // compares against it and ignores results that arrive after this holder has been
            // rebound to another item.
            holder.rlMessageLink.setTag(item);
            holder.rlMessageDeleted.setVisibility(View.GONE);
            holder.ll_message_text_bomb.setVisibility(View.GONE);
            holder.ll_message_text_bomb_file.setVisibility(View.GONE);
            holder.ll_message_text_bomb_out.setVisibility(View.GONE);
            holder.rlMessageEmoticon.setVisibility(View.GONE);

            // MSG_GB picks the section. "I" shows an image, "F" a file, "X" the deleted view, and
            // "" either plain text or a video conference card. Any other value, including "E",
            // takes the emoticon and/or text path.
            switch (item.getMSG_GB()) {
                case "I":
                    setViewVisibility(holder.rlMessageImage, View.VISIBLE);
                    setViewVisibility(holder.rl_message_delivery, View.GONE);
                    setViewVisibility(holder.rl_message_delivery_forLink, View.GONE);
                    bindImageMessage(holder.ivMessageImage, item);
                    break;

                case "F":
                    setViewVisibility(holder.rlMessageFile, View.VISIBLE);
                    setViewVisibility(holder.rl_message_delivery, View.GONE);
                    setViewVisibility(holder.rl_message_delivery_forLink, View.GONE);
                    // Callers pass PRFL_VISIBILITY; it decides between the flush bubble and the
                    // margined one (see applyRelativeBubble).
                    applyRelativeBubble(holder.rlMessageFile, item.getPRFL_VISIBILITY(), true);
                    bindFileMessage(holder.ivMessageFileType, holder.tvMessageFileName, holder.tvMessageFileDescription, item);
                    break;

                case "X":
                    setViewVisibility(holder.rl_message_delivery, View.GONE);
                    setViewVisibility(holder.rl_message_delivery_forLink, View.GONE);
                    holder.rlMessageDeleted.setVisibility(View.VISIBLE);
                    applyRelativeBubble(holder.rlMessageDeleted, item.getPRFL_VISIBILITY(), true);
                    break;

                case "":
                    // A VC_SRNO of "0" or empty means a plain text message; any other value draws
                    // the video conference card instead.
                    if("0".equals(item.getVC_SRNO()) || TextUtils.isEmpty(item.getVC_SRNO())){
                        setViewVisibility(holder.rlMessageText, View.VISIBLE);
                        setViewVisibility(holder.rl_message_delivery, View.GONE);
                        setViewVisibility(holder.rl_message_delivery_forLink, View.GONE);
                        applyLinearBubble(holder.rlMessageText, item.getPRFL_VISIBILITY(), true);
                        // The text is bound before the preview so that the preview's asynchronous
                        // result only touches the link row.
                        bindMessageText(holder.rlMessageViewAll, holder.tvMessageContents, item, true);

                        bindLinkPreview(holder.rlMessageLink, holder.ivLinkImage, holder.tvLinkTitle, holder.tvLinkUrl, holder.rl_message_delivery_forLink, item);
                    }else{ // 화상회의
                        setViewVisibility(holder.rl_message_video, View.VISIBLE);
                        setViewVisibility(holder.rl_message_delivery, View.GONE);
                        setViewVisibility(holder.rl_message_delivery_forLink, View.GONE);
                        applyRelativeBubble(holder.rl_message_video, item.getPRFL_VISIBILITY(), true);
                        // Sent cards are titled with the local user's name from BizPref; received
                        // cards use the registrant's name.
                        holder.tv_videoTitle.setText(String.format(activity.getString(R.string.CHAT_A_142), BizPref.Config.getUserName(activity)));
                        callback.bindVideoConference(item, holder.tv_message_videoDate, holder.tv_message_videoID, holder.tv_videoParticipate);
                    }
                    break;

                default:
                    setViewVisibility(holder.rl_message_delivery, View.GONE);
                    setViewVisibility(holder.rl_message_delivery_forLink, View.GONE);

                    // Emoticon items load their image from a fixed base plus EMOTI_PATH. If CNTN
                    // is also set, the block below shows the text bubble too, along with its link
                    // preview.
                    if ("E".equals(item.getMSG_GB())) {
                        holder.rlMessageText.setVisibility(View.GONE);
                        holder.rlMessageEmoticon.setVisibility(View.VISIBLE);
                        Glide
                                .with(activity)
                                .load("https://emoticon.example" + item.getEMOTI_PATH())
                                .into(holder.ivMessageEmoticonContents);
                    }

                    if (!TextUtils.isEmpty(item.getCNTN())) {
                        holder.rlMessageText.setVisibility(View.VISIBLE);
                        bindLinkPreview(holder.rlMessageLink, holder.ivLinkImage, holder.tvLinkTitle, holder.tvLinkUrl, holder.rl_message_delivery_forLink, item);
                        applyLinearBubble(holder.rlMessageText, item.getPRFL_VISIBILITY(), true);
                        bindMessageText(holder.rlMessageViewAll, holder.tvMessageContents, item, true);
                    }
                    break;
            }

            // Runs for every sent row, but only items with BOMB_YN "Y" start a timer.
            startSendBombTimer(holder, item, position);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 폭탄메세지 타이머 설정 <br>
     *
     * @param holder          ViewHolder
     * @param item        폭탄메세지 아이템
     * @param position     폭탄메세지 아이템 Position
     */
    private void startSendBombTimer(SendMessageViewHolder holder, final ChatMessageItem item, final int position) {
        // Chooses where the countdown label sits and starts a one-second CountDownTimer from the
        // BOMB_TIMER seconds. Images use the outside label and files the file label; other kinds
        // except "X" use either the outside label or the inline one.
        switch (item.getMSG_GB()) {
            case "I":
                if (item.getBOMB_YN().equals("Y")) { // 폭탄메세지
                    holder.ll_message_text_bomb_out.setVisibility(View.VISIBLE);
                    holder.tv_BombMessage_out.setText(activity.getString(R.string.CHAT_A_066, item.getBOMB_TIMER()));
                    // A recycled holder may still be running the timer of its previous item. That
                    // timer is cancelled so that only one timer writes to this holder's label.
                    if (holder.bombTimer != null) {
                        holder.bombTimer.cancel();
                    }
                    // The duration is BOMB_TIMER seconds times 1000, ticking every second, so "10"
                    // gives 10000 ms. BOMB_TIMER must parse as an int.
                    holder.bombTimer = new CountDownTimer(Integer.parseInt(item.getBOMB_TIMER()) * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Remaining whole seconds, rounded up: at 9400 ms left, 9400/1000 is
                            // 9, plus 1 shows 10. The value is written back into the item, so a
                            // later rebind restarts the countdown from what remains rather than
                            // from the original duration.
                            String timerTxt = Integer.toString((int) (millisUntilFinished / 1000) + 1);
                            item.setBOMB_TIMER(timerTxt);
                            callback.onBombTimerTick(item);
                            holder.tv_BombMessage_out.setText(activity.getString(R.string.CHAT_A_066, timerTxt));
                        }

                        @Override
                        public void onFinish() {
                            // On expiry, the item is removed from the list by srno (nothing
                            // happens if it is already gone), and then the callback is told.
                            deleteItemBySrno(item.getROOM_CHAT_SRNO());
                            callback.onBombTimerFinish(item);
                        }
                    }.start();
                }
                break;
            case "F":
                if (item.getBOMB_YN().equals("Y")) { // 폭탄메세지
                    holder.ll_message_text_bomb_file.setVisibility(View.VISIBLE);
                    holder.tv_BombMessage_file.setText(activity.getString(R.string.CHAT_A_066, item.getBOMB_TIMER()));
                    if (holder.bombTimer != null) {
                        holder.bombTimer.cancel();
                    }
                    holder.bombTimer = new CountDownTimer(Integer.parseInt(item.getBOMB_TIMER()) * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            String timerTxt = Integer.toString((int) (millisUntilFinished / 1000) + 1);
                            item.setBOMB_TIMER(timerTxt);
                            callback.onBombTimerTick(item);
                            holder.tv_BombMessage_file.setText(activity.getString(R.string.CHAT_A_066, timerTxt));
                        }

                        @Override
                        public void onFinish() {
                            deleteItemBySrno(item.getROOM_CHAT_SRNO());
                            callback.onBombTimerFinish(item);
                        }
                    }.start();
                }
                break;
            case "X":
                break;
            default:
                if ("Y".equals(item.getBOMB_YN())) { // 폭탄메세지
                    // Long text (see isLongMessage) and emoticon-only items carry the label
                    // outside the bubble, while short text uses the inline label. onTick writes to
                    // whichever label was chosen here.
                    boolean isLongMsg = isLongMessage(item);
                    boolean isEmoticon = ("E".equals(item.getMSG_GB()) && TextUtils.isEmpty(item.getCNTN()));
                    if (isLongMsg || isEmoticon) {
                        holder.ll_message_text_bomb_out.setVisibility(View.VISIBLE);
                        holder.tv_BombMessage_out.setText(activity.getString(R.string.CHAT_A_066, item.getBOMB_TIMER()));
                    } else {
                        holder.ll_message_text_bomb.setVisibility(View.VISIBLE);
                        holder.tv_BombMessage.setText(activity.getString(R.string.CHAT_A_066, item.getBOMB_TIMER()));
                    }
                    if (holder.bombTimer != null) {
                        holder.bombTimer.cancel();
                    }
                    // Same one-second countdown as the image and file cases. Each tick first
                    // stores the rounded-up seconds in the item, then tells the callback, then
                    // updates the label.
                    holder.bombTimer = new CountDownTimer(Integer.parseInt(item.getBOMB_TIMER()) * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            item.setBOMB_TIMER("" + ((millisUntilFinished / 1000) + 1));
                            callback.onBombTimerTick(item);
                            String timerTxt = Integer.toString((int) (millisUntilFinished / 1000) + 1);
                            if (isLongMsg || isEmoticon) {
                                holder.tv_BombMessage_out.setText(activity.getString(R.string.CHAT_A_066, timerTxt));
                            } else {
                                holder.tv_BombMessage.setText(activity.getString(R.string.CHAT_A_066, timerTxt));
                            }
                            if (position >= getItemCount()) {
                            }
                        }

                        @Override
                        public void onFinish() {
                            deleteItemBySrno(item.getROOM_CHAT_SRNO());
                            callback.onBombTimerFinish(item);
                        }
                    }.start();
                }
                break;
        }
    }

    /**
     * Returns true when CNTN has more than 14 line breaks or more than MAX_TEXT_LENGTH characters.
     * For example, 15 newlines, or 201 characters on one line, both count as long, while 14
     * newlines in 200 characters does not. A null CNTN throws NullPointerException.
     */
    private boolean isLongMessage(ChatMessageItem msgItem) {
        boolean isLong = false;
        int lineBreakNum = 0;
        for (int i = 0; i < msgItem.getCNTN().length(); i++) {
            if (msgItem.getCNTN().charAt(i) == '\n') {
                lineBreakNum += 1;
            }
        }
        if (lineBreakNum > 14 || msgItem.getCNTN().length() > MAX_TEXT_LENGTH) {
            isLong = true;
        }
        return isLong;
    }

    /**
     * 폭탄메세지 타이머 설정 <br>
     *
     * @param holder          ViewHolder
     * @param item        폭탄메세지 아이템
     * @param position     폭탄메세지 아이템 Position
     */
    private void startReceiveBombTimer(ReceiveMessageViewHolder holder, final ChatMessageItem item, final int position) {
        // Mirrors startSendBombTimer for received rows. onTick stores the seconds through string
        // concatenation: 4200 ms gives 4 + 1 = "5". The label then reads that value back from the
        // item.
        switch (item.getMSG_GB()) {
            case "I":
                if (item.getBOMB_YN().equals("Y")) { // 폭탄메세지
                    holder.ll_message_text_bomb_out.setVisibility(View.VISIBLE);
                    holder.tv_BombMessage_out.setText(activity.getString(R.string.CHAT_A_066, item.getBOMB_TIMER()));
                    if (holder.bombTimer != null) {
                        holder.bombTimer.cancel();
                    }
                    // An unparsable BOMB_TIMER throws here, and bindReceiveMessage has no try
                    // block to catch it.
                    holder.bombTimer = new CountDownTimer(Integer.parseInt(item.getBOMB_TIMER()) * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            item.setBOMB_TIMER(millisUntilFinished / 1000 + 1 + "");
                            callback.onBombTimerTick(item);
                            holder.tv_BombMessage_out.setText(activity.getString(R.string.CHAT_A_066, item.getBOMB_TIMER()));
                        }

                        @Override
                        public void onFinish() {
                            deleteItemBySrno(item.getROOM_CHAT_SRNO());
                            callback.onBombTimerFinish(item);
                        }
                    }.start();
                }
                break;
            case "F":
                if (item.getBOMB_YN().equals("Y")) { // 폭탄메세지
                    holder.ll_message_text_bomb_file.setVisibility(View.VISIBLE);
                    holder.tv_BombMessage_file.setText(activity.getString(R.string.CHAT_A_066, item.getBOMB_TIMER()));
                    if (holder.bombTimer != null) {
                        holder.bombTimer.cancel();
                    }
                    holder.bombTimer = new CountDownTimer(Integer.parseInt(item.getBOMB_TIMER()) * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            item.setBOMB_TIMER(millisUntilFinished / 1000 + 1 + "");
                            callback.onBombTimerTick(item);
                            holder.tv_BombMessage_file.setText(activity.getString(R.string.CHAT_A_066, item.getBOMB_TIMER()));
                        }

                        @Override
                        public void onFinish() {
                            deleteItemBySrno(item.getROOM_CHAT_SRNO());
                            callback.onBombTimerFinish(item);
                        }
                    }.start();
                }

                break;
            case "X":
                break;
            default:
                // Same choice between the outside and inline labels as on the send side, based on
                // isLongMessage or an emoticon with no text.
                if ("Y".equals(item.getBOMB_YN())) { // 폭탄메세지
                    boolean isLongMsg = isLongMessage(item);
                    boolean isEmoticon = ("E".equals(item.getMSG_GB()) && TextUtils.isEmpty(item.getCNTN()));
                    if (isLongMsg || isEmoticon) {
                        holder.ll_message_text_bomb_out.setVisibility(View.VISIBLE);
                        holder.tv_BombMessage_out.setText(activity.getString(R.string.CHAT_A_066, item.getBOMB_TIMER()));
                    } else {
                        holder.ll_message_text_bomb.setVisibility(View.VISIBLE);
                        holder.tv_BombMessage.setText(activity.getString(R.string.CHAT_A_066, item.getBOMB_TIMER()));
                    }
                    if (holder.bombTimer != null) {
                        holder.bombTimer.cancel();
                    }
                    holder.bombTimer = new CountDownTimer(Integer.parseInt(item.getBOMB_TIMER()) * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            item.setBOMB_TIMER(millisUntilFinished / 1000 + 1 + "");
                            callback.onBombTimerTick(item);
                            if (isLongMsg || isEmoticon) {
                                holder.tv_BombMessage_out.setText(activity.getString(R.string.CHAT_A_066, item.getBOMB_TIMER()));
                            } else {
                                holder.tv_BombMessage.setText(activity.getString(R.string.CHAT_A_066, item.getBOMB_TIMER()));
                            }
                        }

                        @Override
                        public void onFinish() {
                            deleteItemBySrno(item.getROOM_CHAT_SRNO());
                            callback.onBombTimerFinish(item);
                        }
                    }.start();
                }
                break;
        }
    }

    /**
     * 채팅 상대방 메세지 UI 처리 <br>
     *
     * @param holder   상대방 메세지 ViewHolder
     * @param position 대상 아이템 포지션
     */
    private void bindReceiveMessage(ReceiveMessageViewHolder holder, int position) {
        // Unlike bindSendMessage, this method has no try block. An exception here, for example
        // from formatUnreadCount on a non-numeric count, reaches RecyclerView.
        ChatMessageItem item = messageItems.get(position);

        holder.tvMessageContents.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
        // In viewer mode "A", or with hideReadCount set, the count is blank; otherwise
        // formatUnreadCount decides.
        holder.tvMessageNotRead.setText((hideReadCount || viewerMode.equals("A")) ? "" : formatUnreadCount(item.getNOT_READ_CNT()));
        holder.tvMessageReceiveTime.setText(FormatUtil.formatChatTime(activity, item.getRGSN_DTTM(), false));

        // The receive time collapses (GONE) when hidden, while the photo only becomes INVISIBLE so
        // that its space is kept.
        setViewVisibility(holder.tvMessageReceiveTime, item.getTIME_VISIBILITY() ? View.VISIBLE : View.GONE);
        setViewVisibility(holder.ivMessageUserPhoto, item.getPRFL_VISIBILITY() ? View.VISIBLE : View.INVISIBLE);
        setViewVisibility(holder.tvMessageUserName, item.getPRFL_VISIBILITY() ? View.VISIBLE : View.GONE);
        setViewVisibility(holder.rlMessageText, View.GONE);
        setViewVisibility(holder.rlMessageImage, View.GONE);
        setViewVisibility(holder.rlMessageFile, View.GONE);
        setViewVisibility(holder.rl_message_video, View.GONE);

        // True for an emoticon with no text, which hides the bubble group so only the emoticon
        // view remains.
        boolean isEmoticonOnly = ("E".equals(item.getMSG_GB()) && TextUtils.isEmpty(item.getCNTN()));
        holder.rlMessageGroup.setVisibility(isEmoticonOnly ? View.GONE : View.VISIBLE);
        // The job and department line appears only when the Conf switch is on and the deploy
        // settings carry CHAT_JBCL_VIEW. It shows JBCL_NM and RGSR_DVSN_NM joined by a space, and
        // only on rows with PRFL_VISIBILITY.
        if (Conf.IS_SHOW_USER_INFO &&  (deployList != null && !TextUtils.isEmpty(deployList.getCHAT_JBCL_VIEW()))) {
            setViewVisibility(holder.tv_message_userinfo, item.getPRFL_VISIBILITY() ? View.VISIBLE : View.GONE);
            holder.tv_message_userinfo.setText(item.getJBCL_NM() + " " + item.getRGSR_DVSN_NM());
        }

        // Name and photo are set only when visible. An empty PRFL_PHTG draws the default circle
        // icon; otherwise the URL loads with that icon as placeholder, cropped to a circle.
        if (item.getPRFL_VISIBILITY()) {
            holder.tvMessageUserName.setText(item.getRGSR_NM());
            if (TextUtils.isEmpty(item.getPRFL_PHTG())) {
                Picasso
                        .get()
                        .load(R.drawable.person_icon_circle)
                        .fit()
                        .transform(new CircleTransformation())
                        .into(holder.ivMessageUserPhoto);
            } else {
                Picasso
                        .get()
                        .load(item.getPRFL_PHTG())
                        .fit()
                        .transform(new CircleTransformation())
                        .placeholder(R.drawable.person_icon_circle)
                        .into(holder.ivMessageUserPhoto);
            }
        }
        //채팅 검색 시 하이라이트
        item.setSEARCH_HIGHLIGHT_BACKGROUND(highlightSrno.equals(item.getROOM_CHAT_SRNO()) && !"D".equals(item.getMSG_GB()));
        // The same search-hit rule as on sent rows: the srno matches and MSG_GB is not "D".
        holder.rlItem.setBackgroundColor(ContextCompat.getColor(activity, item.isSEARCH_HIGHLIGHT_BACKGROUND() ? R.color.color_chatting_search_word_background_30_opacity : R.color.default_color_white));

        holder.rlMessageLink.setVisibility(View.GONE);
        holder.rlMessageLink.setTag(item);
        holder.rlMessageDeleted.setVisibility(View.GONE);
        holder.ll_message_text_bomb.setVisibility(View.GONE);
        holder.ll_message_text_bomb_file.setVisibility(View.GONE);
        holder.ll_message_text_bomb_out.setVisibility(View.GONE);
        holder.rlMessageEmoticon.setVisibility(View.GONE);

        // A chat bot loading placeholder keeps every section hidden and starts no timer.
        if (item.getIS_CHAT_BOT_LOADING()) {
            return;
        }

        switch (item.getMSG_GB()) {
            case "I":
                setViewVisibility(holder.rlMessageImage, View.VISIBLE);
                setViewVisibility(holder.rl_message_delivery, View.GONE);
                setViewVisibility(holder.rl_message_delivery_forLink, View.GONE);
                bindImageMessage(holder.ivMessageImage, item);
                break;

            case "F":
                setViewVisibility(holder.rlMessageFile, View.VISIBLE);
                setViewVisibility(holder.rl_message_delivery, View.GONE);
                setViewVisibility(holder.rl_message_delivery_forLink, View.GONE);
                applyRelativeBubble(holder.rlMessageFile, item.getPRFL_VISIBILITY(), false);
                bindFileMessage(holder.ivMessageFileType, holder.tvMessageFileName, holder.tvMessageFileDescription, item);
                break;

            case "X":
                holder.rlMessageDeleted.setVisibility(View.VISIBLE);
                setViewVisibility(holder.rl_message_delivery, View.GONE);
                setViewVisibility(holder.rl_message_delivery_forLink, View.GONE);
                applyRelativeBubble(holder.rlMessageDeleted, item.getPRFL_VISIBILITY(), false);
                break;

            case "":
                if("0".equals(item.getVC_SRNO()) || TextUtils.isEmpty(item.getVC_SRNO())){
                    setViewVisibility(holder.rlMessageText, View.VISIBLE);
                    setViewVisibility(holder.rl_message_delivery, View.GONE);
                    setViewVisibility(holder.rl_message_delivery_forLink, View.GONE);
                    applyLinearBubble(holder.rlMessageText, item.getPRFL_VISIBILITY(), false);
                    bindMessageText(holder.rlMessageViewAll, holder.tvMessageContents, item, false);

                    // Viewer mode "A" shows the notice layout in place of the link preview.
                    if (viewerMode.equals("A")) {
                        bindNoticeLayout(holder, item);
                    } else {
                        bindLinkPreview(holder.rlMessageLink, holder.ivLinkImage, holder.tvLinkTitle, holder.tvLinkUrl, holder.rl_message_delivery_forLink, item);
                    }
                }else{ // 화상회의
                    setViewVisibility(holder.rl_message_video, View.VISIBLE);
                    setViewVisibility(holder.rl_message_delivery, View.GONE);
                    setViewVisibility(holder.rl_message_delivery_forLink, View.GONE);
                    applyRelativeBubble(holder.rl_message_video, item.getPRFL_VISIBILITY(), false);
                    holder.tv_videoTitle.setText(String.format(activity.getString(R.string.CHAT_A_142), item.getRGSR_NM()));
                    callback.bindVideoConference(item, holder.tv_message_videoDate, holder.tv_message_videoID, holder.tv_videoParticipate);
                }
                break;

            default:
                setViewVisibility(holder.rl_message_delivery, View.GONE);
                setViewVisibility(holder.rl_message_delivery_forLink, View.GONE);

                // Emoticon items load their image from a fixed base plus EMOTI_PATH and show the
                // emoticon view. The text block below runs only if CNTN is set.
                if ("E".equals(item.getMSG_GB())) {
                    holder.rlMessageText.setVisibility(View.GONE);
                    Glide
                            .with(activity)
                            .load("https://emoticon.example" + item.getEMOTI_PATH())
                            .into(holder.ivMessageEmoticonContents);
                    holder.rlMessageEmoticon.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(item.getCNTN())) {
                    holder.rlMessageText.setVisibility(View.VISIBLE);

                    if (viewerMode.equals("A")) {
                        bindNoticeLayout(holder, item);
                    } else {
                        bindLinkPreview(holder.rlMessageLink, holder.ivLinkImage, holder.tvLinkTitle, holder.tvLinkUrl, holder.rl_message_delivery_forLink, item);
                    }
                    // In mode "A", bindNoticeLayout has already hidden rlMessageText again. The
                    // bubble and text are still filled in, but they stay hidden.
                    applyLinearBubble(holder.rlMessageText, item.getPRFL_VISIBILITY(), false);
                    bindMessageText(holder.rlMessageViewAll, holder.tvMessageContents, item, false);
                }

                break;
        }

        startReceiveBombTimer(holder, item, position);

    }

    /**
     * 메세지 텍스트 설정 <br>
     *
     * @param rlMessageViewAll 모두보기 영역
     * @param messageText 메세지 텍스트뷰
     * @param item 메세지 데이터
     * @param isSendView 보낸/받은 메세지 여부
     */
    private boolean bindMessageText(RelativeLayout rlMessageViewAll, TextView messageText, ChatMessageItem item, boolean isSendView) {
        // Spaces become U+00A0 and hyphens U+2011, so the TextView does not break lines at them.
        // Only the displayed text changes; CNTN itself is unchanged.
        messageText.setText(buildMessageText(item.getCNTN().replace(" ", "\u00A0").replace("-", "\u2011"),isSendView));

        // The length test and the return value both use the raw CNTN.
        boolean isLongMsg = (item.getCNTN().length() > MAX_TEXT_LENGTH);
        int lineBreakNum = 0;
        for (int i = 0; i < item.getCNTN().length(); i++) {
            if (item.getCNTN().charAt(i) == '\n') {
                lineBreakNum += 1;
            }
        }

        // More than 14 newline characters shows the view-all row at once. Otherwise the decision
        // waits for layout, because getLineCount returns 0 until the TextView has been laid out;
        // hence the post() calls.
        if (lineBreakNum > 14) {
            isLongMsg = true;
            setViewVisibility(rlMessageViewAll, View.VISIBLE);
            messageText.setMinWidth(minTextWidth);
        } else {
            if (isLongMsg) { // 200자 초과 메세지
                messageText.post(new Runnable() {
                    @Override
                    public void run() {
                        // For text over 200 characters, the row appears only when the wrapped line
                        // count exceeds the TextView's maxLines.
                        if (messageText.getLineCount() > messageText.getMaxLines()) {
                            setViewVisibility(rlMessageViewAll, View.VISIBLE);
                            messageText.setMinWidth(minTextWidth);
                        }
                    }
                });
            } else {
                messageText.post(new Runnable() {
                    @Override
                    public void run() {
                        // Short text can still wrap into many lines, so more than 14 laid-out
                        // lines also shows the row. Otherwise the row is hidden and the minimum
                        // width is cleared, so a recycled holder loses the width of an earlier
                        // long message.
                        if (messageText.getLineCount() > 14) {
                            setViewVisibility(rlMessageViewAll, View.VISIBLE);
                            messageText.setMinWidth(minTextWidth);
                        } else {
                            setViewVisibility(rlMessageViewAll, View.GONE);
                            messageText.setMinWidth(0);
                        }
                    }
                });
            }
        }
        // Makes the link and mention spans clickable. touchMessage in each holder sees the touch
        // first and can swallow the release that ends a long press.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        return isLongMsg;
    }

    /**
     * 메세지 텍스트 스팬 적용 <br>
     *
     * @param text 메세지 텍스트
     * @param isSendView 보낸/받은 메세지 여부
     * @return 스팬이 적용된 텍스트
     */
    private SpannableStringBuilder buildMessageText(String text, boolean isSendView) {
        // Sent text gets link and mention spans coloured with primaryColor. Received text gets
        // UIUtils' default link span and Mention.format.
        SpannableStringBuilder builder;
        if (isSendView) {
            SpannableStringBuilder spanned = UIUtils.applyColorLinkSpan(activity, new SpannableStringBuilder(text), primaryColor);
            builder = UIUtils.applyColorMentionSpan(activity, spanned, primaryColor);
        } else {
            SpannableStringBuilder spanned = UIUtils.applyLinkSpan(activity, new SpannableStringBuilder(text));
            builder = UIUtils.Mention.format(activity, spanned);
        }
        return builder;
    }

    /**
     * 공지 레이아웃 사용 여부 설정 <br>
     *
     * @param holder ViewHolder
     * @param item 메세지 데이터
     */
    private void bindNoticeLayout(ReceiveMessageViewHolder holder, ChatMessageItem item) {
        try {
            // The plain text bubble is replaced by the notice layout. A PREVIEW_LINK of exactly ""
            // shows CONVT_CNTN, with a view-all row when ALL_VISIBILITY is set. Any other value,
            // null included, shows PREVIEW_CNTN with the read-more row that opens the link.
            holder.rlMessageText.setVisibility(View.GONE);
            /* 미리보기 링크 유무에 따른 공지 표시 */
            if ("".equals(item.getPREVIEW_LINK())) {
                holder.llNoticeLayout.setVisibility(View.VISIBLE);

                // The title is hidden when PREVIEW_TTL is empty.
                if (TextUtils.isEmpty(item.getPREVIEW_TTL())) {
                    holder.tvNoticeTitle.setVisibility(View.GONE);
                } else {
                    holder.tvNoticeTitle.setVisibility(View.VISIBLE);
                    holder.tvNoticeTitle.setText(item.getPREVIEW_TTL());
                }

                // Both extra rows are hidden first, so a recycled holder does not keep one from an
                // earlier item.
                holder.rlReadMoreNoticeMessage.setVisibility(View.GONE);
                holder.llMessageViewAllNoti.setVisibility(View.GONE);
                holder.tvNoticeContent.setText(item.getCONVT_CNTN());

                if (item.getALL_VISIBILITY()) {
                    holder.llMessageViewAllNoti.setVisibility(View.VISIBLE);
                }

            } else {
                holder.llNoticeLayout.setVisibility(View.VISIBLE);
                holder.tvNoticeTitle.setVisibility(TextUtils.isEmpty(item.getPREVIEW_TTL()) ? View.GONE : View.VISIBLE);
                holder.rlReadMoreNoticeMessage.setVisibility(View.VISIBLE);
                holder.llMessageViewAllNoti.setVisibility(View.GONE);
                holder.tvNoticeTitle.setText(item.getPREVIEW_TTL());
                holder.tvNoticeContent.setText(item.getPREVIEW_CNTN());
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 메세지 뷰 타입에 따른 버블 UI 처리 <br>
     *
     * @param relativeLayout 대상 뷰 뷰그룹
     * @param isTwoTime 동일 사용자 메시지 여부
     * @param isMyMessage 내 메시지 여부
     */
    private void applyRelativeBubble(RelativeLayout relativeLayout, Boolean isTwoTime, Boolean isMyMessage) {
        // Callers pass PRFL_VISIBILITY as isTwoTime. When it is true, margins are zero and the
        // plain background is used. When it is false, messageMargin goes on the right for own
        // messages and on the left for others, with the "_2" backgrounds. The cast requires the
        // view's parent to be a RelativeLayout.
        if (isTwoTime) {
            ((RelativeLayout.LayoutParams)relativeLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
            relativeLayout.setBackgroundResource(isMyMessage ? R.drawable.bg_chat_my : R.drawable.bg_chat_user);
        } else {
            ((RelativeLayout.LayoutParams)relativeLayout.getLayoutParams()).setMargins(isMyMessage ? 0 : (int) messageMargin, 0, isMyMessage ? (int) messageMargin : 0, 0);
            relativeLayout.setBackgroundResource(isMyMessage ? R.drawable.bg_chat_my_2 : R.drawable.bg_chat_user_2);
        }
    }

    /**
     * 메세지 뷰 타입에 따른 버블 UI 처리 <br>
     *
     * @param linearLayout 대상 뷰 뷰그룹
     * @param isTwoTime 동일 사용자 메시지 여부
     * @param isMyMessage 내 메시지 여부
     */
    private void applyLinearBubble(RelativeLayout linearLayout, Boolean isTwoTime, Boolean isMyMessage) {
        // Same rule as applyRelativeBubble, but the view's parent must be a LinearLayout, because
        // its LayoutParams are cast to LinearLayout.LayoutParams.
        if (isTwoTime) {
            ((LinearLayout.LayoutParams)linearLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
            linearLayout.setBackgroundResource(isMyMessage ? R.drawable.bg_chat_my : R.drawable.bg_chat_user);
        } else {
            ((LinearLayout.LayoutParams)linearLayout.getLayoutParams()).setMargins(isMyMessage ? 0 : (int) messageMargin, 0, isMyMessage ? (int) messageMargin : 0, 0);
            linearLayout.setBackgroundResource(isMyMessage ? R.drawable.bg_chat_my_2 : R.drawable.bg_chat_user_2);
        }
    }

    /**
     * 이미지 최대 높이 설정 <br>
     *
     * @param imageView 대상 뷰
     * @param maxHeight 이미지 최대 높이
     */
    private void setImageMaxHeight(ImageView imageView, int maxHeight) {
        // The send holder uses this to cap image height with maxMessageWidth, the same bound that
        // limits text width.
        imageView.setMaxHeight(maxHeight);
    }

    /**
     * 텍스트크기 설정 <br>
     *
     * @param textView 대상 뷰
     * @param unit 단위
     * @param textSize 텍스트 크기
     */
    private void setTextSizeWithUnit(TextView textView, int unit, float textSize) {
        textView.setTextSize(unit, textSize);
    }

    /**
     * 텍스트뷰 최대 넓이 <br>
     *
     * @param textView 대상 뷰
     * @param maxWidth 최대 너비
     */
    private void setTextMaxWidth(TextView textView, int maxWidth) {
        textView.setMaxWidth(maxWidth);
    }

    /**
     * 대상 뷰 보임 설정 <br>
     *
     * @param view 대상 뷰
     * @param visibility 대상의 visibility 값
     */
    private void setViewVisibility(View view, int visibility){
        view.setVisibility(visibility);
    }

    /**
     * 이미지 메세지 표시 <br>
     *
     * @param view 대상 뷰
     * @param item 이미지 메세지 아이템
     */
    private void bindImageMessage(ImageView view, ChatMessageItem item) {
        // Without IMG_REC, only the fail image is shown. Otherwise the first image record sets the
        // view size, and then the code picks a source.
        if (item.getIMG_REC() == null) {
            view.setImageResource(R.drawable.fail_img);
        } else {
            try {
                ChatMessageImageItem imageItem = (ChatMessageImageItem) item.getIMG_REC().get(0);
                // Width and height are strings. A parse failure jumps to the catch and leaves the
                // view neither resized nor loaded.
                setImageSize(Integer.parseInt(imageItem.getWidth()), Integer.parseInt(imageItem.getHeight()), view);

                // The local source path is used only when it is present and the record has no
                // imageUrl. With a remote URL, LOAD_IMG "N" loads it directly, and any other value
                // goes through loadImageWithCallback. With neither, nothing is loaded.
                if (imageItem.getSourcePath() == null || imageItem.getSourcePath().isEmpty() || imageItem.getImageUrl() != null) {
                    if (imageItem.getImageUrl() != null) {
                        if ("N".equals(item.getLOAD_IMG())) {
                            loadRoundedImage(view, imageItem);
                        } else {
                            loadImageWithCallback(view, item);
                        }
                    }
                } else {
                    Glide
                            .with(activity)
                            .load(imageItem.getSourcePath())
                            .placeholder(R.drawable.fail_img)
                            .into(view);
                }
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }
    /**
     * 이미지 로드 완료 후 다시 로드 <br>
     *
     * @param view 대상 뷰
     * @param item 이미지 메세지 아이템
     */
    private void loadImageWithCallback(final ImageView view, final ChatMessageItem item) {
        // Loads the URL into a SimpleTarget first. Once it is ready, the image is loaded again
        // into the view with the same rounding and the ALL disk cache, and LOAD_IMG is set to "N"
        // so that later binds take loadRoundedImage directly.
        final ChatMessageImageItem imageItem = (ChatMessageImageItem) item.getIMG_REC().get(0);

        Glide
                .with(activity)
                .load(imageItem.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.fail_img)
                .transform(new RoundedCornersTransformation((int) activity.getResources().getDimension(R.dimen.chat_message_image_corner), 0))
                .dontAnimate()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Glide
                                .with(activity)
                                .load(imageItem.getImageUrl())
                                .transform(new RoundedCornersTransformation((int) activity.getResources().getDimension(R.dimen.chat_message_image_corner), 0))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontAnimate()
                                .into(view);

                        item.setLOAD_IMG("N");
                    }
                });

        view.requestLayout();
    }

    /**
     * 이미지 라운드 처리 로드 <br>
     *
     * @param view 대상 뷰
     * @param imageItem 이미지 메세지 아이템
     */
    private void loadRoundedImage(final ImageView view, ChatMessageImageItem imageItem) {
        // Rounds corners by the chat_message_image_corner dimension and caches everything on disk;
        // fail_img shows until the image arrives, and dontAnimate skips Glide's fade.
        Glide
                .with(activity)
                .load(imageItem.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.fail_img)
                .transform(new RoundedCornersTransformation((int) activity.getResources().getDimension(R.dimen.chat_message_image_corner), 0))
                .dontAnimate()
                .into(view);
        view.requestLayout();
    }

    /**
     * 이미지 크기 설정 <br>
     *
     * @param width 이미지 넓이
     * @param height 이미지 높이
     * @param imageView 대상 이미지뷰
     */
    private void setImageSize(int width, int height, ImageView imageView) {
        // Limits the box to 272dp wide and 400dp tall, keeping the aspect ratio with integer math
        // (multiply first). Suppose 272dp is 816 px and 400dp is 1200 px. Then 1600x1200 is wider
        // than tall and over 816, so it becomes 816x612, while 600x400 is kept as it is.
        if (width > height) {
            if (width > CommonUtil.dpToPx(activity, 272.0f)) {
                imageView.setLayoutParams(new FrameLayout.LayoutParams(CommonUtil.dpToPx(activity, 272.0f),	height * CommonUtil.dpToPx(activity, 272.0f) / width));
            } else {
                imageView.setLayoutParams(new FrameLayout.LayoutParams(width,	height));
            }
        } else if (height > CommonUtil.dpToPx(activity, 400.0f)) {
            // A tall image is first scaled to 400dp high. 900x1800 gives 900*1200/1800 = 600,
            // which fits, so the box is 600x1200. If the scaled width would pass 272dp, the image
            // is fitted to the width instead: 1300x1400 gives 1114 > 816, so the box is 816 x
            // 1400*816/1300 = 878.
            if ((width * CommonUtil.dpToPx(activity, 400.0f)) / height > CommonUtil.dpToPx(activity, 272.0f)) {
                imageView.setLayoutParams(new FrameLayout.LayoutParams(	CommonUtil.dpToPx(activity, 272.0f), (height * CommonUtil.dpToPx(activity, 272.0f)) / width));
            } else {
                imageView	.setLayoutParams(new FrameLayout.LayoutParams((width * CommonUtil.dpToPx(activity, 400.0f)) / height, CommonUtil.dpToPx(activity, 400.0f)));
            }
        } else {
            imageView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }
    }

    /**
     * 파일 메세지 정보 아이템 <br>
     *
     * @param fileNameView 파일 이름 텍스트뷰
     * @param fileInfoView 파일 정보 텍스트뷰
     * @param fileIconView 파일 아이콘 이미지뷰
     * @param item 파일 메세지 아이템
     */
    private void bindFileMessage(ImageView fileIconView, TextView fileNameView, TextView fileInfoView, ChatMessageItem item) {
        // Describes only the first FILE_REC entry. Storage types containing either of the two
        // literals below get their own icon and a fixed label instead of a size; everything else
        // shows the formatted size. Without records, a fallback name and description are shown.
        if ((item.getFILE_REC() != null) && item.getFILE_REC().size() != 0) {
            ChatMessageFileItem fileItem = (ChatMessageFileItem) item.getFILE_REC().get(0);
            String desc;

            if (!TextUtils.isEmpty(fileItem.getStorageType()) && fileItem.getStorageType().contains("DROPBOX")) {
                desc = activity.getString(R.string.CHAT_A_032);
                bindFileInfo(
                        fileIconView,
                        fileNameView,
                        fileInfoView,
                        fileItem.getFileName(),
                        desc,
                        R.drawable.img_chat_attach02);

            } else if (!TextUtils.isEmpty(fileItem.getStorageType()) && fileItem.getStorageType().contains("GOOGLEDRIVE")) {
                desc = activity.getString(R.string.CHAT_A_033);
                bindFileInfo(
                        fileIconView,
                        fileNameView,
                        fileInfoView,
                        fileItem.getFileName(),
                        desc,
                        R.drawable.img_chat_attach03);

            } else {
                String fileSize = FormatUtil.formatFileSize(fileItem.getFileSize());
                String fileDesc;

                // Kilobyte sizes lose their fraction, so a formatted "12.5KB" becomes "12KB".
                // Other units keep FormatUtil's text unchanged.
                if (fileSize.contains("KB") && fileSize.contains(".")) {
                    fileDesc = fileSize.substring(0, fileSize.indexOf('.')) + "KB";
                } else {
                    fileDesc = fileSize;
                }
                bindFileInfo(
                        fileIconView,
                        fileNameView,
                        fileInfoView,
                        fileItem.getFileName(),
                        fileDesc,
                        R.drawable.img_chat_attach01);
            }
        } else {
            bindFileInfo(
                    fileIconView,
                    fileNameView,
                    fileInfoView,
                    activity.getResources().getString(R.string.CHAT_A_030),
                    activity.getResources().getString(R.string.CHAT_A_031),
                    R.drawable.img_chat_attach01);
        }
    }

    private void bindFileInfo(ImageView fileIconView, TextView fileNameView, TextView fileInfoView, String title, String subTitle, int drawableResId) {
        fileIconView.setImageResource(drawableResId);
        fileNameView.setText(title);
        fileInfoView.setText(subTitle);
    }

    private void bindLinkPreview(final RelativeLayout rlContentLinkInfo,
                                 final ImageView ivLinkImage,
                                 final TextView tvLinkTitle,
                                 final TextView tvLinkUrl,
                                 final RelativeLayout rlDelivery,
                                 final ChatMessageItem msgItem) {
        try {
            // A preview needs deploy settings with CHAT_URL_PREVIEW set and the item's
            // LINK_VISIBILITY. Otherwise the link row stays hidden, as the bind method left it.
            if (deployList == null) {
                return;
            }
            if (TextUtils.isEmpty(deployList.getCHAT_URL_PREVIEW()) || !msgItem.getLINK_VISIBILITY()) {
                return;
            }

            // A stored CHAT_PREVIEW_LINK means the preview is already on the item, so it is drawn
            // without a network request. The literal text "null" counts as missing here and in the
            // checks below.
            if (!TextUtils.isEmpty(msgItem.getCHAT_PREVIEW_LINK()) && !"null".equals(msgItem.getCHAT_PREVIEW_LINK())) {

                String url = msgItem.getCHAT_PREVIEW_IMG();

                // The row is shown only if there is an image or preview content; a stored link
                // with neither hides it.
                if ((!TextUtils.isEmpty(url) && !"null".equals(url))
                        || !TextUtils.isEmpty(msgItem.getCHAT_PREVIEW_CNTN()) && !"null".equals(msgItem.getCHAT_PREVIEW_CNTN())) {

                    if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
                        // No image load is started once the Activity is finishing; the method
                        // returns and leaves the row as it was.
                        if (activity.isFinishing()) {
                            return;
                        }
                        String urlForImage = (!url.startsWith("http://") && !url.startsWith("https://")) ? "http:" + url : url;
                        ivLinkImage.setVisibility(View.VISIBLE);
                        Glide
                                .with(activity)
                                .load(urlForImage)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.fail_img)
                                .into(ivLinkImage);

                    } else {
                        ivLinkImage.setVisibility(View.GONE);
                    }

                    tvLinkTitle.setText(msgItem.getCHAT_PREVIEW_TTL());
                    tvLinkUrl.setText(msgItem.getCHAT_PREVIEW_LINK());
                    rlContentLinkInfo.setVisibility(View.VISIBLE);
                    // Hides the link-row forward button while the preview card is shown.
                    setViewVisibility(rlDelivery, View.GONE);
                } else {
                    rlContentLinkInfo.setVisibility(View.GONE);
                }
                return;
            }

            // Runs when the fetch finishes. The tag check drops results for a holder that now
            // shows another item, which happens when the row was recycled during the fetch.
            LinkPreviewCallback linkPreviewCallback = new LinkPreviewCallback() {

                @Override
                public void onPreviewLoaded(LinkPreviewData linkPreviewData, boolean isSuccess) {
                    if (rlContentLinkInfo.getTag() != msgItem) {
                        return;
                    }
                    // A failure, or data with an empty getImageUrl(), hides the row. Data with
                    // neither a description nor a URL hides it too.
                    if (!isSuccess || TextUtils.isEmpty(linkPreviewData.getImageUrl())) {
                        rlContentLinkInfo.setVisibility(View.GONE);
                        return;
                    }
                    if (TextUtils.isEmpty(linkPreviewData.getDescription()) && TextUtils.isEmpty(linkPreviewData.getUrl())) {
                        rlContentLinkInfo.setVisibility(View.GONE);
                        return;
                    }
                    // An empty description hides the image view. Otherwise the description value
                    // is passed to Glide as the image source, unless the Activity is finishing.
                    if (TextUtils.isEmpty(linkPreviewData.getDescription())) {
                        ivLinkImage.setVisibility(View.GONE);
                    } else {
                        if (activity.isFinishing()) {
                            return;
                        }
                        ivLinkImage.setVisibility(View.VISIBLE);
                        Glide
                                .with(activity)
                                .load(linkPreviewData.getDescription())
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.fail_img)
                                .into(ivLinkImage);
                    }

                    tvLinkTitle.setText(linkPreviewData.getSiteName());
                    tvLinkUrl.setText(linkPreviewData.getImageUrl());
                    rlContentLinkInfo.setVisibility(View.VISIBLE);
                    setViewVisibility(rlDelivery, View.GONE);
                    // The fetched values are copied into the item's CHAT_PREVIEW fields, so the
                    // next bind takes the stored-preview branch above instead of fetching again.
                    // ChatActivity.sendLinkPreview then receives the data with the srno, and
                    // finally the callback is told.
                    msgItem.setCHAT_PREVIEW_VIDEO(linkPreviewData.getDomain());
                    msgItem.setCHAT_PREVIEW_TYPE(linkPreviewData.getFaviconUrl());
                    msgItem.setCHAT_PREVIEW_TTL(linkPreviewData.getSiteName());
                    msgItem.setCHAT_PREVIEW_LINK(linkPreviewData.getImageUrl());
                    msgItem.setCHAT_PREVIEW_IMG(linkPreviewData.getDescription());
                    msgItem.setCHAT_PREVIEW_GB(linkPreviewData.getTitle());
                    msgItem.setCHAT_PREVIEW_CNTN(linkPreviewData.getUrl());

                    ((ChatActivity) activity).sendLinkPreview(linkPreviewData, msgItem.getROOM_CHAT_SRNO());

                    callback.onLinkPreviewLoaded(msgItem);
                }

                @Override
                public void onPreviewCleared() { }
            };

            Pattern emailPattern = Pattern.compile("[\\w\\~\\-\\.]+@[\\w\\~\\-]+(\\.[\\w\\~\\-]+)+");
            Pattern urlPattern = Pattern.compile(URL_PATTERN);

            String msgCntn = msgItem.getCNTN();
            Matcher matcherEmail = emailPattern.matcher(msgItem.getCNTN());
            while (matcherEmail.find()) {
                msgCntn = msgCntn.replace(matcherEmail.group(), "");
            }

            Matcher matcherUrl = urlPattern.matcher(msgCntn);
            while (matcherUrl.find()) {
                String strWebUrl = matcherUrl.group();
                // Only the first matched URL that does not contain the video conference path
                // checked here is fetched; the loop breaks once one fetch has started.
                if (!strWebUrl.contains("/flow_enter_video_conference.act?")) {
                    GetLinkPreviewDataFromWebProgram getLinkPreviewDataFromWebProgram = new GetLinkPreviewDataFromWebProgram(
                            activity, linkPreviewCallback);
                    // GetLinkPreviewDataFromWebProgram loads the page and reports through
                    // linkPreviewCallback, which updates the views captured here.
                    getLinkPreviewDataFromWebProgram.execute(strWebUrl);
                    break;
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 채팅 상대방 메세지 ViewHolder <br>
     */
    public class ReceiveMessageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are bound by ButterKnife in the constructor. The ids must exist in
         * chat_receive_message_item or binding fails.
         */
        @BindView(R.id.rlItem)
        RelativeLayout rlItem;
        @BindView(R.id.ll_NoticeLayout)
        LinearLayout llNoticeLayout;
        @BindView(R.id.tv_message_contents)
        TextView tvMessageContents;
        @BindView(R.id.rl_message_image)
        RelativeLayout rlMessageImage;
        @BindView(R.id.tv_message_notread)
        TextView tvMessageNotRead;
        @BindView(R.id.tv_message_receivetime)
        TextView tvMessageReceiveTime;
        @BindView(R.id.iv_message_userphoto)
        ImageView ivMessageUserPhoto;
        @BindView(R.id.tv_message_username)
        TextView tvMessageUserName;
        @BindView(R.id.rl_message_viewall)
        RelativeLayout rlMessageViewAll;
        @BindView(R.id.iv_message_image)
        ImageView ivMessageImage;
        @BindView(R.id.rl_message_receiveinfo)
        RelativeLayout rlMessageReceiveInfo;
        @BindView(R.id.rlMessageGroup)
        RelativeLayout rlMessageGroup;
        @BindView(R.id.rl_message_text)
        RelativeLayout rlMessageText;
        @BindView(R.id.tv_NoticeTitle)
        TextView tvNoticeTitle;
        @BindView(R.id.ll_NoticeTitle)
        LinearLayout llNoticeTitle;
        @BindView(R.id.tv_NoticeContent)
        TextView tvNoticeContent;
        @BindView(R.id.ll_message_viewall_noti)
        LinearLayout llMessageViewAllNoti;
        @BindView(R.id.rl_ReadMoreNoticeMessage)
        RelativeLayout rlReadMoreNoticeMessage;
        @BindView(R.id.iv_message_filetype)
        ImageView ivMessageFileType;
        @BindView(R.id.tv_message_filename)
        TextView tvMessageFileName;
        @BindView(R.id.tv_message_filedescription)
        TextView tvMessageFileDescription;
        @BindView(R.id.rl_message_file)
        RelativeLayout rlMessageFile;
        @BindView(R.id.iv_link_image)
        ImageView ivLinkImage;
        @BindView(R.id.tv_link_title)
        TextView tvLinkTitle;
        @BindView(R.id.tv_link_url)
        TextView tvLinkUrl;
        @BindView(R.id.rl_message_link)
        RelativeLayout rlMessageLink;
        @BindView(R.id.rl_message_delivery)
        RelativeLayout rl_message_delivery;
        @BindView(R.id.rl_message_delivery_forLink)
        RelativeLayout rl_message_delivery_forLink;
        @BindView(R.id.rl_message_deleted)
        RelativeLayout rlMessageDeleted;
        @BindView(R.id.ll_message_text_bomb)
        LinearLayout ll_message_text_bomb;
        @BindView(R.id.ll_message_text_bomb_file)
        LinearLayout ll_message_text_bomb_file;
        @BindView(R.id.ll_message_text_bomb_out)
        LinearLayout ll_message_text_bomb_out;
        @BindView(R.id.tv_BombMessage)
        TextView tv_BombMessage;
        @BindView(R.id.tv_BombMessage_file)
        TextView tv_BombMessage_file;
        @BindView(R.id.tv_BombMessage_out)
        TextView tv_BombMessage_out;
        @BindView(R.id.rl_message_emoticon)
        RelativeLayout rlMessageEmoticon;
        @BindView(R.id.iv_message_emoticon_contents)
        ImageView ivMessageEmoticonContents;
        @BindView(R.id.tv_message_userinfo)
        TextView tv_message_userinfo;
        @BindView(R.id.rl_message_video)
        RelativeLayout rl_message_video;
        @BindView(R.id.tv_videoTitle)
        TextView tv_videoTitle;
        @BindView(R.id.tv_videoParticipate)
        TextView tv_videoParticipate;
        @BindView(R.id.tv_message_videoID)
        TextView tv_message_videoID;
        @BindView(R.id.tv_message_videoDate)
        TextView tv_message_videoDate;

        /**
         * The countdown currently driving this holder's label, kept so that the next bind can
         * cancel it before starting another.
         */
        CountDownTimer bombTimer;

        ReceiveMessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Widths come from maxMessageWidth as it is at creation time; the file name width
            // leaves room for the file icon. The initial text size comes from BizPref, but every
            // bind overrides it with messageTextSize.
            setTextMaxWidth(tvMessageContents, maxMessageWidth);
            setTextMaxWidth(tvMessageFileName, maxMessageWidth - (int) activity.getResources().getDimension(R.dimen.chat_circle_file_image));
            setTextSizeWithUnit(tvMessageContents, TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getChatFontSize(activity));
            // The video conference id is hidden when either Conf flag is set.
            tv_message_videoID.setVisibility(Conf.IS_HIDE_VIDEO_ID || Conf.IS_HIDE_VIDEO_COPY ? View.GONE : View.VISIBLE);
        }

        /**
         * 클릭 이벤트 처리 <br>
         *
         * @param view 클릭된 뷰
         */
        @OnClick({R.id.tv_message_contents, R.id.rl_message_delivery_forLink, R.id.rl_message_file, R.id.iv_message_userphoto, R.id.rl_message_link, R.id.rl_message_delivery, R.id.tv_message_username, R.id.ll_message_viewall_noti, R.id.rl_ReadMoreNoticeMessage, R.id.rl_message_viewall, R.id.rl_message_image})
        public void onClick(View view) {
            // getAdapterPosition is negative (NO_POSITION) while the row is being removed or the
            // adapter has pending updates, so such taps do nothing.
            int position = getAdapterPosition();
            if (position < 0) { return; }

            switch (view.getId()) {
                case R.id.rl_message_image: {
                    // Image taps open the viewer only when the item has IMG_REC.
                    if (messageItems.get(position).getIMG_REC() != null) {
                        callback.onImageClick(messageItems.get(position));
                    } else {
                        return;
                    }
                    break;
                }
                case R.id.rl_message_file:
                    callback.onFileClick(messageItems.get(position));
                    break;
                case R.id.rl_message_link:
                    // Opens the link stored by bindLinkPreview.
                    CommonUtil.openUrl(activity, messageItems.get(position).getCHAT_PREVIEW_LINK());
                    break;
                case R.id.tv_message_contents:
                    /* 대화글 상세보기 */
                    if (rlMessageViewAll.getVisibility() == View.VISIBLE) {
                        callback.onViewAllClick(messageItems.get(position));
                    }
                    break;
                case R.id.ll_message_viewall_noti: // fall through
                case R.id.rl_message_viewall:
                    callback.onViewAllClick(messageItems.get(position));
                    break;
                case R.id.rl_message_delivery: // fall through
                case R.id.rl_message_delivery_forLink:
                    // 전송 선택 화면 이동
                    Intent copyPostIntent = new Intent(activity, CopyPostSelectProjectListActivity.class);
                    copyPostIntent.putExtra("type", "text/plain");
                    copyPostIntent.putExtra("IS_DELIVERY", true);
                    copyPostIntent.putExtra(Intent.EXTRA_TEXT, messageItems.get(position).getCNTN());
                    activity.startActivityForResult(copyPostIntent, REQUEST_CODE_DELIVERY);
                    break;

                // 프로필 클릭 시 명함 팝업
                case R.id.iv_message_userphoto:
                case R.id.tv_message_username:
                    // Both the photo and the name open the card popup for RGSR_ID.
                    showNameCardPopup(view, messageItems.get(position).getRGSR_ID());
                    break;

                case R.id.rl_ReadMoreNoticeMessage: {
                    // Items from the one registrant id checked here show a toast and open nothing.
                    if("itnotibot".equals(messageItems.get(position).getRGSR_ID())){ // itnotibot 메세지 클릭시
                        UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.CHAT_A_139), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // 설정에 따라 링크에 이메일 파라미터 추가
                    if(Conf.IS_NOTICE_LINK_WITHOUT_EMAIL){
                        CommonUtil.openUrl(activity, messageItems.get(position).getPREVIEW_LINK());
                    }else{
                        CommonUtil.openUrl(activity, messageItems.get(position).getPREVIEW_LINK() + "&user_email=" + BizPref.Config.getUserEmail(activity));
                    }
                    break;
                }
            }
        }

        /**
         * 롱클릭 이벤트 처리 <br>
         *
         * @param view 롱클릭된 뷰
         */
        @OnLongClick({R.id.rl_message_text, R.id.rl_message_file, R.id.rl_message_deleted, R.id.ll_NoticeLayout, R.id.tv_message_contents, R.id.rl_message_image, R.id.rl_message_link, R.id.rl_message_emoticon, R.id.rlMessageGroup})
        public boolean onViewLongClick(View view) {

            // Sets the shared flag first, so that touchMessage swallows the ACTION_UP ending this
            // press. The emoticon-only menu is requested when the pressed view is the emoticon
            // area, and returning true consumes the long click.
            longPressFlag = true;

            int position = getAdapterPosition();
            if (position < 0) {
                return false;
            }
            showItemMenu(position, view.getId() == R.id.rl_message_emoticon);
            return true;
        }

        /**
         * 메세지 대화창 리스너 <br>
         *
         * @param txt 터치된 텍스트 뷰
         * @param event 해당 이벤트
         */
        @OnTouch(R.id.tv_message_contents)
        public boolean touchMessage(TextView txt, MotionEvent event) {
            // Each press starts by clearing the flag. If a long press has set it since then, the
            // release is consumed and the flag cleared; otherwise the event goes to the TextView
            // so LinkMovementMethod can handle links.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                longPressFlag = false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP && longPressFlag) {
                longPressFlag = false;
                return true;
            }
            return txt.onTouchEvent(event);
        }
    }

    /**
     * 나의 메세지 ViewHolder <br>
     */
    public class SendMessageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are bound by ButterKnife in the constructor; the ids must exist in
         * chat_send_message_item.
         */
        @BindView(R.id.clItem)
        ConstraintLayout clItem;
        @BindView(R.id.tv_message_contents)
        TextView tvMessageContents;
        @BindView(R.id.tv_message_viewall)
        TextView tvMessageViewAll;
        @BindView(R.id.rl_message_viewall)
        RelativeLayout rlMessageViewAll;
        @BindView(R.id.rl_message_image)
        RelativeLayout rlMessageImage;
        @BindView(R.id.rl_failmessage_info)
        RelativeLayout rlFailMessageInfo;
        @BindView(R.id.rl_failmessage_cancel)
        RelativeLayout rlFailMessageCancel;
        @BindView(R.id.rl_failmessage_resend)
        RelativeLayout rlFailMessageResend;
        @BindView(R.id.tv_message_notread)
        TextView tvMessageNotRead;
        @BindView(R.id.tv_message_sendtime)
        TextView tvMessageSendTime;
        @BindView(R.id.rl_message_sendinfo)
        RelativeLayout rlMessageSendInfo;
        @BindView(R.id.rlMessageGroup)
        RelativeLayout rlMessageGroup;
        @BindView(R.id.rl_message_text)
        RelativeLayout rlMessageText;
        @BindView(R.id.iv_message_image)
        ImageView ivMessageImage;
        @BindView(R.id.rl_message_file)
        RelativeLayout rlMessageFile;
        @BindView(R.id.iv_message_filetype)
        ImageView ivMessageFileType;
        @BindView(R.id.tv_message_filename)
        TextView tvMessageFileName;
        @BindView(R.id.tv_message_filedescription)
        TextView tvMessageFileDescription;
        @BindView(R.id.iv_link_image)
        ImageView ivLinkImage;
        @BindView(R.id.tv_link_title)
        TextView tvLinkTitle;
        @BindView(R.id.tv_link_url)
        TextView tvLinkUrl;
        @BindView(R.id.rl_message_link)
        RelativeLayout rlMessageLink;
        @BindView(R.id.rl_message_delivery)
        RelativeLayout rl_message_delivery;
        @BindView(R.id.rl_message_delivery_forLink)
        RelativeLayout rl_message_delivery_forLink;
        @BindView(R.id.rl_message_deleted)
        RelativeLayout rlMessageDeleted;
        @BindView(R.id.ll_message_text_bomb)
        LinearLayout ll_message_text_bomb;
        @BindView(R.id.ll_message_text_bomb_file)
        LinearLayout ll_message_text_bomb_file;
        @BindView(R.id.ll_message_text_bomb_out)
        LinearLayout ll_message_text_bomb_out;
        @BindView(R.id.tv_BombMessage)
        TextView tv_BombMessage;
        @BindView(R.id.tv_BombMessage_file)
        TextView tv_BombMessage_file;
        @BindView(R.id.tv_BombMessage_out)
        TextView tv_BombMessage_out;
        @BindView(R.id.rl_message_emoticon)
        RelativeLayout rlMessageEmoticon;
        @BindView(R.id.iv_message_emoticon_contents)
        ImageView ivMessageEmoticonContents;
        @BindView(R.id.pb_message_sending)
        ProgressBar pbMessageSending;
        @BindView(R.id.rl_message_video)
        RelativeLayout rl_message_video;
        @BindView(R.id.tv_videoTitle)
        TextView tv_videoTitle;
        @BindView(R.id.tv_videoParticipate)
        TextView tv_videoParticipate;
        @BindView(R.id.tv_message_videoID)
        TextView tv_message_videoID;
        @BindView(R.id.tv_message_videoDate)
        TextView tv_message_videoDate;

        /**
         * The countdown driving this holder's label, cancelled by startSendBombTimer before a new
         * one starts.
         */
        CountDownTimer bombTimer;

        SendMessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Unlike the receive holder, this also caps image height at maxMessageWidth; all
            // widths use the value in place at creation time.
            setImageMaxHeight(ivMessageImage, maxMessageWidth);
            setTextMaxWidth(tvMessageContents, maxMessageWidth);
            setTextMaxWidth(tvMessageFileName, maxMessageWidth - (int) activity.getResources().getDimension(R.dimen.chat_circle_file_image));
            tv_message_videoID.setVisibility(Conf.IS_HIDE_VIDEO_ID || Conf.IS_HIDE_VIDEO_COPY ? View.GONE : View.VISIBLE);
        }

        /**
         * 클릭 이벤트 처리 <br>
         *
         * @param view 클릭된 뷰
         */
        @OnClick({R.id.tv_message_contents, R.id.rl_message_viewall, R.id.rl_message_image, R.id.rl_failmessage_resend, R.id.rl_message_delivery_forLink, R.id.rl_message_delivery, R.id.rl_message_file, R.id.rl_failmessage_cancel, R.id.rl_message_link})
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            switch (view.getId()) {
                case R.id.rl_message_image:
                    // Image taps are ignored when there is no IMG_REC, or while the send is
                    // uploading or has failed.
                    if (messageItems.get(position).getIMG_REC() == null
                            || messageItems.get(position).getPROGRESS_VISIBILITY()
                            || messageItems.get(position).getFAIL_VISIBILITY()) {
                        return;
                    }
                    callback.onImageClick(messageItems.get(position));
                    break;
                case R.id.rl_message_file:
                    callback.onFileClick(messageItems.get(position));
                    break;
                case R.id.rl_message_link:
                    CommonUtil.openUrl(activity, messageItems.get(position).getCHAT_PREVIEW_LINK());
                    break;
                case R.id.tv_message_contents:
                    /* 대화글 상세보기 */
                    if (rlMessageViewAll.getVisibility() == View.VISIBLE) {
                        callback.onViewAllClick(messageItems.get(position));
                    }
                    break;
                case R.id.rl_message_viewall:
                    callback.onViewAllClick(messageItems.get(position));
                    break;
                case R.id.rl_failmessage_resend:
                    // Type 1 asks to resend and type 2 to cancel; showFailDialog passes the
                    // confirmation to ChatActivity.
                    showFailDialog(resendText, 1, position);
                    break;
                case R.id.rl_failmessage_cancel:
                    showFailDialog(cancelText, 2, position);
                    break;
                case R.id.rl_message_delivery: // fall through
                case R.id.rl_message_delivery_forLink:
                    // 전송 선택 화면 이동
                    Intent copyPostIntent = new Intent(activity, CopyPostSelectProjectListActivity.class);
                    copyPostIntent.putExtra("type", "text/plain");
                    copyPostIntent.putExtra("IS_DELIVERY", true);
                    copyPostIntent.putExtra(Intent.EXTRA_TEXT, messageItems.get(position).getCNTN());
                    activity.startActivityForResult(copyPostIntent, REQUEST_CODE_DELIVERY);
                    break;
            }
        }

        /**
         * 롱클릭 이벤트 처리 <br>
         *
         * @param view 롱클릭된 뷰
         */
        @OnLongClick({R.id.rl_message_text, R.id.rl_message_file, R.id.rl_message_deleted, R.id.tv_message_contents, R.id.rl_message_image, R.id.rl_message_link, R.id.rl_message_emoticon, R.id.rlMessageGroup})
        boolean onViewLongClick(View view) {
            // Set before the position check, so even a stale press swallows the release that
            // follows it.
            longPressFlag = true;
            int position = getAdapterPosition();
            if (position < 0) {
                return false;
            }
            longPressFlag = true;
            showItemMenu(position, view.getId() == R.id.rl_message_emoticon);
            return true;
        }

        /**
         * 메세지 대화창 리스너 <br>
         *
         * @param txt 터치된 텍스트 뷰
         * @param event 해당 이벤트
         */
        @OnTouch(R.id.tv_message_contents)
        public boolean touchMessage(TextView txt, MotionEvent event) {

            // Same handling as the receive holder: ACTION_DOWN clears the shared flag, and a
            // release after a long press is consumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                longPressFlag = false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP && longPressFlag) {
                longPressFlag = false;
                return true;
            }

            return txt.onTouchEvent(event);
        }
    }

    /**
     * Holder for date separator rows; it shows CNTN only.
     */
    private class DateMessageViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;

        DateMessageViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.tv_dateMessage);
        }
    }

    /**
     * Holder for in/out rows and for any unknown view type; it shows CNTN only.
     */
    private class InOutMessageViewHolder extends RecyclerView.ViewHolder {
        private TextView messageText;

        InOutMessageViewHolder(View view) {
            super(view);
            messageText = view.findViewById(R.id.tv_inOutMessage);
        }
    }


    private void removeItemAt(int position) {
        // Only notifies RecyclerView. The caller must already have removed the entry from
        // messageItems, as deleteItemBySrno does, so that the counts agree.
        notifyItemRemoved(position);
    }

    public void deleteItemBySrno(String roomChatSrno) {
        try {
            // Removes the last item with this srno and animates its removal; an unknown srno is
            // ignored. Countdown expiry and confirmed local deletes both come through here.
            int position = findPositionBySrno(roomChatSrno);
            PrintLog.printDebug("sds", "chatadapter // deleteData // position >> " + position + " // roomChatSrno >> " + roomChatSrno);
            if (position == -1){
                return;
            }
            messageItems.remove(position);
            removeItemAt(position);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 알림창 표시 <br>
     *
     * @param message 알림 메세지
     * @param type 액션 타입
     * @param position 아이템 위치
     */
    private void showFailDialog(String message, int type, int position) {
        // The position is read again when the positive button is pressed, so it refers to whatever
        // item sits at that index at that moment. The negative button only closes the dialog.
        new MaterialDialog.Builder(activity)
                .title(R.string.ANOT_A_000)
                .content(message)
                .positiveText(R.string.ANOT_A_001)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Type 1 hands the item to ChatActivity.retryMessage, type 2 to
                        // ChatActivity.removeMessage, and other values do nothing.
                        switch (type) {
                            case 1:
                                ((ChatActivity) activity).retryMessage(messageItems.get(position));
                                break;

                            case 2:
                                ((ChatActivity) activity).removeMessage(messageItems.get(position));
                                break;

                            default:
                                break;
                        }
                    }
                }).negativeText(R.string.ANOT_A_002)
                .show();
    }

    /**
     * 옵션 메뉴 표시 <br>
     *
     * @param position item 포지션
     * @param isEmoticon 이모티콘 타입 여부
     */
    private void showItemMenu(int position, boolean isEmoticon) {
        // Builds the menu labels from the mode, the message kind and the permissions, then shows
        // them in a list dialog. The click handler matches the chosen label by its text, so each
        // label's text must be unique to its action.
        ChatMessageItem item = messageItems.get(position);
        ArrayList<CharSequence> labels = new ArrayList<>();

        // Viewer mode "A" offers only CHAT_A_071, and only with both permissions; without
        // menuPermission "Y" no dialog opens.
        if (viewerMode.equals("A")) {
            if ("Y".equals(menuPermission)) {
                if ("N".equals(deletePermission)) {
                    labels.add(activity.getString(R.string.CHAT_A_071));
                }
            } else {
                return;
            }
        } else {
            switch (item.getMSG_GB()) {
                case "I": // fall through
                case "F":
                    // For image and file items: CHAT_A_070 whenever permitted, CHAT_A_125 unless
                    // BOMB_YN is "Y", the delete entries when deletePermission is "N", and email
                    // export when configured.
                    if ("Y".equals(menuPermission)) {
                        labels.add(activity.getString(R.string.CHAT_A_070));
                        if(!item.getBOMB_YN().equals("Y")){
                            labels.add(activity.getString(R.string.CHAT_A_125));
                        }
                        if ("N".equals(deletePermission)) {
                            // Delete entries are drawn in red through Html.fromHtml. toString() in
                            // the click handler drops the styling, so the text comparison still
                            // matches.
                            labels.add(Html.fromHtml("<font color='#e7484d'>" + activity.getString(R.string.CHAT_A_072) + "</font>"));
                            // The second delete entry appears only on sent rows for which
                            // FormatUtil.isOverMinutes with 3 returns false.
                            if (getItemViewType(position) == VIEW_TYPE_SEND) {
                                if (!item.getMSG_GB().equals("X") && !FormatUtil.isOverMinutes(item.getRGSN_DTTM(), 3)) {
                                    labels.add(Html.fromHtml("<font color='#e7484d'>" + activity.getString(R.string.CHAT_A_073) + "</font>"));
                                }
                            }
                        }
                    } else {
                        return;
                    }

                    if(deployList != null && !TextUtils.isEmpty(deployList.getEMAIL_EXPORT())){
                        labels.add(activity.getString(R.string.POSTDETAIL_A_126));
                    }
                    break;

                case "X":
                    // Deleted items can only offer CHAT_A_071, and only with both permissions;
                    // otherwise the dialog opens with no entries.
                    if ("Y".equals(menuPermission)) {
                        if ("N".equals(deletePermission)) {
                            labels.add(activity.getString(R.string.CHAT_A_071));
                        }
                    }
                    break;
                default: // 텍스트 및 이모티콘 메세지 아이템
                    // isEmoticon comes from which view was long-pressed, not from MSG_GB. A long
                    // press elsewhere on an emoticon item with text takes the text branch.
                    if (isEmoticon) {
                        if ("Y".equals(menuPermission)) {
                            labels.add(activity.getString(R.string.CHAT_A_070));
                            if ("N".equals(deletePermission)) {
                                labels.add(Html.fromHtml("<font color='#e7484d'>" + activity.getString(R.string.CHAT_A_072) + "</font>"));
                                if (getItemViewType(position) == VIEW_TYPE_SEND) {
                                    if (!item.getMSG_GB().equals("X") && !FormatUtil.isOverMinutes(item.getRGSN_DTTM(), 3)) {
                                        labels.add(Html.fromHtml("<font color='#e7484d'>" + activity.getString(R.string.CHAT_A_073) + "</font>"));
                                    }
                                }
                            }
                        } else {
                            return;
                        }
                    } else {
                        // With draft text pending, a text message offers only the copy entry, plus
                        // email export.
                        if (!TextUtils.isEmpty(draftText)) {
                            labels.add(activity.getString(R.string.CHAT_A_069));
                        } else {
                            // Regular text gets the CHAT_A_069 copy entry. A video conference card
                            // gets COMM_A_030 instead, unless either Conf hide flag is set. Both
                            // entries copy CNTN.
                            if("0".equals(item.getVC_SRNO()) || TextUtils.isEmpty(item.getVC_SRNO())){
                                labels.add(activity.getString(R.string.CHAT_A_069));
                            }else if (!Conf.IS_HIDE_VIDEO_ID && !Conf.IS_HIDE_VIDEO_COPY) {
                                labels.add(activity.getString(R.string.COMM_A_030));
                            }

                            if (deployList != null) {
                                // The notice entry needs CHAT_NOTICE in the deploy settings and a
                                // non-countdown plain text item.
                                if (!TextUtils.isEmpty(deployList.getCHAT_NOTICE()) && !item.getBOMB_YN().equals("Y")) {
                                    if("0".equals(item.getVC_SRNO()) || TextUtils.isEmpty(item.getVC_SRNO())){
                                        labels.add(activity.getString(R.string.CHAT_A_129));
                                    }
                                }
                            }

                            if ("Y".equals(menuPermission)) {
                                labels.add(activity.getString(R.string.CHAT_A_070));

                                // Forwarding is offered only for non-countdown plain text, not for
                                // video conference cards.
                                if(!item.getBOMB_YN().equals("Y")){
                                    if("0".equals(item.getVC_SRNO()) || TextUtils.isEmpty(item.getVC_SRNO())){
                                       labels.add(activity.getString(R.string.CHAT_A_125));
                                    }
                                }

                                if ("N".equals(deletePermission)) {
                                    labels.add(Html.fromHtml("<font color='#e7484d'>" + activity.getString(R.string.CHAT_A_072) + "</font>"));
                                    if (getItemViewType(position) == VIEW_TYPE_SEND) {
                                        if (!item.getMSG_GB().equals("X") && !FormatUtil.isOverMinutes(item.getRGSN_DTTM(), 3)) {
                                            labels.add(Html.fromHtml("<font color='#e7484d'>" + activity.getString(R.string.CHAT_A_073) + "</font>"));
                                        }
                                    }
                                }
                            }
                        }

                        if(deployList != null && !TextUtils.isEmpty(deployList.getEMAIL_EXPORT())){
                            labels.add(activity.getString(R.string.POSTDETAIL_A_126));
                        }
                        break;
                    }
                    break;
            }
        }

        //create your array
        final CharSequence[] items = labels.toArray(new CharSequence[labels.size()]);

        //display string array as a list dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each branch compares the chosen label's plain text with a string resource, in
                // the order the labels may appear.
                if (items[which].toString().equals(activity.getString(R.string.CHAT_A_071))) {
                    showConfirmDialog(activity.getResources().getString(R.string.CHAT_A_071), activity.getResources().getString(R.string.CHAT_A_080), false, item);

                } else if (items[which].toString().equals(activity.getString(R.string.CHAT_A_070))) {
                    callback.onMessageMenuSelected(item);

                } else if (items[which].toString().equals(activity.getString(R.string.CHAT_A_125))) {
                    // 전송 선택 화면 이동
                    Intent copyPostIntent = new Intent(activity, CopyPostSelectProjectListActivity.class);
                    // Images and files are forwarded as their IMG_REC or FILE_REC lists under type
                    // "image/file"; everything else goes as plain text from CNTN.
                    copyPostIntent.putExtra("IS_DELIVERY", true);

                    if(item.getMSG_GB().equals("I") || item.getMSG_GB().equals("F")){
                        copyPostIntent.putExtra("type", "image/file");
                        if(item.getMSG_GB().equals("I")){
                            copyPostIntent.putExtra("IMAGE", item.getIMG_REC());
                        }else{
                            copyPostIntent.putExtra("FILE", item.getFILE_REC());
                        }
                    }else{
                        copyPostIntent.putExtra("type", "text/plain");
                        copyPostIntent.putExtra(Intent.EXTRA_TEXT, item.getCNTN());
                    }
                    activity.startActivityForResult(copyPostIntent, REQUEST_CODE_DELIVERY);

                } else if (items[which].toString().equals(activity.getString(R.string.CHAT_A_072))) {
                    // A local delete: showConfirmDialog with false removes the row here before
                    // telling the callback.
                    showConfirmDialog(activity.getResources().getString(R.string.CHAT_A_074), activity.getResources().getString(R.string.CHAT_A_076), false, item);

                } else if (items[which].toString().equals(activity.getString(R.string.CHAT_A_073))) {
                    // The time-limited delete passes true, so the row stays until the callback
                    // updates the list.
                    showConfirmDialog(activity.getResources().getString(R.string.CHAT_A_075), activity.getResources().getString(R.string.CHAT_A_077), true, item);

                } else if (items[which].toString().equals(activity.getString(R.string.CHAT_A_129))) {
                    // Registering a notice needs a second confirmation before onRegisterNotice
                    // runs.
                    new MaterialDialog.Builder(activity)
                            .title(R.string.ANOT_A_000)
                            .content(R.string.CHAT_A_130)
                            .positiveText(R.string.ANOT_A_001)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    callback.onRegisterNotice(item);
                                }
                            })
                            .negativeText(R.string.ANOT_A_002)
                            .show();

                } else if(items[which].toString().equals(activity.getString(R.string.CHAT_A_069)) || items[which].toString().equals(activity.getString(R.string.COMM_A_030))){
                    // Copying shows the toast first, then puts CNTN on the clipboard as plain text
                    // with an empty label.
                    UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.CHAT_A_081), Toast.LENGTH_SHORT).show();
                    ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("", item.getCNTN());
                    clipboard.setPrimaryClip(clip);

                }else if(items[which].toString().equals(activity.getString(R.string.POSTDETAIL_A_126))){
                    callback.onEmailExport(item);
                }
                // Runs for every choice, including a label that matched no branch.
                dialog.dismiss();

            }
        });

        AlertDialog alert = builder.create();
        alert.show();
        // Left true after showing, so the next ACTION_UP on message text is consumed unless an
        // ACTION_DOWN clears the flag first.
        longPressFlag = true;
    }

    /**
     * 확인 창 표시 <br>
     *
     * @param title 창 제목
     * @param contents 창 내용
     * @param isViewMode 관리자 모드 여부
     * @param deleteInfo 삭제 메세지 아이템 데이터
     */
    private void showConfirmDialog(String title, String contents, final boolean isViewMode, final ChatMessageItem deleteInfo) {
        new MaterialDialog.Builder(activity)
                .title(title)
                .content(contents)
                .positiveText(R.string.CHAT_A_078)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // With isViewMode false, the row is removed from this list before the
                        // callback runs. With true, the list is left for the callback to update.
                        if(!isViewMode){
                            deleteItemBySrno(deleteInfo.getROOM_CHAT_SRNO());
                        }
                        callback.onDeleteConfirmed(deleteInfo, isViewMode);
                    }
                }).negativeText(R.string.ANOT_A_002)
                .show();
    }

    /**
     * 안읽음 수 표시 문자열 <br>
     *
     * @param unreadCount 안읽음 수
     * @return 표시할 안읽음 수
     */
    private String formatUnreadCount(String unreadCount) {
        // Returns blank when hidden, empty, zero or negative: null or "" gives "", "0" gives "",
        // "-2" gives "", and "3" gives "3". A non-numeric value throws NumberFormatException to
        // the caller.
        if (hideUnreadCount) {
            return "";
        }
        if (TextUtils.isEmpty(unreadCount)) {
            return "";
        }

        int count = Integer.parseInt(unreadCount);
        if (count <= 0) {
            return "";
        }
        return unreadCount;
    }

    /**
     * 채팅 파일 메세지 형태를 컨버팅 <br>
     *
     * @param chatMessageFileItem 파일 데이터
     * @return 변경된 파일 메세지 데이터
     */
    private AttachFileItem toAttachFileItem(ChatMessageFileItem chatMessageFileItem) {
        // Copies the file record field by field. downloadable is true only for DownloadYn "Y", so
        // null gives false, and previewYn is normalised to exactly "Y" or "N".
        AttachFileItem attachFileItem = new AttachFileItem();
        attachFileItem.setStorageType(chatMessageFileItem.getStorageType());
        attachFileItem.setFileName(chatMessageFileItem.getFileName());
        attachFileItem.setFileSize(chatMessageFileItem.getFileSize());
        attachFileItem.setFileId(chatMessageFileItem.getFileId());
        attachFileItem.setFileUrl(chatMessageFileItem.getFileUrl());
        attachFileItem.setThumbnailUrl(chatMessageFileItem.getThumbnailUrl());
        attachFileItem.setDownloadable(chatMessageFileItem.getDownloadYn() != null && chatMessageFileItem.getDownloadYn().equals("Y"));
        attachFileItem.setPreviewYn(chatMessageFileItem.getPreviewYn() != null && chatMessageFileItem.getPreviewYn().equals("Y") ? "Y" : "N");

        return attachFileItem;
    }

    /**
     * 클립보드 복사 버튼 표시 <br>
     *
     * @param copyText 복사 텍스트
     */
    private void showCopyDialog(final String copyText) {
        // A list dialog with a single entry. Choosing it copies copyText to the clipboard, closes
        // the dialog and shows a confirmation toast; tapping outside cancels.
        ArrayList<CharSequence> labels = new ArrayList<>();

        labels.add(activity.getString(R.string.CHAT_A_034));

        //create your array
        final CharSequence[] items = labels.toArray(new CharSequence[labels.size()]);

        //display string array as a list dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The resource string is compared against the chosen CharSequence; this matches
                // because the label was added as a String.
                if (activity.getString(R.string.CHAT_A_034).equals(items[which])) {
                    ClipboardManager clipBoard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipBoard.setText(copyText);
                    dialog.dismiss();

                    UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.POSTDETAIL_A_075), Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.show().setCanceledOnTouchOutside(true);
    }

    /**
     * 사용자 명함 팝업 표시 <br>
     *
     * @param view 기준 뷰
     * @param userId 사용자 아이디
     */
    private void showNameCardPopup(View view, String userId) {
        try {
            // Builds the popup for userId and loads its content with showFromServer, anchored at
            // the tapped view, then logs a profile-click analytics event. Any failure is logged
            // and the tap does nothing.
            Extra_NameCard extraNameCard = new Extra_NameCard(activity);
            extraNameCard.param.setUserId(userId);

            ParticipantNameCardPopup popup = new ParticipantNameCardPopup(activity, extraNameCard);
            popup.showFromServer(view);
            GAUtils.logEvent(activity, "COMM_userprofile_click");
        } catch (Exception e) {
            ErrorUtils.logError(e);
            return;
        }
    }

    /**
     * 채팅봇 메세지 ViewHolder <br>
     */
    public class ChatBotReceiveMessageViewHolder extends RecyclerView.ViewHolder implements ChatBotCarouselPagerAdapter.ChatBotCarouselRefreshListener {
        /**
         * Views are bound by ButterKnife; the ids must exist in chat_bot_receive_message_item.
         */
        @BindView(R.id.iv_message_userphoto)
        ImageView ivMessageUserPhoto;
        @BindView(R.id.tv_message_username)
        TextView tvMessageUserName;
        @BindView(R.id.rlMessageGroup)
        RelativeLayout rlMessageGroup;
        @BindView(R.id.vpChatBotCarousel1)
        ViewPager2 vpChatBotCarousel1;
        @BindView(R.id.vpChatBotCarousel2)
        ViewPager2 vpChatBotCarousel2;
        @BindView(R.id.vpChatBotCarousel3)
        ViewPager2 vpChatBotCarousel3;
        @BindView(R.id.rvChatBotQuickReply)
        RecyclerView rvChatBotQuickReply;
        @BindView(R.id.ivChatBotLoading)
        ImageView ivChatBotLoading;
        @BindView(R.id.rlChatBotLoading)
        RelativeLayout rlChatBotLoading;
        @BindView(R.id.ll_message_viewall_noti)
        LinearLayout llMessageViewAllNoti;
        @BindView(R.id.rl_ReadMoreNoticeMessage)
        RelativeLayout rlReadMoreNoticeMessage;
        @BindView(R.id.ll_NoticeLayout)
        LinearLayout llNoticeLayout;
        @BindView(R.id.ll_NoticeTitle)
        LinearLayout llNoticeTitle;
        @BindView(R.id.tv_NoticeTitle)
        TextView tvNoticeTitle;
        @BindView(R.id.tv_NoticeContent)
        TextView tvNoticeContent;

        @BindView(R.id.flParkingForm)
        FrameLayout flParkingForm;

        @BindView(R.id.rl_message_deleted)
        RelativeLayout rlMessageDeleted;

        private LinearLayoutManager linearLayoutManager;

        /**
         * One pager per line of cards, so at most three lines can be displayed. Only the first
         * adapter gets this holder as its refresh listener.
         */
        private ChatBotCarouselPagerAdapter carouselAdapter1, carouselAdapter2, carouselAdapter3;
        private ChatBotQuickReplyAdapter quickReplyAdapter;

        ChatBotReceiveMessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            int rightOffset = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_12);
            int cardWidth = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_chat_bot_carousel_width);

            // The horizontal distance used by the page transformers below: screen width minus the
            // card width and the right offset. For example, 1080 - 840 - 36 = 204 px.
            int offsetPx = view.getContext().getResources().getDisplayMetrics().widthPixels - rightOffset - cardWidth;

            carouselAdapter1 = new ChatBotCarouselPagerAdapter(carouselEventListener, this);
            carouselAdapter1.setMaxWidth(maxMessageWidth);
            // Children are not clipped, and three pages stay attached, so neighbouring cards can
            // be drawn beside the current one.
            vpChatBotCarousel1.setClipToPadding(false);
            vpChatBotCarousel1.setClipChildren(false);
            vpChatBotCarousel1.setOffscreenPageLimit(3);
            vpChatBotCarousel1.setPageTransformer(new ChatBotPageTransformer(vpChatBotCarousel1, carouselPeek, carouselSpacing));
            vpChatBotCarousel1.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            vpChatBotCarousel1.setAdapter(carouselAdapter1);
            // Shifts each page by its position times offsetPx, toward the current page. In the 204
            // px example, the next page (position 1) moves 204 px left and peeks in from the right
            // edge.
            vpChatBotCarousel1.setPageTransformer(new ViewPager2.PageTransformer() {
                @Override
                public void transformPage(@NonNull View page, float position) {
                    page.setTranslationX(position * -offsetPx);
                }
            });

            carouselAdapter2 = new ChatBotCarouselPagerAdapter(carouselEventListener);
            carouselAdapter2.setMaxWidth(maxMessageWidth);
            vpChatBotCarousel2.setClipToPadding(false);
            vpChatBotCarousel2.setClipChildren(false);
            vpChatBotCarousel2.setOffscreenPageLimit(3);
            vpChatBotCarousel2.setPageTransformer(new ChatBotPageTransformer(vpChatBotCarousel2, carouselPeek, carouselSpacing));
            vpChatBotCarousel2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            vpChatBotCarousel2.setAdapter(carouselAdapter2);

            vpChatBotCarousel2.setPageTransformer(new ViewPager2.PageTransformer() {
                @Override
                public void transformPage(@NonNull View page, float position) {
                    page.setTranslationX(position * -offsetPx);
                }
            });

            carouselAdapter3 = new ChatBotCarouselPagerAdapter(carouselEventListener);
            carouselAdapter3.setMaxWidth(maxMessageWidth);
            vpChatBotCarousel3.setClipToPadding(false);
            vpChatBotCarousel3.setClipChildren(false);
            vpChatBotCarousel3.setOffscreenPageLimit(3);
            vpChatBotCarousel3.setPageTransformer(new ChatBotPageTransformer(vpChatBotCarousel3, carouselPeek, carouselSpacing));
            vpChatBotCarousel3.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            vpChatBotCarousel3.setAdapter(carouselAdapter3);

            vpChatBotCarousel3.setPageTransformer(new ViewPager2.PageTransformer() {
                @Override
                public void transformPage(@NonNull View page, float position) {
                    page.setTranslationX(position * -offsetPx);
                }
            });
            // Quick replies are laid out as one horizontal row under the cards.
            quickReplyAdapter = new ChatBotQuickReplyAdapter(quickReplyEventListener);
            linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvChatBotQuickReply.setLayoutManager(linearLayoutManager);
            rvChatBotQuickReply.setAdapter(quickReplyAdapter);
        }

        public void bindChatBotItem(final int position) {

            try {
                final ChatMessageItem messageItem = messageItems.get(position);
                // Only the first carousel learns its adapter position.
                carouselAdapter1.setPosition(position);
                ChatBotMessageItem chatBotMessageItem = messageItem.getCHAT_BOT_MESSAGE_ITEM();
                PrintLog.printDebug("sds", "chatbot // load data[" + position + "] ====================================================================>> // items >> " + messageItems.size() + "chatBotMessageItem != null >> " + (chatBotMessageItem != null));

                PrintLog.printDebug("sds", "chatbot // getCNTN >> " + messageItem.getCNTN());
                PrintLog.printDebug("sds", "chatbot // getPRFL_VISIBILITY >> " + messageItem.getPRFL_VISIBILITY());

                // A loading item shows the loading image and hides the quick replies and all three
                // pagers. If CHAT_BOT_MESSAGE_ITEM is also set, the block below can show them
                // again.
                if (messageItem.getIS_CHAT_BOT_LOADING()) {
                    PrintLog.printDebug("sds", "chatadapter // insetItemNotNotify // position >> " + position + " // getIS_CHAT_BOT_LOADING >> " + messageItem.getIS_CHAT_BOT_LOADING());
                    Glide
                            .with(activity)
                            .load(R.drawable.chatbot_loading)
                            .into(ivChatBotLoading);

                    rlChatBotLoading.setVisibility(View.VISIBLE);
                    rvChatBotQuickReply.setVisibility(View.GONE);
                    vpChatBotCarousel1.setVisibility(View.GONE);
                    vpChatBotCarousel2.setVisibility(View.GONE);
                    vpChatBotCarousel3.setVisibility(View.GONE);
                } else {
                    rlChatBotLoading.setVisibility(View.GONE);
                }

                if (chatBotMessageItem != null) {
                    PrintLog.printDebug("sds", "chatbot // context >> " + chatBotMessageItem.getContext());

                    // Quick replies appear only on the newest row, so older bot messages lose
                    // their buttons when they are rebound after another item has been appended.
                    if (messageItems.size() - 1 == position && chatBotMessageItem.getQuickReplies() != null && chatBotMessageItem.getQuickReplies().size() > 0) {
                        rvChatBotQuickReply.setVisibility(View.VISIBLE);
                        quickReplyAdapter.setQuickReplies(chatBotMessageItem.getQuickReplies());
                        PrintLog.printDebug("sds", "chatbot // getQuickReplies >> " + chatBotMessageItem.getQuickReplies().size());
                    } else {
                        PrintLog.printDebug("sds", "chatbot // getQuickReplies >> null");
                        rvChatBotQuickReply.setVisibility(View.GONE);
                    }

                    if (chatBotMessageItem.getLines() != null && chatBotMessageItem.getLines().size() > 0) {
                        // Lines beyond the third are read by the loop but have no pager to show
                        // them.
                        final int carouselSize = chatBotMessageItem.getLines().size();
                        PrintLog.printDebug("sds", "chatbot // getLines >> " + carouselSize);

                        for (int i = 0; i < carouselSize; i ++){
                            final ChatBotLine chatBotLine = chatBotMessageItem.getLines().get(i);
                            // The message time goes only to the last line's cards, and only when
                            // TIME_VISIBILITY is set; the other lines get null.
                            final ChatMessageItem timeMessageItem = (messageItem.getTIME_VISIBILITY() && carouselSize-1 == i) ? messageItem : null;

                            if (i == 0){
                                vpChatBotCarousel1.setVisibility(View.VISIBLE);
                                // Each pager restarts at its first card on every bind, because
                                // holders are recycled between messages.
                                vpChatBotCarousel1.setCurrentItem(0);
                                // Tells the first carousel whether this row is the last one in the
                                // list; refreshChatBotCarousel clears this again.
                                carouselAdapter1.setLastItem(position == getItemCount()-1);
                                carouselAdapter1.setTextSize(messageTextSize);
                                carouselAdapter1.setCards(chatBotLine.getCards(), timeMessageItem);
                            } else if (i == 1){
                                vpChatBotCarousel2.setVisibility(View.VISIBLE);
                                vpChatBotCarousel2.setCurrentItem(0);
                                carouselAdapter2.setTextSize(messageTextSize);
                                carouselAdapter2.setCards(chatBotLine.getCards(), timeMessageItem);
                            } else if (i == 2){
                                vpChatBotCarousel3.setVisibility(View.VISIBLE);
                                vpChatBotCarousel3.setCurrentItem(0);
                                carouselAdapter3.setTextSize(messageTextSize);
                                carouselAdapter3.setCards(chatBotLine.getCards(), timeMessageItem);
                            }
                        }

                        // Pagers beyond the line count are hidden: one line hides the second and
                        // third pagers, two lines hide the third. This stops a recycled holder
                        // from keeping cards from an earlier message.
                        if (carouselSize == 1){
                            vpChatBotCarousel2.setVisibility(View.GONE);
                            vpChatBotCarousel3.setVisibility(View.GONE);
                        } else if (carouselSize == 2){
                            vpChatBotCarousel3.setVisibility(View.GONE);
                        }
                    } else {
                        PrintLog.printDebug("sds", "chatbot // getLines >> null");
                        vpChatBotCarousel1.setVisibility(View.GONE);
                        vpChatBotCarousel2.setVisibility(View.GONE);
                        vpChatBotCarousel3.setVisibility(View.GONE);
                    }
                }

                // Profile name and photo follow the same rules as on received rows: a default
                // circle icon when PRFL_PHTG is empty, and a URL with that icon as placeholder
                // otherwise.
                setViewVisibility(ivMessageUserPhoto, messageItem.getPRFL_VISIBILITY() ? View.VISIBLE : View.INVISIBLE);
                setViewVisibility(tvMessageUserName, messageItem.getPRFL_VISIBILITY() ? View.VISIBLE : View.GONE);

                if (messageItem.getPRFL_VISIBILITY()) {
                    tvMessageUserName.setText(messageItem.getRGSR_NM());
                    if (TextUtils.isEmpty(messageItem.getPRFL_PHTG())) {
                        Picasso
                                .get()
                                .load(R.drawable.person_icon_circle)
                                .fit()
                                .transform(new CircleTransformation())
                                .into(ivMessageUserPhoto);
                    } else {
                        Picasso
                                .get()
                                .load(messageItem.getPRFL_PHTG())
                                .transform(new CircleTransformation())
                                .fit()
                                .placeholder(R.drawable.person_icon_circle)
                                .into(ivMessageUserPhoto);
                    }
                }

            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }

        @Override
        public void refreshChatBotCarousel(int chatBotCarouselScreenPosition) {
            // Called by the first carousel adapter. It clears that adapter's last-item state and
            // redraws it; the screen position is only logged.
            PrintLog.printDebug("sds", "chatbot // refreshChatBotCarousel // notify chatBotCarouselScreenPosition >> " + chatBotCarouselScreenPosition);
            carouselAdapter1.setLastItem(false);
            carouselAdapter1.notifyDataSetChanged();
        }
    }

    /**
     * Moves each page back toward the current one by its position times twice the peek width plus
     * the gap. The shift is mirrored for right-to-left layouts and applied on the Y axis for
     * vertical pagers.
     */
    class ChatBotPageTransformer implements ViewPager2.PageTransformer {
        private float itemWidth = 0;
        private float pageGap = 0;
        private ViewPager2 viewPager;

        public ChatBotPageTransformer(final ViewPager2 viewPager, float itemWidth, float pageGap){
            this.viewPager = viewPager;
            this.itemWidth = itemWidth;
            this.pageGap = pageGap;
        }

        @Override
        public void transformPage(@NonNull View page, float position) {
            // With peek and gap both 99 px, the factor is 99*2 + 99 = 297, so the page at position
            // 1 gets -297 and the page at -1 gets +297.
            float translateVal = position * -(itemWidth * 2 + pageGap);

            if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                // In right-to-left layout, pages run the other way, so the sign of the shift is
                // flipped.
                if (ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL){
                    page.setTranslationX(-translateVal);
                } else {
                    page.setTranslationX(translateVal);
                }
            } else {
                page.setTranslationY(translateVal);
            }
        }
    }
}
