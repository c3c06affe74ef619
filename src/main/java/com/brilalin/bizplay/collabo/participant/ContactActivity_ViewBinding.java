/*
 * Binds ContactActivity's toolbar, title, contact list, invite bar and invite label, and reads its
 * two invite format strings from the root view's resources. Invite bar clicks go to onViewClick
 * through a debouncing listener. unbind clears the view fields and detaches that listener, and it
 * throws if the binding was already cleared.
 */
package com.brilalin.bizplay.collabo.participant;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.gktBizWorks.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  /**
   * Held so that unbind can detach the listener after the activity field has been nulled.
   */
  private View viewRlInvite;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    // Searches ids from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.contactContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.contactContainer, "field 'contactContainer'", RecyclerView.class);
    // If the layout lacks this view, the lookup fails with the quoted field and method names in
    // its message.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.rlInvite, "field 'rlInvite' and method 'onViewClick'");
    target.rlInvite = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.rlInvite, "field 'rlInvite'", RelativeLayout.class);
    viewRlInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvInvite = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvInvite, "field 'tvInvite'", TextView.class);

    // The strings are read once at bind time; unbind leaves them in place because they hold no
    // view.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.inviteOne = res.getString(com.brilalin.bizplay.collabo.R.string.text_invite_chatting_one);
    target.inviteThem = res.getString(com.brilalin.bizplay.collabo.R.string.text_invite_chatting_them);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.contactContainer = null;
    target.rlInvite = null;
    target.tvInvite = null;

    // Removing the listener drops the view's reference to the activity through the listener.
    viewRlInvite.setOnClickListener(null);
    viewRlInvite = null;
  }
}
