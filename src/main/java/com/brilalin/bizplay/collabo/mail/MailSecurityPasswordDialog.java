/*
 * Collects a password for a secured mail, passes it encoded to MailManager's loadSecurityMail
 * together with docId stripped of angle brackets, then closes. The constructor inflates and binds
 * the layout, shows the close icon and an enabled confirm, prepares the focused password field and
 * shows the dialog. showRetryMessage lets a caller clear the field and replace the content text
 * with a retry prompt in another text color.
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
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;

/**
 * Asks for the password that opens the secured mail docId. Shows itself on construction.
 */
public class MailSecurityPasswordDialog extends AlertDialog {

    @BindView(team.flow.gktBizWorks.R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvContent) TextView tvContent;
    @BindView(R.id.etPassword) EditText etPassword;
    @BindView(R.id.ivClose) ImageView ivClose;
    @BindView(R.id.tvConfirm) TextView tvConfirm;

    /**
     * The constructor's context, kept for the keyboard lookup and passed on to loadSecurityMail.
     */
    private Context context;
    private String docId;

    public MailSecurityPasswordDialog(@NonNull Context context, String docId) {
        super(context);

        View view = View.inflate(context, R.layout.mail_security_password, null);
        setView(view);
        ButterKnife.bind(this, view);
        this.context = context;
        this.docId = docId;

        setupButtons();
        setupPasswordField();
        // show() runs after setupPasswordField so its OnShowListener can open the keyboard on
        // first display.
        show();
    }

    /**
     * Empties and focuses the password field and arranges for the soft keyboard to appear when the
     * dialog is shown.
     */
    private void setupPasswordField() {
        etPassword.setText("");
        etPassword.setCursorVisible(true);
        etPassword.setFocusable(true);
        etPassword.requestFocus();
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(etPassword, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    private void setupButtons() {
        ivClose.setVisibility(View.VISIBLE);
        tvConfirm.setEnabled(true);
        tvConfirm.setTextColor(Color.parseColor("#307cff"));
    }

    /**
     * Only true does anything; false leaves the field and the message unchanged.
     */
    public void showRetryMessage(boolean show) {
        if (show) {
            etPassword.setText("");
            tvContent.setText("비밀번호를 다시 확인하세요");
            tvContent.setTextColor(Color.parseColor("#ea3838"));
        }
    }

    @OnClick({R.id.tvConfirm, R.id.ivClose})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
            {
                // cancel() rather than dismiss(), so any cancel listener a caller set also runs;
                // nothing is loaded.
                cancel();
                break;
            }
            case R.id.tvConfirm:
            {
                // The password is encoded before it leaves the dialog. Angle brackets are stripped
                // from docId, e.g. "<x>" becomes "x". The stripped value is stored back, so
                // repeated confirms change nothing.
                String password = CommonUtil.encodePassword(etPassword.getText().toString());
                docId = docId.replace("<", "");
                docId = docId.replace(">", "");
                // context is the one given at construction, and the dialog closes right after this
                // call returns, without waiting for a result.
                MailManager.getInstance().loadSecurityMail(docId, password, context);
                dismiss();
                break;
            }
        }
    }
}
