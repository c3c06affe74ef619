/*
 * Loads the invitation named by the invite key of the Extra_Invite built from the starting intent,
 * then fills in the project name, message and inviter. The request runs asynchronously through
 * ComTran, and its callback parses the reply and calls show. The texts therefore keep their layout
 * values until the reply arrives, or for good if parsing fails. onViewClick sends the right button
 * on to sign-in or home with the invitation bundle, and closes the screen for the other listed
 * ids.
 */
package com.brilalin.bizplay.collabo.invitation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.login.LoginActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * An invitation to a project, by the key of the Extra_Invite that started the screen: loads it
 * with COLABO2_INVT_R001 and shows the project, the inviter and the message. The right button takes
 * the user on (home when signed in, else sign-in); the left button, close and the dim area leave.
 */
public class InvitationActivity extends BaseActivity {

    @BindView(R.id.rl_NewInvitationView)
    RelativeLayout rl_NewInvitationView;
    @BindView(R.id.ll_OldInvitation)
    LinearLayout ll_OldInvitation;
    @BindView(R.id.rl_TitleBar)
    RelativeLayout rl_TitleBar;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.llUser)
    LinearLayout llUser;
    @BindView(R.id.ivUser)
    ImageView ivUser;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.btnLeft)
    Button btnLeft;
    @BindView(R.id.btnRight)
    Button btnRight;

    /**
     * Built in onCreate and kept so the right button can pass its bundle on to the next screen.
     */
    private Extra_Invite extra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitation_activity);
        // bind must follow setContentView so that the annotated views exist.
        ButterKnife.bind(this);
        extra = new Extra_Invite(this, getIntent());
        requestInvitation(extra.param.getInviteKey());
    }

    /**
     * Dispatches by view id; an id not listed here does nothing.
     */
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.btnRight) {
            // isLoggedOut picks the target: LoginActivity when logged out, otherwise the home
            // screen. Either one receives the same extras bundle this screen was given.
            Class<?> next = BizPref.Config.isLoggedOut(this) ? LoginActivity.class : MaterialSlideMenuActivity.class;
            Intent intent = new Intent(this, next);
            intent.putExtras(extra.getBundle());
            startActivity(intent);
            // Finishing after the start means back does not return to the invitation.
            finish();
        } else if (id == R.id.btnLeft || id == R.id.ivClose || id == R.id.fl_Close) {
            finish();
        }
    }

    private void requestInvitation(String inviteKey) {
        // A null or empty key sends nothing, so only the buttons work.
        if (TextUtils.isEmpty(inviteKey)) {
            return;
        }
        try {
            TX_COLABO2_INVT_R001_REQ req = new TX_COLABO2_INVT_R001_REQ(this, "COLABO2_INVT_R001");
            // Sends the signed-in user's id along with the key.
            req.setUserId(BizPref.Config.getUserId(this));
            req.setInviteKey(inviteKey);
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    super.msgTrRecv(trCode, data);
                    try {
                        // A reply that fails to parse is only logged, and the fields keep their
                        // layout text.
                        show(new TX_COLABO2_INVT_R001_RES(InvitationActivity.this, data, trCode));
                    } catch (Exception e) {
                        PrintLog.printException(InvitationActivity.class.getCanonicalName(), e);
                    }
                }
            }).sendRequest("COLABO2_INVT_R001", req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void show(TX_COLABO2_INVT_R001_RES res) {
        tvTitle.setText(res.getProjectName());
        tvDescription.setText(res.getMessage());
        // Falls back to the inviter id when the name is null or empty.
        tvUser.setText(TextUtils.isEmpty(res.getInviterName()) ? res.getInviterId() : res.getInviterName());
    }
}
