/*
 * Abstract binding for the schedule detail screen layout. It exposes the layout's views as public
 * fields and holds the detail activity as a bindable variable. The concrete subclass fills the
 * fields through the constructor and wires the click handling. The static inflate and bind
 * overloads all resolve to the schedule_detail_activity layout, using the default binding
 * component when none is passed.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.content.template.schedule.ScheduleDetailActivity;

public abstract class ScheduleDetailActivityBinding extends ViewDataBinding {
  /**
   * flAddAttend, rlBack and rlMenu receive the shared click listener that the concrete binding
   * sets up; the other views have no binding expression and are only exposed here.
   */
  @NonNull
  public final FrameLayout flAddAttend;

  @NonNull
  public final FrameLayout flMemo;

  @NonNull
  public final FrameLayout flPlaceName;

  @NonNull
  public final FrameLayout flReminderInfo;

  @NonNull
  public final FrameLayout flRepeat;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final LinearLayout llPromise;

  @NonNull
  public final LinearLayout llSecret;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTitleItem;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final Switch swAllDay;

  @NonNull
  public final Switch swPromise;

  @NonNull
  public final Switch swSecret;

  @NonNull
  public final TextView tvAttendCount;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvPlaceName;

  @NonNull
  public final TextView tvReminderInfo;

  @NonNull
  public final TextView tvRepeatStatus;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSchedule;

  /**
   * Found in the layout through the writeScheduleScrollview id, not through an id matching this
   * field's name.
   */
  @NonNull
  public final ScrollView scheduleScrollView;

  /**
   * Written by the subclass's setActivity, which announces the change with notifyPropertyChanged.
   */
  @Bindable
  protected ScheduleDetailActivity mActivity;

  /**
   * The parameters are positional, and the concrete binding passes mapped view slots in exactly
   * this order. Adding or reordering a view must change both lists together, and swapping two
   * parameters of the same type would bind the wrong views without any cast error.
   */
  protected ScheduleDetailActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flAddAttend, FrameLayout flMemo, FrameLayout flPlaceName,
      FrameLayout flReminderInfo, FrameLayout flRepeat, ImageView ivBack, ImageView ivMenu,
      ImageView ivTime, LinearLayout llPromise, LinearLayout llSecret, LinearLayout llTime,
      LinearLayout llTitleItem, RelativeLayout rlBack, RelativeLayout rlMenu,
      RelativeLayout rlTitleBar, Switch swAllDay, Switch swPromise, Switch swSecret, TextView tvAttendCount,
      TextView tvEndDate, TextView tvMemo, TextView tvPlaceName, TextView tvReminderInfo,
      TextView tvRepeatStatus, TextView tvStartDate, TextView tvSubTitle, TextView tvTitle,
      TextView tvTitleSchedule, ScrollView scheduleScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAddAttend = flAddAttend;
    this.flMemo = flMemo;
    this.flPlaceName = flPlaceName;
    this.flReminderInfo = flReminderInfo;
    this.flRepeat = flRepeat;
    this.ivBack = ivBack;
    this.ivMenu = ivMenu;
    this.ivTime = ivTime;
    this.llPromise = llPromise;
    this.llSecret = llSecret;
    this.llTime = llTime;
    this.llTitleItem = llTitleItem;
    this.rlBack = rlBack;
    this.rlMenu = rlMenu;
    this.rlTitleBar = rlTitleBar;
    this.swAllDay = swAllDay;
    this.swPromise = swPromise;
    this.swSecret = swSecret;
    this.tvAttendCount = tvAttendCount;
    this.tvEndDate = tvEndDate;
    this.tvMemo = tvMemo;
    this.tvPlaceName = tvPlaceName;
    this.tvReminderInfo = tvReminderInfo;
    this.tvRepeatStatus = tvRepeatStatus;
    this.tvStartDate = tvStartDate;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTitleSchedule = tvTitleSchedule;
    this.scheduleScrollView = scheduleScrollView;
  }

  /**
   * Each implementation decides whether setting the activity triggers a rebind.
   */
  public abstract void setActivity(@Nullable ScheduleDetailActivity activity);

  @Nullable
  public ScheduleDetailActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ScheduleDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScheduleDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScheduleDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The deprecated overloads take an explicit binding component; the others pass
    // DataBindingUtil's default instead.
    return ViewDataBinding.<ScheduleDetailActivityBinding>inflateInternal(inflater, R.layout.schedule_detail_activity, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ScheduleDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ScheduleDetailActivityBinding>inflateInternal(inflater, R.layout.schedule_detail_activity, null, false, bindingComponent);
  }

  /**
   * Expects the root view of an already inflated schedule_detail_activity layout.
   */
  public static ScheduleDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScheduleDetailActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the library's result to this type.
    return (ScheduleDetailActivityBinding)bind(bindingComponent, view, R.layout.schedule_detail_activity);
  }
}
