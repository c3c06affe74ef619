/*
 * Abstract binding for the schedule attendee screen layout. It exposes the screen's recycler view
 * and toolbar and holds the screen activity as a bindable variable. Every static inflate and bind
 * overload ends in the data binding library with the schedule_attend_activity layout, using the
 * default binding component when none is given.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.content.template.schedule.ScheduleAttendActivity;

public abstract class ScheduleAttendActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Read by getActivity; only the concrete subclass's setActivity writes it.
   */
  @Bindable
  protected ScheduleAttendActivity mActivity;

  /**
   * The local field count tells the base class how many observable fields this binding tracks.
   */
  protected ScheduleAttendActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setActivity(@Nullable ScheduleAttendActivity activity);

  @Nullable
  public ScheduleAttendActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ScheduleAttendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScheduleAttendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScheduleAttendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The deprecated overloads take an explicit binding component; the others pass
    // DataBindingUtil's default instead.
    return ViewDataBinding.<ScheduleAttendActivityBinding>inflateInternal(inflater, R.layout.schedule_attend_activity, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ScheduleAttendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ScheduleAttendActivityBinding>inflateInternal(inflater, R.layout.schedule_attend_activity, null, false, bindingComponent);
  }

  /**
   * Expects the root view of an already inflated schedule_attend_activity layout.
   */
  public static ScheduleAttendActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScheduleAttendActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ScheduleAttendActivityBinding)bind(bindingComponent, view, R.layout.schedule_attend_activity);
  }
}
