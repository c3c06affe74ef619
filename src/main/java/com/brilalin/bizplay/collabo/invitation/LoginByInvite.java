/*
 * Shows the project name and inviter for the invite key held in collabo.getCurrentSrno, fetched
 * with COLABO2_INVT_R001. The join button sends the user to LoginByAll. Unlike InvitationActivity,
 * the request sets only the invite key and no user id, and the key comes from shared app state
 * rather than from the intent.
 */
package com.brilalin.bizplay.collabo.invitation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * Sign-in by invitation, opened by the intro for a logged-out user whose invitation key (link or
 * clipboard, kept as the app's current key) names a project: shows the project and the inviter
 * (COLABO2_INVT_R001), and leads to the sign-in screen to join.
 */
public class LoginByInvite extends BaseActivity {

    private TextView tvProjectName;
    private TextView tvInviter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_by_invite);
        tvProjectName = findViewById(R.id.tvProjectName);
        tvInviter = findViewById(R.id.tvInviter);
        // Join opens LoginByAll and closes this screen whether or not the invitation has loaded.
        findViewById(R.id.btnJoin).setOnClickListener(v -> {
            startActivity(new Intent(this, LoginByAll.class));
            finish();
        });
        // A null or empty key skips the request, which leaves both texts as laid out.
        requestInvitation(collabo.getCurrentSrno());
    }

    private void requestInvitation(String inviteKey) {
        if (TextUtils.isEmpty(inviteKey)) {
            return;
        }
        try {
            TX_COLABO2_INVT_R001_REQ req = new TX_COLABO2_INVT_R001_REQ(this, "COLABO2_INVT_R001");
            req.setInviteKey(inviteKey);
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    super.msgTrRecv(trCode, data);
                    try {
                        // The callback writes both texts directly. A parse failure is logged and
                        // leaves them unchanged.
                        TX_COLABO2_INVT_R001_RES res = new TX_COLABO2_INVT_R001_RES(LoginByInvite.this, data, trCode);
                        tvProjectName.setText(res.getProjectName());
                        // The inviter id is shown when no name came back.
                        tvInviter.setText(TextUtils.isEmpty(res.getInviterName()) ? res.getInviterId() : res.getInviterName());
                    } catch (Exception e) {
                        PrintLog.printException(LoginByInvite.class.getCanonicalName(), e);
                    }
                }
            }).sendRequest("COLABO2_INVT_R001", req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
}
