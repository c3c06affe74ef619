/*
 * Reports whether the user has turned off notifications for the whole app. It returns true only
 * when NotificationManager says they are disabled, and any exception is logged and treated as "not
 * off".
 */
package com.brilalin.bizplay.collabo.comm.util

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.brilalin.sws.comm.debug.PrintLog

class ChannelNotificationUtil {
    companion object {

        // 채널 알림 설정 했는지 확인

        fun isAppChannelNotificationOff(
            context: Context
        ): Boolean {
            try {
                // Below Android 8.0 (API 26) the check is skipped, so older devices always report
                // notifications as on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    val isNotificationsEnabled = notificationManager.areNotificationsEnabled()

                    if (!isNotificationsEnabled) {
                            return true
                        }
                    }
         }catch (e:Exception)
        {
            PrintLog.printException(ChannelNotificationUtil.javaClass.canonicalName, e);
            PrintLog.printSingleLog("sds","error // isAppChannelNotificationOff >> $e");
            }
            return false;
        }
    }
}
