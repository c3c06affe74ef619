package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.config.ConfigSetting;
import com.brilalin.bizplay.collabo.task.TaskActivity;

/**
 * The bottom menu of the main screens: projects (home), chats, tasks and settings. The entry of
 * the screen it sits on is shown selected (updateMenu); the projects entry carries the new-post
 * mark (showBadge/hideBadge) and the unread count stored from the last COLABO2_BUY_R001 reply
 * (refreshBadge).
 */
public class BottomMenuBar extends LinearLayout {

    private final TextView[] items = new TextView[4];
    private final Class<?>[] targets = {MaterialSlideMenuActivity.class, ChattingListActivity.class,
            TaskActivity.class, ConfigSetting.class};
    private final int[] labels = {R.string.a2_menu_projects, R.string.a2_menu_chats,
            R.string.a2_menu_tasks, R.string.a2_menu_settings};
    private TextView newBadge;
    private TextView countBadge;

    public BottomMenuBar(Context context) {
        this(context, null);
    }

    public BottomMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < items.length; i++) {
            FrameLayout cell = new FrameLayout(context);
            TextView item = new TextView(context);
            item.setText(labels[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 24, 0, 24);
            final Class<?> target = targets[i];
            item.setOnClickListener(v -> open(target));
            cell.addView(item, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            items[i] = item;
            if (i == 0) {
                newBadge = badge(context, "N", Gravity.TOP | Gravity.START);
                countBadge = badge(context, "", Gravity.TOP | Gravity.END);
                cell.addView(newBadge);
                cell.addView(countBadge);
            }
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private static TextView badge(Context context, String text, int gravity) {
        TextView badge = new TextView(context);
        badge.setText(text);
        badge.setTextSize(10);
        badge.setVisibility(GONE);
        badge.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        return badge;
    }

    private void open(Class<?> target) {
        Context context = getContext();
        if (target.isInstance(context)) {
            return;
        }
        Intent intent = new Intent(context, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /** New posts arrived on the home list. */
    public void showBadge() {
        newBadge.setVisibility(VISIBLE);
    }

    public void hideBadge() {
        newBadge.setVisibility(GONE);
    }

    /** The unread count stored from the last COLABO2_BUY_R001 reply. */
    public void refreshBadge() {
        String count = BizPref.Config.getBadgeCount(getContext());
        boolean show = !TextUtils.isEmpty(count) && !"0".equals(count) && "Y".equals(BizPref.Config.getBadgeDisplayYn(getContext()));
        countBadge.setText(count);
        countBadge.setVisibility(show ? VISIBLE : GONE);
    }

    /** Marks the entry of the screen the bar sits on. */
    public void updateMenu() {
        Context context = getContext();
        for (int i = 0; i < items.length; i++) {
            boolean current = context instanceof Activity && targets[i].isInstance(context);
            items[i].setSelected(current);
            items[i].setTextColor(ContextCompat.getColor(context, current ? R.color.a2_menu_selected : R.color.a2_menu_normal));
        }
        refreshBadge();
    }

    /** Re-applies the menu after settings or the plan changed. */
    public void refreshMenu() {
        updateMenu();
    }

    /** The menu and its badges again (after a screen returned or data changed). */
    public void refresh() {
        updateMenu();
    }

    /** Same as updateMenu(): the current entry and the badges. */
    public void updateMenuState() {
        updateMenu();
    }

    /** The unread count badge again. */
    public void refreshBadgeCount() {
        refreshBadge();
    }

    public void updateBadgeViews() {
        refreshBadge();
    }

    public void updateNotificationBadge() {
        refreshBadge();
    }

    /** A push arrived while the notification screen is open: its count is shown as stored. */
    public void updateNotificationBadgeToPush() {
        refreshBadge();
    }

    /** Same as showBadge(). */
    public void showNewBadge() {
        showBadge();
    }

    /** Same as hideBadge(). */
    public void hideNewBadge() {
        hideBadge();
    }
}
