/*
 * Shows one on/off switch for a project's alarm-list setting, seeded from the project data in the
 * intent extras. Each tap flips the local value, redraws the switch and label, and sends
 * COLABO2_U101 with the new value. Only when the reply arrives is the value written back into the
 * extras' project data and the change announced under COLABO2_R103 for the project serial.
 */
package com.brilalin.bizplay.collabo.content;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_U101_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

/**
 * The alarm-list setting of one project, opened by ProjectInfo's alarm-list row and by
 * ProjectSubList's alarm-list menu (the push settings are PushNotificationSettingActivity, which
 * both open from their own entries). The project's ALARM_SETTING is "Y" (on) or "M" (off, as
 * ProjectInfo shows it); a change is stored with COLABO2_U101 and the other screens are told, so
 * they reload the project.
 */
public class CollaboNotificationSetting extends BaseActivity implements BizInterface {

    private Toolbar tb_collabo_notification_setting;
    private TextView tv_AlarmSettingYn;
    private Switch sw_AlarmSettingOnOff;

    private Extra_DetailView detailExtra;
    private ComTran comTran;
    /**
     * Holds only "Y" or "M"; both onCreate and the click handler set one of these two values.
     */
    private String alarmSetting = "Y";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collabo_notification_setting);
        tb_collabo_notification_setting = findViewById(R.id.tb_collabo_notification_setting);
        tv_AlarmSettingYn = findViewById(R.id.tv_AlarmSettingYn);
        sw_AlarmSettingOnOff = findViewById(R.id.sw_AlarmSettingOnOff);

        detailExtra = new Extra_DetailView(this, getIntent());
        // An unset setting (ProjectSubList sends none) counts as on.
        alarmSetting = "M".equals(detailExtra.param.getAlarmSetting()) ? "M" : "Y";

        setSupportActionBar(tb_collabo_notification_setting);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.push_setting_title);
            getSupportActionBar().setSubtitle(detailExtra.param.getProjectTitle());
        }
        setToolbarStyle(tb_collabo_notification_setting);

        comTran = new ComTran(this, this);
        showSetting();
        // A click listener rather than a checked-change listener: showSetting calls setChecked,
        // and only a user tap should send a request, so redrawing never resends.
        sw_AlarmSettingOnOff.setOnClickListener(v -> {
            // isChecked already reflects the tap here; turning the switch off gives "M", which
            // then drives the label and the request.
            alarmSetting = sw_AlarmSettingOnOff.isChecked() ? "Y" : "M";
            showSetting();
            msgTrSend("COLABO2_U101");
        });
    }

    private void showSetting() {
        boolean on = "Y".equals(alarmSetting);
        sw_AlarmSettingOnOff.setChecked(on);
        tv_AlarmSettingYn.setText(on ? R.string.PRJINFO_A_019 : R.string.PRJINFO_A_020);
    }

    @Override
    public void msgTrSend(String trCode) {
        try {
            // Every send carries the whole current setting rather than a change, so repeated taps
            // each store the latest value; a failure while building or sending is only logged.
            TX_COLABO2_U101_REQ req = new TX_COLABO2_U101_REQ(this, trCode);
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setCollaboSrno(detailExtra.param.getCollaboSrno());
            req.setAlarmSetting(alarmSetting);
            comTran.sendRequest(trCode, req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void msgTrRecv(String trCode, Object data) {
        // Updating the passed-in project data keeps this screen's copy in step with what the
        // server now holds before other screens are told to reload.
        detailExtra.param.setAlarmSetting(alarmSetting);
        notifyCollaboDataChanged(this, "COLABO2_R103", detailExtra.param.getCollaboSrno());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
