/*
 * Connects a RecentBoardViewHolder's fields to the views of one list row and sends taps on the row
 * container to the holder's onViewClick; unbind reverses this.
 */
package com.brilalin.bizplay.collabo.home.adapter;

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

public class RecentBoardAdapter$RecentBoardViewHolder_ViewBinding implements Unbinder {
  private RecentBoardAdapter.RecentBoardViewHolder target;

  private View llItemView;

  @UiThread
  public RecentBoardAdapter$RecentBoardViewHolder_ViewBinding(
      final RecentBoardAdapter.RecentBoardViewHolder target, View source) {
    this.target = target;

    View view;
    // ll_Item is looked up once and used for both the field and the click listener. The view is
    // kept in llItemView so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_Item, "field 'll_Item' and method 'onViewClick'");
    target.ll_Item = Utils.castView(view, R.id.ll_Item, "field 'll_Item'", LinearLayout.class);
    llItemView = view;
    // Debouncing drops rapid repeat taps, so a burst of taps opens the viewer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.iv_NotRead = Utils.findRequiredViewAsType(source, R.id.iv_NotRead, "field 'iv_NotRead'", ImageView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tv_Info = Utils.findRequiredViewAsType(source, R.id.tv_Info, "field 'tv_Info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentBoardAdapter.RecentBoardViewHolder target = this.target;
    // A second unbind throws IllegalStateException because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_Item = null;
    target.iv_NotRead = null;
    target.tv_Title = null;
    target.tv_Info = null;

    llItemView.setOnClickListener(null);
    llItemView = null;
  }
}
