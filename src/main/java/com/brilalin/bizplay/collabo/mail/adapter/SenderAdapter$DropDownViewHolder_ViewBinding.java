/*
 * Looks up the tvSender and ivSelect views of a sender drop-down row into a DropDownViewHolder,
 * failing at bind time if either id is absent. It attaches no listeners. unbind clears both fields
 * and may run once only; a second call throws IllegalStateException.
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

public class SenderAdapter$DropDownViewHolder_ViewBinding implements Unbinder {
  private SenderAdapter.DropDownViewHolder target;

  @UiThread
  public SenderAdapter$DropDownViewHolder_ViewBinding(SenderAdapter.DropDownViewHolder target, View source) {
    this.target = target;

    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tvSender, "field 'tvSender'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenderAdapter.DropDownViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released.
    this.target = null;

    target.tvSender = null;
    target.ivSelect = null;
  }
}
