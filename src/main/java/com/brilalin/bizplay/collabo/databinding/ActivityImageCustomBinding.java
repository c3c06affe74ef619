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

/**
 * Typed view holder for R.layout.activity_image_custom: an image button, five image views, three
 * text views, two layouts and a HackyViewPager. Each is assigned once in the constructor.
 */
public abstract class ActivityImageCustomBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageView ivCountBackGround;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final HackyViewPager viewPager;

  /**
   * activity and viewModel are both bindable and stay null until their setters are called.
   */
  @Bindable
  protected ImageCustomActivity activity;

  @Bindable
  protected ImageCustomViewModel viewModel;

  /**
   * Views arrive in declaration order. Implementations pass them by position, so swapping two
   * parameters of the same type, such as imageView2 and imageView3, compiles but binds the wrong
   * views.
   */
  protected ActivityImageCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButton, ImageView ivCountBackGround, ImageView imageView2, ImageView imageView3,
      ImageView imageView4, ImageView imageView5, LinearLayout llBottomMenu,
      RelativeLayout relativeLayout, TextView tvImageCount, TextView textView2, TextView textView3,
      HackyViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.ivCountBackGround = ivCountBackGround;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.llBottomMenu = llBottomMenu;
    this.relativeLayout = relativeLayout;
    this.tvImageCount = tvImageCount;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.viewPager = viewPager;
  }

  /**
   * Inflates with no parent; the caller must add the root view itself.
   */
  @NonNull
  public static ActivityImageCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToParent only has an effect when parent is non-null.
   */
  @NonNull
  public static ActivityImageCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImageCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_custom, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityImageCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_custom, null, false, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating a new one.
   */
  public static ActivityImageCustomBinding bind(@NonNull View view) {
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

  /**
   * Both setters accept null. Whether either one triggers a rebind is decided by the
   * implementation.
   */
  public abstract void setActivity(@Nullable ImageCustomActivity activity);

  public abstract void setViewModel(@Nullable ImageCustomViewModel viewModel);
}
