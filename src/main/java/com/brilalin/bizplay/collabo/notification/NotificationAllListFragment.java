package com.brilalin.bizplay.collabo.notification;

/** All notifications, read or not (second tab of the notification list). */
public class NotificationAllListFragment extends NotificationListFragment {

    @Override
    protected boolean unreadOnly() {
        return false;
    }
}
