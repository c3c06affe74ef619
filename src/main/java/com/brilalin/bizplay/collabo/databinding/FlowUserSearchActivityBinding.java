/*
 * Declares the view references of the user search screen and the static ways to get a binding for
 * the flow_user_search_activity layout. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, and each casts
 * the result to this class. The non-deprecated overloads fill in
 * DataBindingUtil.getDefaultComponent() for the component. No variables are declared, so the
 * binding carries only the twelve final views the subclass hands to the constructor.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;

/**
 * Abstract, so instances come from the concrete subclass that inflate and bind produce for this
 * layout.
 */
public abstract class FlowUserSearchActivityBinding extends ViewDataBinding {
  /**
   * Every view field is final and NonNull. Each is set once, in the constructor, from a slot of
   * the subclass's mapped view array.
   */
  @NonNull
  public final Button btnInviteParticipant;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout searchEmptyView;

  @NonNull
  public final RecyclerView participantList;

  @NonNull
  public final RecyclerView participantSearchList;

  @NonNull
  public final RelativeLayout participantListContainer;

  @NonNull
  public final RelativeLayout participantSearchContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final TextView searchEmptyMessage;

  protected FlowUserSearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnInviteParticipant, AppCompatEditText searchEditText, ImageView clearImage,
      LinearLayout emptyView, LinearLayout searchEmptyView, RecyclerView participantList,
      RecyclerView participantSearchList, RelativeLayout participantListContainer,
      RelativeLayout participantSearchContainer, Toolbar toolbar, TextView emptyMessage,
      TextView searchEmptyMessage) {
    // The superclass gets the component, root and local field count before any view is stored.
    // Views are stored by parameter position, so a caller that swaps two arguments of the same
    // type, such as the two RecyclerViews, gets them crossed with no error.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInviteParticipant = btnInviteParticipant;
    this.searchEditText = searchEditText;
    this.clearImage = clearImage;
    this.emptyView = emptyView;
    this.searchEmptyView = searchEmptyView;
    this.participantList = participantList;
    this.participantSearchList = participantSearchList;
    this.participantListContainer = participantListContainer;
    this.participantSearchContainer = participantSearchContainer;
    this.toolbar = toolbar;
    this.emptyMessage = emptyMessage;
    this.searchEmptyMessage = searchEmptyMessage;
  }

  @NonNull
  public static FlowUserSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component from DataBindingUtil.getDefaultComponent(), with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlowUserSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component as a plain Object. The others pass
   * DataBindingUtil.getDefaultComponent() in its place.
   */
  @Deprecated
  @NonNull
  public static FlowUserSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates flow_user_search_activity into root, attaching it only when
    // attachToRoot is true, and returns the binding for the new view.
    return (FlowUserSearchActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.flow_user_search_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FlowUserSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view is returned without being
    // added to any parent.
    return (FlowUserSearchActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.flow_user_search_activity, null, false, component);
  }

  /**
   * Binds the given view with the component from DataBindingUtil.getDefaultComponent().
   */
  public static FlowUserSearchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlowUserSearchActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated from this layout, and casts the binding
    // ViewDataBinding returns.
    return (FlowUserSearchActivityBinding)ViewDataBinding.bind(component, view, R.layout.flow_user_search_activity);
  }
}
