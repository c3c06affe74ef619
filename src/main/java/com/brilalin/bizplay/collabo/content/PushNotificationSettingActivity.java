/*
 * Shows three per-project notification flags, for push, new posts and new replies, taken from the
 * project data in the intent extras. The push switch and the two rows each change one flag
 * locally, redraw everything through showSettings and send COLABO2_U101 with all three flags. The
 * reply writes them back into the extras' project data and announces the project for reload. The
 * post and reply rows respond only while push is on.
 */
package com.brilalin.bizplay.collabo.content;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_U101_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The user's notifications of one project: push on/off, and (with push on) notices of new posts
 * and of new replies. Each change is stored with COLABO2_U101 (the user's alarm fields of the
 * project) and the other screens are told, so they reload the project.
 */
public class PushNotificationSettingActivity extends BaseActivity implements BizInterface {

    @BindView(R.id.tb_push_notification_setting)
    Toolbar tb_push_notification_setting;
    @BindView(R.id.tv_PushNotiYn)
    TextView tv_PushNotiYn;
    @BindView(R.id.sw_PushAlarmOnOff)
    Switch sw_PushAlarmOnOff;
    @BindView(R.id.tv_NotiPostSatus)
    TextView tv_NotiPostSatus;
    @BindView(R.id.tv_NotiCommentSatus)
    TextView tv_NotiCommentSatus;
    @BindView(R.id.cl_NotiPost)
    ConstraintLayout cl_NotiPost;
    @BindView(R.id.cl_NotiComment)
    ConstraintLayout cl_NotiComment;

    private Extra_DetailView detailExtra;
    private ComTran comTran;
    /**
     * Each of the three flags holds only "Y" or "N", set through yn or the toggles below.
     */
    private String pushAlarmYn = "Y";
    private String postAlarmYn = "Y";
    private String commentAlarmYn = "Y";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_notification_setting);
        ButterKnife.bind(this);

        detailExtra = new Extra_DetailView(this, getIntent());
        pushAlarmYn = yn(detailExtra.param.getPushAlarmYn());
        postAlarmYn = yn(detailExtra.param.getPostAlarmYn());
        commentAlarmYn = yn(detailExtra.param.getCommentAlarmYn());

        setSupportActionBar(tb_push_notification_setting);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.push_setting_title);
            getSupportActionBar().setSubtitle(detailExtra.param.getProjectTitle());
        }
        setToolbarStyle(tb_push_notification_setting);

        comTran = new ComTran(this, this);
        // showSettings runs before the switch listener is attached, so setting the initial switch
        // state cannot send a request.
        showSettings();
        sw_PushAlarmOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Inside this callback showSettings sets the switch to the state it already has;
                // CompoundButton notifies only on a real change, so this does not loop.
                pushAlarmYn = isChecked ? "Y" : "N";
                showSettings();
                msgTrSend("COLABO2_U101");
            }
        });
    }

    /** An unset flag counts as on. */
    private static String yn(String value) {
        return "N".equals(value) ? "N" : "Y";
    }

    private void showSettings() {
        boolean pushOn = "Y".equals(pushAlarmYn);
        sw_PushAlarmOnOff.setChecked(pushOn);
        tv_PushNotiYn.setText(pushOn ? R.string.setting_on : R.string.setting_off);
        tv_NotiPostSatus.setText("Y".equals(postAlarmYn) ? R.string.setting_on : R.string.setting_off);
        tv_NotiCommentSatus.setText("Y".equals(commentAlarmYn) ? R.string.setting_on : R.string.setting_off);
        // Turning push off disables and dims the two rows but keeps their flags, so switching push
        // back on restores the earlier post and reply choices.
        cl_NotiPost.setEnabled(pushOn);
        cl_NotiComment.setEnabled(pushOn);
        cl_NotiPost.setAlpha(pushOn ? 1f : 0.4f);
        cl_NotiComment.setAlpha(pushOn ? 1f : 0.4f);
    }

    @OnClick({R.id.cl_NotiPost, R.id.cl_NotiComment})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cl_NotiPost) {
            // Each row click inverts one flag: with push on and posts on, tapping the post row
            // sends push Y, post N, comment Y.
            postAlarmYn = "Y".equals(postAlarmYn) ? "N" : "Y";
        } else if (id == R.id.cl_NotiComment) {
            commentAlarmYn = "Y".equals(commentAlarmYn) ? "N" : "Y";
        }
        showSettings();
        msgTrSend("COLABO2_U101");
    }

    @Override
    public void msgTrSend(String trCode) {
        try {
            TX_COLABO2_U101_REQ req = new TX_COLABO2_U101_REQ(this, trCode);
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setCollaboSrno(detailExtra.param.getCollaboSrno());
            // All three flags are sent each time, whichever one changed, so the server receives
            // the full current state.
            req.setPushAlarmYn(pushAlarmYn);
            req.setPostAlarmYn(postAlarmYn);
            req.setCommentAlarmYn(commentAlarmYn);
            comTran.sendRequest(trCode, req.getSendMessage(), true);
        } catch (Exception e) {
            // Errors while building or sending the request are only logged.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void msgTrRecv(String trCode, Object data) {
        // The flags are copied into the project data only after a reply, so the extras hold what
        // the server answered to.
        detailExtra.param.setPushAlarmYn(pushAlarmYn);
        detailExtra.param.setPostAlarmYn(postAlarmYn);
        detailExtra.param.setCommentAlarmYn(commentAlarmYn);
        notifyCollaboDataChanged(this, "COLABO2_R103", detailExtra.param.getCollaboSrno());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
