package com.brilalin.bizplay.collabo.comm.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.brilalin.bizplay.collabo.R;

/**
 * Notification channel of the app's push notifications (notification tag TAG_NOTI_FLOW). The home screen
 * creates it on start; creating an existing channel again changes nothing.
 */
public class FlowNotificationManager {

    public static final String CHANNEL_ID = "flow_push";

    /** The channel a push posts to: the app's one channel (created when missing), whatever its code or sound. */
    public static String getChannelId(Context context, String controlCode, String sound) {
        createChannel(context);
        return CHANNEL_ID;
    }

    /** The sound a push plays: the app's one push sound, whatever the sound name. */
    public static int getSoundResId(String sound) {
        return R.raw.push_sound;
    }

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
