/*
 * Lets the user pick a mail account type and reports the choice back. On creation the toolbar is
 * themed and titled. A tap on any of the six option views ends the screen with RESULT_OK and an
 * ACCOUNT_TYPE number in the result intent. The lifecycle overrides only call through to
 * BaseActivity.
 */
package com.brilalin.bizplay.collabo.mail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

import team.flow.gktBizWorks.R;

public class MailAccountTypeSelect extends BaseActivity {
    @BindView(R.id.toolbar)    Toolbar  toolbar;
    @BindView(R.id.tvTitle)    TextView tvTitle;

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        String theme = BizPref.Config.getThemeName(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);

        // The title text comes from the title_mail_add_account string and is styled for the
        // current theme.
        UIUtils.setToolbarTitle(tvTitle, com.brilalin.bizplay.collabo.R.string.title_mail_add_account, theme);
    }

    private void setupOptions() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.brilalin.bizplay.collabo.R.layout.mail_account_type_select);

        // Must run before setupToolbar, which reads the bound toolbar and tvTitle.
        ButterKnife.bind(this);

        setupToolbar();
        setupOptions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Each of the six ids maps to one ACCOUNT_TYPE: account_type_joins to 1, account_type_google
     * to 2, and the other four to 101 through 104 in the listed order.
     */
    @OnClick({ com.brilalin.bizplay.collabo.R.id.account_type_joins , com.brilalin.bizplay.collabo.R.id.account_type_google  , com.brilalin.bizplay.collabo.R.id.account_type_naver,
                com.brilalin.bizplay.collabo.R.id.account_type_daum  , com.brilalin.bizplay.collabo.R.id.account_type_outlook , com.brilalin.bizplay.collabo.R.id.account_type_etc })
    public void onViewClick(View view) {
        Intent intent = new Intent();

        switch (view.getId()) {
            case com.brilalin.bizplay.collabo.R.id.account_type_joins:
                intent.putExtra("ACCOUNT_TYPE", 1);
                break;

            case com.brilalin.bizplay.collabo.R.id.account_type_google:
                intent.putExtra("ACCOUNT_TYPE", 2);
                break;

            case com.brilalin.bizplay.collabo.R.id.account_type_naver:
                intent.putExtra("ACCOUNT_TYPE", 101);
                break;

            case com.brilalin.bizplay.collabo.R.id.account_type_daum:
                intent.putExtra("ACCOUNT_TYPE", 102);
                break;

            case com.brilalin.bizplay.collabo.R.id.account_type_outlook:
                intent.putExtra("ACCOUNT_TYPE", 103);
                break;

            case com.brilalin.bizplay.collabo.R.id.account_type_etc:
                intent.putExtra("ACCOUNT_TYPE", 104);
                break;
        }

        // Every bound id matches a case above, so the caller always gets an ACCOUNT_TYPE; for
        // example, account_type_daum returns 102.
        setResult(RESULT_OK, intent);
        finish();
    }
}
