/*
 * Wires a mail-list row's views into its MailListAdapter.ViewHolder and undoes that wiring. The
 * constructor finds each required view by id in the row's root view, casts it and stores it on the
 * holder. It attaches click handlers to the row and the star icon that call the holder's
 * onViewClick and onViewLongClick, and copies five resource strings onto the holder. unbind may
 * run once after construction: it nulls the holder's view fields and detaches the listeners held
 * in mailItemView and starView.
 */
package com.brilalin.bizplay.collabo.mail.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class MailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MailListAdapter.ViewHolder target;

  /**
   * Kept apart from target.llMailItem so unbind can still reach this view to detach its click and
   * long-click listeners after the holder's fields are nulled.
   */
  private View mailItemView;

  private View starView;

  @UiThread
  public MailListAdapter$ViewHolder_ViewBinding(MailListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.rlLeftSwipeAction = Utils.findRequiredViewAsType(source, R.id.rlLeftSwipeAction, "field 'rlLeftSwipeAction'", RelativeLayout.class);
    target.tvLeftSwipeAction = Utils.findRequiredViewAsType(source, R.id.tvLeftSwipeAction, "field 'tvLeftSwipeAction'", TextView.class);
    target.rlRightSwipeAction = Utils.findRequiredViewAsType(source, R.id.rlRightSwipeAction, "field 'rlRightSwipeAction'", RelativeLayout.class);
    // One lookup serves the field and both handlers; if llMailItem is absent from the layout, the
    // lookup fails here with this description instead of leaving a null field for later.
    view = Utils.findRequiredView(source, R.id.llMailItem, "field 'llMailItem', method 'onViewClick', and method 'onViewLongClick'");
    target.llMailItem = Utils.castView(view, R.id.llMailItem, "field 'llMailItem'", LinearLayout.class);
    mailItemView = view;
    // The debouncing listener suppresses rapid repeated taps on the row before they reach
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The result is passed straight back, so the row consumes the long press only when
    // onViewLongClick returns true.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClick(v);
      }
    });
    target.ivNotReadMail = Utils.findRequiredViewAsType(source, R.id.ivNotReadMail, "field 'ivNotReadMail'", ImageView.class);
    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tvSender, "field 'tvSender'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, team.flow.gktBizWorks.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContents = Utils.findRequiredViewAsType(source, R.id.tvContents, "field 'tvContents'", TextView.class);
    target.tvRecvDate = Utils.findRequiredViewAsType(source, R.id.tvRecvDate, "field 'tvRecvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivStar, "field 'ivStar' and method 'onViewClick'");
    target.ivStar = Utils.castView(view, R.id.ivStar, "field 'ivStar'", ImageView.class);
    starView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rlSelect, "field 'rlSelect'", RelativeLayout.class);
    target.topHorizontalDivider = Utils.findRequiredView(source, R.id.topHorizontalDivider, "field 'topHorizontalDivider'");
    target.tvSecurityEmail = Utils.findRequiredViewAsType(source, R.id.tvSecurityEmail, "field 'tvSecurityEmail'", TextView.class);
    // The strings are read through the source view's context, so they follow that context's locale
    // and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.draftsFolder = res.getString(R.string.text_mail_drafts);
    target.sendFolder = res.getString(R.string.text_mail_send);
    target.noSubject = res.getString(R.string.text_mail_no_subject);
    target.noContents = res.getString(R.string.text_mail_no_contents);
    target.confidentialContents = res.getString(R.string.text_mail_confidential_contents);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLeftSwipeAction = null;
    target.tvLeftSwipeAction = null;
    target.rlRightSwipeAction = null;
    target.llMailItem = null;
    target.ivNotReadMail = null;
    target.tvSender = null;
    target.tvTitle = null;
    target.tvContents = null;
    target.tvRecvDate = null;
    target.ivStar = null;
    target.rlSelect = null;
    target.topHorizontalDivider = null;
    target.tvSecurityEmail = null;

    // Removing the listeners drops the references the anonymous listener classes hold to the
    // target holder.
    mailItemView.setOnClickListener(null);
    mailItemView.setOnLongClickListener(null);
    mailItemView = null;
    starView.setOnClickListener(null);
    starView = null;
  }
}
