/*
 * Connects a ScheduleGroupViewHolder to the views of its row. The constructor looks up three
 * required views by id into the holder's fields, so a layout missing any of these ids fails at
 * bind time. Clicks on the scheduleGroup layout are routed to the holder's onViewClick through a
 * debouncing listener. unbind reverses all of this, nulling the fields and detaching the listener,
 * and may run once only.
 */
package com.brilalin.bizplay.collabo.mail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ScheduleGroupAdapter$ScheduleGroupViewHolder_ViewBinding implements Unbinder {
  private ScheduleGroupAdapter.ScheduleGroupViewHolder target;

  private View scheduleGroupView;

  @UiThread
  public ScheduleGroupAdapter$ScheduleGroupViewHolder_ViewBinding(final ScheduleGroupAdapter.ScheduleGroupViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.scheduleGroup, "field 'scheduleGroup' and method 'onViewClick'");
    target.scheduleGroup = Utils.castView(view, R.id.scheduleGroup, "field 'scheduleGroup'", LinearLayout.class);
    // Kept here so unbind can still reach the view and detach its listener after the holder's own
    // field has been nulled.
    scheduleGroupView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap reaches onViewClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick();
      }
    });
    target.tvScheduleGroup = Utils.findRequiredViewAsType(source, R.id.tvScheduleGroup, "field 'tvScheduleGroup'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleGroupAdapter.ScheduleGroupViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call fails fast
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scheduleGroup = null;
    target.tvScheduleGroup = null;
    target.ivSelect = null;

    scheduleGroupView.setOnClickListener(null);
    scheduleGroupView = null;
  }
}
