/*
 * Connects a PrivateSignUpFragment layout to the fragment's fields and sends clicks from five
 * views to its single onClick. The sign-up button is both bound to a field and given a listener.
 * Three views are only bound to fields. The last four clickable views are kept only in private
 * fields so unbind can detach their listeners. The caller supplies the inflated root, and unbind
 * may run only once.
 */
package com.brilalin.bizplay.collabo.sign;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.usermgmt.LoginButton;
import com.brilalin.bizplay.collabo.R;

public class PrivateSignUpFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind and used there to reject a second call.
   */
  private PrivateSignUpFragment target;

  private View signUpCompleteView;
  private View loginByAllView;
  private View startWithGoogleView;
  private View kakaoLoginView;
  private View startWithAppleView;

  @UiThread
  public PrivateSignUpFragment_ViewBinding(final PrivateSignUpFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler for Butter Knife's missing-view error.
    view = Utils.findRequiredView(source, R.id.btn_SignUpComplete, "field 'btn_SignUpComplete' and method 'onClick'");
    target.btn_SignUpComplete = Utils.castView(view, R.id.btn_SignUpComplete, "field 'btn_SignUpComplete'", Button.class);
    signUpCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Binding fails unless the view under this id is the Kakao SDK LoginButton.
    target.com_kakao_login = Utils.findRequiredViewAsType(source, R.id.com_kakao_login, "field 'com_kakao_login'", LoginButton.class);
    target.rl_KakaoLogin = Utils.findRequiredViewAsType(source, R.id.rl_KakaoLogin, "field 'rl_KakaoLogin'", RelativeLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    // This and the following views are only clickable; nothing is stored on the fragment for them.
    view = Utils.findRequiredView(source, R.id.ll_LoginByAll, "method 'onClick'");
    loginByAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.startWithGoogle, "method 'onClick'");
    startWithGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kakao_login, "method 'onClick'");
    kakaoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.startWithApple, "method 'onClick'");
    startWithAppleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateSignUpFragment target = this.target;
    // A second unbind fails here instead of calling methods on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_SignUpComplete = null;
    target.com_kakao_login = null;
    target.rl_KakaoLogin = null;
    target.tvError = null;

    // Removing the listeners releases the fragment that each anonymous listener captured.
    signUpCompleteView.setOnClickListener(null);
    signUpCompleteView = null;
    loginByAllView.setOnClickListener(null);
    loginByAllView = null;
    startWithGoogleView.setOnClickListener(null);
    startWithGoogleView = null;
    kakaoLoginView.setOnClickListener(null);
    kakaoLoginView = null;
    startWithAppleView.setOnClickListener(null);
    startWithAppleView = null;
  }
}
