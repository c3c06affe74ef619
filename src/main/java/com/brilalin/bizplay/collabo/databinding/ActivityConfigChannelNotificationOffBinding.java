/*
 * Declares the typed holder for the channel notification off screen. It keeps three final view
 * references plus bindable slots for the activity and a ChannelNotificationViewModel. Each inflate
 * and bind overload ends in ViewDataBinding with the activity_config_channel_notification_off
 * layout id. The concrete subclass that comes back supplies both setters, which callers use once
 * the views exist.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.config.ConfigChannelNotificationOffActivity;
import com.brilalin.bizplay.collabo.config.viewmodel.ChannelNotificationViewModel;

public abstract class ActivityConfigChannelNotificationOffBinding extends ViewDataBinding {
  /**
   * Read back via getActivity and written only through the abstract setActivity.
   */
  @Bindable
  protected ConfigChannelNotificationOffActivity activity;

  /**
   * Read back via getViewModel and written through setViewModel, whose implementation also marks
   * the binding dirty.
   */
  @Bindable
  protected ChannelNotificationViewModel viewModel;

  @NonNull
  public final Button offButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNotificationDisableExplain;

  /**
   * The parameter order (toolbar, tvNotificationDisableExplain, offButton) differs from the field
   * declaration order. Subclasses pass views by position, so they must follow this signature.
   */
  protected ActivityConfigChannelNotificationOffBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar, TextView tvNotificationDisableExplain,
      Button offButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvNotificationDisableExplain = tvNotificationDisableExplain;
    this.offButton = offButton;
  }

  @NonNull
  public static ActivityConfigChannelNotificationOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default DataBindingComponent and continues through the two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConfigChannelNotificationOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConfigChannelNotificationOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false the parent only supplies layout params, and the caller adds the
    // root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_config_channel_notification_off, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityConfigChannelNotificationOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_config_channel_notification_off, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. A view from another layout fails the layout id
   * check in ViewDataBinding.bind.
   */
  public static ActivityConfigChannelNotificationOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfigChannelNotificationOffBinding bind(@NonNull View view,
      @Nullable Object component) {
    return ViewDataBinding.bind(component, view, R.layout.activity_config_channel_notification_off);
  }

  @Nullable
  public ConfigChannelNotificationOffActivity getActivity() {
    return activity;
  }

  @Nullable
  public ChannelNotificationViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Abstract so the concrete binding decides whether storing the activity needs a rebind.
   */
  public abstract void setActivity(@Nullable ConfigChannelNotificationOffActivity activity);

  public abstract void setViewModel(@Nullable ChannelNotificationViewModel viewModel);
}
