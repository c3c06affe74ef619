/*
 * Shows a dialog that asks for a new password for a mail account, checks it by logging in, and on
 * success saves the account and, when needed, the stored preferences. The constructor inflates and
 * binds the layout, prefills the id field with the email, prepares the password field and then
 * shows itself. Confirm encrypts the typed password and calls the login API. On a success code it
 * either replaces the current account or updates the matching one in Realm. Any failure resets the
 * password field and shows a mismatch message.
 */
package com.brilalin.bizplay.collabo.mail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.realm.RealmUtils;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_LOGIN_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.joins.ApiUtils;
import com.brilalin.bizplay.collabo.retrofit.joins.callback.EwsListener;

public class MailPasswordChangeDialog extends AlertDialog {

    @BindView(team.flow.gktBizWorks.R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvContent) TextView tvContent;
    @BindView(R.id.etId) EditText etId;
    @BindView(R.id.etPassword) EditText etPassword;
    @BindView(R.id.ivClose) ImageView ivClose;
    @BindView(R.id.tvConfirm) TextView tvConfirm;

    private String email;
    private boolean replaceCurrentAccount;

    /**
     * Shows itself on construction, so callers must not call show(). replaceCurrentAccount
     * chooses between replacing the current account (also switching the stored mail id to email)
     * and updating the matching account.
     */
    public MailPasswordChangeDialog(@NonNull Context context, String email, boolean replaceCurrentAccount) {
        super(context);

        View view = View.inflate(context, R.layout.mail_account_add_view, null);
        setView(view);
        // Binding must come before setupIdField and setupPasswordField, because both use the bound
        // views.
        ButterKnife.bind(this, view);
        this.email = email;
        this.replaceCurrentAccount = replaceCurrentAccount;

        setupIdField();
        setupPasswordField();
        // show() comes last so the OnShowListener set just above is in place when the dialog first
        // appears.
        show();
    }

    /**
     * Clears and focuses the password field and asks for the soft keyboard once the dialog is
     * shown; it also runs after every failed attempt to empty the field again.
     */
    private void setupPasswordField() {
        etPassword.setText("");
        etPassword.setCursorVisible(true);
        etPassword.setFocusable(true);
        etPassword.requestFocus();
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(etPassword, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    private void setupIdField() {
        etId.setText(email);
        // The id field shows the email with clicks, long press and the cursor turned off, while
        // staying enabled.
        etId.setClickable(false);
        etId.cancelLongPress();
        etId.setCursorVisible(false);
        etId.setEnabled(true);

        tvTitle.setText(R.string.text_password_changed_title);
        tvContent.setText(R.string.text_password_changed_description);
        // The close icon is hidden here, and confirm starts out enabled.
        ivClose.setVisibility(View.GONE);
        tvConfirm.setEnabled(true);
        tvConfirm.setTextColor(Color.parseColor("#307cff"));
    }

    @OnClick(R.id.tvConfirm)
    public void onViewClick(View view) {

        try {
            // password holds the encrypted text, and that value is what the login call, Realm and
            // the preferences all receive. An exception from encryption or from starting the login
            // lands in the catch below.
            String password = AES256Util.encrypt(etPassword.getText().toString(), BizPref.Config.getEncryptKey(getContext()));

            Mail.Account account = new Mail.Account(email, password, 1);

            ApiUtils.login(account, new EwsListener() {
                @Override
                public void onSuccess(Object request, Object response) {
                    EWS_LOGIN_R001_RES res = (EWS_LOGIN_R001_RES) response;
                    // Any result code other than "0000" is handled like a rejected login.
                    if (!res.resultCode.equals("0000")) {
                        onFailure(request, "");
                        return;
                    }
                    // Read before branching: the replace path uses it to find the account to
                    // replace, and the update path uses it to decide whether the stored password
                    // follows.
                    String id = BizPref.Config.getCurrentEmail(getContext());
                    if (replaceCurrentAccount) {
                        RealmUtils.replaceMailAccount(id, new Mail.Account(email, password, 1), new Mail.AsyncListener() {
                            @Override
                            public void onAsyncResult(boolean result) {
                                if (result) {
                                    // The current email and password preferences switch to the new
                                    // account only after the Realm write reports success.
                                    BizPref.Config.setCurrentEmail(getContext(), email);
                                    BizPref.Config.setMailPassword(getContext(), password);
                                    dismiss();
                                } else {
                                    // A storage failure shows the same mismatch message as a
                                    // rejected password.
                                    onFailure(null, null);
                                }
                            }
                        });
                    } else {
                        RealmUtils.updateMailAccount(new Mail.Account(email, password, 1), new Mail.AsyncListener() {
                            @Override
                            public void onAsyncResult(boolean result) {
                                if (result) {
                                    // the stored password only follows when this is the current account
                                    if (id.equals(email)) {
                                        BizPref.Config.setMailPassword(getContext(), password);
                                    }
                                    dismiss();
                                } else {
                                    onFailure(null, null);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Object request, String errorMessage) {
                    // The dialog stays open so the user can try again; request and errorMessage
                    // are not used.
                    setupPasswordField();
                    tvContent.setText(R.string.text_password_not_match);
                    tvContent.setTextColor(Color.parseColor("#ea3838"));
                }
            });
        } catch (Exception e) {
            setupPasswordField();
            tvContent.setText(R.string.text_password_not_match);
            tvContent.setTextColor(Color.parseColor("#ea3838"));
        }
    }
}
