package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;

/**
 * 제목, 메시지, 확인 버튼 하나로 된 안내 Dialog.
 * The confirm button dismisses the dialog until a listener is set; a set listener replaces that,
 * so it has to dismiss the dialog itself.
 */
public class SimpleDialog extends Dialog {

    private final Activity activity;

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView tvConfirm;

    public SimpleDialog(Activity activity) {
        super(activity);
        this.activity = activity;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simple_dialog);

        tvTitle = findViewById(R.id.tv_SimpleDialogTitle);
        tvMessage = findViewById(R.id.tv_SimpleDialogMessage);
        tvConfirm = findViewById(R.id.tv_SimpleDialogConfirm);

        tvConfirm.setOnClickListener(v -> dismiss());
    }

    /** The title view stays hidden until a title is set. */
    @Override
    public void setTitle(int titleId) {
        tvTitle.setText(titleId);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setMessage(int messageId) {
        tvMessage.setText(messageId);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }

    /** Nothing is shown once the owning activity is finishing. */
    public void showDialog() {
        if (activity.isFinishing()) {
            return;
        }
        show();
    }
}
