/*
 * Connects a ParticipantList.HeaderViewHolder to its header layout. The constructor finds the
 * invite row, the join row, the new-join image and the waiting-count text in the source view and
 * stores them in the holder's fields. It also sends clicks on both rows to the holder's
 * onViewClick. unbind undoes this and can succeed only once per binding, because it clears the
 * target reference before anything else.
 */
package com.brilalin.bizplay.collabo.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ParticipantList$HeaderViewHolder_ViewBinding implements Unbinder {
  private ParticipantList.HeaderViewHolder target;

  /**
   * Kept so that unbind can still detach the click listener after the holder's own field for this
   * row has been set to null.
   */
  private View viewInviteParticipant;

  private View viewJoinParticipant;

  @UiThread
  public ParticipantList$HeaderViewHolder_ViewBinding(final ParticipantList.HeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_InviteParticipant, "field 'll_InviteParticipant' and method 'onViewClick'");
    target.ll_InviteParticipant = Utils.castView(view, R.id.ll_InviteParticipant, "field 'll_InviteParticipant'", LinearLayout.class);
    viewInviteParticipant = view;
    // DebouncingOnClickListener passes the click on through doClick, so a tap on either row
    // reaches the same onViewClick, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_JoinParticipant, "field 'll_JoinParticipant' and method 'onViewClick'");
    target.ll_JoinParticipant = Utils.castView(view, R.id.ll_JoinParticipant, "field 'll_JoinParticipant'", LinearLayout.class);
    viewJoinParticipant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The image and the text have no click handling, so no view reference is kept for them here.
    target.iv_NewJoinParticipant = Utils.findRequiredViewAsType(source, R.id.iv_NewJoinParticipant, "field 'iv_NewJoinParticipant'", ImageView.class);
    target.tv_WaitJoin = Utils.findRequiredViewAsType(source, R.id.tv_WaitJoin, "field 'tv_WaitJoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantList.HeaderViewHolder target = this.target;
    // A second call fails here instead of clearing fields on a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_InviteParticipant = null;
    target.ll_JoinParticipant = null;
    target.iv_NewJoinParticipant = null;
    target.tv_WaitJoin = null;

    // The listeners are removed from the stored views because each anonymous listener holds the
    // target, and this lets the target be released along with the binding.
    viewInviteParticipant.setOnClickListener(null);
    viewInviteParticipant = null;
    viewJoinParticipant.setOnClickListener(null);
    viewJoinParticipant = null;
  }
}
