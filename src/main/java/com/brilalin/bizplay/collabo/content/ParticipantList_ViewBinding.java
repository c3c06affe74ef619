/*
 * Connects the ParticipantList screen's layout to its fields and invite-related clicks. The
 * constructor looks up each required view, assigns typed fields on the target, and attaches
 * debounced listeners that all call the target's onViewClick. The seven clickable views are also
 * kept here, so unbind can remove their listeners after clearing the target's fields. A second
 * unbind throws.
 */
package com.brilalin.bizplay.collabo.content;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

/**
 * Stores the target and one View reference per clickable invite control.
 */
public class ParticipantList_ViewBinding implements Unbinder {
  private ParticipantList target;

  /**
   * Three of these seven views also back a field on the target. The other four, the flow, SMS,
   * mail and link rows, are reachable only through these references.
   */
  private View flInviteLayoutView;

  private View llInviteEmplView;

  private View llInviteKakaoView;

  private View llInviteFlowView;

  private View llInviteSmsView;

  private View llInviteMailView;

  private View llInviteLinkView;

  /**
   * Binds against the window's decor view, so the content layout must already be set when this
   * runs.
   */
  @UiThread
  public ParticipantList_ViewBinding(ParticipantList target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view type in source throws during binding, with the field description
   * in the message.
   */
  @UiThread
  public ParticipantList_ViewBinding(final ParticipantList target, View source) {
    this.target = target;

    View view;
    target.tb_participant_list = Utils.findRequiredViewAsType(source, R.id.tb_participant_list, "field 'tb_participant_list'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_List, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.fl_InviteLayout, "field 'fl_InviteLayout' and method 'onViewClick'");
    target.fl_InviteLayout = Utils.castView(view, R.id.fl_InviteLayout, "field 'fl_InviteLayout'", FrameLayout.class);
    flInviteLayoutView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_InviteEmpl, "field 'll_InviteEmpl' and method 'onViewClick'");
    target.ll_InviteEmpl = Utils.castView(view, R.id.ll_InviteEmpl, "field 'll_InviteEmpl'", LinearLayout.class);
    llInviteEmplView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_SendInvitationLinkLayout = Utils.findRequiredViewAsType(source, R.id.ll_SendInvitationLink, "field 'll_SendInvitationLinkLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_InviteKakao, "field 'll_InviteKakao' and method 'onViewClick'");
    target.ll_InviteKakao = Utils.castView(view, R.id.ll_InviteKakao, "field 'll_InviteKakao'", LinearLayout.class);
    llInviteKakaoView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_inviteApp = Utils.findRequiredViewAsType(source, R.id.tv_inviteApp, "field 'tv_inviteApp'", TextView.class);
    // Unlike on the detail screen, the flow row here has no target field. Only its listener is
    // kept, so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.ll_InviteFlow, "method 'onViewClick'");
    llInviteFlowView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_InviteSms, "method 'onViewClick'");
    llInviteSmsView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_InviteMail, "method 'onViewClick'");
    llInviteMailView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_InviteLink, "method 'onViewClick'");
    llInviteLinkView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same shared handler as every other control, with the clicked view passed through
        // unchanged.
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantList target = this.target;
    // Guards against a second unbind. The target reference is dropped before clearing, so a repeat
    // call always fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven fields assigned in the constructor are reset.
    target.tb_participant_list = null;
    target.mListView = null;
    target.fl_InviteLayout = null;
    target.ll_InviteEmpl = null;
    target.ll_SendInvitationLinkLayout = null;
    target.ll_InviteKakao = null;
    target.tv_inviteApp = null;

    // Detaching the listeners releases the anonymous classes' captured reference to the target.
    // The flow, SMS, mail and link rows are cleared here even though the target never held them.
    flInviteLayoutView.setOnClickListener(null);
    flInviteLayoutView = null;
    llInviteEmplView.setOnClickListener(null);
    llInviteEmplView = null;
    llInviteKakaoView.setOnClickListener(null);
    llInviteKakaoView = null;
    llInviteFlowView.setOnClickListener(null);
    llInviteFlowView = null;
    llInviteSmsView.setOnClickListener(null);
    llInviteSmsView = null;
    llInviteMailView.setOnClickListener(null);
    llInviteMailView = null;
    llInviteLinkView.setOnClickListener(null);
    llInviteLinkView = null;
  }
}
