/*
 * Looks up the title, sender and dropdown-arrow views of the non-drop-down sender view into a
 * NormalViewHolder, and clears them on unbind, which may run once only. The tvTitle id is read
 * from the team.flow.gktBizWorks R class, while the other two come from
 * com.brilalin.bizplay.collabo.R. The inflated layout must therefore carry ids matching each of
 * those classes.
 */
package com.brilalin.bizplay.collabo.mail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import team.flow.gktBizWorks.R;

public class SenderAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private SenderAdapter.NormalViewHolder target;

  @UiThread
  public SenderAdapter$NormalViewHolder_ViewBinding(SenderAdapter.NormalViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSender = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvSender, "field 'tvSender'", TextView.class);
    target.ivDropdown = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ivDropdown, "field 'ivDropdown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenderAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so a repeated unbind throws above.
    this.target = null;

    target.tvTitle = null;
    target.tvSender = null;
    target.ivDropdown = null;
  }
}
