/*
 * Connects PasswordSetting's fields to the views in its layout. Clicks on the password switch, the
 * fingerprint switch and the modify-password row are routed to the activity's onViewClick. Each
 * clickable view is also kept in its own field so unbind can detach its listener later. unbind
 * clears every view field on the activity and all three listeners, and it may be called only once.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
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

public class PasswordSetting_ViewBinding implements Unbinder {
  private PasswordSetting target;

  private View passwordSwitchView;
  private View fingerprintSwitchView;
  private View modifyPasswordView;

  @UiThread
  public PasswordSetting_ViewBinding(PasswordSetting target) {
    // The one-argument form uses the window decor view as the search root, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordSetting_ViewBinding(final PasswordSetting target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method that needed it, for that error message.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.passwordSwitch, "field 'passwordSwitch' and method 'onViewClick'");
    target.passwordSwitch = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.passwordSwitch, "field 'passwordSwitch'", SwitchCompat.class);
    passwordSwitchView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClick switches on its id.
        target.onViewClick(p0);
      }
    });
    target.llFingerprint = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llFingerprint, "field 'llFingerprint'", LinearLayout.class);
    target.tvFingerprint = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvFingerprint, "field 'tvFingerprint'", TextView.class);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.fingerprintSwitch, "field 'fingerprintSwitch' and method 'onViewClick'");
    target.fingerprintSwitch = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.fingerprintSwitch, "field 'fingerprintSwitch'", SwitchCompat.class);
    fingerprintSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llModifyPassword, "field 'llModifyPassword' and method 'onViewClick'");
    target.llModifyPassword = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llModifyPassword, "field 'llModifyPassword'", LinearLayout.class);
    modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvModifyPassword = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvModifyPassword, "field 'tvModifyPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above instead of
    // clearing the fields a second time.
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.passwordSwitch = null;
    target.llFingerprint = null;
    target.tvFingerprint = null;
    target.fingerprintSwitch = null;
    target.llModifyPassword = null;
    target.tvModifyPassword = null;

    // The listeners are removed so these views no longer hold anonymous classes that capture the
    // activity.
    passwordSwitchView.setOnClickListener(null);
    passwordSwitchView = null;
    fingerprintSwitchView.setOnClickListener(null);
    fingerprintSwitchView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
  }
}
