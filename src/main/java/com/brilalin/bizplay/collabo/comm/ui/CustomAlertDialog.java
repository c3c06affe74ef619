package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;

/**
 * 보안 점검(루팅, 비정상 설치)에 걸렸을 때 보여주는 경고 Dialog.
 * Both alerts can't be cancelled, and their only button closes the activity that showed them, so
 * the app goes no further on an unsafe device.
 */
public class CustomAlertDialog {

    private final Activity activity;

    private MaterialDialog dialog;

    public CustomAlertDialog(Activity activity) {
        this.activity = activity;
    }

    /** 루팅된 단말 */
    public void showRootingAlert() {
        showAlert(R.string.custom_alert_rooting_message);
    }

    /** 스토어를 거치지 않은 비정상 설치 */
    public void showInstallAlert() {
        showAlert(R.string.custom_alert_install_message);
    }

    private void showAlert(int messageId) {
        if (activity.isFinishing()) {
            return;
        }

        // Only one alert is on screen at a time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new MaterialDialog.Builder(activity)
                .title(R.string.custom_alert_title)
                .content(messageId)
                .positiveText(R.string.custom_alert_confirm)
                .cancelable(false)
                .onPositive((d, which) -> activity.finish())
                .show();
    }
}
