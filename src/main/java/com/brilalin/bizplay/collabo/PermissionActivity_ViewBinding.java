package com.brilalin.bizplay.collabo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the permission screen's list, divider and texts. Clicks on btnConfirm go to onViewClick
 * through a debouncing listener.
 */
public class PermissionActivity_ViewBinding implements Unbinder {
  private PermissionActivity target;

  private View viewConfirm;

  @UiThread
  public PermissionActivity_ViewBinding(PermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
    this.target = target;

    View view;
    target.rvContents = Utils.findRequiredViewAsType(source, R.id.rvContents, "field 'rvContents'", RecyclerView.class);
    target.horizontalLine = Utils.findRequiredView(source, R.id.horizontalLine, "field 'horizontalLine'");
    target.tvHowToUse = Utils.findRequiredViewAsType(source, R.id.tvHowToUse, "field 'tvHowToUse'", TextView.class);
    target.tvNeedPermission = Utils.findRequiredViewAsType(source, R.id.tvNeedPermission, "field 'tvNeedPermission'", TextView.class);
    // btnConfirm has no field on the target. It is kept in viewConfirm only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContents = null;
    target.horizontalLine = null;
    target.tvHowToUse = null;
    target.tvNeedPermission = null;

    // Removing the listener stops a later tap from reaching a target whose fields are already
    // null.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
