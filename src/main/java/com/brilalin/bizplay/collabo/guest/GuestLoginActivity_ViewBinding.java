/*
 * Binds the guest login screen. Five views are stored into the activity's fields, and three
 * clickable views get debounced listeners that all forward to the activity's single onClick, which
 * must tell them apart by the view it receives. The three clickable views are held in this
 * binder's own fields so that unbind can detach their listeners and drop the references. Binding
 * needs the layout already set, and unbind may run only once.
 */
package com.brilalin.bizplay.collabo.guest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.usermgmt.LoginButton;

import team.flow.gktBizWorks.R;

public class GuestLoginActivity_ViewBinding implements Unbinder {
  private GuestLoginActivity target;

  /**
   * This and the next two fields exist only so unbind can reach the clickable views; the activity
   * has no fields for them.
   */
  private View viewStartWithApple;

  private View viewGoogleLogin;

  private View viewKakaoLogin;

  @UiThread
  public GuestLoginActivity_ViewBinding(GuestLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestLoginActivity_ViewBinding(final GuestLoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, and saved to its own field right after each lookup.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_CompanyLogo = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.iv_CompanyLogo, "field 'iv_CompanyLogo'", ImageView.class);
    target.tv_CompanyName = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_CompanyName, "field 'tv_CompanyName'", TextView.class);
    target.tv_CompanyUrl = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_CompanyUrl, "field 'tv_CompanyUrl'", TextView.class);
    target.com_kakao_login = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.com_kakao_login, "field 'com_kakao_login'", LoginButton.class);
    // Only setOnClickListener is needed, so no type is checked; if the id is missing, the
    // exception message names the onClick handler.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.startWithApple, "method 'onClick'");
    viewStartWithApple = view;
    // The debouncing listener ignores further clicks until it has re-enabled itself on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This captures the final constructor parameter, not this.target, so clearing this.target
        // does not stop the call; only removing the listener in unbind does.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.cl_GoogleLogin, "method 'onClick'");
    viewGoogleLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tv_kakao_login, "method 'onClick'");
    viewKakaoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_CompanyLogo = null;
    target.tv_CompanyName = null;
    target.tv_CompanyUrl = null;
    target.com_kakao_login = null;

    // Each listener is removed before its field is nulled; in the reverse order the call would
    // throw NullPointerException.
    viewStartWithApple.setOnClickListener(null);
    viewStartWithApple = null;
    viewGoogleLogin.setOnClickListener(null);
    viewGoogleLogin = null;
    viewKakaoLogin.setOnClickListener(null);
    viewKakaoLogin = null;
  }
}
