package com.brilalin.bizplay.collabo.guest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kakao.usermgmt.LoginButton;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.login.LoginActivity;

/**
 * Guest sign-in of a company (known from its binder; nothing starts it): the company's name and
 * address over the Kakao, Google and Apple sign-in buttons. Kakao taps the Kakao button; Google
 * and Apple go on to the sign-in screen that handles them.
 */
public class GuestLoginActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_CompanyLogo)
    ImageView iv_CompanyLogo;
    @BindView(R.id.tv_CompanyName)
    TextView tv_CompanyName;
    @BindView(R.id.tv_CompanyUrl)
    TextView tv_CompanyUrl;
    @BindView(R.id.com_kakao_login)
    LoginButton com_kakao_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guest_login_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        tv_CompanyName.setText(BizPref.Config.getCompanyName(this));
        tv_CompanyUrl.setText(BizPref.Config.getServerUrl(this));
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_kakao_login) {
            com_kakao_login.performClick();
        } else if (id == R.id.cl_GoogleLogin || id == R.id.startWithApple) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
