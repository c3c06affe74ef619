/*
 * Connects a ChatAdapter.ChatBotReceiveMessageViewHolder to the views of its item layout for
 * ButterKnife. The constructor looks up each view by its id in the given source view, casts it to
 * its widget type and stores it in a field of the holder. unbind later sets those same fields back
 * to null. The binding keeps the holder between the two calls, and unbind can run only once
 * because it clears that reference first. No listeners are attached, so only field references need
 * releasing.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ChatAdapter$ChatBotReceiveMessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is non-null from construction until the first unbind, and that null is
   * how a second unbind is detected.
   */
  private ChatAdapter.ChatBotReceiveMessageViewHolder target;

  /**
   * Must run on the UI thread. source must contain every listed id, each with a view of the listed
   * class. Otherwise ButterKnife's Utils throws IllegalStateException, and the quoted field text
   * names the field that failed. Fields assigned before the failure stay set.
   */
  @UiThread
  public ChatAdapter$ChatBotReceiveMessageViewHolder_ViewBinding(
      ChatAdapter.ChatBotReceiveMessageViewHolder target, View source) {
    this.target = target;

    target.ivMessageUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_message_userphoto, "field 'ivMessageUserPhoto'", ImageView.class);
    target.tvMessageUserName = Utils.findRequiredViewAsType(source, R.id.tv_message_username, "field 'tvMessageUserName'", TextView.class);
    target.rlMessageGroup = Utils.findRequiredViewAsType(source, R.id.rlMessageGroup, "field 'rlMessageGroup'", RelativeLayout.class);
    target.rlChatBotLoading = Utils.findRequiredViewAsType(source, R.id.rlChatBotLoading, "field 'rlChatBotLoading'", RelativeLayout.class);
    // The three ViewPager2 carousels and the quick-reply RecyclerView are only bound to fields
    // here; nothing in this binding gives them adapters or listeners.
    target.vpChatBotCarousel1 = Utils.findRequiredViewAsType(source, R.id.vpChatBotCarousel1, "field 'vpChatBotCarousel1'", ViewPager2.class);
    target.vpChatBotCarousel2 = Utils.findRequiredViewAsType(source, R.id.vpChatBotCarousel2, "field 'vpChatBotCarousel2'", ViewPager2.class);
    target.vpChatBotCarousel3 = Utils.findRequiredViewAsType(source, R.id.vpChatBotCarousel3, "field 'vpChatBotCarousel3'", ViewPager2.class);
    target.rvChatBotQuickReply = Utils.findRequiredViewAsType(source, R.id.rvChatBotQuickReply, "field 'rvChatBotQuickReply'", RecyclerView.class);
    target.flParkingForm = Utils.findRequiredViewAsType(source, R.id.flParkingForm, "field 'flParkingForm'", FrameLayout.class);
    target.ivChatBotLoading = Utils.findRequiredViewAsType(source, R.id.ivChatBotLoading, "field 'ivChatBotLoading'", ImageView.class);
    target.llNoticeLayout = Utils.findRequiredViewAsType(source, R.id.ll_NoticeLayout, "field 'llNoticeLayout'", LinearLayout.class);
    target.llNoticeTitle = Utils.findRequiredViewAsType(source, R.id.ll_NoticeTitle, "field 'llNoticeTitle'", LinearLayout.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_NoticeTitle, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_NoticeContent, "field 'tvNoticeContent'", TextView.class);
    target.rlReadMoreNoticeMessage = Utils.findRequiredViewAsType(source, R.id.rl_ReadMoreNoticeMessage, "field 'rlReadMoreNoticeMessage'", RelativeLayout.class);
    target.llMessageViewAllNoti = Utils.findRequiredViewAsType(source, R.id.ll_message_viewall_noti, "field 'llMessageViewAllNoti'", LinearLayout.class);
    target.rlMessageDeleted = Utils.findRequiredViewAsType(source, R.id.rl_message_deleted, "field 'rlMessageDeleted'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.ChatBotReceiveMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the exception above instead of
    // running again.
    this.target = null;

    target.ivMessageUserPhoto = null;
    target.tvMessageUserName = null;
    target.rlMessageGroup = null;
    target.rlChatBotLoading = null;
    target.vpChatBotCarousel1 = null;
    target.vpChatBotCarousel2 = null;
    target.vpChatBotCarousel3 = null;
    target.rvChatBotQuickReply = null;
    target.flParkingForm = null;
    target.ivChatBotLoading = null;
    target.llNoticeLayout = null;
    target.llNoticeTitle = null;
    target.tvNoticeTitle = null;
    target.tvNoticeContent = null;
    target.rlReadMoreNoticeMessage = null;
    target.llMessageViewAllNoti = null;
    target.rlMessageDeleted = null;
  }
}
