package com.brilalin.bizplay.collabo.config.viewmodel

/**
 * What the notifications-off guide's view model asks of its screen.
 */
interface ChannelNotificationNavigator {
    fun finishIfNotificationDisabled()

    fun openNotificationSettings()
}
