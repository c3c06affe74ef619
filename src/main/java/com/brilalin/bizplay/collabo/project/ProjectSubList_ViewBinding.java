/*
 * Binds the views of a ProjectSubList screen to its fields and releases them again. A constructor
 * looks up each view by id under a root view and stores it on the target, cast to the field's
 * type. unbind then clears those same fields once; a second call throws.
 */
package com.brilalin.bizplay.collabo.project;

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

import com.google.android.material.appbar.AppBarLayout;

import team.flow.gktBizWorks.R;

public class ProjectSubList_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private ProjectSubList target;

  @UiThread
  public ProjectSubList_ViewBinding(ProjectSubList target) {
    // Uses the window's decor view as the root, so the screen's views must already be in the
    // window when this runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectSubList_ViewBinding(ProjectSubList target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is missing or its view has
    // another type. The toolbar and ll_EmptyView ids come from the team.flow.gktBizWorks R class;
    // the others come from this package's R class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.projectList = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.projectList, "field 'projectList'", RecyclerView.class);
    target.ll_EmptyView = Utils.findRequiredViewAsType(source, R.id.ll_EmptyView, "field 'll_EmptyView'", LinearLayout.class);
    target.tv_EmptyMessage = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_EmptyMessage, "field 'tv_EmptyMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectSubList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any second call stops at the check above.
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.toolbar_title = null;
    target.mSwipeRefreshLayout = null;
    target.projectList = null;
    target.ll_EmptyView = null;
    target.tv_EmptyMessage = null;
  }
}
