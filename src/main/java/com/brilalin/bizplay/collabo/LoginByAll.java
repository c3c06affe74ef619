/*
 * Shows the sign-in form, switches it between the employee and guest tabs, and sends an id login
 * when the button is tapped. onCreate binds the views, opens on the employee tab and wires the
 * button. selectTab alone changes which fields show, and signIn checks the typed values before
 * handing them to a LoginApi made on first use.
 */
package com.brilalin.bizplay.collabo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.api.LoginApi;

/**
 * Sign-in screen for every login kind: employee (domain, id and password, company) and guest.
 */
public class LoginByAll extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; every view here is null before that call.
     */
    @BindView(R.id.rootView)
    LinearLayout activityRootView;
    @BindView(R.id.rl_LoginLayout)
    RelativeLayout rl_LoginLayout;
    @BindView(R.id.ll_EnterLoginTab)
    LinearLayout ll_EnterLoginTab;
    @BindView(R.id.tv_EnterLoginEmployee)
    TextView tv_EnterLoginEmployee;
    @BindView(R.id.tv_EnterLoginGuest)
    TextView tv_EnterLoginGuest;
    @BindView(R.id.inc_edittext_enter_domain)
    View inc_edittext_enter_domain;
    @BindView(R.id.inc_edittext_enter_id)
    View inc_edittext_enter_id;
    @BindView(R.id.inc_edittext_enter_pwd)
    View inc_edittext_enter_pwd;
    @BindView(R.id.btn_Enterlogin)
    Button btn_Enterlogin;
    @BindView(R.id.sp_SelectCompany)
    Spinner sp_SelectCompany;
    @BindView(R.id.rl_Spinner)
    RelativeLayout rl_Spinner;
    @BindView(R.id.cb_save_id)
    CheckBox cb_save_id;
    @BindView(R.id.iv_Title)
    ImageView iv_Title;
    @BindView(R.id.tv_Title)
    TextView tv_Title;

    /**
     * Set by selectTab; true while the guest tab is shown.
     */
    private boolean guestMode = false;
    private LoginApi loginApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_by_all);
        ButterKnife.bind(this);
        // Opens on the employee tab, so the domain field and company picker start visible.
        selectTab(false);
        btn_Enterlogin.setOnClickListener(v -> signIn());
    }

    /**
     * Click handler for the two tab labels; any other view id does nothing.
     */
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_EnterLoginEmployee) {
            selectTab(false);
        } else if (viewId == R.id.tv_EnterLoginGuest) {
            selectTab(true);
        }
    }

    /** Employee sign-in shows domain, company, id and password; guest sign-in only the id and password. */
    private void selectTab(boolean guest) {
        guestMode = guest;
        tv_EnterLoginEmployee.setSelected(!guest);
        tv_EnterLoginGuest.setSelected(guest);
        // GONE rather than INVISIBLE, so the hidden rows take no space and the fields below move
        // up.
        inc_edittext_enter_domain.setVisibility(guest ? View.GONE : View.VISIBLE);
        rl_Spinner.setVisibility(guest ? View.GONE : View.VISIBLE);
    }

    /** Id login (COLABO2_LOGIN_R003) with the typed id and password; both must be filled in. */
    private void signIn() {
        // The included id and password views are cast to EditText, so each include's root must be
        // an EditText. Only the id is trimmed; the password is sent exactly as typed.
        String id = ((EditText) inc_edittext_enter_id).getText().toString().trim();
        String password = ((EditText) inc_edittext_enter_pwd).getText().toString();
        // The id is checked first, so when both are empty only the id message shows.
        if (id.isEmpty()) {
            UIUtils.CollaboToast.makeText(this, R.string.LOGIN_A_009, Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.isEmpty()) {
            UIUtils.CollaboToast.makeText(this, R.string.LOGIN_A_010, Toast.LENGTH_SHORT).show();
            return;
        }
        // Made on the first valid tap and reused for later taps.
        if (loginApi == null) {
            loginApi = new LoginApi(this);
        }
        loginApi.idLogin(id, password, "");
    }
}
