/*
 * Binds MailAccountTypeSelect to its layout. toolbar and tvTitle are assigned to the activity, and
 * each of the six account type views gets a debouncing click listener that calls onViewClick with
 * the tapped view. Those six views are held only here, not on the activity, so unbind can still
 * clear their listeners.
 */
package com.brilalin.bizplay.collabo.mail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.gktBizWorks.R;

public class MailAccountTypeSelect_ViewBinding implements Unbinder {
  private MailAccountTypeSelect target;

  private View viewAccountTypeJoins;

  private View viewAccountTypeGoogle;

  private View viewAccountTypeNaver;

  private View viewAccountTypeDaum;

  private View viewAccountTypeOutlook;

  private View viewAccountTypeEtc;

  @UiThread
  public MailAccountTypeSelect_ViewBinding(MailAccountTypeSelect target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailAccountTypeSelect_ViewBinding(final MailAccountTypeSelect target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The option views are required: a layout missing any of these ids throws during binding.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.account_type_joins, "method 'onViewClick'");
    viewAccountTypeJoins = view;
    // Debouncing ignores a second click that arrives before the first has been handled, so a
    // double tap cannot set the result and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.account_type_google, "method 'onViewClick'");
    viewAccountTypeGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.account_type_naver, "method 'onViewClick'");
    viewAccountTypeNaver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.account_type_daum, "method 'onViewClick'");
    viewAccountTypeDaum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.account_type_outlook, "method 'onViewClick'");
    viewAccountTypeOutlook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.account_type_etc, "method 'onViewClick'");
    viewAccountTypeEtc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MailAccountTypeSelect target = this.target;
    // Clearing twice is an error; target is nulled first so any later call sees it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;

    // Detaching each listener drops the reference to the activity that the listener captured
    // during binding.
    viewAccountTypeJoins.setOnClickListener(null);
    viewAccountTypeJoins = null;
    viewAccountTypeGoogle.setOnClickListener(null);
    viewAccountTypeGoogle = null;
    viewAccountTypeNaver.setOnClickListener(null);
    viewAccountTypeNaver = null;
    viewAccountTypeDaum.setOnClickListener(null);
    viewAccountTypeDaum = null;
    viewAccountTypeOutlook.setOnClickListener(null);
    viewAccountTypeOutlook = null;
    viewAccountTypeEtc.setOnClickListener(null);
    viewAccountTypeEtc = null;
  }
}
