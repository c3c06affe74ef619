/*
 * Wraps one Dialog that showProgress builds on its first call and reuses afterwards, changing only
 * its message; dismissProgress hides it and keeps it for the next showProgress.
 */
package com.brilalin.bizplay.collabo.comm.ui.customProgress;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;

/**
 * A small modal "loading" dialog with an optional message; cancelable (back key) when built so.
 */
public class CustomProgressDialog {

    private final Activity activity;
    private final boolean cancelable;
    private Dialog dialog;

    public CustomProgressDialog(Activity activity) {
        this(activity, false);
    }

    public CustomProgressDialog(Activity activity, boolean cancelable) {
        this.activity = activity;
        this.cancelable = cancelable;
    }

    /** Shows the dialog (once) with the message ("" for none) and returns it. */
    public Dialog showProgress(String message) {
        // The cancel settings are fixed here, on the first build, from the constructor flag.
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setContentView(R.layout.custom_progress_dialog);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
        }
        TextView text = dialog.findViewById(R.id.tv_ProgressMessage);
        text.setText(message);
        // A null or empty message hides the text view and leaves the rest of the layout.
        text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // No show on a finishing activity, whose window is going away; a second call while the
        // dialog is showing only changes the text.
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public void dismissProgress(String message) {
        // With no earlier showProgress the dialog is null and nothing happens.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
