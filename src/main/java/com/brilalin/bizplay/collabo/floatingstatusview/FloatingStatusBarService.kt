/*
 * Shows a full-width text strip pinned to the top of the screen as a system overlay, while running
 * as a foreground service with a minimal-priority notification. onCreate builds the strip, adds it
 * through WindowManager, then enters the foreground and registers a local receiver. Each start
 * request replaces the strip's text with the status extra. A local broadcast with the backgrounded
 * action stops the service, and onDestroy then unregisters the receiver and removes the strip.
 */
package com.brilalin.bizplay.collabo.floatingstatusview

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.brilalin.bizplay.collabo.R
import com.brilalin.sws.comm.debug.PrintLog

class FloatingStatusBarService : Service() {
    /**
     * Lazy, so the system service is fetched on first use inside onCreate, after the service
     * Context is attached.
     */
    private val windowManager by lazy { getSystemService(Context.WINDOW_SERVICE) as WindowManager }

    /**
     * Shared by onCreate, which creates and adds it, onStartCommand, which sets its text, and
     * onDestroy, which removes it; it is null until onCreate assigns it.
     */
    private var statusView: TextView? = null

    /**
     * Binding is not offered, so callers talk to the service only through start intents carrying
     * ExtraName.extraStatus.
     */
    override fun onBind(intent: Intent?) : IBinder? = null

    //앱이 Background일때 호출되는 broadcast 받는 메서드(앱이 Background 일때는 서비스를 중단)
    private val backgroundReceiver = object : BroadcastReceiver () {
        override fun onReceive(context : Context, intent : Intent){
            when(intent.action){
                // Only this action is handled and any other action is ignored; the receiver is
                // registered with LocalBroadcastManager, so it hears only broadcasts sent inside
                // this app's process.
                actionOnApplicationBackgrounded -> {
                    // Removing the notification before stopSelf lets the service leave the
                    // foreground; stopping then leads to onDestroy, which tears down the overlay.
                    stopForeground(true)
                    stopSelf()
                }
            }
        }
    }

    private fun startForegroundNotification() {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O a channel is required before posting; creating a channel whose id already
            // exists does not add a second one, so repeated service creation reuses it.
            val channel = NotificationChannel(channelId, "플로우 접속서버", NotificationManager.IMPORTANCE_MIN)
            channel.description = "현재 접속중인 서버를 표시하기 위한 채널입니다."

            manager.createNotificationChannel(channel)
        }

        // Below O the channel id is ignored and PRIORITY_MIN gives the same low prominence as
        // IMPORTANCE_MIN.
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.flowlogoicon)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("접속 서버 표시 중.")
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .build()

        // Id 1 identifies this notification; a later call with the same id replaces it rather than
        // adding another.
        startForeground(1, notification)
    }

    override fun onCreate() {
        super.onCreate()

        //오버레이 권한 True 여부 판단
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The overlay permission check exists only from M; below M the manifest permission is
            // granted at install time.
            if (!Settings.canDrawOverlays(this)) {
                stopSelf()
            }
        }

        statusView = TextView(this).apply {
            setBackgroundColor(ContextCompat.getColor(this@FloatingStatusBarService, R.color.color_alpha_red))
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }

        // From O, overlay windows of other apps must use TYPE_APPLICATION_OVERLAY; older releases
        // use TYPE_PHONE.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            WindowManager.LayoutParams.TYPE_PHONE

        // Full width with height wrapping the text; FLAG_NOT_FOCUSABLE lets key input go to the
        // window underneath, and TRANSLUCENT keeps the alpha of the background colour.
        val layoutParams = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT)

        layoutParams.gravity = Gravity.TOP

        try{
            windowManager.addView(statusView, layoutParams)
            // The foreground notification is posted only after addView succeeds; if addView throws
            // BadTokenException, the notification is skipped and the exception is logged.
            startForegroundNotification()
        } catch (e : WindowManager.BadTokenException) {
            PrintLog.printException(FloatingStatusBarService::class.java.canonicalName, e)
        }

        // Registered whether or not addView succeeded, which is why onDestroy unregisters it
        // inside the same guarded block.
        LocalBroadcastManager.getInstance(this).registerReceiver(backgroundReceiver, IntentFilter(actionOnApplicationBackgrounded))
    }

    override fun onDestroy() {
        super.onDestroy()

        // statusView is assigned in onCreate, so this return skips cleanup only when onCreate
        // never reached that assignment.
        if (statusView == null) return

        try {
            // Unregistering comes first so the receiver is released even when removeView throws
            // because the strip was never attached.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(backgroundReceiver)
            windowManager.removeView(statusView)
        } catch (e: Exception){
            PrintLog.printException(FloatingStatusBarService::class.java.canonicalName, e)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra sets the text to null, which TextView shows as empty, so the strip goes
        // blank rather than keeping the old status.
        statusView?.run {
            text = intent?.getStringExtra(ExtraName.extraStatus)
            invalidate()
        }

        // If the process is killed, the service is not recreated until another start request
        // arrives.
        return START_NOT_STICKY
    }

    object ExtraName {
        const val extraStatus = "com.brilalin.bizplay.collabo.floatingstatusview.floating_status_bar_service.extra_name.status"
    }

    companion object {
        const val channelId = "com.brilalin.bizplay.collabo.floatingstatusview.floating_status_bar_service.channel_id"

        const val actionOnApplicationBackgrounded = "com.brilalin.bizplay.collabo.floatingstatusview.floating_status_bar_service.action_on_application_backgrounded"
    }
}
