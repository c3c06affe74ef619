/*
 * Connects MailAccountAddDialog's view fields and handlers to views under a given root view, and
 * undoes this in unbind. The constructor looks up each required view by id and casts it. It
 * attaches two TextWatchers that forward afterTextChanged to onAfterTextChanged, and two debounced
 * click listeners that forward to onViewClick. It keeps references to those views and listeners so
 * unbind can detach exactly them; unbind may run only once.
 */
package com.brilalin.bizplay.collabo.mail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.gktBizWorks.R;

public class MailAccountAddDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null target marks the bindings as cleared.
   */
  private MailAccountAddDialog target;

  private View etIdView;
  private TextWatcher etIdTextWatcher;
  private View etPasswordView;
  private TextWatcher etPasswordTextWatcher;
  private View tvConfirmView;
  private View ivCloseView;

  @UiThread
  public MailAccountAddDialog_ViewBinding(MailAccountAddDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's content must already be in
    // that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailAccountAddDialog_ViewBinding(final MailAccountAddDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source, naming the field in the
    // message, so a layout without these views fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.etId, "field 'etId' and method 'onAfterTextChanged'");
    target.etId = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.etId, "field 'etId'", EditText.class);
    etIdView = view;
    // Only afterTextChanged forwards and the other two callbacks are empty, so the dialog sees
    // each edit once, after the text has changed.
    etIdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etIdTextWatcher);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.etPassword, "field 'etPassword' and method 'onAfterTextChanged'");
    target.etPassword = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.etPassword, "field 'etPassword'", EditText.class);
    etPasswordView = view;
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClick'");
    target.tvConfirm = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener drops a click that closely follows the previous one, so a fast
    // double tap on confirm does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivClose, "method 'onViewClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MailAccountAddDialog target = this.target;
    // A second unbind throws instead of passing silently, since the fields below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.etId = null;
    target.etPassword = null;
    target.tvConfirm = null;

    ((TextView) etIdView).removeTextChangedListener(etIdTextWatcher);
    // Watchers are removed from the stored views before the references are dropped, so the
    // EditTexts stop calling into the dialog.
    etIdTextWatcher = null;
    etIdView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
