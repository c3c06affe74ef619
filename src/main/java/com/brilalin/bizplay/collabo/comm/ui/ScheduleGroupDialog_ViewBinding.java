/*
 * ButterKnife binder for ScheduleGroupDialog. The one-argument constructor searches the dialog
 * window's decor view. The two-argument one assigns the RecyclerView with id
 * scheduleGroupContainer to the dialog's field and throws if the view is missing or of another
 * type.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

/**
 * Fills scheduleGroupContainer on the dialog; unbind() clears it again and throws if called twice.
 */
public class ScheduleGroupDialog_ViewBinding implements Unbinder {
  private ScheduleGroupDialog target;

  @UiThread
  public ScheduleGroupDialog_ViewBinding(ScheduleGroupDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleGroupDialog_ViewBinding(ScheduleGroupDialog target, View source) {
    this.target = target;

    target.scheduleGroupContainer = Utils.findRequiredViewAsType(source, R.id.scheduleGroupContainer, "field 'scheduleGroupContainer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleGroupDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a second call fails the check above.
    this.target = null;

    // After unbinding, the dialog's field is null and code using it must not run.
    target.scheduleGroupContainer = null;
  }
}
