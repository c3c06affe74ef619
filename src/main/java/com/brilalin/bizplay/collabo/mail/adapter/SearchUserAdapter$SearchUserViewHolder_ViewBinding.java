/*
 * Connects a SearchUserViewHolder to its row views. The llUser layout is bound both as a field and
 * as the click source for onViewClick. ivUser, tvUser and tvDvsn are looked up as required views,
 * so a layout missing any of these ids fails at bind time. unbind clears all four fields, detaches
 * the click listener and may run once only.
 */
package com.brilalin.bizplay.collabo.mail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class SearchUserAdapter$SearchUserViewHolder_ViewBinding implements Unbinder {
  private SearchUserAdapter.SearchUserViewHolder target;

  private View userView;

  @UiThread
  public SearchUserAdapter$SearchUserViewHolder_ViewBinding(final SearchUserAdapter.SearchUserViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llUser, "field 'llUser' and method 'onViewClick'");
    target.llUser = Utils.castView(view, R.id.llUser, "field 'llUser'", LinearLayout.class);
    // Held separately because unbind detaches the listener after target.llUser has already been
    // nulled.
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick();
      }
    });
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.tvDvsn = Utils.findRequiredViewAsType(source, R.id.tvDvsn, "field 'tvDvsn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserAdapter.SearchUserViewHolder target = this.target;
    // A null target means the bindings were cleared before; repeating unbind throws rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUser = null;
    target.ivUser = null;
    target.tvUser = null;
    target.tvDvsn = null;

    userView.setOnClickListener(null);
    userView = null;
  }
}
