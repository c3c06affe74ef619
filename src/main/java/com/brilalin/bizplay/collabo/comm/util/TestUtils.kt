/*
 * Builds a hard-coded chat push and posts it as a local notification, so the notification path can
 * be exercised from an activity. createTestNotification fills a PushMessage, derives the
 * notification id from its control code, passes that code to the activity's collabo object, and
 * builds content and delete PendingIntents keyed by the id. On Android O and later it posts the
 * message plus a group summary under a brand-dependent tag. On older versions it posts one
 * untagged notification and applies vibration and sound itself, based on the ringer mode and the
 * push preferences. Any exception thrown along the way is caught and logged.
 */
package com.brilalin.bizplay.collabo.comm.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.conf.Conf
import com.brilalin.bizplay.collabo.comm.fcm.FlowNotificationManager
import com.brilalin.bizplay.collabo.comm.fcm.PushEmptyActivity
import com.brilalin.bizplay.collabo.comm.fcm.item.PushMessage
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.sws.comm.debug.PrintLog

class TestUtils {
    companion object {
        /**
         * Used only as the log tag for the ringer-mode messages in the pre-O branch.
         */
        private const val TAG_PUSH = "PUSH"

        /**
         * Group key shared by the message and its summary, so the system bundles them on O and
         * later.
         */
        private const val TAG_FLOW = "FLOW"

        fun createTestNotification(baseActivity: BaseActivity) {
            try {
                // Used as the notification id in the CHAT_DTL case and sent as the _room_srno
                // extra on both intents.
                val testRoom  = "30824"
                val pushMessage = PushMessage()
                pushMessage.message = "챗봇이 말을 겁니다"
                pushMessage.userId = "sample_user01"
                pushMessage.controlCode = "MSG_API|30824|39291"
                pushMessage.pushCode = "71"
                pushMessage.pushKind = "2"
                pushMessage.alarmYn = "Y"
                pushMessage.sendTime = "20201217164147041"
                pushMessage.sound = "hello"
                pushMessage.roomSrno = "30824"
                pushMessage.senderName = "E:비서"

                // The message text is the notification body; if it is empty, the method returns
                // before anything is posted.
                val title = pushMessage.message
                if (TextUtils.isEmpty(title)) {
                    return
                }

                // The summary id and the tag come from two separate flags, so any pairing of the
                // two ids with the two tags can occur.
                val secondNotiId : Int
                val tag : String
                if (Conf.IS_CUSTOM_BRAND) {
                    secondNotiId = 7841600
                } else {
                    secondNotiId = 7841601
                }
                if (Conf.IS_ENTER_BRAND) {
                    tag = "TAG_NOTI_FLOW_ENTER"
                } else {
                    tag = "TAG_NOTI_FLOW"
                }

                val soundName = pushMessage.sound
                // The message and the summary are both built on this one channel.
                val channelId =
                    FlowNotificationManager.getChannelId(baseActivity, pushMessage.controlCode, soundName)

                val notiId : Int
                // With the sample control code "MSG_API|30824|39291" this test is false, so the
                // else branch runs.
                if (pushMessage.controlCode.contains("CHAT_DTL")) {
                    notiId = testRoom.toInt()
                    baseActivity.collabo.putPushChatParameter(pushMessage.controlCode)

                } else {
                    // Takes the text between the first and the last '|': for "MSG_API|30824|39291"
                    // that is "30824", so notiId is 30824. A code with fewer than two '|' makes
                    // substring throw, and a non-numeric middle makes toInt throw; the outer catch
                    // logs either one.
                    val roomSrno = pushMessage.controlCode.substring(
                        pushMessage.controlCode.indexOf("|") + 1,
                        pushMessage.controlCode.lastIndexOf("|")
                    )
                    notiId = roomSrno.toInt()
                    baseActivity.collabo.putPushParameter(pushMessage.controlCode)
                }

                // run only scopes the builder locals and does not change the control flow.
                run {
                    PrintLog.printLog(
                        "sds",
                        "test Push // updateNotification >> notiId >> $notiId // channelId >> $channelId // controlCode >> " + pushMessage.controlCode + " // roomSrno >> " + testRoom)
                    val notificationManagerCompat = NotificationManagerCompat.from(baseActivity)
                    val builder = NotificationCompat.Builder(baseActivity, channelId)
                    val summaryBuilder =
                        NotificationCompat.Builder(baseActivity, channelId)

                    val intent = Intent(baseActivity, PushEmptyActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("_c", pushMessage.controlCode)
                    intent.putExtra("_room_srno", testRoom)

                    val deleteIntent = Intent("team.flow.gktBizWorks.com.brilalin.collabo.intent.action.REMOVE_NOTIFICATION")
                    deleteIntent.putExtra("_c", pushMessage.controlCode)
                    deleteIntent.putExtra("_room_srno", testRoom)

                    // notiId is the request code, and FLAG_CANCEL_CURRENT cancels any existing
                    // PendingIntent with that code and an equal intent, so a newer push for the
                    // same room replaces the older extras. The activity and broadcast
                    // PendingIntents share the code but are of different kinds, so they do not
                    // clash.
                    val pendingIntent = PendingIntent.getActivity(
                        baseActivity,
                        notiId,
                        intent,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val deletePendingIntent = PendingIntent.getBroadcast(
                        baseActivity,
                        notiId,
                        deleteIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    // Only this branch sets the group, the summary and the delete intent; the
                    // older branch sets none of them.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // builder.build() inside setPublicVersion runs partway through the chain,
                        // so the public version carries only what was set before it, without the
                        // content intent or the color.
                        builder
                            .setSmallIcon(R.drawable.push_icon)
                            .setContentTitle(pushMessage.senderName)
                            .setStyle(
                                NotificationCompat.BigTextStyle()
                                    .bigText(title)
                            )
                            .setContentText(title)
                            .setLights(7736220, 1000, 500)
                            .setGroup(TAG_FLOW)
                            .setAutoCancel(true)
                            .setDeleteIntent(deletePendingIntent)
                            .setPublicVersion(builder.build())
                            .setContentIntent(pendingIntent)

                        if (Conf.IS_CUSTOM_BRAND || Conf.IS_ENTER_BRAND) {
                            builder.setColor(
                                ContextCompat.getColor(
                                    baseActivity,
                                    R.color.colorPrimary
                                )
                            )
                        }

                        // Sub text is added only for CHAT_DTL codes, so with the sample code this
                        // step is skipped.
                        if (pushMessage.controlCode.contains("CHAT_DTL") && !TextUtils.isEmpty(
                                pushMessage.subText
                            )
                        ) {
                            builder.setSubText(pushMessage.subText)
                        }
                        // GROUP_ALERT_CHILDREN keeps the summary silent so only the child
                        // notification alerts; tapping the summary opens the same content intent
                        // as the message.
                        summaryBuilder.setSmallIcon(R.drawable.push_icon)
                            .setGroup(TAG_FLOW)
                            .setGroupSummary(true)
                            .setAutoCancel(true)
                            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
                            .setContentIntent(pendingIntent)

                        if (Conf.IS_CUSTOM_BRAND || Conf.IS_ENTER_BRAND) {
                            summaryBuilder.setColor(
                                ContextCompat.getColor(
                                    baseActivity,
                                    R.color.colorPrimary
                                )
                            )
                        }

                        val notification = builder.build()
                        val secondNotification = summaryBuilder.build()

                        // Both posts use the same tag with different ids, so the summary does not
                        // replace the message. A later push for the same room replaces the message
                        // because its tag and notiId match.
                        notificationManagerCompat.notify(
                            tag,
                            notiId,
                            notification
                        )
                        notificationManagerCompat.notify(
                            tag, secondNotiId, secondNotification
                        )
                    } else {
                        builder
                            .setSmallIcon(R.drawable.push_icon)
                            .setContentTitle(pushMessage.senderName)
                            .setStyle(
                                NotificationCompat.BigTextStyle()
                                    .bigText(title)
                            )
                            .setContentText(title)
                            .setLights(7736220, 1000, 500)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)

                        if (Conf.IS_CUSTOM_BRAND || Conf.IS_ENTER_BRAND) {
                            builder.setColor(
                                ContextCompat.getColor(
                                    baseActivity,
                                    R.color.colorPrimary
                                )
                            )
                        }

                        if (pushMessage.controlCode.contains("CHAT_DTL") && !TextUtils.isEmpty(
                                pushMessage.subText
                            )
                        ) {
                            builder.setSubText(pushMessage.subText)
                        }


                        // Below O there are no channels, so vibration and sound are decided here.
                        // In silent mode neither when branch matches, and the notification is
                        // posted with no vibration or sound defaults.
                        val audioManager = baseActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        PrintLog.printLog(
                            TAG_PUSH,
                            "test Push // updateNotification // audioManager.getRingerMode() >> " + audioManager.ringerMode
                        )
                        when (audioManager.ringerMode) {
                            AudioManager.RINGER_MODE_VIBRATE -> {
                                PrintLog.printLog(
                                    TAG_PUSH,
                                    "test Push // updateNotification // audioManager.getRingerMode() >> no 11"
                                )
                                // In vibrate mode only the vibrate preference counts; the sound
                                // preference is ignored.
                                if ("Y" == BizPref.Push.getPushVibrateYN(
                                        baseActivity
                                    )
                                ) {
                                    /* 진동 */
                                    builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                                }
                            }

                            AudioManager.RINGER_MODE_NORMAL -> {
                                PrintLog.printLog(
                                    TAG_PUSH,
                                    "test Push // updateNotification // audioManager.getRingerMode() >> sound vibe 22"
                                )
                                // The first two branches make the same call, so only the vibrate
                                // preference decides whether setDefaults(DEFAULT_VIBRATE) is
                                // called. The sound-only branch just logs.
                                if ((("Y" == BizPref.Push.getPushVibrateYN(
                                        baseActivity
                                    )) && ("Y" == BizPref.Push.getPushSoundYN(baseActivity)))
                                ) {
                                    PrintLog.printLog(
                                        TAG_PUSH,
                                        "test Push // updateNotification // audioManager.getRingerMode() >> all "
                                    )
                                    builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                                } else if ("Y" == BizPref.Push.getPushVibrateYN(
                                        baseActivity
                                    )
                                ) {
                                    PrintLog.printLog(
                                        TAG_PUSH,
                                        "test Push // updateNotification // audioManager.getRingerMode() >> vibe"
                                    )
                                    builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE) // Vibrate
                                } else if ("Y" == BizPref.Push.getPushSoundYN(
                                        baseActivity
                                    )
                                ) {
                                    PrintLog.printLog(
                                        TAG_PUSH,
                                        "test Push // updateNotification // audioManager.getRingerMode() >> only sound "
                                    )
                                }
                                // Sound is played through a MediaPlayer instead of being set on
                                // the builder. The player is created and started in a block posted
                                // to the main looper, which runs after this method has returned
                                // and so outside the surrounding try. The completion listener
                                // releases the player after one play.
                                if ("Y" == BizPref.Push.getPushSoundYN(
                                        baseActivity
                                    )
                                ) {
                                    Handler(baseActivity.mainLooper).post {
                                        val mediaPlayer = MediaPlayer.create(baseActivity, FlowNotificationManager.getSoundResId(soundName))
                                        mediaPlayer.setOnCompletionListener { it.release() }
                                        mediaPlayer.start()
                                    }

                                    PrintLog.printLog(
                                        TAG_PUSH,
                                        "test Push // updateNotification // audioManager.getRingerMode() >> sound play "
                                    )
                                }
                            }
                        }
                        // Posted without a tag, so it replaces only an earlier untagged
                        // notification with the same notiId.
                        notificationManagerCompat.notify(
                            notiId,
                            builder.build()
                        )
                    }
                }
            } catch (e : Exception) {
                // The exception is logged under the companion class name and not rethrown, so the
                // caller cannot tell that posting failed.
                PrintLog.printException(Companion::class.java.canonicalName, e)
            }
        }
    }
}
