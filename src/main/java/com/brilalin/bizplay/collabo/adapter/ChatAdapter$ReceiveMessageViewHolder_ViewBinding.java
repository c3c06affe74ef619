/*
 * Connects a ChatAdapter.ReceiveMessageViewHolder to the views of its item layout and routes their
 * taps, long presses and touches back to the holder. The constructor looks up each view by id in
 * source, stores it cast to its widget type in a holder field, and gives interactive views
 * listeners that forward to the holder's onClick, onViewLongClick or touchMessage. Views that
 * carry listeners are also kept in this binding's own fields, so that unbind, callable once, can
 * detach those listeners before dropping the references. Every listener holds the holder, so a
 * view that outlives the holder keeps it reachable until unbind runs.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ChatAdapter$ReceiveMessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is non-null from construction until the first unbind, which uses the
   * null to reject a second call.
   */
  private ChatAdapter.ReceiveMessageViewHolder target;

  /**
   * This and the other View fields below keep each view that received a listener. unbind nulls the
   * holder's fields before it removes listeners, so those fields could no longer be used to reach
   * the views at that point.
   */
  private View ivMessageUserPhotoView;

  private View tvMessageUserNameView;

  private View rlMessageGroupView;

  private View rlMessageTextView;

  private View tvMessageContentsView;

  private View rlMessageViewAllView;

  private View rlMessageFileView;

  private View rlMessageImageView;

  private View llNoticeLayoutView;

  private View rlReadMoreNoticeMessageView;

  private View llMessageViewAllNotiView;

  private View rlMessageLinkView;

  private View rlMessageEmoticonView;

  private View rlMessageDeletedView;

  private View rlMessageDeliveryView;

  private View rlMessageDeliveryForLinkView;

  /**
   * Must run on the UI thread. Every id used must exist in source with the stated widget class;
   * otherwise ButterKnife's Utils throws IllegalStateException, whose message includes the quoted
   * field and method text. Any fields and listeners set before that point stay in place. The lint
   * suppression covers lint's check on the touch listener attached to the message text.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ChatAdapter$ReceiveMessageViewHolder_ViewBinding(final ChatAdapter.ReceiveMessageViewHolder target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once, cast for the
    // holder field, saved for unbind, and then given its listeners.
    View view;
    // rlItem gets only a field. Views bound with findRequiredViewAsType and no listener are not
    // remembered by the binding and need no listener cleanup in unbind.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_message_userphoto, "field 'ivMessageUserPhoto' and method 'onClick'");
    target.ivMessageUserPhoto = Utils.castView(view, R.id.iv_message_userphoto, "field 'ivMessageUserPhoto'", ImageView.class);
    ivMessageUserPhotoView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the re-enable
    // step, posted by an earlier debounced click, has run on the main thread. Several views
    // forward to this same target.onClick, and v identifies which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_username, "field 'tvMessageUserName' and method 'onClick'");
    target.tvMessageUserName = Utils.castView(view, R.id.tv_message_username, "field 'tvMessageUserName'", TextView.class);
    tvMessageUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Receive info, the unread counter and the receive time are display-only and get no listeners.
    target.rlMessageReceiveInfo = Utils.findRequiredViewAsType(source, R.id.rl_message_receiveinfo, "field 'rlMessageReceiveInfo'", RelativeLayout.class);
    target.tvMessageNotRead = Utils.findRequiredViewAsType(source, R.id.tv_message_notread, "field 'tvMessageNotRead'", TextView.class);
    target.tvMessageReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_message_receivetime, "field 'tvMessageReceiveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlMessageGroup, "field 'rlMessageGroup' and method 'onViewLongClick'");
    target.rlMessageGroup = Utils.castView(view, R.id.rlMessageGroup, "field 'rlMessageGroup'", RelativeLayout.class);
    rlMessageGroupView = view;
    // The boolean from onViewLongClick goes back to Android unchanged, and Android treats true as
    // the long press being consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_text, "field 'rlMessageText' and method 'onViewLongClick'");
    target.rlMessageText = Utils.castView(view, R.id.rl_message_text, "field 'rlMessageText'", RelativeLayout.class);
    rlMessageTextView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClick(v);
      }
    });
    // The message text gets three listeners on one view. Android offers each touch to touchMessage
    // first; if it returns true, the event skips the view's own touch handling. In that case
    // neither the debounced onClick nor onViewLongClick fires for that gesture; only a false
    // return lets taps and long presses through.
    view = Utils.findRequiredView(source, R.id.tv_message_contents, "field 'tvMessageContents', method 'onClick', method 'onViewLongClick', and method 'touchMessage'");
    target.tvMessageContents = Utils.castView(view, R.id.tv_message_contents, "field 'tvMessageContents'", TextView.class);
    tvMessageContentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // castParam casts the touched view to TextView for touchMessage and throws
        // IllegalStateException, with the quoted method and parameter names, if it is not one. It
        // is the same view already cast to TextView for the field above, so the cast holds.
        return target.touchMessage(
          Utils.castParam(v, "onTouch", 0, "touchMessage", 0, TextView.class), event);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_viewall, "field 'rlMessageViewAll' and method 'onClick'");
    target.rlMessageViewAll = Utils.castView(view, R.id.rl_message_viewall, "field 'rlMessageViewAll'", RelativeLayout.class);
    rlMessageViewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three ll_message_text_bomb layouts and their TextViews are bound as plain fields with no
    // listeners.
    target.ll_message_text_bomb = Utils.findRequiredViewAsType(source, R.id.ll_message_text_bomb, "field 'll_message_text_bomb'", LinearLayout.class);
    target.tv_BombMessage = Utils.findRequiredViewAsType(source, R.id.tv_BombMessage, "field 'tv_BombMessage'", TextView.class);
    target.ll_message_text_bomb_file = Utils.findRequiredViewAsType(source, R.id.ll_message_text_bomb_file, "field 'll_message_text_bomb_file'", LinearLayout.class);
    target.tv_BombMessage_file = Utils.findRequiredViewAsType(source, R.id.tv_BombMessage_file, "field 'tv_BombMessage_file'", TextView.class);
    target.ll_message_text_bomb_out = Utils.findRequiredViewAsType(source, R.id.ll_message_text_bomb_out, "field 'll_message_text_bomb_out'", LinearLayout.class);
    target.tv_BombMessage_out = Utils.findRequiredViewAsType(source, R.id.tv_BombMessage_out, "field 'tv_BombMessage_out'", TextView.class);
    // File, image and link bubbles each take both a click and a long press. When onViewLongClick
    // returns true, the press that triggered it does not also produce an onClick on release.
    view = Utils.findRequiredView(source, R.id.rl_message_file, "field 'rlMessageFile', method 'onClick', and method 'onViewLongClick'");
    target.rlMessageFile = Utils.castView(view, R.id.rl_message_file, "field 'rlMessageFile'", RelativeLayout.class);
    rlMessageFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClick(v);
      }
    });
    target.ivMessageFileType = Utils.findRequiredViewAsType(source, R.id.iv_message_filetype, "field 'ivMessageFileType'", ImageView.class);
    target.tvMessageFileName = Utils.findRequiredViewAsType(source, R.id.tv_message_filename, "field 'tvMessageFileName'", TextView.class);
    target.tvMessageFileDescription = Utils.findRequiredViewAsType(source, R.id.tv_message_filedescription, "field 'tvMessageFileDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_message_image, "field 'rlMessageImage', method 'onClick', and method 'onViewLongClick'");
    target.rlMessageImage = Utils.castView(view, R.id.rl_message_image, "field 'rlMessageImage'", RelativeLayout.class);
    rlMessageImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClick(v);
      }
    });
    target.ivMessageImage = Utils.findRequiredViewAsType(source, R.id.iv_message_image, "field 'ivMessageImage'", ImageView.class);
    // The notice layout reacts only to long press, while its read-more row and the view-all row
    // below forward taps to onClick.
    view = Utils.findRequiredView(source, R.id.ll_NoticeLayout, "field 'llNoticeLayout' and method 'onViewLongClick'");
    target.llNoticeLayout = Utils.castView(view, R.id.ll_NoticeLayout, "field 'llNoticeLayout'", LinearLayout.class);
    llNoticeLayoutView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClick(v);
      }
    });
    target.llNoticeTitle = Utils.findRequiredViewAsType(source, R.id.ll_NoticeTitle, "field 'llNoticeTitle'", LinearLayout.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_NoticeTitle, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_NoticeContent, "field 'tvNoticeContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ReadMoreNoticeMessage, "field 'rlReadMoreNoticeMessage' and method 'onClick'");
    target.rlReadMoreNoticeMessage = Utils.castView(view, R.id.rl_ReadMoreNoticeMessage, "field 'rlReadMoreNoticeMessage'", RelativeLayout.class);
    rlReadMoreNoticeMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message_viewall_noti, "field 'llMessageViewAllNoti' and method 'onClick'");
    target.llMessageViewAllNoti = Utils.castView(view, R.id.ll_message_viewall_noti, "field 'llMessageViewAllNoti'", LinearLayout.class);
    llMessageViewAllNotiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_link, "field 'rlMessageLink', method 'onClick', and method 'onViewLongClick'");
    target.rlMessageLink = Utils.castView(view, R.id.rl_message_link, "field 'rlMessageLink'", RelativeLayout.class);
    rlMessageLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClick(v);
      }
    });
    target.ivLinkImage = Utils.findRequiredViewAsType(source, R.id.iv_link_image, "field 'ivLinkImage'", ImageView.class);
    target.tvLinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_title, "field 'tvLinkTitle'", TextView.class);
    target.tvLinkUrl = Utils.findRequiredViewAsType(source, R.id.tv_link_url, "field 'tvLinkUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_message_emoticon, "field 'rlMessageEmoticon' and method 'onViewLongClick'");
    target.rlMessageEmoticon = Utils.castView(view, R.id.rl_message_emoticon, "field 'rlMessageEmoticon'", RelativeLayout.class);
    rlMessageEmoticonView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClick(v);
      }
    });
    target.ivMessageEmoticonContents = Utils.findRequiredViewAsType(source, R.id.iv_message_emoticon_contents, "field 'ivMessageEmoticonContents'", ImageView.class);
    // A deleted message's bubble still routes long presses to onViewLongClick but has no click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_message_deleted, "field 'rlMessageDeleted' and method 'onViewLongClick'");
    target.rlMessageDeleted = Utils.castView(view, R.id.rl_message_deleted, "field 'rlMessageDeleted'", RelativeLayout.class);
    rlMessageDeletedView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClick(v);
      }
    });
    // Both delivery rows, the plain one and the one for links, forward taps to the same onClick as
    // the other views.
    view = Utils.findRequiredView(source, R.id.rl_message_delivery, "field 'rl_message_delivery' and method 'onClick'");
    target.rl_message_delivery = Utils.castView(view, R.id.rl_message_delivery, "field 'rl_message_delivery'", RelativeLayout.class);
    rlMessageDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_delivery_forLink, "field 'rl_message_delivery_forLink' and method 'onClick'");
    target.rl_message_delivery_forLink = Utils.castView(view, R.id.rl_message_delivery_forLink, "field 'rl_message_delivery_forLink'", RelativeLayout.class);
    rlMessageDeliveryForLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // User info and the video block are bound last with no listeners. A missing id here still
    // aborts the constructor after all the listeners above have been attached.
    target.tv_message_userinfo = Utils.findRequiredViewAsType(source, R.id.tv_message_userinfo, "field 'tv_message_userinfo'", TextView.class);
    target.rl_message_video = Utils.findRequiredViewAsType(source, R.id.rl_message_video, "field 'rl_message_video'", RelativeLayout.class);
    target.tv_videoTitle = Utils.findRequiredViewAsType(source, R.id.tv_videoTitle, "field 'tv_videoTitle'", TextView.class);
    target.tv_message_videoDate = Utils.findRequiredViewAsType(source, R.id.tv_message_videoDate, "field 'tv_message_videoDate'", TextView.class);
    target.tv_message_videoID = Utils.findRequiredViewAsType(source, R.id.tv_message_videoID, "field 'tv_message_videoID'", TextView.class);
    target.tv_videoParticipate = Utils.findRequiredViewAsType(source, R.id.tv_videoParticipate, "field 'tv_videoParticipate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.ReceiveMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated call fails on the check above rather than touching views that
    // were already released.
    this.target = null;

    // Nulls every holder field the constructor filled, so the holder no longer refers to the
    // views. Code that reads these fields after unbind gets null.
    target.rlItem = null;
    target.ivMessageUserPhoto = null;
    target.tvMessageUserName = null;
    target.rlMessageReceiveInfo = null;
    target.tvMessageNotRead = null;
    target.tvMessageReceiveTime = null;
    target.rlMessageGroup = null;
    target.rlMessageText = null;
    target.tvMessageContents = null;
    target.rlMessageViewAll = null;
    target.ll_message_text_bomb = null;
    target.tv_BombMessage = null;
    target.ll_message_text_bomb_file = null;
    target.tv_BombMessage_file = null;
    target.ll_message_text_bomb_out = null;
    target.tv_BombMessage_out = null;
    target.rlMessageFile = null;
    target.ivMessageFileType = null;
    target.tvMessageFileName = null;
    target.tvMessageFileDescription = null;
    target.rlMessageImage = null;
    target.ivMessageImage = null;
    target.llNoticeLayout = null;
    target.llNoticeTitle = null;
    target.tvNoticeTitle = null;
    target.tvNoticeContent = null;
    target.rlReadMoreNoticeMessage = null;
    target.llMessageViewAllNoti = null;
    target.rlMessageLink = null;
    target.ivLinkImage = null;
    target.tvLinkTitle = null;
    target.tvLinkUrl = null;
    target.rlMessageEmoticon = null;
    target.ivMessageEmoticonContents = null;
    target.rlMessageDeleted = null;
    target.rl_message_delivery = null;
    target.rl_message_delivery_forLink = null;
    target.tv_message_userinfo = null;
    target.rl_message_video = null;
    target.tv_videoTitle = null;
    target.tv_message_videoDate = null;
    target.tv_message_videoID = null;
    target.tv_videoParticipate = null;

    // Listeners are removed through this binding's saved views, since the holder fields were
    // nulled just above. Clearing them drops the views' references to the anonymous listeners,
    // each of which holds the holder.
    ivMessageUserPhotoView.setOnClickListener(null);
    ivMessageUserPhotoView = null;
    tvMessageUserNameView.setOnClickListener(null);
    tvMessageUserNameView = null;
    rlMessageGroupView.setOnLongClickListener(null);
    rlMessageGroupView = null;
    rlMessageTextView.setOnLongClickListener(null);
    rlMessageTextView = null;
    // Each listener type set in the constructor is cleared separately. The message text had click,
    // long-click and touch listeners, and leaving any one in place would keep the holder reachable
    // from that view.
    tvMessageContentsView.setOnClickListener(null);
    tvMessageContentsView.setOnLongClickListener(null);
    tvMessageContentsView.setOnTouchListener(null);
    tvMessageContentsView = null;
    rlMessageViewAllView.setOnClickListener(null);
    rlMessageViewAllView = null;
    rlMessageFileView.setOnClickListener(null);
    rlMessageFileView.setOnLongClickListener(null);
    rlMessageFileView = null;
    rlMessageImageView.setOnClickListener(null);
    rlMessageImageView.setOnLongClickListener(null);
    rlMessageImageView = null;
    llNoticeLayoutView.setOnLongClickListener(null);
    llNoticeLayoutView = null;
    rlReadMoreNoticeMessageView.setOnClickListener(null);
    rlReadMoreNoticeMessageView = null;
    llMessageViewAllNotiView.setOnClickListener(null);
    llMessageViewAllNotiView = null;
    rlMessageLinkView.setOnClickListener(null);
    rlMessageLinkView.setOnLongClickListener(null);
    rlMessageLinkView = null;
    rlMessageEmoticonView.setOnLongClickListener(null);
    rlMessageEmoticonView = null;
    rlMessageDeletedView.setOnLongClickListener(null);
    rlMessageDeletedView = null;
    rlMessageDeliveryView.setOnClickListener(null);
    rlMessageDeliveryView = null;
    rlMessageDeliveryForLinkView.setOnClickListener(null);
    // After this line, no field of the binding refers to a view or to the holder.
    rlMessageDeliveryForLinkView = null;
  }
}
