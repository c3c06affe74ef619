/*
 * Connects an account settings row holder to the views of both its normal and edit layouts. The
 * constructor finds each view by id, casts it and stores it in the holder. The add box, the
 * account row and the delete text each also get a debouncing click listener that calls the
 * holder's onViewClick with the clicked view, so one handler tells the three apart by the view it
 * receives. The constructor also keeps each of these three views here. unbind clears every holder
 * field and removes the three listeners, and may run only once.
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

public class MailAccountsAdapter$MailAccountsViewHolder_ViewBinding implements Unbinder {
  private MailAccountsAdapter.MailAccountsViewHolder target;

  /**
   * These three fields exist so unbind can detach the listeners it set on the same views.
   */
  private View llAccountBottomView;

  private View llAccountView;

  private View tvDeleteView;

  @UiThread
  public MailAccountsAdapter$MailAccountsViewHolder_ViewBinding(
      final MailAccountsAdapter.MailAccountsViewHolder target, View source) {
    this.target = target;

    View view;
    target.llNormalMode = Utils.findRequiredViewAsType(source, R.id.llNormalMode, "field 'llNormalMode'", LinearLayout.class);
    target.llAccountHeader = Utils.findRequiredViewAsType(source, R.id.llAccountHeader, "field 'llAccountHeader'", LinearLayout.class);
    // The three clickable views are found and cast in two steps, since each is stored both in the
    // holder and here. The other views use Utils.findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.llAccountBottom, "field 'llAccountBottom' and method 'onViewClick'");
    target.llAccountBottom = Utils.castView(view, R.id.llAccountBottom, "field 'llAccountBottom'", LinearLayout.class);
    llAccountBottomView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread runs
    // again, so a quick double tap on the add box or delete text yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAccount, "field 'llAccount' and method 'onViewClick'");
    target.llAccount = Utils.castView(view, R.id.llAccount, "field 'llAccount'", LinearLayout.class);
    llAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.ivAlarm = Utils.findRequiredViewAsType(source, R.id.ivAlarm, "field 'ivAlarm'", ImageView.class);
    target.llEditMode = Utils.findRequiredViewAsType(source, R.id.llEditMode, "field 'llEditMode'", LinearLayout.class);
    target.llEditHeader = Utils.findRequiredViewAsType(source, R.id.llEditHeader, "field 'llEditHeader'", LinearLayout.class);
    target.llEditBody = Utils.findRequiredViewAsType(source, R.id.llEditBody, "field 'llEditBody'", LinearLayout.class);
    target.tvEditMail = Utils.findRequiredViewAsType(source, R.id.tvEditMail, "field 'tvEditMail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClick'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.llEditBottom = Utils.findRequiredViewAsType(source, R.id.llEditBottom, "field 'llEditBottom'", LinearLayout.class);
    // horizontalDivider is cast as LinearLayout, so the layout must declare it as one or castView
    // throws at bind time.
    target.horizontalDivider = Utils.findRequiredViewAsType(source, R.id.horizontalDivider, "field 'horizontalDivider'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailAccountsAdapter.MailAccountsViewHolder target = this.target;
    if (target == null) {
      // target is nulled before anything else, so a second unbind throws here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llNormalMode = null;
    target.llAccountHeader = null;
    target.llAccountBottom = null;
    target.llAccount = null;
    target.tvEmail = null;
    target.ivAlarm = null;
    target.llEditMode = null;
    target.llEditHeader = null;
    target.llEditBody = null;
    target.tvEditMail = null;
    target.tvDelete = null;
    target.llEditBottom = null;
    target.horizontalDivider = null;

    // Listeners are removed from the views themselves; clearing the holder's fields alone would
    // leave each view's listener holding the holder.
    llAccountBottomView.setOnClickListener(null);
    llAccountBottomView = null;
    llAccountView.setOnClickListener(null);
    llAccountView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
