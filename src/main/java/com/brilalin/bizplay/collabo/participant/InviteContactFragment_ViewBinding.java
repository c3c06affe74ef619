/*
 * Connects InviteContactFragment to its inflated layout. The constructor finds each required view
 * by id, casts it and stores it in the fragment's field, and gives the search-close view and the
 * invite button click listeners that call onViewClick. unbind reverses this: it clears those
 * fields and removes the listeners. ButterKnife.bind in the fragment creates this binding.
 */
package com.brilalin.bizplay.collabo.participant;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class InviteContactFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private InviteContactFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still remove the listener after those
   * fields are nulled.
   */
  private View viewSearchClose;

  private View viewInviteParticipant;

  @UiThread
  public InviteContactFragment_ViewBinding(final InviteContactFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type. The description string goes into
    // that error message.
    target.etSearchText = Utils.findRequiredViewAsType(source, R.id.et_SearchText, "field 'etSearchText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_SearchClose, "field 'llSearchClose' and method 'onViewClick'");
    target.llSearchClose = Utils.castView(view, R.id.ll_SearchClose, "field 'llSearchClose'", LinearLayout.class);
    viewSearchClose = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so onViewClick does not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rlParticipantList = Utils.findRequiredViewAsType(source, R.id.rl_ParticipantList, "field 'rlParticipantList'", RelativeLayout.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, team.flow.gktBizWorks.R.id.ll_EmptyView, "field 'llEmptyView'", LinearLayout.class);
    target.lvParticipant = Utils.findRequiredViewAsType(source, R.id.lv_participant, "field 'lvParticipant'", ListView.class);
    target.rlParticipantSearchList = Utils.findRequiredViewAsType(source, R.id.rl_ParticipantSearchList, "field 'rlParticipantSearchList'", RelativeLayout.class);
    target.llSearchEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_SearchEmptyView, "field 'llSearchEmptyView'", LinearLayout.class);
    target.lvSearchParticipant = Utils.findRequiredViewAsType(source, R.id.lv_participantSearch, "field 'lvSearchParticipant'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_InviteParticipant, "field 'btnInviteParticipant' and method 'onViewClick'");
    target.btnInviteParticipant = Utils.castView(view, R.id.btn_InviteParticipant, "field 'btnInviteParticipant'", Button.class);
    viewInviteParticipant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteContactFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchText = null;
    target.llSearchClose = null;
    target.rlParticipantList = null;
    target.llEmptyView = null;
    target.lvParticipant = null;
    target.rlParticipantSearchList = null;
    target.llSearchEmptyView = null;
    target.lvSearchParticipant = null;
    target.btnInviteParticipant = null;

    // Removing the listeners stops the views from keeping the fragment reachable through their
    // click callbacks.
    viewSearchClose.setOnClickListener(null);
    viewSearchClose = null;
    viewInviteParticipant.setOnClickListener(null);
    viewInviteParticipant = null;
  }
}
