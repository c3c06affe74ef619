/*
 * Connects a ContentViewHolder to its row view. The constructor looks up the two views in source
 * and stores them on the holder, and unbind clears them again.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

/**
 * Binds the search result row of a project with its matching posts: the subject and the list the
 * post rows are added to.
 */
public class CollaboSearchAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private CollaboSearchAdapter.ContentViewHolder target;

  @UiThread
  public CollaboSearchAdapter$ContentViewHolder_ViewBinding(CollaboSearchAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change surfaces here.
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_Subject, "field 'tvSubject'", TextView.class);
    target.llListReply = Utils.findRequiredViewAsType(source, R.id.ll_ListReply, "field 'llListReply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollaboSearchAdapter.ContentViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubject = null;
    target.llListReply = null;
  }
}
