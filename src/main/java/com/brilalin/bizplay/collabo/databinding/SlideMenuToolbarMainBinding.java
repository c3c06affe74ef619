/*
 * Abstract binding for the slide menu main toolbar layout. It exposes the app bar and its child
 * views as public fields and holds the menu activity as a bindable variable. A concrete subclass
 * supplies the views through the constructor and implements setActivity. The static inflate and
 * bind overloads all resolve to the slide_menu_toolbar_main layout, falling back to
 * DataBindingUtil's default component when none is given.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;

/**
 * Typed view holder for slide_menu_toolbar_main: an app bar with a toolbar, a frame layout and
 * seven image views (the two logos, the invite, PB search and extra-menu icons, ivSixth, ivSeventh). The activity is its bindable variable.
 */
public abstract class SlideMenuToolbarMainBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivPbSearch;

  @NonNull
  public final ImageView ivExtraMenu;

  @NonNull
  public final ImageView ivSixth;

  @NonNull
  public final ImageView ivSeventh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Readable through getActivity; writing it is left to the subclass's setActivity.
   */
  @Bindable
  protected MaterialSlideMenuActivity mActivity;

  /**
   * The view parameters are positional and must arrive in this order from the concrete binding.
   * The seven image views share one type, so a swap would not fail a cast and would silently
   * exchange them.
   */
  protected SlideMenuToolbarMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, FrameLayout frameLayout, ImageView ivFirst,
      ImageView ivSecond, ImageView ivInvite, ImageView ivPbSearch, ImageView ivExtraMenu,
      ImageView ivSixth, ImageView ivSeventh, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.frameLayout = frameLayout;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivInvite = ivInvite;
    this.ivPbSearch = ivPbSearch;
    this.ivExtraMenu = ivExtraMenu;
    this.ivSixth = ivSixth;
    this.ivSeventh = ivSeventh;
    this.toolbar = toolbar;
  }

  /**
   * Whether this triggers a rebind depends on the implementation.
   */
  public abstract void setActivity(@Nullable MaterialSlideMenuActivity activity);

  @Nullable
  public MaterialSlideMenuActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlideMenuToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SlideMenuToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only contributes layout parameters; with true, the inflated
    // view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlideMenuToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The deprecated overloads accept an explicit binding component; the non-deprecated ones
    // delegate here with the default.
    return ViewDataBinding.<SlideMenuToolbarMainBinding>inflateInternal(inflater, R.layout.slide_menu_toolbar_main, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SlideMenuToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<SlideMenuToolbarMainBinding>inflateInternal(inflater, R.layout.slide_menu_toolbar_main, null, false, bindingComponent);
  }

  public static SlideMenuToolbarMainBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated slide_menu_toolbar_main layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlideMenuToolbarMainBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The library's result is cast to this type.
    return (SlideMenuToolbarMainBinding)bind(bindingComponent, view, R.layout.slide_menu_toolbar_main);
  }
}
