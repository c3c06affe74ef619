package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.participant.ContactActivity;
import com.brilalin.bizplay.collabo.participant.EmplActivity;
import com.brilalin.bizplay.collabo.participant.EwsContactActivity;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;

import butterknife.ButterKnife;

/**
 * Picks where mail recipients come from: the organisation (EmplActivity), the company mail contacts
 * (EwsContactActivity, for a company account) or the phone contacts (ContactActivity). The picker
 * answers the caller's request code with INVITE_USERS (a Parcels-wrapped List of EWS_SEND_USER).
 */
public class InviteDialog extends Dialog {

    private Activity activity;
    private int requestCode;

    public InviteDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.invite_dialog);
        ButterKnife.bind(this);
    }

    /** Shows the choice; the EWS contacts row only for a company (type 1) account. */
    public void showInviteForResult(Activity activity, RealmAccount account, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
        boolean company = account != null && "1".equals(account.realmGet$TYPE());
        findViewById(R.id.llEwsContacts).setVisibility(company ? View.VISIBLE : View.GONE);
        show();
    }

    public void onViewClick(View view) {
        Intent intent;
        int id = view.getId();
        if (id == R.id.llEmpl) {
            intent = new Intent(activity, EmplActivity.class);
        } else if (id == R.id.llEwsContacts) {
            intent = new Intent(activity, EwsContactActivity.class);
            intent.putExtra("CONTACT_ITEM_TYPE", EwsContactActivity.ContactItemType.SELECT);
        } else {
            intent = new Intent(activity, ContactActivity.class);
        }
        activity.startActivityForResult(intent, requestCode);
        dismiss();
    }
}
