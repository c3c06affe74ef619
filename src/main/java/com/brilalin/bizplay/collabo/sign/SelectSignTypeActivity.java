package com.brilalin.bizplay.collabo.sign;

import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.login.LoginActivity;

/**
 * The sign-type choice the walkthrough opens (IS_START_LOGIN or IS_START_SIGN_UP): the company
 * (employee) sign-in, or the sign-in with Kakao, Google or an invitation key.
 */
public class SelectSignTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_sign_type_activity);
        findViewById(R.id.btnCompanySignIn).setOnClickListener(v -> open(LoginByAll.class));
        findViewById(R.id.btnOtherSignIn).setOnClickListener(v -> open(LoginActivity.class));
        findViewById(R.id.ivClose).setOnClickListener(v -> finish());
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        finish();
    }
}
