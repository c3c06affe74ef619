/*
 * Connects a LoginByAllFragment layout to the fragment's fields and sends clicks from six views to
 * the fragment's single onClick. Some views are bound to fields and also get a listener. Others
 * are only bound to fields, or only get a listener and are kept in private fields for unbind.
 * There is no single-argument constructor, so the caller must pass the fragment's inflated root.
 * unbind may run once; it clears the fields and then the listeners.
 */
package com.brilalin.bizplay.collabo.sign;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.usermgmt.LoginButton;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomMaterialProgressBar;

public class LoginByAllFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there, so a second unbind throws.
   */
  private LoginByAllFragment target;

  private View btnLoginView;
  private View startWithAppleView;
  private View findPasswordView;
  private View moveSignUpView;
  private View kakaoLoginView;
  private View startWithGoogleView;

  @UiThread
  public LoginByAllFragment_ViewBinding(final LoginByAllFragment target, View source) {
    this.target = target;

    View view;
    // The description names the field and method for Butter Knife's error message if
    // R.id.btn_login is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    // The debouncing listener drops rapid repeat taps, so onClick has to tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView fails if the view under this id is not a CustomMaterialProgressBar.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CustomMaterialProgressBar.class);
    // The LoginButton type comes from the Kakao user management SDK, so the layout must use that
    // class for this id.
    target.com_kakao_login = Utils.findRequiredViewAsType(source, R.id.com_kakao_login, "field 'com_kakao_login'", LoginButton.class);
    target.rl_KakaoLogin = Utils.findRequiredViewAsType(source, R.id.rl_KakaoLogin, "field 'rl_KakaoLogin'", RelativeLayout.class);
    target.tv_Join = Utils.findRequiredViewAsType(source, R.id.tv_Join, "field 'tv_Join'", TextView.class);
    view = Utils.findRequiredView(source, R.id.startWithApple, "field 'startWithApple' and method 'onClick'");
    target.startWithApple = Utils.castView(view, R.id.startWithApple, "field 'startWithApple'", ConstraintLayout.class);
    startWithAppleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    // This view and the three after it are only clickable: no fragment field is set, and the
    // private field exists only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_FindPassword, "method 'onClick'");
    findPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_MoveSignUpActivity, "method 'onClick'");
    moveSignUpView = view;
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
    view = Utils.findRequiredView(source, R.id.startWithGoogle, "method 'onClick'");
    startWithGoogleView = view;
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
    LoginByAllFragment target = this.target;
    // The guard relies on target having been cleared by the first call, since the view fields
    // below are null after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven views that were bound to fields are nulled here; the four that only have
    // listeners never had fragment fields.
    target.btn_login = null;
    target.progress = null;
    target.com_kakao_login = null;
    target.rl_KakaoLogin = null;
    target.tv_Join = null;
    target.startWithApple = null;
    target.tvError = null;

    // Each of the six listeners captured target, so removing them stops the views from reaching
    // the fragment after unbinding.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    startWithAppleView.setOnClickListener(null);
    startWithAppleView = null;
    findPasswordView.setOnClickListener(null);
    findPasswordView = null;
    moveSignUpView.setOnClickListener(null);
    moveSignUpView = null;
    kakaoLoginView.setOnClickListener(null);
    kakaoLoginView = null;
    startWithGoogleView.setOnClickListener(null);
    startWithGoogleView = null;
  }
}
