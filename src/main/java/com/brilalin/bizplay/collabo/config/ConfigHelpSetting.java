/*
 * Shows the help-settings screen with support, privacy, service-terms and open-source rows.
 * setUpViews styles the toolbar from the stored theme and shows or hides rows according to Conf
 * flags. onViewClick then opens a URL, starts the license screen, or, for support, sends a
 * FLOW_ONE_PROJ request whose response opens DetailView for the returned project. Failures while
 * building, sending or handling that request are only logged.
 */
package com.brilalin.bizplay.collabo.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_ONE_PROJ_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_ONE_PROJ_RES;
import com.brilalin.sws.comm.debug.PrintLog;

public class ConfigHelpSetting extends BaseActivity{
    @BindView(team.flow.gktBizWorks.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.llPrivacy)
    LinearLayout llPrivacy;
    @BindView(R.id.llServiceTerm)
    LinearLayout llServiceTerm;
    @BindView(R.id.llSupport)
    LinearLayout llSupport;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_help_setting);
        ButterKnife.bind(this);
        prepareState();
        setUpViews();
    }

    private void setUpViews() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.SETTING_A_117);

        String themeName = BizPref.Config.getThemeName(this);

        UIUtils.applyToolbarTheme(this, toolbar, themeName);


        // The privacy row is hidden if any of three flags is set, and HIDE_TERMS alone hides both
        // it and the terms row. For example, HIDE_TERMS true with the other two flags false hides
        // both rows.
        llSupport.setVisibility(Conf.USE_SUPPORT?View.VISIBLE:View.GONE);
        llPrivacy.setVisibility((Conf.HIDE_TERMS == true || Conf.HIDE_PRIVACY_LINK == true || Conf.HIDE_PRIVACY == true)?View.GONE:View.VISIBLE);
        llServiceTerm.setVisibility(Conf.HIDE_TERMS?View.GONE:View.VISIBLE);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void prepareState() {
    }

    @OnClick({R.id.llSupport, R.id.llPrivacy, R.id.llServiceTerm, R.id.llOpenSource})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llSupport:
                try {
                    // The request carries the stored user id and key, and the same code string is
                    // passed to sendRequest below.
                    TX_FLOW_ONE_PROJ_REQ trBody = new TX_FLOW_ONE_PROJ_REQ(
                            this, "FLOW_ONE_PROJ");
                    trBody.setUserId(BizPref.Config.getUserId(ConfigHelpSetting.this));
                    trBody.setUserKey(BizPref.Config.getUserKey(ConfigHelpSetting.this));

                    BizInterfaceAdapter bizInterfaceAdapter = new BizInterfaceAdapter(){
                        @Override
                        public void msgTrRecv(String strTrcode, Object arg) {
                            super.msgTrRecv(strTrcode, arg);
                            try {
                                TX_FLOW_ONE_PROJ_RES tx = new TX_FLOW_ONE_PROJ_RES(ConfigHelpSetting.this,
                                        arg, strTrcode);

                                Extra_DetailView extras = new Extra_DetailView(ConfigHelpSetting.this);
                                extras.param.setProjectId(tx.getProjectId());

                                Intent intent = new Intent(ConfigHelpSetting.this, DetailView.class);
                                intent.putExtras(extras.getBundle());

                                ConfigHelpSetting.this.startActivity(intent);
                            }
                            catch (Exception e) {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }
                        }
                    };

                    ComTran tran = new ComTran(ConfigHelpSetting.this, bizInterfaceAdapter);
                    tran.sendRequest("FLOW_ONE_PROJ", trBody.getSendMessage(), false);
                }
                catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
                break;
            case R.id.llPrivacy:
                CommonUtil.openUrl(this, Conf.getPrivacyUrl());
                break;
            case R.id.llServiceTerm:
                CommonUtil.openUrl(this, Conf.getServiceTermUrl());
                break;
            // The open-source row has no bound field, only this click entry.
            case R.id.llOpenSource:
                startActivity(new Intent(this, OpenSourceLicenseActivity.class));
                break;

        }
    }
}
