package com.brilalin.bizplay.collabo;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds LoginByAll's views and routes three clicks to onViewClick. The three clickable views are
 * kept in fields so unbind can detach their listeners.
 */
public class LoginByAll_ViewBinding implements Unbinder {
  private LoginByAll target;

  private View viewEnterLoginEmployee;

  private View viewEnterLoginGuest;

  private View viewEnterFindPassword;

  @UiThread
  public LoginByAll_ViewBinding(LoginByAll target) {
    // Uses the window's decor view as the search root, so the content view has to be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByAll_ViewBinding(final LoginByAll target, View source) {
    this.target = target;

    View view;
    target.activityRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'activityRootView'", LinearLayout.class);
    target.rl_LoginLayout = Utils.findRequiredViewAsType(source, R.id.rl_LoginLayout, "field 'rl_LoginLayout'", RelativeLayout.class);
    target.ll_EnterLoginTab = Utils.findRequiredViewAsType(source, R.id.ll_EnterLoginTab, "field 'll_EnterLoginTab'", LinearLayout.class);
    // findRequiredView throws if the id is missing, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.tv_EnterLoginEmployee, "field 'tv_EnterLoginEmployee' and method 'onViewClick'");
    target.tv_EnterLoginEmployee = Utils.castView(view, R.id.tv_EnterLoginEmployee, "field 'tv_EnterLoginEmployee'", TextView.class);
    viewEnterLoginEmployee = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_EnterLoginGuest, "field 'tv_EnterLoginGuest' and method 'onViewClick'");
    target.tv_EnterLoginGuest = Utils.castView(view, R.id.tv_EnterLoginGuest, "field 'tv_EnterLoginGuest'", TextView.class);
    viewEnterLoginGuest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.inc_edittext_enter_domain = Utils.findRequiredView(source, R.id.inc_edittext_enter_domain, "field 'inc_edittext_enter_domain'");
    target.inc_edittext_enter_id = Utils.findRequiredView(source, R.id.inc_edittext_enter_id, "field 'inc_edittext_enter_id'");
    target.inc_edittext_enter_pwd = Utils.findRequiredView(source, R.id.inc_edittext_enter_pwd, "field 'inc_edittext_enter_pwd'");
    target.btn_Enterlogin = Utils.findRequiredViewAsType(source, R.id.btn_Enterlogin, "field 'btn_Enterlogin'", Button.class);
    target.sp_SelectCompany = Utils.findRequiredViewAsType(source, R.id.sp_SelectCompany, "field 'sp_SelectCompany'", Spinner.class);
    target.rl_Spinner = Utils.findRequiredViewAsType(source, R.id.rl_Spinner, "field 'rl_Spinner'", RelativeLayout.class);
    target.cb_save_id = Utils.findRequiredViewAsType(source, R.id.cb_save_id, "field 'cb_save_id'", CheckBox.class);
    target.iv_Title = Utils.findRequiredViewAsType(source, R.id.iv_Title, "field 'iv_Title'", ImageView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    // This view has only a click handler and no field on the target.
    view = Utils.findRequiredView(source, R.id.ll_EnterFindPassword, "method 'onViewClick'");
    viewEnterFindPassword = view;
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
    LoginByAll target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityRootView = null;
    target.rl_LoginLayout = null;
    target.ll_EnterLoginTab = null;
    target.tv_EnterLoginEmployee = null;
    target.tv_EnterLoginGuest = null;
    target.inc_edittext_enter_domain = null;
    target.inc_edittext_enter_id = null;
    target.inc_edittext_enter_pwd = null;
    target.btn_Enterlogin = null;
    target.sp_SelectCompany = null;
    target.rl_Spinner = null;
    target.cb_save_id = null;
    target.iv_Title = null;
    target.tv_Title = null;

    // Listeners are removed so these views no longer call into the target after unbind.
    viewEnterLoginEmployee.setOnClickListener(null);
    viewEnterLoginEmployee = null;
    viewEnterLoginGuest.setOnClickListener(null);
    viewEnterLoginGuest = null;
    viewEnterFindPassword.setOnClickListener(null);
    viewEnterFindPassword = null;
  }
}
