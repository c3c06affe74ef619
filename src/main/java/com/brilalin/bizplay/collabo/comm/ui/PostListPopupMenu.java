package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.brilalin.bizplay.collabo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu of a project row in a project list (ProjectSubList): leave, hide, show again, move to a
 * folder, alarm list, push settings. The caller chooses which entries show and is told the one
 * picked.
 */
public class PostListPopupMenu {

    public enum MenuKind {
        MENU_EXIT, MENU_HIDE, MENU_OPEN, MENU_CATEGORY, MENU_ALAM_LIST, MENU_PUSH_ALAM
    }

    public interface onPopupListMenuListener {
        void onMenuSelected(MenuKind menu);
    }

    private final Activity activity;
    private final onPopupListMenuListener listener;
    private boolean exitVisible = true;
    private boolean categoryVisible = true;
    private boolean hideVisible = true;
    private boolean alarmListVisible = true;
    private boolean pushAlarmVisible = true;

    public PostListPopupMenu(Activity activity, onPopupListMenuListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Which entries show: leave, move to a folder, hide/show again, alarm list, push settings. */
    public void setMenuVisibility(boolean exit, boolean category, boolean hide, boolean alarmList, boolean pushAlarm) {
        exitVisible = exit;
        categoryVisible = category;
        hideVisible = hide;
        alarmListVisible = alarmList;
        pushAlarmVisible = pushAlarm;
    }

    public void show() {
        List<MenuKind> kinds = new ArrayList<>();
        List<CharSequence> labels = new ArrayList<>();
        add(kinds, labels, exitVisible, MenuKind.MENU_EXIT, R.string.menu_leave);
        add(kinds, labels, hideVisible, MenuKind.MENU_HIDE, R.string.menu_hide);
        add(kinds, labels, hideVisible, MenuKind.MENU_OPEN, R.string.menu_show);
        add(kinds, labels, categoryVisible, MenuKind.MENU_CATEGORY, R.string.menu_folder);
        add(kinds, labels, alarmListVisible, MenuKind.MENU_ALAM_LIST, R.string.menu_alarms);
        add(kinds, labels, pushAlarmVisible, MenuKind.MENU_PUSH_ALAM, R.string.menu_push);
        new AlertDialog.Builder(activity)
                .setItems(labels.toArray(new CharSequence[0]), (dialog, which) -> listener.onMenuSelected(kinds.get(which)))
                .create()
                .show();
    }

    private void add(List<MenuKind> kinds, List<CharSequence> labels, boolean visible, MenuKind kind, int label) {
        if (visible) {
            kinds.add(kind);
            labels.add(activity.getString(label));
        }
    }
}
