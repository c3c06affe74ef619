/*
 * Declares the view references and the TestFragment variable of the fragment_test layout, along
 * with static inflate and bind entry points. The inflate overloads lead to
 * ViewDataBinding.inflateInternal and the bind overloads to ViewDataBinding.bind.
 * DataBindingUtil.getDefaultComponent() is used whenever no component is given. The fragment lives
 * in mFragment: the subclass's setFragment writes it and getFragment reads it back.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.content.template.task.TestFragment;

public abstract class FragmentTestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout saveLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView saveText;

  /**
   * Starts null, and getFragment returns null until setFragment has run.
   */
  @Bindable
  protected TestFragment mFragment;

  protected FragmentTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, RecyclerView recyclerView, RelativeLayout backLayout,
      RelativeLayout titleLayout, RelativeLayout saveLayout, TextView titleText, TextView saveText) {
    // Views are stored by parameter position, so the three RelativeLayouts and the two TextViews
    // must be passed in the declared order; a swap is not detected.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.backLayout = backLayout;
    this.titleLayout = titleLayout;
    this.saveLayout = saveLayout;
    this.titleText = titleText;
    this.saveText = saveText;
  }

  /**
   * The concrete subclass defines what storing the fragment involves.
   */
  public abstract void setFragment(@Nullable TestFragment fragment);

  @Nullable
  public TestFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component from DataBindingUtil.getDefaultComponent(), a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_test into root, attaching it only when attachToRoot is true, and casts the
    // resulting binding.
    return (FragmentTestBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_test, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the view comes back unattached.
    return (FragmentTestBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_test, null, false, component);
  }

  public static FragmentTestBinding bind(@NonNull View view) {
    // Uses the default component to bind a view already inflated from fragment_test.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id.
    return (FragmentTestBinding)ViewDataBinding.bind(component, view, R.layout.fragment_test);
  }
}
