/*
 * Binds ChatActivity's fields to the views in its layout and sends their events back into the
 * activity. The constructor finds each required view by resource id under a root view and casts it
 * to the field's type. It stores the view on the activity and, where needed, attaches a listener
 * that forwards clicks to onViewClick, touches on the chat list to onViewTouch, and message-field
 * edits to onChatSendEditorAfterTextChanged. It also loads two drawables onto the activity. Every
 * view that received a listener is also kept in this object, so unbind can detach those listeners
 * after clearing the activity's fields, and unbind may be called only once per instance.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.brilalin.bizplay.collabo.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can undo every binding with one
 * unbind call; the constructors are marked for the UI thread because they look up views and attach
 * listeners.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; the constructor sets it and unbind nulls it, and unbind uses that
   * null to detect a repeated call.
   */
  private ChatActivity activity;

  /**
   * This field and the View fields after it hold the views that received listeners. They are kept
   * apart from the activity's typed fields because unbind clears those fields first and still
   * needs these references to detach the listeners.
   */
  private View ivBackView;

  private View ivRightMenuView;

  private View llSearchChattingView;

  private View rlChatLeaveView;

  private View rlChatAlarmOnOffView;

  private View rlChatSettingView;

  private View rlChatFixView;

  private View rvChatView;

  private View ivScrollToBottomView;

  private View rlNewMessageView;

  /**
   * Stored so unbind can pass this exact watcher instance to removeTextChangedListener, which
   * looks up the listener by instance; a new watcher would not be found.
   */
  private TextWatcher chatSendEditorWatcher;

  /**
   * Kept as a plain View; the add and remove calls cast it to TextView, which AppCompatEditText
   * extends.
   */
  private View chatSendEditorView;

  private View ivSendView;

  private View flSelectEmoticonView;

  private View ivChatNoticeOpenView;

  private View tvChatNoticeCntnView;

  private View llChatNoticeBtnView;

  private View tvNeverLookView;

  private View tvFoldView;

  private View ivCancelView;

  private View tvHelpView;

  private View btnRegistView;

  /**
   * Holds the back-to-chat button, which gets a click listener but has no field on the activity.
   */
  private View btnBackToChattingRoomView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set; otherwise the first required lookup throws.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lint suppression covers the touch listener on the chat list, which handles raw touches
   * without calling performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    // Stored before any lookup; if a later lookup throws, construction fails and no Unbinder is
    // returned to the caller.
    this.activity = target;

    // Reused by every view that needs both a field and a listener: it is looked up once, cast into
    // the activity field, kept in this object, and then given its listener.
    View view;
    // findRequiredViewAsType finds and casts in one step; a missing id, or a view of another type,
    // throws with the quoted description naming the field.
    target.clChatTitle = Utils.findRequiredViewAsType(source, R.id.clChatTitle, "field 'clChatTitle'", ConstraintLayout.class);
    // The description names both the field and the handler, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClick'");
    // castView only checks the type of the view already found, so the field, the kept reference
    // and the listener all share one view instance.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself after the
    // previous click, so a quick double tap reaches onViewClick once. Every click listener here
    // calls that same handler, which has to tell views apart by the clicked view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Repeats the find, cast, keep and listen steps used for ivBack; each click-bound view below
    // follows the same pattern.
    view = Utils.findRequiredView(source, R.id.ivRightMenu, "field 'ivRightMenu' and method 'onViewClick'");
    target.ivRightMenu = Utils.castView(view, R.id.ivRightMenu, "field 'ivRightMenu'", ImageView.class);
    ivRightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // These views are bound as fields only; any behavior they need must be attached by the
    // activity itself.
    target.dlRootView = Utils.findRequiredViewAsType(source, R.id.dlRootView, "field 'dlRootView'", DrawerLayout.class);
    target.llChatMessage = Utils.findRequiredViewAsType(source, R.id.llChatMessage, "field 'llChatMessage'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tvChatRoomName = Utils.findRequiredViewAsType(source, R.id.tvChatRoomName, "field 'tvChatRoomName'", TextView.class);
    target.tvParticipantCount = Utils.findRequiredViewAsType(source, R.id.tvParticipantCount, "field 'tvParticipantCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSearchChatting, "field 'llSearchChatting' and method 'onViewClick'");
    target.llSearchChatting = Utils.castView(view, R.id.llSearchChatting, "field 'llSearchChatting'", LinearLayout.class);
    llSearchChattingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.llProjectMove = Utils.findRequiredViewAsType(source, R.id.llProjectMove, "field 'llProjectMove'", LinearLayout.class);
    // The participant list is bound without a listener; its rows must be handled by whatever
    // adapter the activity gives it.
    target.rvParticipant = Utils.findRequiredViewAsType(source, R.id.rvParticipant, "field 'rvParticipant'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlChatLeave, "field 'rlChatLeave' and method 'onViewClick'");
    target.rlChatLeave = Utils.castView(view, R.id.rlChatLeave, "field 'rlChatLeave'", RelativeLayout.class);
    rlChatLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChatAlarmOnOff, "field 'rlChatAlarmOnOff' and method 'onViewClick'");
    target.rlChatAlarmOnOff = Utils.castView(view, R.id.rlChatAlarmOnOff, "field 'rlChatAlarmOnOff'", RelativeLayout.class);
    rlChatAlarmOnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.ivAlarm = Utils.findRequiredViewAsType(source, R.id.ivAlarm, "field 'ivAlarm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlChatSetting, "field 'rlChatSetting' and method 'onViewClick'");
    target.rlChatSetting = Utils.castView(view, R.id.rlChatSetting, "field 'rlChatSetting'", RelativeLayout.class);
    rlChatSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChatFix, "field 'rlChatFix' and method 'onViewClick'");
    target.rlChatFix = Utils.castView(view, R.id.rlChatFix, "field 'rlChatFix'", RelativeLayout.class);
    rlChatFixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.ivChatFix = Utils.findRequiredViewAsType(source, R.id.ivChatFix, "field 'ivChatFix'", ImageView.class);
    target.flChattingContentLayout = Utils.findRequiredViewAsType(source, R.id.flChattingContentLayout, "field 'flChattingContentLayout'", FrameLayout.class);
    target.rlAttach = Utils.findRequiredViewAsType(source, R.id.rlAttach, "field 'rlAttach'", RelativeLayout.class);
    target.rlChat = Utils.findRequiredViewAsType(source, R.id.rlChat, "field 'rlChat'", RelativeLayout.class);
    // The chat list gets a touch listener instead of a click listener, with no debouncing, so
    // every touch event reaches onViewTouch, including each move event.
    view = Utils.findRequiredView(source, R.id.rvChat, "field 'rvChat' and method 'onViewTouch'");
    target.rvChat = Utils.castView(view, R.id.rvChat, "field 'rvChat'", RecyclerView.class);
    rvChatView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        // If onViewTouch returns true, the event is consumed and the RecyclerView's own
        // onTouchEvent is skipped, so the list will not scroll on that event; returning false lets
        // the list handle it as usual.
        return target.onViewTouch(clickedView, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScrollToBottom, "field 'ivScrollToBottom' and method 'onViewClick'");
    target.ivScrollToBottom = Utils.castView(view, R.id.ivScrollToBottom, "field 'ivScrollToBottom'", ImageView.class);
    ivScrollToBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNewMessage, "field 'rlNewMessage' and method 'onViewClick'");
    target.rlNewMessage = Utils.castView(view, R.id.rlNewMessage, "field 'rlNewMessage'", RelativeLayout.class);
    rlNewMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // From here through tvChatDate the views are plain fields; taps on the new-message area reach
    // the activity only through rlNewMessage, bound above.
    target.ivNewMessageProfile = Utils.findRequiredViewAsType(source, R.id.ivNewMessageProfile, "field 'ivNewMessageProfile'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvDttm = Utils.findRequiredViewAsType(source, R.id.tvDttm, "field 'tvDttm'", TextView.class);
    target.tvTextCntn = Utils.findRequiredViewAsType(source, R.id.tvTextCntn, "field 'tvTextCntn'", TextView.class);
    target.tvImageCntn = Utils.findRequiredViewAsType(source, R.id.tvImageCntn, "field 'tvImageCntn'", TextView.class);
    target.tvFileCntn = Utils.findRequiredViewAsType(source, R.id.tvFileCntn, "field 'tvFileCntn'", TextView.class);
    target.cdChatDate = Utils.findRequiredViewAsType(source, R.id.cdChatDate, "field 'cdChatDate'", CardView.class);
    target.tvChatDate = Utils.findRequiredViewAsType(source, R.id.tvChatDate, "field 'tvChatDate'", TextView.class);
    target.fl_inputBar = Utils.findRequiredViewAsType(source, R.id.fl_inputBar, "field 'fl_inputBar'", FrameLayout.class);
    target.flBackToChattingRoom = Utils.findRequiredViewAsType(source, R.id.flBackToChattingRoom, "field 'flBackToChattingRoom'", FrameLayout.class);
    target.llInputBarBody = Utils.findRequiredViewAsType(source, R.id.llInputBarBody, "field 'llInputBarBody'", LinearLayout.class);
    target.iv_attachFile = Utils.findRequiredViewAsType(source, R.id.iv_attachFile, "field 'iv_attachFile'", ImageView.class);
    // The message field is bound for text changes rather than clicks, which is why its description
    // names a different handler.
    view = Utils.findRequiredView(source, R.id.chatSendEditor, "field 'chatSendEditor' and method 'onChatSendEditorAfterTextChanged'");
    target.chatSendEditor = Utils.castView(view, R.id.chatSendEditor, "field 'chatSendEditor'", AppCompatEditText.class);
    chatSendEditorView = view;
    // Only afterTextChanged forwards anything; the other two callbacks are required by TextWatcher
    // and left empty, so the handler sees the whole Editable once per edit, after the edit is
    // applied.
    chatSendEditorWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Passes the live Editable; if the handler changes it, this callback fires again for that
        // change.
        target.onChatSendEditorAfterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(chatSendEditorWatcher);
    target.llGenericMenu = Utils.findRequiredViewAsType(source, R.id.llGenericMenu, "field 'llGenericMenu'", LinearLayout.class);
    target.rvGenericList = Utils.findRequiredViewAsType(source, R.id.rvGenericList, "field 'rvGenericList'", RecyclerView.class);
    // The panel is bound by its concrete library type, so the layout element with this id must be
    // that class or a subclass, or castView throws.
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.slidingUpPanelLayout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    // The send button uses the shared onViewClick, so the debouncing also applies to sending: a
    // rapid second tap is dropped.
    view = Utils.findRequiredView(source, R.id.ivSend, "field 'ivSend' and method 'onViewClick'");
    target.ivSend = Utils.castView(view, R.id.ivSend, "field 'ivSend'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The bomb-message views below are fields only; showing, hiding or choosing among them is left
    // to the activity.
    target.iv_BombMessage = Utils.findRequiredViewAsType(source, R.id.iv_BombMessage, "field 'iv_BombMessage'", ImageView.class);
    target.rl_BombMessageOption = Utils.findRequiredViewAsType(source, R.id.rl_BombMessageOption, "field 'rl_BombMessageOption'", RelativeLayout.class);
    target.iv_BombMessageTri = Utils.findRequiredViewAsType(source, R.id.iv_BombMessageTri, "field 'iv_BombMessageTri'", ImageView.class);
    target.rl_BombMessagePicker = Utils.findRequiredViewAsType(source, R.id.rl_BombMessagePicker, "field 'rl_BombMessagePicker'", RelativeLayout.class);
    target.tv_BombMessageOption = Utils.findRequiredViewAsType(source, R.id.tv_BombMessageOption, "field 'tv_BombMessageOption'", TextView.class);
    target.tvNumberPickerSelectedBombMessage = Utils.findRequiredViewAsType(source, R.id.tvNumberPickerSelectedBombMessage, "field 'tvNumberPickerSelectedBombMessage'", TextView.class);
    // These four second-count labels are bound without listeners.
    target.tvSeconds10 = Utils.findRequiredViewAsType(source, R.id.tvSeconds10, "field 'tvSeconds10'", TextView.class);
    target.tvSeconds15 = Utils.findRequiredViewAsType(source, R.id.tvSeconds15, "field 'tvSeconds15'", TextView.class);
    target.tvSeconds30 = Utils.findRequiredViewAsType(source, R.id.tvSeconds30, "field 'tvSeconds30'", TextView.class);
    target.tvSeconds60 = Utils.findRequiredViewAsType(source, R.id.tvSeconds60, "field 'tvSeconds60'", TextView.class);
    target.llAttach = Utils.findRequiredViewAsType(source, R.id.llAttach, "field 'llAttach'", LinearLayout.class);
    target.llEmoticon = Utils.findRequiredViewAsType(source, R.id.llEmoticon, "field 'llEmoticon'", LinearLayout.class);
    target.rvEmoticonList = Utils.findRequiredViewAsType(source, R.id.rvEmoticonList, "field 'rvEmoticonList'", RecyclerView.class);
    target.llEmoticonPackageList = Utils.findRequiredViewAsType(source, R.id.llEmoticonPackageList, "field 'llEmoticonPackageList'", LinearLayout.class);
    target.rvEmoticonPackageList = Utils.findRequiredViewAsType(source, R.id.rvEmoticonPackageList, "field 'rvEmoticonPackageList'", RecyclerView.class);
    // The emoticon selector frame is clickable through onViewClick, while the image views bound
    // just after it are fields only.
    view = Utils.findRequiredView(source, R.id.flSelectEmoticon, "field 'flSelectEmoticon' and method 'onViewClick'");
    target.flSelectEmoticon = Utils.castView(view, R.id.flSelectEmoticon, "field 'flSelectEmoticon'", FrameLayout.class);
    flSelectEmoticonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.ivSelectEmoticon = Utils.findRequiredViewAsType(source, R.id.ivSelectEmoticon, "field 'ivSelectEmoticon'", ImageView.class);
    target.ivEmoticon = Utils.findRequiredViewAsType(source, R.id.ivEmoticon, "field 'ivEmoticon'", ImageView.class);
    // The notice area binds its container as a field and several of its parts as clickable views,
    // all of them routed through onViewClick.
    target.ll_chat_notice = Utils.findRequiredViewAsType(source, R.id.ll_chat_notice, "field 'll_chat_notice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_chat_notice_open, "field 'iv_chat_notice_open' and method 'onViewClick'");
    target.iv_chat_notice_open = Utils.castView(view, R.id.iv_chat_notice_open, "field 'iv_chat_notice_open'", ImageView.class);
    ivChatNoticeOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.ll_chat_notice_content = Utils.findRequiredViewAsType(source, R.id.ll_chat_notice_content, "field 'll_chat_notice_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_chat_notice_cntn, "field 'tv_chat_notice_cntn' and method 'onViewClick'");
    target.tv_chat_notice_cntn = Utils.castView(view, R.id.tv_chat_notice_cntn, "field 'tv_chat_notice_cntn'", TextView.class);
    tvChatNoticeCntnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tv_chat_notice_date = Utils.findRequiredViewAsType(source, R.id.tv_chat_notice_date, "field 'tv_chat_notice_date'", TextView.class);
    target.iv_chat_notice_line = Utils.findRequiredViewAsType(source, R.id.iv_chat_notice_line, "field 'iv_chat_notice_line'", ImageView.class);
    // This view is cast to ImageView, so the layout must place an ImageView, or a subclass, at
    // this id for castView to succeed.
    view = Utils.findRequiredView(source, R.id.ll_chat_notice_btn, "field 'll_chat_notice_btn' and method 'onViewClick'");
    target.ll_chat_notice_btn = Utils.castView(view, R.id.ll_chat_notice_btn, "field 'll_chat_notice_btn'", ImageView.class);
    llChatNoticeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_never_look, "field 'tv_never_look' and method 'onViewClick'");
    target.tv_never_look = Utils.castView(view, R.id.tv_never_look, "field 'tv_never_look'", TextView.class);
    tvNeverLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fold, "field 'tv_fold' and method 'onViewClick'");
    target.tv_fold = Utils.castView(view, R.id.tv_fold, "field 'tv_fold'", TextView.class);
    tvFoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The notice-setting container and the registration layout are fields only; their buttons are
    // bound one by one below.
    target.ll_chat_notice_cntn_setting = Utils.findRequiredViewAsType(source, R.id.ll_chat_notice_cntn_setting, "field 'll_chat_notice_cntn_setting'", LinearLayout.class);
    target.cl_zoomSerivceRegist = Utils.findRequiredViewAsType(source, R.id.cl_zoomSerivceRegist, "field 'cl_zoomSerivceRegist'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onViewClick'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tv_help' and method 'onViewClick'");
    target.tv_help = Utils.castView(view, R.id.tv_help, "field 'tv_help'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btn_regist' and method 'onViewClick'");
    target.btn_regist = Utils.castView(view, R.id.btn_regist, "field 'btn_regist'", Button.class);
    btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // This is the last field binding; the lookup that follows attaches a listener only.
    target.rv_attach = Utils.findRequiredViewAsType(source, R.id.rv_attach, "field 'rv_attach'", RecyclerView.class);
    // Binds only a click handler: the description names no field, and the view is kept only in
    // btnBackToChattingRoomView. The flBackToChattingRoom bound earlier is a separate view.
    view = Utils.findRequiredView(source, R.id.btnBackToChattingRoom, "method 'onViewClick'");
    btnBackToChattingRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });

    // Drawables are resolved through the root view's context, so any theme attributes they use
    // follow that context's theme.
    Context context = source.getContext();
    // Both drawables are loaded once here and kept on the activity for later use; unbind leaves
    // them in place.
    target.ic_icon_fix_on = ContextCompat.getDrawable(context, R.drawable.ic_icon_fix_on);
    target.ic_icon_fix_off = ContextCompat.getDrawable(context, R.drawable.ic_icon_fix_off);
  }

  /**
   * CallSuper tells a subclass that overrides unbind to call this version, so the listeners still
   * get detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.activity;
    // A second call finds the field already null and throws, so each binding can be undone only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later line throws, a second call still fails at
    // the check above.
    this.activity = null;

    // Nulling the activity's view fields lets the views be released while the activity object
    // lives on; code that reads these fields after unbind gets null.
    target.clChatTitle = null;
    target.ivBack = null;
    target.ivRightMenu = null;
    target.dlRootView = null;
    target.llChatMessage = null;
    target.rlTitle = null;
    target.tvChatRoomName = null;
    target.tvParticipantCount = null;
    target.llSearchChatting = null;
    target.llProjectMove = null;
    target.rvParticipant = null;
    target.rlChatLeave = null;
    target.rlChatAlarmOnOff = null;
    target.ivAlarm = null;
    target.rlChatSetting = null;
    target.rlChatFix = null;
    target.ivChatFix = null;
    target.flChattingContentLayout = null;
    target.rlAttach = null;
    target.rlChat = null;
    target.rvChat = null;
    target.ivScrollToBottom = null;
    target.rlNewMessage = null;
    target.ivNewMessageProfile = null;
    target.tvUserName = null;
    target.tvDttm = null;
    target.tvTextCntn = null;
    target.tvImageCntn = null;
    target.tvFileCntn = null;
    target.cdChatDate = null;
    target.tvChatDate = null;
    target.fl_inputBar = null;
    target.flBackToChattingRoom = null;
    target.llInputBarBody = null;
    target.iv_attachFile = null;
    target.chatSendEditor = null;
    target.llGenericMenu = null;
    target.rvGenericList = null;
    target.slidingUpPanelLayout = null;
    target.ivSend = null;
    target.iv_BombMessage = null;
    target.rl_BombMessageOption = null;
    target.iv_BombMessageTri = null;
    target.rl_BombMessagePicker = null;
    target.tv_BombMessageOption = null;
    target.tvNumberPickerSelectedBombMessage = null;
    target.tvSeconds10 = null;
    target.tvSeconds15 = null;
    target.tvSeconds30 = null;
    target.tvSeconds60 = null;
    target.llAttach = null;
    target.llEmoticon = null;
    target.rvEmoticonList = null;
    target.llEmoticonPackageList = null;
    target.rvEmoticonPackageList = null;
    target.flSelectEmoticon = null;
    target.ivSelectEmoticon = null;
    target.ivEmoticon = null;
    target.ll_chat_notice = null;
    target.iv_chat_notice_open = null;
    target.ll_chat_notice_content = null;
    target.tv_chat_notice_cntn = null;
    target.tv_chat_notice_date = null;
    target.iv_chat_notice_line = null;
    target.ll_chat_notice_btn = null;
    target.tv_never_look = null;
    target.tv_fold = null;
    target.ll_chat_notice_cntn_setting = null;
    target.cl_zoomSerivceRegist = null;
    target.iv_cancel = null;
    target.tv_help = null;
    target.btn_regist = null;
    target.rv_attach = null;

    // Listeners are removed through the kept views because the activity fields were nulled above;
    // dropping the anonymous listeners also drops their reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightMenuView.setOnClickListener(null);
    ivRightMenuView = null;
    llSearchChattingView.setOnClickListener(null);
    llSearchChattingView = null;
    rlChatLeaveView.setOnClickListener(null);
    rlChatLeaveView = null;
    rlChatAlarmOnOffView.setOnClickListener(null);
    rlChatAlarmOnOffView = null;
    rlChatSettingView.setOnClickListener(null);
    rlChatSettingView = null;
    rlChatFixView.setOnClickListener(null);
    rlChatFixView = null;
    // The chat list's touch listener is cleared with setOnTouchListener, matching how it was
    // attached.
    rvChatView.setOnTouchListener(null);
    rvChatView = null;
    ivScrollToBottomView.setOnClickListener(null);
    ivScrollToBottomView = null;
    rlNewMessageView.setOnClickListener(null);
    rlNewMessageView = null;
    ((TextView) chatSendEditorView).removeTextChangedListener(chatSendEditorWatcher);
    // Nulled only after the removal above, because removeTextChangedListener needs this instance
    // to find the listener.
    chatSendEditorWatcher = null;
    chatSendEditorView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    flSelectEmoticonView.setOnClickListener(null);
    flSelectEmoticonView = null;
    ivChatNoticeOpenView.setOnClickListener(null);
    ivChatNoticeOpenView = null;
    tvChatNoticeCntnView.setOnClickListener(null);
    tvChatNoticeCntnView = null;
    llChatNoticeBtnView.setOnClickListener(null);
    llChatNoticeBtnView = null;
    tvNeverLookView.setOnClickListener(null);
    tvNeverLookView = null;
    tvFoldView.setOnClickListener(null);
    tvFoldView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
    // The back-to-chat button has no activity field, so this kept view is the only way to detach
    // its listener.
    btnBackToChattingRoomView.setOnClickListener(null);
    btnBackToChattingRoomView = null;
  }
}
