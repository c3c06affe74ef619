package com.brilalin.bizplay.collabo.config.viewmodel

import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference

/**
 * View model of the notifications-off guide: its button opens the system notification settings
 * through the screen (the navigator).
 */
class ChannelNotificationViewModel : ViewModel() {

    private var navigator: WeakReference<ChannelNotificationNavigator>? = null

    fun setNavigator(navigator: ChannelNotificationNavigator) {
        this.navigator = WeakReference(navigator)
    }

    fun onNotificationOffClick() {
        navigator?.get()?.openNotificationSettings()
    }
}
