package com.brilalin.bizplay.collabo.comm.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.brilalin.bizplay.collabo.R;

/**
 * Notification channel of the app's push notifications (notification tag TAG_NOTI_FLOW_ENTER). The home screen
 * creates it on start; creating an existing channel again changes nothing.
 */
public class FlowEnterNotificationManager {

    public static final String CHANNEL_ID = "flow_enter_push";

    public static void createChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_HIGH);
        manager.createNotificationChannel(channel);
    }
}
