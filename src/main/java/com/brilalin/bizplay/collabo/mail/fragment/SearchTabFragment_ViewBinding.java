/*
 * Connects SearchTabFragment's annotated view fields to the views of its inflated layout, looking
 * each one up by id and failing with the field's name if a view is missing or has the wrong type.
 * It also routes clicks on the empty-view button to the fragment's onViewClick, and unbind later
 * releases every field and that listener.
 */
package com.brilalin.bizplay.collabo.mail.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class SearchTabFragment_ViewBinding implements Unbinder {
  private SearchTabFragment target;

  /**
   * Kept so that unbind can remove the click listener from the button after the fragment's own
   * field has been cleared.
   */
  private View viewButton;

  @UiThread
  public SearchTabFragment_ViewBinding(final SearchTabFragment target, View source) {
    this.target = target;

    View view;
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'searchContainer'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.tvEmptyViewDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyViewDescription, "field 'tvEmptyViewDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyViewButton, "field 'tvEmptyViewButton' and method 'onViewClick'");
    target.tvEmptyViewButton = Utils.castView(view, R.id.tvEmptyViewButton, "field 'tvEmptyViewButton'", TextView.class);
    viewButton = view;
    // The debouncing listener drops repeated taps that arrive in quick succession before passing a
    // click to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.containerRefreshLayout = Utils.findRequiredViewAsType(source, R.id.containerRefreshLayout, "field 'containerRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTabFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContainer = null;
    target.emptyView = null;
    target.tvEmptyViewDescription = null;
    target.tvEmptyViewButton = null;
    target.containerRefreshLayout = null;

    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
