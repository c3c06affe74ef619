/*
 * Connects a LoginActivity to its layout and resources, and undoes that wiring in unbind. The
 * constructor finds the required views under the source root and stores them in the target's
 * fields. It routes clicks on seven views to target.onViewClick, focus changes on both text inputs
 * to onViewFocusChanged, every edit in either input to onAfterTextChanged, and editor actions on
 * the password input to onEditorAction. It then copies two pixel sizes and three strings from
 * resources into the target. unbind clears the view fields and every listener it installed but
 * leaves the resource values in place, and it can run only once.
 */
package com.brilalin.bizplay.collabo.login;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.usermgmt.LoginButton;
import com.brilalin.bizplay.collabo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  private View tvEmployeeView;

  private View etIdView;

  /**
   * The watcher object is kept because removeTextChangedListener needs the exact instance that was
   * added.
   */
  private TextWatcher idWatcher;

  private View ivIdClearView;

  private View etPasswordView;

  private TextWatcher passwordWatcher;

  private View ivPasswordClearView;

  private View tvGuestView;

  private View tvEmployeeLoginView;

  /**
   * llKakao and llGoogle are never stored in the target; these references exist only so their
   * click listeners can be detached.
   */
  private View llKakaoView;

  private View llGoogleView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window's decor view, so every id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // These resources come from the source view's context and are used at the end of the
    // constructor for dimensions and strings.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.viewContainer = Utils.findRequiredViewAsType(source, R.id.viewContainer, "field 'viewContainer'", ScrollView.class);
    // Stored as a plain View with no cast, so any view type works for this id.
    target.employeeView = Utils.findRequiredView(source, R.id.employeeView, "field 'employeeView'");
    view = Utils.findRequiredView(source, R.id.tvEmployee, "field 'tvEmployee' and method 'onViewClick'");
    target.tvEmployee = Utils.castView(view, R.id.tvEmployee, "field 'tvEmployee'", TextView.class);
    tvEmployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // etId gets two hooks: focus changes go to onViewFocusChanged along with the has-focus flag,
    // and edits go to onAfterTextChanged.
    view = Utils.findRequiredView(source, R.id.etId, "field 'etId', method 'onViewFocusChanged', and method 'onAfterTextChanged'");
    target.etId = Utils.castView(view, R.id.etId, "field 'etId'", EditText.class);
    etIdView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onViewFocusChanged(p0, p1);
      }
    });
    // Only afterTextChanged forwards, and it passes no arguments. For example, typing one
    // character into etId calls onAfterTextChanged once, with nothing telling which input changed.
    idWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(idWatcher);
    view = Utils.findRequiredView(source, R.id.ivIdClear, "field 'ivIdClear' and method 'onViewClick'");
    target.ivIdClear = Utils.castView(view, R.id.ivIdClear, "field 'ivIdClear'", ImageView.class);
    ivIdClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // etPassword gets three hooks and shares onViewFocusChanged and onAfterTextChanged with etId,
    // so those handlers serve both inputs.
    view = Utils.findRequiredView(source, R.id.etPassword, "field 'etPassword', method 'onEditorAction', method 'onViewFocusChanged', and method 'onAfterTextChanged'");
    target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", EditText.class);
    etPasswordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The boolean is handed back to the TextView, where true marks the editor action as
        // consumed.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onViewFocusChanged(p0, p1);
      }
    });
    passwordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(passwordWatcher);
    view = Utils.findRequiredView(source, R.id.ivPasswordClear, "field 'ivPasswordClear' and method 'onViewClick'");
    target.ivPasswordClear = Utils.castView(view, R.id.ivPasswordClear, "field 'ivPasswordClear'", ImageView.class);
    ivPasswordClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.guestView = Utils.findRequiredView(source, R.id.guestView, "field 'guestView'");
    view = Utils.findRequiredView(source, R.id.tvGuest, "field 'tvGuest' and method 'onViewClick'");
    target.tvGuest = Utils.castView(view, R.id.tvGuest, "field 'tvGuest'", TextView.class);
    tvGuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmployeeLogin, "field 'tvEmployeeLogin' and method 'onViewClick'");
    target.tvEmployeeLogin = Utils.castView(view, R.id.tvEmployeeLogin, "field 'tvEmployeeLogin'", TextView.class);
    tvEmployeeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
    // kakaoLogin is stored but gets no listener here, while clicks on llKakao go to onViewClick.
    target.kakaoLogin = Utils.findRequiredViewAsType(source, R.id.kakaoLogin, "field 'kakaoLogin'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.llKakao, "method 'onViewClick'");
    llKakaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGoogle, "method 'onViewClick'");
    llGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Read once at bind time. getDimensionPixelSize converts to pixels for the current screen
    // density, so a 10dp dimension on a density-2.0 screen gives 20.
    target.dp5 = res.getDimensionPixelSize(R.dimen.dp_5);
    target.dp15 = res.getDimensionPixelSize(R.dimen.dp_15);
    target.privacy = res.getString(R.string.text_employee_login_privacy);
    target.colorPrivacy = res.getString(R.string.JOINB_A_010);
    target.unableToCheckInviteKey = res.getString(R.string.text_unable_to_check_invite_key);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Fails fast on a second unbind rather than touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; dp5, dp15 and the three strings stay on the target after
    // unbind.
    target.viewContainer = null;
    target.employeeView = null;
    target.tvEmployee = null;
    target.etId = null;
    target.ivIdClear = null;
    target.etPassword = null;
    target.ivPasswordClear = null;
    target.guestView = null;
    target.tvGuest = null;
    target.tvError = null;
    target.tvEmployeeLogin = null;
    target.tvPrivacyPolicy = null;
    target.kakaoLogin = null;

    tvEmployeeView.setOnClickListener(null);
    tvEmployeeView = null;
    ((View) etIdView).setOnFocusChangeListener(null);
    ((TextView) etIdView).removeTextChangedListener(idWatcher);
    idWatcher = null;
    etIdView = null;
    ivIdClearView.setOnClickListener(null);
    ivIdClearView = null;
    ((TextView) etPasswordView).setOnEditorActionListener(null);
    etPasswordView.setOnFocusChangeListener(null);
    ((TextView) etPasswordView).removeTextChangedListener(passwordWatcher);
    passwordWatcher = null;
    etPasswordView = null;
    ivPasswordClearView.setOnClickListener(null);
    ivPasswordClearView = null;
    tvGuestView.setOnClickListener(null);
    tvGuestView = null;
    tvEmployeeLoginView.setOnClickListener(null);
    tvEmployeeLoginView = null;
    llKakaoView.setOnClickListener(null);
    llKakaoView = null;
    llGoogleView.setOnClickListener(null);
    llGoogleView = null;
  }
}
