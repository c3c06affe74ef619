/*
 * Collects an email and password in an AlertDialog and registers a mail account after a successful
 * remote login. The creator sets the title, content text, accountType and accountSeq before the
 * user taps confirm. As the user types, onAfterTextChanged gates the confirm button. onViewClick
 * rejects an email already stored in Realm, then picks a login path by accountType: an EWS login
 * through ApiUtils for type 1, or an IMAP login with preset servers for 101 to 103. A successful
 * login records the email as current in BizPref, saves the account asynchronously with accountSeq
 * and dismisses the dialog; login and save failures go through showError.
 */
package com.brilalin.bizplay.collabo.mail;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.mail.imap.ImapNetwork;
import com.brilalin.bizplay.collabo.mail.imap.ImapNetworkListener;
import com.brilalin.bizplay.collabo.realm.RealmUtils;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_LOGIN_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_LOGIN_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.joins.ApiUtils;
import com.brilalin.bizplay.collabo.retrofit.joins.callback.EwsListener;
import com.brilalin.sws.comm.debug.PrintLog;

import io.realm.Realm;

public class MailAccountAddDialog extends AlertDialog {

    @BindView(team.flow.gktBizWorks.R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.etId)
    EditText etId;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Selects the login path in onViewClick: 1 for EWS, 101 to 103 for the preset IMAP providers.
     * Any other value, including the default 0 when setAccountType is never called, makes confirm
     * just cancel the dialog.
     */
    private int accountType;
    /**
     * Passed unchanged to RealmUtils.saveAccountAsync along with the new account; it stays 0
     * unless setAccountSeq is called.
     */
    private int accountSeq;
    /**
     * Set by showError and cleared by onAfterTextChanged once either field has text again, which
     * also restores the normal content message and color.
     */
    private boolean hasError = false;

    /**
     * Kept for the input method service, the BizPref calls and the MailSettingActivity check after
     * an EWS save.
     */
    private Context context;

    /**
     * Binding runs here, so the view fields are set as soon as the constructor returns, and
     * setDialogTitle or setContentText can be called before show.
     */
    public MailAccountAddDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        View mailAddView = View.inflate(context, R.layout.mail_account_add_view, null);
        ButterKnife.bind(this, mailAddView);
        setView(mailAddView);
    }

    /**
     * Clears both fields and shows the given message in the error color. Each setText fires
     * onAfterTextChanged, so the message and color are written last and are what stays on screen.
     * Any exception while doing this is only logged.
     */
    private void showError(int stringRes) {
        try {
            hasError = true;
            etId.setText("");
            etPassword.setText("");
            tvContent.setText(stringRes);
            tvContent.setTextColor(Color.parseColor("#ea3838"));
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    public void setDialogTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * The listener is registered before show so that it runs for this showing. Once the window
     * exists, it asks the input method to open implicitly for the email field.
     */
    public void showWithKeyboard() {
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.showSoftInput(etId, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        show();
    }

    @OnTextChanged(value = {R.id.etId, R.id.etPassword}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(Editable editable) {
        String id = etId.getText().toString();
        String password = etPassword.getText().toString();

        int idLength = id.length();
        int passwordLength = password.length();

        if (hasError) {
            if (idLength > 0 || passwordLength > 0) {
                hasError = false;
                tvContent.setText(R.string.text_mail_add_err);
                tvContent.setTextColor(Color.parseColor("#111111"));
            }
        }

        boolean isEmail = UIUtils.Validation.isValidEmail(id);
        tvConfirm.setEnabled(isEmail);
        tvConfirm.setTextColor(Color.parseColor(isEmail && idLength > 0 && passwordLength > 0 ? "#307cff" : "#bec0c1"));
    }

    /**
     * Close cancels the dialog. Confirm reads the email, refuses one that already has a
     * RealmAccount row, and otherwise starts the login chosen by accountType. Results arrive later
     * through listeners, so the dialog stays open until a save succeeds or showError runs.
     */
    @OnClick({R.id.ivClose, R.id.tvConfirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                cancel();
                break;

            case R.id.tvConfirm:
                try {
                    String email = etId.getText().toString();

                    // The instance is closed in finally before the result is used; afterwards the
                    // code only checks whether account is null.
                    Realm realm = Realm.getDefaultInstance();
                    RealmAccount account;
                    try {
                        account = realm.where(RealmAccount.class).equalTo("EMAIL", email).findFirst();
                    } finally {
                        realm.close();
                    }

                    if (account == null) {

                        switch (accountType) {
                            case 1://EWS
                                // For EWS the password is encrypted with the key from BizPref
                                // before it goes into the account used for the login request.
                                String emailPw = AES256Util.encrypt(etPassword.getText().toString(), BizPref.Config.getEncryptKey(context));
                                Mail.Account account1 = new Mail.Account(email, emailPw, 1);
                                ApiUtils.login(account1, new EwsListener() {
                                    @Override
                                    public void onSuccess(Object id, Object data) {
                                        // Only result code "0000" counts as a successful login;
                                        // any other code shows the generic error.
                                        EWS_LOGIN_R001_RES result = (EWS_LOGIN_R001_RES) data;
                                        if ("0000".equals(result.resultCode)) {
                                            // The request object comes back as id, and its email
                                            // and password build the account that is saved, so the
                                            // saved values are the ones that were sent.
                                            EWS_LOGIN_R001_REQ req = (EWS_LOGIN_R001_REQ) id;
                                            BizPref.Config.setCurrentEmail(context, req.email);
                                            Mail.Account account1 = new Mail.Account(req.email, req.password, 1);
                                            RealmUtils.saveAccountAsync(account1, accountSeq, new Mail.AsyncListener() {
                                                @Override
                                                public void onAsyncResult(boolean success) {
                                                    if (success) {
                                                        // When the dialog was opened from
                                                        // MailSettingActivity, that activity also gets the
                                                        // new account through savePeriod before the dialog
                                                        // closes.
                                                        if (context instanceof MailSettingActivity) {
                                                            ((MailSettingActivity)context).savePeriod(new Mail.Account(req.email, req.password, 1));
                                                        }
                                                        dismiss();
                                                    } else {
                                                        showError(R.string.text_mail_add_err);
                                                    }
                                                }
                                            });
                                        } else {
                                            showError(R.string.text_mail_add_err);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Object id, String message) {
                                        showError(R.string.text_mail_add_err);
                                    }
                                });

                                break;

                            case 101://naver
                                // The preset cases pass type 3 to Mail.Account rather than
                                // accountType, with the preset IMAP and SMTP hosts and ports of Mail.
                                Mail.Account accountNaver = new Mail.Account(email, etPassword.getText().toString(),
                                        3,
                                        Mail.IMAP_HOST_NAVER, Mail.IMAP_PORT_NAVER,
                                        Mail.SMTP_HOST_NAVER, Mail.SMTP_PORT_NAVER);

                                new ImapNetwork.IMAPLogin(accountNaver, new ImapNetworkListener() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        // The IMAP task reports a Boolean; false is routed to
                                        // onError so both outcomes share one error message.
                                        boolean success = (boolean) o;
                                        if (success) {
                                            // The current email is stored before the save
                                            // completes, so it stays set even if saveAccountAsync
                                            // later reports failure.
                                            BizPref.Config.setCurrentEmail(context, email);
                                            RealmUtils.saveAccountAsync(accountNaver, accountSeq, new Mail.AsyncListener() {
                                                @Override
                                                public void onAsyncResult(boolean success) {
                                                    if (success) dismiss();
                                                    else showError(R.string.text_mail_add_err);
                                                }
                                            });
                                        } else {
                                            onError("fail");
                                        }
                                    }

                                    @Override
                                    public void onError(String message) {
                                        showError(R.string.text_mail_add_err);
                                    }
                                }).execute();
                                break;

                            case 102://daum
                                // Same login-then-save sequence as case 101, differing only in the
                                // preset hosts and ports.
                                Mail.Account accountDaum = new Mail.Account(email, etPassword.getText().toString(),
                                        3,
                                        Mail.IMAP_HOST_DAUM, Mail.IMAP_PORT_DAUM,
                                        Mail.SMTP_HOST_DAUM, Mail.SMTP_PORT_DAUM);

                                new ImapNetwork.IMAPLogin(accountDaum, new ImapNetworkListener() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        boolean success = (boolean) o;
                                        if (success) {
                                            BizPref.Config.setCurrentEmail(context, email);
                                            RealmUtils.saveAccountAsync(accountDaum, accountSeq, new Mail.AsyncListener() {
                                                @Override
                                                public void onAsyncResult(boolean success) {
                                                    if (success) dismiss();
                                                    else showError(R.string.text_mail_add_err);
                                                }
                                            });
                                        } else {
                                            onError("fail");
                                        }
                                    }

                                    @Override
                                    public void onError(String message) {
                                        showError(R.string.text_mail_add_err);
                                    }
                                }).execute();
                                break;

                            case 103://outlook
                                // Same sequence again with the Outlook presets; only the account
                                // object differs.
                                Mail.Account accountOutlook = new Mail.Account(email, etPassword.getText().toString(),
                                        3,
                                        Mail.IMAP_HOST_OUTLOOK, Mail.IMAP_PORT_OUTLOOK,
                                        Mail.SMTP_HOST_OUTLOOK, Mail.SMTP_PORT_OUTLOOK);

                                new ImapNetwork.IMAPLogin(accountOutlook, new ImapNetworkListener() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        boolean success = (boolean) o;
                                        if (success) {
                                            BizPref.Config.setCurrentEmail(context, email);
                                            RealmUtils.saveAccountAsync(accountOutlook, accountSeq, new Mail.AsyncListener() {
                                                @Override
                                                public void onAsyncResult(boolean success) {
                                                    if (success) dismiss();
                                                    else showError(R.string.text_mail_add_err);
                                                }
                                            });
                                        } else {
                                            onError("fail");
                                        }
                                    }

                                    @Override
                                    public void onError(String message) {
                                        showError(R.string.text_mail_add_err);
                                    }
                                }).execute();
                                break;


                            // Any unlisted accountType, including 0, closes the dialog without a
                            // login attempt.
                            default:
                                cancel();
                                break;
                        }
                    } else {
                        // An email already stored in Realm stops here with its own message, before
                        // any network call.
                        showError(R.string.text_mail_add_err_already_login);
                    }
                } catch (Exception e) {
                    // Exceptions thrown while checking Realm, encrypting or starting a login are
                    // logged and shown as the generic error.
                    PrintLog.printException(getClass().getCanonicalName(), e);
                    showError(R.string.text_mail_add_err);
                }
                break;
        }
    }

    public void setContentText(String text) {
        tvContent.setText(text);
    }

    /**
     * Must be called before confirm is tapped, since onViewClick reads it at click time.
     */
    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * Read at click time and passed to saveAccountAsync with the new account.
     */
    public void setAccountSeq(int accountSeq) {
        this.accountSeq = accountSeq;
    }
}
