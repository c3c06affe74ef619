package com.brilalin.bizplay.collabo.comm.util;

import android.app.Activity;

import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;

/**
 * Animation of a list screen's bottom menu bar; the task list creates it for the all-tasks view.
 */
public class BottomMenuBarAnimation {

    private final Activity activity;
    private final BottomMenuBar bottomMenuBar;

    public BottomMenuBarAnimation(Activity activity, BottomMenuBar bottomMenuBar) {
        this.activity = activity;
        this.bottomMenuBar = bottomMenuBar;
    }
}
