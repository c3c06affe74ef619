/*
 * Declares the typed holder for the image editing screen layout. It holds twelve final view
 * references (a close button, icon views, the top and bottom menus, three text views and a
 * HackyViewPager) plus bindable activity and ImageCustomViewModel slots. All inflate and bind
 * overloads reach ViewDataBinding with the activity_image_custom layout id. The concrete subclass
 * returned implements the two abstract setters, which callers invoke after inflating so that later
 * binding passes can read those values.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.imagepicker.ImageCustomActivity;
import com.brilalin.bizplay.collabo.imagepicker.ImageCustomViewModel;
import com.brilalin.sws.comm.picture.HackyViewPager;

public abstract class ActivityImageCustomBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imgBtnClose;

  @NonNull
  public final ImageView ivCountBackGround;

  @NonNull
  public final ImageView ivDraw;

  @NonNull
  public final ImageView ivCrop;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ImageView ivSendCheck;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final RelativeLayout rlTopMenu;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvPageCount;

  /**
   * Typed as HackyViewPager rather than a plain view, so callers can use that class's own members
   * without a cast.
   */
  @NonNull
  public final HackyViewPager viewPager;

  /**
   * Read back via getActivity and written only through the abstract setActivity, so the concrete
   * binding controls whether the change triggers a rebind.
   */
  @Bindable
  protected ImageCustomActivity activity;

  /**
   * Read back via getViewModel and written only through setViewModel, which a concrete binding can
   * use to mark its views dirty.
   */
  @Bindable
  protected ImageCustomViewModel viewModel;

  /**
   * Views arrive in declaration order. Implementations pass them by position, so swapping two
   * parameters of the same type, such as ivDraw and ivCrop, compiles but binds the wrong
   * views.
   */
  protected ActivityImageCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imgBtnClose, ImageView ivCountBackGround, ImageView ivDraw, ImageView ivCrop,
      ImageView ivRotate, ImageView ivSendCheck, LinearLayout llBottomMenu,
      RelativeLayout rlTopMenu, TextView tvImageCount, TextView tvSend, TextView tvPageCount,
      HackyViewPager viewPager) {
    // _localFieldCount tells the superclass how many observable values the subclass watches, which
    // sets how many listener slots it allocates.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBtnClose = imgBtnClose;
    this.ivCountBackGround = ivCountBackGround;
    this.ivDraw = ivDraw;
    this.ivCrop = ivCrop;
    this.ivRotate = ivRotate;
    this.ivSendCheck = ivSendCheck;
    this.llBottomMenu = llBottomMenu;
    this.rlTopMenu = rlTopMenu;
    this.tvImageCount = tvImageCount;
    this.tvSend = tvSend;
    this.tvPageCount = tvPageCount;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityImageCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent and continues through the two-argument
    // overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImageCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImageCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false the parent only supplies layout params, and the caller must add
    // the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_custom, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityImageCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's XML layout params are not resolved against a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_custom, null, false, component);
  }

  public static ActivityImageCustomBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_image_custom. A view from another layout is
    // rejected by ViewDataBinding.bind's layout id check.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageCustomBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.bind(component, view, R.layout.activity_image_custom);
  }

  @Nullable
  public ImageCustomActivity getActivity() {
    return activity;
  }

  @Nullable
  public ImageCustomViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setActivity(@Nullable ImageCustomActivity activity);

  /**
   * Both getters can return null until these setters are called, so code reading them must handle
   * that case.
   */
  public abstract void setViewModel(@Nullable ImageCustomViewModel viewModel);
}
