/*
 * Connects MailAccountSettingActivity's annotated fields and handlers to the views under a given
 * root. Each view is looked up by id, checked for type and assigned to the activity. The signature
 * field and both rows get listeners that forward to onAfterTextChanged and onViewClick. The
 * listened-to views are kept here so unbind can detach those listeners after the activity's fields
 * are cleared.
 */
package com.brilalin.bizplay.collabo.mail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.gktBizWorks.R;

public class MailAccountSettingActivity_ViewBinding implements Unbinder {
  private MailAccountSettingActivity target;

  private View viewEtSignature;

  private TextWatcher viewEtSignatureTextWatcher;

  private View viewLlReset;

  private View viewLlDelete;

  /**
   * Binds against the whole window, so setContentView must already have run.
   */
  @UiThread
  public MailAccountSettingActivity_ViewBinding(MailAccountSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailAccountSettingActivity_ViewBinding(final MailAccountSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // toolbar and tvTitle come from team.flow.gktBizWorks.R and the others from
    // com.brilalin.bizplay.collabo.R, matching the ids in the activity's BindView annotations.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.notiSwitch = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.notiSwitch, "field 'notiSwitch'", SwitchCompat.class);
    // findRequiredView throws if the id is missing from the layout; the description names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.etSignature, "field 'etSignature' and method 'onAfterTextChanged'");
    target.etSignature = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.etSignature, "field 'etSignature'", EditText.class);
    viewEtSignature = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback requested by the
    // activity.
    viewEtSignatureTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtSignatureTextWatcher);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llReset, "field 'llReset' and method 'onViewClick'");
    target.llReset = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llReset, "field 'llReset'", LinearLayout.class);
    viewLlReset = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llDelete, "field 'llDelete' and method 'onViewClick'");
    target.llDelete = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    viewLlDelete = view;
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
    MailAccountSettingActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first; the view references kept from binding are then
    // used to detach the listeners.
    target.toolbar = null;
    target.tvTitle = null;
    target.tvEmail = null;
    target.notiSwitch = null;
    target.etSignature = null;
    target.llReset = null;
    target.llDelete = null;

    ((TextView) viewEtSignature).removeTextChangedListener(viewEtSignatureTextWatcher);
    viewEtSignatureTextWatcher = null;
    viewEtSignature = null;
    viewLlReset.setOnClickListener(null);
    viewLlReset = null;
    viewLlDelete.setOnClickListener(null);
    viewLlDelete = null;
  }
}
