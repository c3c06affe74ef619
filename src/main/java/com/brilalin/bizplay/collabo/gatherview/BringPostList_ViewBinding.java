/*
 * Binds the views of a BringPostList screen to its fields by looking each one up by resource id
 * under a root view, and clears those fields again on unbind. The constructor fills all eight
 * fields in one pass, and unbind may run only once, after which the target is released.
 */
package com.brilalin.bizplay.collabo.gatherview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;

import team.flow.gktBizWorks.R;

public class BringPostList_ViewBinding implements Unbinder {
  private BringPostList target;

  @UiThread
  public BringPostList_ViewBinding(BringPostList target) {
    // Uses the activity window's decor view as the lookup root, so the content view must already
    // be set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BringPostList_ViewBinding(BringPostList target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_EmptyView = Utils.findRequiredViewAsType(source, R.id.ll_EmptyView, "field 'll_EmptyView'", LinearLayout.class);
    target.bottomMenuBar = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.bottomMenuBar, "field 'bottomMenuBar'", BottomMenuBar.class);
    target.ll_listType = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ll_listType, "field 'll_listType'", LinearLayout.class);
    target.tv_feedButton = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_feedButton, "field 'tv_feedButton'", TextView.class);
    target.tv_listButton = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_listButton, "field 'tv_listButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BringPostList target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the views be collected even while the screen object lives on.
    target.toolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.ll_EmptyView = null;
    target.bottomMenuBar = null;
    target.ll_listType = null;
    target.tv_feedButton = null;
    target.tv_listButton = null;
  }
}
