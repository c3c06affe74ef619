package com.brilalin.bizplay.collabo.config.team;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * A list of options in a dialog; the listener hears the group the caller named and the index of
 * the option picked.
 */
public class OptionMenuDialog {

    public interface OnMenuItemSelectedListener {
        void onMenuItemSelected(int groupPosition, int childPosition);
    }

    private final Activity activity;
    private OnMenuItemSelectedListener listener;

    public OptionMenuDialog(Activity activity) {
        this.activity = activity;
    }

    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
        this.listener = listener;
    }

    public void showMenu(int groupPosition, String... items) {
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> {
                    if (listener != null) {
                        listener.onMenuItemSelected(groupPosition, which);
                    }
                })
                .create()
                .show();
    }
}
