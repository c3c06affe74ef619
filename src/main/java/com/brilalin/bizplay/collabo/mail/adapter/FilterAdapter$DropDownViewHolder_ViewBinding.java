/*
 * Looks up the icon and label views of a filter drop-down row by id, casts them and stores them in
 * the holder; unbind clears both fields once and throws if called again.
 */
package com.brilalin.bizplay.collabo.mail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class FilterAdapter$DropDownViewHolder_ViewBinding implements Unbinder {
  private FilterAdapter.DropDownViewHolder target;

  @UiThread
  public FilterAdapter$DropDownViewHolder_ViewBinding(FilterAdapter.DropDownViewHolder target,
      View source) {
    this.target = target;

    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterAdapter.DropDownViewHolder target = this.target;
    // target is nulled before the fields, so a repeat unbind reaches this check and fails.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivFilter = null;
    target.tvFilter = null;
  }
}
