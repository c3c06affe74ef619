/*
 * Screen for adding a mail account with user-entered IMAP and SMTP servers and ports. onCreate
 * binds the views, themes the toolbar and reads the ORDER_BY extra. The toolbar's complete action
 * runs validateAndLogin, which checks the fields in order, builds a type 3 Mail.Account and starts
 * an IMAP login. Only after a successful login does it look for the same email among the stored
 * Realm accounts. If none matches, it records the email as current, saves the account with orderBy
 * and finishes with RESULT_OK when the save succeeds.
 */
package com.brilalin.bizplay.collabo.mail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.mail.imap.ImapNetwork;
import com.brilalin.bizplay.collabo.mail.imap.ImapNetworkListener;
import com.brilalin.bizplay.collabo.realm.RealmUtils;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;

import java.util.List;

import io.realm.Realm;

public class MailAccountImapSettingActivity extends BaseActivity {

    @BindView(team.flow.gktBizWorks.R.id.toolbar)
    Toolbar toolbar;
    @BindView(team.flow.gktBizWorks.R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.username)
    EditText etUserName;
    @BindView(R.id.email)
    EditText etEmail;
    @BindView(R.id.password)
    EditText etPassword;
    @BindView(R.id.imap_server)
    EditText etImapServer;
    @BindView(R.id.imap_port)
    EditText etImapPort;
    @BindView(R.id.smtp_server)
    EditText etSmtpServer;
    @BindView(R.id.smtp_port)
    EditText etSmtpPort;

    /**
     * Taken from the ORDER_BY extra, 0 when absent, and passed to saveAccountAsync with the new
     * account.
     */
    int orderBy;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail_account_imap_setting);
        // initViews needs the bound toolbar and title, so binding must come first.
        ButterKnife.bind(this);
        initViews();
        setupListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mail_settings_imap, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home finishes the screen and the complete action starts validation; every item still falls
     * through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.action_complete:
                validateAndLogin();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        String toolbarTheme = BizPref.Config.getThemeName(this);
        // The title color depends only on whether the theme name equals "Default"; any other name,
        // including null, takes the second color.
        int toolbarColor = "Default".equals(toolbarTheme) ? Color.parseColor("#111111") : Color.parseColor("#ffffff");
        UIUtils.applyToolbarTheme(this, toolbar, toolbarTheme);
        tvTitle.setTextColor(toolbarColor);

        orderBy = getIntent().getIntExtra("ORDER_BY", 0);
    }

    private void setupListeners() {
    }

    /**
     * Each check shows a toast for the first field that fails and returns, so only one problem is
     * reported per tap. Ports are only checked for being non-empty and are passed on as strings.
     */
    private void validateAndLogin() {
        String email = etEmail.getText().toString();
        String username = etUserName.getText().toString();
        String password = etPassword.getText().toString();
        String imapServer = etImapServer.getText().toString();
        String imapPort = etImapPort.getText().toString();
        String smtpServer = etSmtpServer.getText().toString();
        String smtpPort = etSmtpPort.getText().toString();

        // Validate inputs
        if (username.isEmpty()) {
            UIUtils.CollaboToast.makeText(this, "이름을 확인해주세요.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Email uses the shared validator rather than an empty check, so a malformed address also
        // stops here.
        if (!UIUtils.Validation.isValidEmail(email)) {
            UIUtils.CollaboToast.makeText(this, "이메일을 확인해주세요.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.isEmpty()) {
            UIUtils.CollaboToast.makeText(this, "패스워드를 확인해주세요.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (imapServer.isEmpty()) {
            UIUtils.CollaboToast.makeText(this, "IMAP 서버를 확인해주세요.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (imapPort.isEmpty()) {
            UIUtils.CollaboToast.makeText(this, "IMAP 포트를 확인해주세요.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (smtpServer.isEmpty()) {
            UIUtils.CollaboToast.makeText(this, "SMTP 서버를 확인해주세요.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (smtpPort.isEmpty()) {
            UIUtils.CollaboToast.makeText(this, "SMTP 포트를 확인해주세요.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Create Account object with custom IMAP/SMTP settings
        Mail.Account account = new Mail.Account(
                email,
                password,
                3,
                imapServer,
                imapPort,
                smtpServer,
                smtpPort
        );


        // Try to login with IMAP
        new ImapNetwork.IMAPLogin(account, new ImapNetworkListener() {
            @Override
            public void onSuccess(Object result) {
                // Compares by reference to Boolean.TRUE, so a null or non-Boolean result counts as
                // a failed login and shows the failure toast.
                boolean success = result == Boolean.TRUE;
                if (success) {
                    // Check if account already exists
                    Realm realm = Realm.getDefaultInstance();
                    // The duplicate check runs only after the server accepted the login. A match
                    // must be exact, including case, because String.equals is used. The Realm
                    // instance is closed both on the early return and on the normal path.
                    List<RealmAccount> accounts = RealmUtils.getAccounts(realm);
                    for (RealmAccount account : accounts) {
                        if (account.realmGet$EMAIL().equals(email)) {
                            UIUtils.CollaboToast.makeText(MailAccountImapSettingActivity.this, "이미 등록되어 있는 계정입니다", Toast.LENGTH_SHORT).show();
                            realm.close();
                            return;
                        }
                    }
                    realm.close();

                    // Save account
                    BizPref.Config.setCurrentEmail(MailAccountImapSettingActivity.this, email);
                    // After the loop, account again names the Mail.Account built from the form;
                    // the current email was stored just before this save starts.
                    RealmUtils.saveAccountAsync(account, orderBy, new Mail.AsyncListener() {
                        @Override
                        public void onAsyncResult(boolean success) {
                            if (!success) {
                                onError(null);
                                return;
                            }
                            // RESULT_OK tells the caller that an account was saved; finish happens
                            // only on a successful save.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                } else {
                    UIUtils.CollaboToast.makeText(MailAccountImapSettingActivity.this, "로그인 실패", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String message) {
                // Also reached when the IMAP task reports an error, with the same toast as a
                // rejected login.
                UIUtils.CollaboToast.makeText(MailAccountImapSettingActivity.this, "로그인 실패", Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }
}
