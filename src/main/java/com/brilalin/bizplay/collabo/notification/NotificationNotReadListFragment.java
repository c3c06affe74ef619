package com.brilalin.bizplay.collabo.notification;

/** The unread notifications (first tab of the notification list). */
public class NotificationNotReadListFragment extends NotificationListFragment {

    @Override
    protected boolean unreadOnly() {
        return true;
    }
}
