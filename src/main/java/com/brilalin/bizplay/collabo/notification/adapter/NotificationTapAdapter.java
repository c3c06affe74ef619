package com.brilalin.bizplay.collabo.notification.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brilalin.bizplay.collabo.notification.NotificationAllListFragment;
import com.brilalin.bizplay.collabo.notification.NotificationNotReadListFragment;

/**
 * Pages of the notification list: 0 the unread notifications, 1 all notifications. The pager
 * tags them "android:switcher:<pagerId>:<position>", by which the screen finds them.
 */
public class NotificationTapAdapter extends FragmentPagerAdapter {

    private final int tabCount;

    public NotificationTapAdapter(FragmentManager fm, int tabCount) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new NotificationNotReadListFragment() : new NotificationAllListFragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
