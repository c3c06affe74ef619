/*
 * Stores the found views in the holder, which FilterAdapter.getView keeps in the row's tag and
 * reuses for recycled views; unbind later clears all three holder fields and the stored target.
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

/**
 * Fills the title, filter label and arrow fields of the closed-view holder. Utils.findRequiredViewAsType
 * looks up each view by id and casts it to the given type.
 */
public class FilterAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private FilterAdapter.NormalViewHolder target;

  @UiThread
  public FilterAdapter$NormalViewHolder_ViewBinding(FilterAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source layout, naming the quoted field in
    // the message.
    target.tvMailViewTitle = Utils.findRequiredViewAsType(source, R.id.tvMailViewTitle, "field 'tvMailViewTitle'", TextView.class);
    target.tvMailViewFilter = Utils.findRequiredViewAsType(source, R.id.tvMailViewFilter, "field 'tvMailViewFilter'", TextView.class);
    target.ivDropdown = Utils.findRequiredViewAsType(source, R.id.ivDropdown, "field 'ivDropdown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterAdapter.NormalViewHolder target = this.target;
    if (target == null) {
      // A second unbind throws, since the first call leaves target null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvMailViewTitle = null;
    target.tvMailViewFilter = null;
    target.ivDropdown = null;
  }
}
