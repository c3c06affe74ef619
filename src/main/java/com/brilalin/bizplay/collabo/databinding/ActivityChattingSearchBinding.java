/*
 * Declares the typed holder for the chat search screen's layout. It keeps final references to
 * eight views from that layout and a bindable ChattingSearchViewModel slot. Every static inflate
 * and bind overload ends in ViewDataBinding with the activity_chatting_search layout id. What
 * comes back is a concrete subclass that supplies setViewModel, so callers inflate or bind first
 * and then set the view model to get the views filled in.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingSearchViewModel;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomMaterialProgressBar;

public abstract class ActivityChattingSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final LinearLayout llChattingSearchEmptyView;

  @NonNull
  public final CustomMaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSearchList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChattingSearchEmptyMessage;

  /**
   * Read back through getViewModel and written only by the subclass's setViewModel, which also
   * marks the binding dirty; assigning the field directly would store the model but leave the
   * views stale.
   */
  @Bindable
  protected ChattingSearchViewModel viewModel;

  /**
   * Subclasses hand in views already located in the inflated tree. _localFieldCount is how many
   * observable values the subclass watches, and the superclass sizes its listener slots from it.
   */
  protected ActivityChattingSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etSearch, FrameLayout flContent, ImageView searchButton,
      LinearLayout llChattingSearchEmptyView, CustomMaterialProgressBar progressBar,
      RecyclerView rvSearchList, Toolbar toolbar, TextView tvChattingSearchEmptyMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.flContent = flContent;
    this.searchButton = searchButton;
    this.llChattingSearchEmptyView = llChattingSearchEmptyView;
    this.progressBar = progressBar;
    this.rvSearchList = rvSearchList;
    this.toolbar = toolbar;
    this.tvChattingSearchEmptyMessage = tvChattingSearchEmptyMessage;
  }

  @NonNull
  public static ActivityChattingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, then continues through the two-argument
    // overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChattingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChattingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false the parent only supplies layout params, and the caller must add
    // the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_chatting_search, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChattingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_chatting_search, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_chatting_search, for example by
   * setContentView. A view from another layout is rejected by the layout id check in
   * ViewDataBinding.bind.
   */
  public static ActivityChattingSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChattingSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.bind(component, view, R.layout.activity_chatting_search);
  }

  @Nullable
  public ChattingSearchViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Left abstract so the concrete binding can set its dirty bit and request a rebind in the same
   * step as storing the value.
   */
  public abstract void setViewModel(@Nullable ChattingSearchViewModel viewModel);
}
