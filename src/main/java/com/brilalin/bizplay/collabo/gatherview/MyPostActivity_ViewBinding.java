/*
 * Finds the post-list screen's views under a root view and stores them in the activity's fields,
 * then clears those fields on unbind. The one-argument constructor uses the window decor view as
 * the root, so it can only succeed once the activity's layout is in place. Each binder instance
 * may be unbound only once.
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

import team.flow.gktBizWorks.R;

public class MyPostActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a second call.
   */
  private MyPostActivity target;

  @UiThread
  public MyPostActivity_ViewBinding(MyPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPostActivity_ViewBinding(MyPostActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the
    // message names the field, so a layout missing any of these seven views cannot be bound. The
    // toolbar and empty-view ids come from one R class and the rest from the other.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_EmptyView, "field 'mEmptyView'", LinearLayout.class);
    target.ll_listType = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ll_listType, "field 'll_listType'", LinearLayout.class);
    target.tv_feedButton = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_feedButton, "field 'tv_feedButton'", TextView.class);
    target.tv_listButton = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_listButton, "field 'tv_listButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPostActivity target = this.target;
    // Calling unbind twice on the same binder fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null the activity keeps no references to the views.
    target.toolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.ll_listType = null;
    target.tv_feedButton = null;
    target.tv_listButton = null;
  }
}
