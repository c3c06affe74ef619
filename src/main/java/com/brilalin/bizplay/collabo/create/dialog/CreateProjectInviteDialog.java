package com.brilalin.bizplay.collabo.create.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;

/**
 * The dialog that shows a project's invitation link: the link, an optional copy notice, one or
 * two lines of explanation and the share button (its action is the caller's).
 */
public class CreateProjectInviteDialog {

    private final Dialog dialog;
    private final TextView tvInviteUrl;
    private final TextView tvCopyNotice;
    private final TextView tvComment1;
    private final TextView tvComment2;
    private final TextView btnShare;

    public CreateProjectInviteDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.create_project_invite_dialog);
        tvInviteUrl = dialog.findViewById(R.id.tv_InviteUrl);
        tvCopyNotice = dialog.findViewById(R.id.tv_InviteCopyNotice);
        tvComment1 = dialog.findViewById(R.id.tv_InviteComment1);
        tvComment2 = dialog.findViewById(R.id.tv_InviteComment2);
        btnShare = dialog.findViewById(R.id.btn_InviteShare);
        dialog.findViewById(R.id.iv_InviteClose).setOnClickListener(v -> closeDialog());
    }

    public void setOnShareClickListener(View.OnClickListener listener) {
        btnShare.setOnClickListener(listener);
    }

    /** The link, the copy notice (null: none), the explanation lines (second null: none) and the button text. */
    public void setInviteContents(String url, String copyNotice, String comment1, String comment2, String button) {
        tvInviteUrl.setText(url);
        setOptional(tvCopyNotice, copyNotice);
        setOptional(tvComment1, comment1);
        setOptional(tvComment2, comment2);
        btnShare.setText(button);
    }

    private static void setOptional(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void showDialog() {
        dialog.show();
    }

    public void closeDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Same as setOnShareClickListener: the button that shares (or confirms) the link. */
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        setOnShareClickListener(listener);
    }

    /** Same as setInviteContents. */
    public void setInviteContent(String url, String copyNotice, String comment1, String comment2, String button) {
        setInviteContents(url, copyNotice, comment1, comment2, button);
    }
}
