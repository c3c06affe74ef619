/*
 * Butter Knife binding for `EmplActivity`: the constructor looks up each required view by id and
 * stores it in the activity's fields. It attaches debounced click listeners to the home and invite
 * views that call `onViewClick`, and reads the two invite format strings from resources. `unbind`
 * reverses this by nulling the fields and detaching the listeners. A second `unbind` throws
 * because `target` is already null.
 */
package com.brilalin.bizplay.collabo.participant;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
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

public class EmplActivity_ViewBinding implements Unbinder {
  private EmplActivity target;

  /**
   * Kept so that `unbind` can detach the click listener from the home view.
   */
  private View llHomeView;

  private View rlInviteView;

  @UiThread
  public EmplActivity_ViewBinding(EmplActivity target) {
    // Without an explicit view, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmplActivity_ViewBinding(final EmplActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    // Found as a plain `View` first so the same reference can both be cast into the field and
    // receive the click listener.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llHome, "field 'llHome' and method 'onViewClick'");
    target.llHome = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llHome, "field 'llHome'", LinearLayout.class);
    llHomeView = view;
    // The debouncing listener drops rapid repeat taps before they reach `onViewClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.departmentHorizontalContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.departmentHorizontalContainer, "field 'departmentHorizontalContainer'", RecyclerView.class);
    target.departmentVerticalContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.departmentVerticalContainer, "field 'departmentVerticalContainer'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.rlInvite, "field 'rlInvite' and method 'onViewClick'");
    target.rlInvite = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.rlInvite, "field 'rlInvite'", RelativeLayout.class);
    rlInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvInvite = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvInvite, "field 'tvInvite'", TextView.class);

    Resources res = source.getContext().getResources();
    // Both strings are read once at bind time; `onUserChecked` formats them with a name and a
    // count.
    target.inviteOne = res.getString(com.brilalin.bizplay.collabo.R.string.text_invite_chatting_one);
    target.inviteThem = res.getString(com.brilalin.bizplay.collabo.R.string.text_invite_chatting_them);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmplActivity target = this.target;
    // Guards against a second `unbind`, which would otherwise fail on the already-null listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.llHome = null;
    target.departmentHorizontalContainer = null;
    target.departmentVerticalContainer = null;
    target.rlInvite = null;
    target.tvInvite = null;

    // Detaching the listeners drops their references to the activity, which the anonymous listener
    // classes hold.
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    rlInviteView.setOnClickListener(null);
    rlInviteView = null;
  }
}
