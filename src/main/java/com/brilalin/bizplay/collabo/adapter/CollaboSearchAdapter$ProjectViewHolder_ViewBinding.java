/*
 * Connects a ProjectViewHolder to its row view by setting its title field, and clears that field
 * on unbind.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

/**
 * Binds the search result row of a project name: its title.
 */
public class CollaboSearchAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
  private CollaboSearchAdapter.ProjectViewHolder target;

  @UiThread
  public CollaboSearchAdapter$ProjectViewHolder_ViewBinding(CollaboSearchAdapter.ProjectViewHolder target,
      View source) {
    this.target = target;

    // Throws when the layout lacks tv_Title or it is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollaboSearchAdapter.ProjectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind throw.
    this.target = null;

    target.tvTitle = null;
  }
}
