/*
 * Builds a list dialog from three flags set by setMenuVisible, which has to run before show
 * because every flag starts false and an unset menu has no items. The tapped row is mapped back to
 * a MenuKind through a list filled in the same order as the labels. Copy is done here and then
 * still reported to the listener, while modify and delete are left wholly to it.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import androidx.appcompat.app.AlertDialog;

import com.brilalin.bizplay.collabo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu of a long-pressed reply: the reply text as title, "modify" for its writer and "delete"
 * for its writer or the post's writer; "copy" puts the text on the clipboard.
 */
public class ReplyLongClickPopupMenu {

    public enum MenuKind {
        MENU_COPY, MENU_MODIFY, MENU_DELETE
    }

    public interface OnMenuClickListener {
        void onMenuClick(MenuKind menuKind);
    }

    private final Activity activity;
    private final SpannableStringBuilder text;
    private final OnMenuClickListener listener;
    private boolean modifyVisible;
    private boolean deleteVisible;
    private boolean copyVisible;

    public ReplyLongClickPopupMenu(Activity activity, SpannableStringBuilder text, OnMenuClickListener listener) {
        this.activity = activity;
        this.text = text;
        this.listener = listener;
    }

    /** The reply's writer may modify and delete it, the post's writer may delete it. */
    public void setMenuVisible(boolean isReplyUser, boolean isPostUser, boolean copyVisible) {
        // Worked case: isReplyUser false and isPostUser true, with copy on, gives copy and delete
        // only.
        this.modifyVisible = isReplyUser;
        this.deleteVisible = isReplyUser || isPostUser;
        this.copyVisible = copyVisible;
    }

    public void show() {
        // kinds and labels grow together, so the dialog's index which is also the index into
        // kinds; in the case above, row 1 is MENU_DELETE.
        final List<MenuKind> kinds = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (copyVisible) {
            kinds.add(MenuKind.MENU_COPY);
            labels.add(activity.getString(R.string.reply_menu_copy));
        }
        if (modifyVisible) {
            kinds.add(MenuKind.MENU_MODIFY);
            labels.add(activity.getString(R.string.reply_menu_modify));
        }
        if (deleteVisible) {
            kinds.add(MenuKind.MENU_DELETE);
            labels.add(activity.getString(R.string.reply_menu_delete));
        }
        new AlertDialog.Builder(activity)
                .setTitle(text)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    // The clipboard gets the plain string, so any spans of the title text are
                    // dropped.
                    if (kinds.get(which) == MenuKind.MENU_COPY) {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("reply", text.toString()));
                    }
                    // Runs for every kind, copy included, after the clipboard step.
                    listener.onMenuClick(kinds.get(which));
                })
                .show();
    }
}
