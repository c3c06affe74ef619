/*
 * Declares the link list screen's four view references and its two bindable variables, a
 * LinkListActivity and a LinkListViewModel. It also provides static inflate and bind entry points
 * for link_list_activity. Both variables are protected fields that the subclass's setters write
 * and the getters return as they are, so they read null until set. Overloads that take no
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * inflateInternal or ViewDataBinding.bind.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.linklist.LinkListActivity;
import com.brilalin.bizplay.collabo.chatting.linklist.LinkListViewModel;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomMaterialProgressBar;

public abstract class LinkListActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flProgressBar;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final CustomMaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView linkList;

  /**
   * Both variables start null. getActivity and getViewModel return whatever the subclass setter
   * last stored.
   */
  @Bindable
  protected LinkListActivity mActivity;

  @Bindable
  protected LinkListViewModel mViewModel;

  protected LinkListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flProgressBar, LinearLayout emptyView, CustomMaterialProgressBar progressBar,
      RecyclerView linkList) {
    // Views are stored by parameter position; the subclass passes them from mapped slots 5, 3, 6
    // and 4, in that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.flProgressBar = flProgressBar;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.linkList = linkList;
  }

  public abstract void setActivity(@Nullable LinkListActivity activity);

  @Nullable
  public LinkListActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable LinkListViewModel viewModel);

  @Nullable
  public LinkListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LinkListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component from DataBindingUtil.getDefaultComponent(), with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LinkListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LinkListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates link_list_activity into root, attaching it only when attachToRoot is true, and
    // casts the result.
    return (LinkListActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.link_list_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LinkListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching, so the view comes back on its own.
    return (LinkListActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.link_list_activity, null, false, component);
  }

  public static LinkListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LinkListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for an already inflated
    // link_list_activity view.
    return (LinkListActivityBinding)ViewDataBinding.bind(component, view, R.layout.link_list_activity);
  }
}
