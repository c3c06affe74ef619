/*
 * Connects RecentBoardActivity's annotated fields to views in its layout and sends flInvite clicks
 * to onViewClick; unbind undoes both.
 */
package com.brilalin.bizplay.collabo.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.gktBizWorks.R;

public class RecentBoardActivity_ViewBinding implements Unbinder {
  private RecentBoardActivity target;

  private View flInviteView;

  @UiThread
  public RecentBoardActivity_ViewBinding(RecentBoardActivity target) {
    // With no root given, views are searched from the window's decor view, so setContentView must
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentBoardActivity_ViewBinding(final RecentBoardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing and names the field in the message. The cast form
    // also fails if the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle,
        "field 'tvToolbarTitle'", TextView.class);
    target.rv_RecyclerView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.rv_RecyclerView,
        "field 'rv_RecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.flInvite,
        "field 'flInvite' and method 'onViewClick'");
    target.flInvite = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.flInvite, "field 'flInvite'",
        FrameLayout.class);
    flInviteView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so onViewClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentBoardActivity target = this.target;
    // Clearing target first marks this binding as spent, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.rv_RecyclerView = null;
    target.flInvite = null;

    // The listener refers to the activity, so it is removed along with the stored view.
    flInviteView.setOnClickListener(null);
    flInviteView = null;
  }
}
