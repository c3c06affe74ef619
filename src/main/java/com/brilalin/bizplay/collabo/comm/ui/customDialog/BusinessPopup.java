package com.brilalin.bizplay.collabo.comm.ui.customDialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;

/**
 * Shown on the home screen when the company's plan refuses access (pay status P1, E1, E2, E3 or
 * use "N" in COLABO2_BUY_R001). It tells why and can't be dismissed by touching outside; its
 * button closes the app's screens, as the service can't be used.
 */
public class BusinessPopup {

    private final Activity activity;

    public BusinessPopup(Activity activity) {
        this.activity = activity;
    }

    public void show(TX_COLABO2_BUY_R001_RES res) {
        int message;
        String payStatus = res.getPayStatus();
        if ("P1".equals(payStatus)) {
            message = R.string.a2_business_pay_pending;
        } else if ("E1".equals(payStatus) || "E2".equals(payStatus) || "E3".equals(payStatus)) {
            message = R.string.a2_business_expired;
        } else {
            message = R.string.a2_business_stopped;
        }
        show(message);
    }

    /** The same popup by limit type: 1 payment pending, 2 expired, any other stopped. */
    public void showLimitPopup(int limitType) {
        show(limitType == 1 ? R.string.a2_business_pay_pending
                : limitType == 2 ? R.string.a2_business_expired : R.string.a2_business_stopped);
    }

    private void show(int message) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.a2_business_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finishAffinity())
                .show();
    }
}
