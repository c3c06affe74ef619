/*
 * Binds the views of one sent-message chat row to the fields of ChatAdapter.SendMessageViewHolder
 * and routes their click, long-click and touch events to the holder's onClick, onViewLongClick and
 * touchMessage methods. The constructor looks up each view in the given source view by resource
 * id, stores it on the target, and for views that get a listener also keeps the plain View in a
 * private field here. unbind() undoes that work: it nulls the holder's fields and detaches the
 * listeners through the private fields. It must come after the constructor and can run only once;
 * a second call throws.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

/**
 * Implements the ButterKnife Unbinder contract, so whoever creates a binding for a holder keeps it
 * and calls unbind() to release that holder's views.
 */
public class ChatAdapter$SendMessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; set in the constructor and cleared in unbind(), so a null
   * value marks a binding that has already been released.
   */
  private ChatAdapter.SendMessageViewHolder target;

  /**
   * This and the following View fields keep each view that was given a listener, so unbind() can
   * still reach it after the matching holder field has been nulled; each refers to the same object
   * as that holder field.
   */
  private View viewFailMessageResend;

  private View viewFailMessageCancel;

  private View viewMessageGroup;

  private View viewMessageText;

  private View viewMessageContents;

  private View viewMessageViewAll;

  private View viewMessageFile;

  private View viewMessageImage;

  private View viewMessageLink;

  private View viewMessageEmoticon;

  private View viewMessageDeleted;

  private View viewMessageDelivery;

  private View viewMessageDeliveryForLink;

  /**
   * Every id used below must exist in source with the expected view class; a missing id or a wrong
   * type makes the lookup fail with an exception, and the description string names the holder
   * field or method for that message.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ChatAdapter$SendMessageViewHolder_ViewBinding(
      final ChatAdapter.SendMessageViewHolder target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed holder field and a listener, so it is fetched
    // once and then cast.
    View view;
    target.clItem = Utils.findRequiredViewAsType(source, R.id.clItem, "field 'clItem'", ConstraintLayout.class);
    target.rlMessageSendInfo = Utils.findRequiredViewAsType(source, R.id.rl_message_sendinfo, "field 'rlMessageSendInfo'", RelativeLayout.class);
    target.tvMessageNotRead = Utils.findRequiredViewAsType(source, R.id.tv_message_notread, "field 'tvMessageNotRead'", TextView.class);
    target.tvMessageSendTime = Utils.findRequiredViewAsType(source, R.id.tv_message_sendtime, "field 'tvMessageSendTime'", TextView.class);
    target.rlFailMessageInfo = Utils.findRequiredViewAsType(source, R.id.rl_failmessage_info, "field 'rlFailMessageInfo'", RelativeLayout.class);
    // Looked up first as a plain View and then cast, because the untyped reference is also stored
    // in viewFailMessageResend for unbind().
    view = Utils.findRequiredView(source, R.id.rl_failmessage_resend, "field 'rlFailMessageResend' and method 'onClick'");
    target.rlFailMessageResend = Utils.castView(view, R.id.rl_failmessage_resend, "field 'rlFailMessageResend'", RelativeLayout.class);
    viewFailMessageResend = view;
    // The debouncing listener ignores a repeat click that arrives before it is re-enabled on the
    // main thread, so a quick double tap on resend reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Resend and cancel both call the same onClick, so the holder must tell them apart by the
        // id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_failmessage_cancel, "field 'rlFailMessageCancel' and method 'onClick'");
    target.rlFailMessageCancel = Utils.castView(view, R.id.rl_failmessage_cancel, "field 'rlFailMessageCancel'", RelativeLayout.class);
    viewFailMessageCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbMessageSending = Utils.findRequiredViewAsType(source, R.id.pb_message_sending, "field 'pbMessageSending'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rlMessageGroup, "field 'rlMessageGroup' and method 'onViewLongClick'");
    target.rlMessageGroup = Utils.castView(view, R.id.rlMessageGroup, "field 'rlMessageGroup'", RelativeLayout.class);
    viewMessageGroup = view;
    // The holder's boolean is returned as is; true marks the long press as consumed, while false
    // lets Android still deliver a click when the finger lifts.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_text, "field 'rlMessageText' and method 'onViewLongClick'");
    target.rlMessageText = Utils.castView(view, R.id.rl_message_text, "field 'rlMessageText'", RelativeLayout.class);
    viewMessageText = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClick(p0);
      }
    });
    // The message text is the only view here with three listeners: click, long click and touch.
    view = Utils.findRequiredView(source, R.id.tv_message_contents, "field 'tvMessageContents', method 'onClick', method 'onViewLongClick', and method 'touchMessage'");
    target.tvMessageContents = Utils.castView(view, R.id.tv_message_contents, "field 'tvMessageContents'", TextView.class);
    viewMessageContents = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClick(p0);
      }
    });
    // Android calls the touch listener before the view's own touch handling. If touchMessage
    // returns true, that handling is skipped for the event, so the click and long-click listeners
    // above do not fire for it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // castParam turns p0 into a TextView for touchMessage; the listener is set only on
        // tvMessageContents, which was already cast to TextView above, so the cast holds.
        return target.touchMessage(Utils.castParam(p0, "onTouch", 0, "touchMessage", 0, TextView.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_viewall, "field 'rlMessageViewAll' and method 'onClick'");
    target.rlMessageViewAll = Utils.castView(view, R.id.rl_message_viewall, "field 'rlMessageViewAll'", RelativeLayout.class);
    viewMessageViewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMessageViewAll = Utils.findRequiredViewAsType(source, R.id.tv_message_viewall, "field 'tvMessageViewAll'", TextView.class);
    // The bomb message rows and their texts are bound as fields only, with no listeners, so
    // unbind() just nulls them.
    target.ll_message_text_bomb = Utils.findRequiredViewAsType(source, R.id.ll_message_text_bomb, "field 'll_message_text_bomb'", LinearLayout.class);
    target.tv_BombMessage = Utils.findRequiredViewAsType(source, R.id.tv_BombMessage, "field 'tv_BombMessage'", TextView.class);
    target.ll_message_text_bomb_file = Utils.findRequiredViewAsType(source, R.id.ll_message_text_bomb_file, "field 'll_message_text_bomb_file'", LinearLayout.class);
    target.tv_BombMessage_file = Utils.findRequiredViewAsType(source, R.id.tv_BombMessage_file, "field 'tv_BombMessage_file'", TextView.class);
    target.ll_message_text_bomb_out = Utils.findRequiredViewAsType(source, R.id.ll_message_text_bomb_out, "field 'll_message_text_bomb_out'", LinearLayout.class);
    target.tv_BombMessage_out = Utils.findRequiredViewAsType(source, R.id.tv_BombMessage_out, "field 'tv_BombMessage_out'", TextView.class);
    // File, image and link rows each get both onClick and onViewLongClick, and their raw views are
    // kept so both listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.rl_message_file, "field 'rlMessageFile', method 'onClick', and method 'onViewLongClick'");
    target.rlMessageFile = Utils.castView(view, R.id.rl_message_file, "field 'rlMessageFile'", RelativeLayout.class);
    viewMessageFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClick(p0);
      }
    });
    target.ivMessageFileType = Utils.findRequiredViewAsType(source, R.id.iv_message_filetype, "field 'ivMessageFileType'", ImageView.class);
    target.tvMessageFileName = Utils.findRequiredViewAsType(source, R.id.tv_message_filename, "field 'tvMessageFileName'", TextView.class);
    target.tvMessageFileDescription = Utils.findRequiredViewAsType(source, R.id.tv_message_filedescription, "field 'tvMessageFileDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_message_image, "field 'rlMessageImage', method 'onClick', and method 'onViewLongClick'");
    target.rlMessageImage = Utils.castView(view, R.id.rl_message_image, "field 'rlMessageImage'", RelativeLayout.class);
    viewMessageImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClick(p0);
      }
    });
    target.ivMessageImage = Utils.findRequiredViewAsType(source, R.id.iv_message_image, "field 'ivMessageImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_message_link, "field 'rlMessageLink', method 'onClick', and method 'onViewLongClick'");
    target.rlMessageLink = Utils.castView(view, R.id.rl_message_link, "field 'rlMessageLink'", RelativeLayout.class);
    viewMessageLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClick(p0);
      }
    });
    target.ivLinkImage = Utils.findRequiredViewAsType(source, R.id.iv_link_image, "field 'ivLinkImage'", ImageView.class);
    target.tvLinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_title, "field 'tvLinkTitle'", TextView.class);
    target.tvLinkUrl = Utils.findRequiredViewAsType(source, R.id.tv_link_url, "field 'tvLinkUrl'", TextView.class);
    // Emoticon and deleted-message rows react only to long clicks; a tap on them goes to no
    // handler from this binding.
    view = Utils.findRequiredView(source, R.id.rl_message_emoticon, "field 'rlMessageEmoticon' and method 'onViewLongClick'");
    target.rlMessageEmoticon = Utils.castView(view, R.id.rl_message_emoticon, "field 'rlMessageEmoticon'", RelativeLayout.class);
    viewMessageEmoticon = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClick(p0);
      }
    });
    target.ivMessageEmoticonContents = Utils.findRequiredViewAsType(source, R.id.iv_message_emoticon_contents, "field 'ivMessageEmoticonContents'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_message_deleted, "field 'rlMessageDeleted' and method 'onViewLongClick'");
    target.rlMessageDeleted = Utils.castView(view, R.id.rl_message_deleted, "field 'rlMessageDeleted'", RelativeLayout.class);
    viewMessageDeleted = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClick(p0);
      }
    });
    // The delivery row and its link variant both go to onClick and are kept in separate fields so
    // each listener can be cleared.
    view = Utils.findRequiredView(source, R.id.rl_message_delivery, "field 'rl_message_delivery' and method 'onClick'");
    target.rl_message_delivery = Utils.castView(view, R.id.rl_message_delivery, "field 'rl_message_delivery'", RelativeLayout.class);
    viewMessageDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_delivery_forLink, "field 'rl_message_delivery_forLink' and method 'onClick'");
    target.rl_message_delivery_forLink = Utils.castView(view, R.id.rl_message_delivery_forLink, "field 'rl_message_delivery_forLink'", RelativeLayout.class);
    viewMessageDeliveryForLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The video row and its texts get no listener and no private field here, so only their holder
    // fields are reset in unbind().
    target.rl_message_video = Utils.findRequiredViewAsType(source, R.id.rl_message_video, "field 'rl_message_video'", RelativeLayout.class);
    target.tv_videoTitle = Utils.findRequiredViewAsType(source, R.id.tv_videoTitle, "field 'tv_videoTitle'", TextView.class);
    target.tv_message_videoDate = Utils.findRequiredViewAsType(source, R.id.tv_message_videoDate, "field 'tv_message_videoDate'", TextView.class);
    target.tv_message_videoID = Utils.findRequiredViewAsType(source, R.id.tv_message_videoID, "field 'tv_message_videoID'", TextView.class);
    target.tv_videoParticipate = Utils.findRequiredViewAsType(source, R.id.tv_videoParticipate, "field 'tv_videoParticipate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.SendMessageViewHolder target = this.target;
    // A second unbind() reaches this check with target already null and throws instead of touching
    // views that were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the holder's references to the row views; code that uses them
    // after unbind() will hit a NullPointerException.
    target.clItem = null;
    target.rlMessageSendInfo = null;
    target.tvMessageNotRead = null;
    target.tvMessageSendTime = null;
    target.rlFailMessageInfo = null;
    target.rlFailMessageResend = null;
    target.rlFailMessageCancel = null;
    target.pbMessageSending = null;
    target.rlMessageGroup = null;
    target.rlMessageText = null;
    target.tvMessageContents = null;
    target.rlMessageViewAll = null;
    target.tvMessageViewAll = null;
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
    target.rlMessageLink = null;
    target.ivLinkImage = null;
    target.tvLinkTitle = null;
    target.tvLinkUrl = null;
    target.rlMessageEmoticon = null;
    target.ivMessageEmoticonContents = null;
    target.rlMessageDeleted = null;
    target.rl_message_delivery = null;
    target.rl_message_delivery_forLink = null;
    target.rl_message_video = null;
    target.tv_videoTitle = null;
    target.tv_message_videoDate = null;
    target.tv_message_videoID = null;
    target.tv_videoParticipate = null;

    // Listeners are removed through the private fields because the holder fields were nulled
    // above. Each view clears exactly the listener kinds it was given in the constructor.
    viewFailMessageResend.setOnClickListener(null);
    viewFailMessageResend = null;
    viewFailMessageCancel.setOnClickListener(null);
    viewFailMessageCancel = null;
    viewMessageGroup.setOnLongClickListener(null);
    viewMessageGroup = null;
    viewMessageText.setOnLongClickListener(null);
    viewMessageText = null;
    // The message text had click, long-click and touch listeners, so all three are cleared before
    // the reference is dropped.
    viewMessageContents.setOnClickListener(null);
    viewMessageContents.setOnLongClickListener(null);
    viewMessageContents.setOnTouchListener(null);
    viewMessageContents = null;
    viewMessageViewAll.setOnClickListener(null);
    viewMessageViewAll = null;
    // File, image and link rows had both a click and a long-click listener, so each needs two
    // removals.
    viewMessageFile.setOnClickListener(null);
    viewMessageFile.setOnLongClickListener(null);
    viewMessageFile = null;
    viewMessageImage.setOnClickListener(null);
    viewMessageImage.setOnLongClickListener(null);
    viewMessageImage = null;
    viewMessageLink.setOnClickListener(null);
    viewMessageLink.setOnLongClickListener(null);
    viewMessageLink = null;
    // Emoticon and deleted rows had only a long-click listener, so one removal is enough.
    viewMessageEmoticon.setOnLongClickListener(null);
    viewMessageEmoticon = null;
    viewMessageDeleted.setOnLongClickListener(null);
    viewMessageDeleted = null;
    // The two delivery rows had only click listeners, and these are the last references this
    // binding holds.
    viewMessageDelivery.setOnClickListener(null);
    viewMessageDelivery = null;
    viewMessageDeliveryForLink.setOnClickListener(null);
    viewMessageDeliveryForLink = null;
  }
}
