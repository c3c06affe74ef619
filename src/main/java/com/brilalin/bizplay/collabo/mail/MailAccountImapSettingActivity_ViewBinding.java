/*
 * Assigns MailAccountImapSettingActivity's toolbar, title and seven form fields from a root view,
 * and clears them in unbind. No listeners are attached, so unbind only drops the field references,
 * and it throws if called twice.
 */
package com.brilalin.bizplay.collabo.mail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import team.flow.gktBizWorks.R;

public class MailAccountImapSettingActivity_ViewBinding implements Unbinder {
  private MailAccountImapSettingActivity target;

  @UiThread
  public MailAccountImapSettingActivity_ViewBinding(MailAccountImapSettingActivity target) {
    // Binds against the activity window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailAccountImapSettingActivity_ViewBinding(MailAccountImapSettingActivity target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view has the wrong type,
    // so a layout mismatch fails at bind time rather than on first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.username, "field 'etUserName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.password, "field 'etPassword'", EditText.class);
    target.etImapServer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.imap_server, "field 'etImapServer'", EditText.class);
    target.etImapPort = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.imap_port, "field 'etImapPort'", EditText.class);
    target.etSmtpServer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.smtp_server, "field 'etSmtpServer'", EditText.class);
    target.etSmtpPort = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.smtp_port, "field 'etSmtpPort'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailAccountImapSettingActivity target = this.target;
    // A null target means unbind already ran; after this, the activity's view fields are null and
    // must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.etUserName = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etImapServer = null;
    target.etImapPort = null;
    target.etSmtpServer = null;
    target.etSmtpPort = null;
  }
}
