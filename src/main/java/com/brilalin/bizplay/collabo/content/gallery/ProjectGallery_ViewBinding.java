/*
 * Writes ProjectGallery's three bound views into its fields and clears them again. The
 * one-argument constructor searches the window's decor view, so project_gallery must already be
 * set as the content view. unbind may run only once: it nulls the target reference and the fields,
 * and a second call throws IllegalStateException.
 */
package com.brilalin.bizplay.collabo.content.gallery;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

/**
 * Binds three views. ll_EmptyView comes from team.flow.gktBizWorks.R and the others from
 * com.brilalin.bizplay.collabo.R.
 */
public class ProjectGallery_ViewBinding implements Unbinder {

  private ProjectGallery target;

  @UiThread
  public ProjectGallery_ViewBinding(ProjectGallery target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectGallery_ViewBinding(ProjectGallery target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type.
    target.tbGallery = Utils.findRequiredViewAsType(source, R.id.tb_gallery, "field 'tbGallery'", Toolbar.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridGallery, "field 'mGridView'", GridView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, team.flow.gktBizWorks.R.id.ll_EmptyView, "field 'llEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectGallery target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbGallery = null;
    target.mGridView = null;
    target.llEmptyView = null;
  }
}
