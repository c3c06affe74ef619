package com.brilalin.bizplay.collabo.login;

import android.app.Activity;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.SimpleDialog;

/**
 * The one-time guide to the permissions the app asks for (storage, phone, contacts), shown by the
 * sign-in screen on its first opening; OK closes it.
 */
public class PermissionDialog extends SimpleDialog {

    public PermissionDialog(Activity activity) {
        super(activity);
        setTitle(R.string.PERM_A_000);
        setMessage(R.string.PERM_A_001);
        setOnConfirmClickListener(v -> dismiss());
    }
}
