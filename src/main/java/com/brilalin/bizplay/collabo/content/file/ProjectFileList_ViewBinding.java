/*
 * Connects the ProjectFileList activity's view fields to views in its window and later releases
 * them, using the Butter Knife Unbinder contract. The one-argument constructor searches the
 * window's decor view. The two-argument constructor looks up each required view by id under the
 * given root and writes it straight into the activity's fields, so those fields cannot be private.
 * unbind must follow binding and may run only once: it drops the activity reference and nulls
 * every field the constructor set.
 */
package com.brilalin.bizplay.collabo.content.file;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class ProjectFileList_ViewBinding implements Unbinder {

  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private ProjectFileList target;

  @UiThread
  public ProjectFileList_ViewBinding(ProjectFileList target) {
    // The decor view is the root of the whole window, so it contains the content view; the
    // activity must call setContentView before this constructor runs, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectFileList_ViewBinding(ProjectFileList target, View source) {
    this.target = target;

    // The toolbar id comes from team.flow.gktBizWorks.R and all other ids from
    // com.brilalin.bizplay.collabo.R. Each id must match the layout the activity inflates.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredViewAsType throws IllegalStateException when an id is absent under source or the
    // view has another type; the quoted field description names the culprit in that message.
    target.ll_SearchTypeSelect = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ll_SearchTypeSelect, "field 'll_SearchTypeSelect'", LinearLayout.class);
    target.SelectTabFrameLayout = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.SelectTabFrameLayout, "field 'SelectTabFrameLayout'", FrameLayout.class);
    target.SearchTypeRecyclerView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.SearchTypeRecyclerView, "field 'SearchTypeRecyclerView'", RecyclerView.class);
    target.FileTypeRecyclerView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.FileTypeRecyclerView, "field 'FileTypeRecyclerView'", RecyclerView.class);
    target.tv_FileSearchTypeSelectTab = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_FileSearchTypeSelectTab, "field 'tv_FileSearchTypeSelectTab'", TextView.class);
    target.tv_FileSearchUnderLine = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_FileSearchUnderLine, "field 'tv_FileSearchUnderLine'", TextView.class);
    target.tv_FileTypeUnderLine = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_FileTypeUnderLine, "field 'tv_FileTypeUnderLine'", TextView.class);
    target.tv_FileTypeSelectTab = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_FileTypeSelectTab, "field 'tv_FileTypeSelectTab'", TextView.class);
    // Field and id names differ here: mSwipeRefreshLayout binds id swipeRefreshLayout, and
    // mRecyclerView on the next line binds id recycler_view.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_EmptyViewFile = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ll_EmptyViewFile, "field 'll_EmptyViewFile'", LinearLayout.class);
    target.ll_EmptyViewSearch = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ll_EmptyViewSearch, "field 'll_EmptyViewSearch'", LinearLayout.class);
    // bottomMenuBar is a custom view type, so the layout must declare it with exactly this class
    // or the type check fails.
    target.bottomMenuBar = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.bottomMenuBar, "field 'bottomMenuBar'", BottomMenuBar.class);
    target.iv_TopSearch = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.iv_TopSearch, "field 'iv_TopSearch'", ImageView.class);
    target.tv_selectFileList = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_selectFileList, "field 'tv_selectFileList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFileList target = this.target;
    // A second unbind call reaches this line with a null target and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later unbind call throws even
    // though the local copy is still in use below.
    this.target = null;

    // After this the activity no longer references its views; any field read after unbind yields
    // null.
    target.toolbar = null;
    target.ll_SearchTypeSelect = null;
    target.SelectTabFrameLayout = null;
    target.SearchTypeRecyclerView = null;
    target.FileTypeRecyclerView = null;
    target.tv_FileSearchTypeSelectTab = null;
    target.tv_FileSearchUnderLine = null;
    target.tv_FileTypeUnderLine = null;
    target.tv_FileTypeSelectTab = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.ll_EmptyViewFile = null;
    target.ll_EmptyViewSearch = null;
    target.bottomMenuBar = null;
    target.iv_TopSearch = null;
    target.tv_selectFileList = null;
  }
}
