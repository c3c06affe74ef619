package com.brilalin.bizplay.collabo.config;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.brilalin.bizplay.collabo.R;

import butterknife.ButterKnife;

/**
 * Choice of when a push shows a popup with the screen on: always, only with the screen off, or
 * never. The choice goes back to the notification settings screen, which stores and sends it.
 */
public class NotificationPopupDialog extends Dialog {

    private final ConfigNotificationSetting activity;

    public NotificationPopupDialog(ConfigNotificationSetting activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notification_popup_dialog);
        ButterKnife.bind(this);
    }

    public void onViewClick(View view) {
        activity.selectNotificationPopup(view.getId());
        dismiss();
    }
}
