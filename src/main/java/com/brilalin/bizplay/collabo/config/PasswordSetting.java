/*
 * Shows the app-lock settings screen: a switch that turns the lock password on or off, a row that
 * opens password modification, and a fingerprint switch that appears only on devices with enrolled
 * fingerprints. Settings are stored in BizPref.Config as "Y"/"N" strings. setUpViews loads the
 * views from those settings, and activity results update them afterwards. When a password is
 * already in use, the user must first pass LockScreenActivity (request 9993). Turning the password
 * on goes through LockScreenSetActivity (request 9991), and that result decides the final state of
 * every control.
 */
package com.brilalin.bizplay.collabo.config;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenActivity;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenSetActivity;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;

public class PasswordSetting extends BaseActivity {

    @BindView(team.flow.gktBizWorks.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.passwordSwitch)
    SwitchCompat passwordSwitch;
    @BindView(R.id.llFingerprint)
    LinearLayout llFingerprint;
    @BindView(R.id.tvFingerprint)
    TextView tvFingerprint;
    @BindView(R.id.fingerprintSwitch)
    SwitchCompat fingerprintSwitch;
    @BindView(R.id.llModifyPassword)
    LinearLayout llModifyPassword;
    @BindView(R.id.tvModifyPassword)
    TextView tvModifyPassword;

    /**
     * Function-deploy flags parsed from preferences in loadDeployList. onViewClick reads them, so
     * they must be loaded before any click can arrive.
     */
    private FUNC_DEPLOY_LIST deployList;
    /**
     * Activity의 생명 주기에 관련된 처리를 진행한다.
     *
     * @param savedInstanceState - Activity가 새로 생성되었을때 시스템으로부터 전송되는 Data
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lock check is launched before super.onCreate and before the layout is set. Its
        // outcome comes back later through onActivityResult case 9993.
        if ("Y".equals(BizPref.Config.getPasswordUse(this))) {
            startActivityForResult(new Intent(this, LockScreenActivity.class).putExtra("IS_PASSWORDSETTING", true)
                    , 9993);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_setting);
        // The views must be bound before setUpViews touches them.
        ButterKnife.bind(this);

        loadDeployList();
        setUpViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void loadDeployList() {
        deployList = CommonUtil.parseFuncDeployList(BizPref.Config.getFuncDeployList(this));
    }


    private void setUpViews() {

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        String serviceName = BizPref.Config.getThemeName(this);
        UIUtils.applyToolbarTheme(this, toolbar, serviceName);
        UIUtils.setToolbarTitle(tvToolbarTitle, R.string.SETTING_A_057, serviceName);

        // Only the exact string "Y" counts as in use; null, empty or any other value means off.
        boolean isPasswordUse = "Y".equals(BizPref.Config.getPasswordUse(this));

        passwordSwitch.setChecked(isPasswordUse);
        // The fingerprint switch stays unclickable while no password is set, so fingerprint use
        // cannot be switched on without one.
        fingerprintSwitch.setClickable(isPasswordUse);

        setModifyPasswordEnabled(isPasswordUse);
        setFingerprintTextColor(isPasswordUse);



        // The fingerprint row is shown only when all of these hold: API 23 or higher,
        // USE_FINGERPRINT granted, both system services present, a secure keyguard, detected
        // hardware and at least one enrolled fingerprint. In every other case llFingerprint keeps
        // its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) ==
                    PackageManager.PERMISSION_GRANTED) {

                KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
                FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);

                if (keyguardManager != null && fingerprintManager != null) {

                    if (keyguardManager.isKeyguardSecure()) {

                        if (fingerprintManager.isHardwareDetected()) {

                            if (fingerprintManager.hasEnrolledFingerprints()) {
                                // 지문이 등록된 기기에서만 지문 설정을 노출한다.
                                llFingerprint.setVisibility(View.VISIBLE);
                                fingerprintSwitch.setChecked("Y".equals( BizPref.Config.getFingerprintUse(this)));
                                // The label is colored by clickability, which was set from
                                // isPasswordUse above. A saved "Y" fingerprint flag therefore
                                // still shows as disabled while no password is in use.
                                setFingerprintTextColor(fingerprintSwitch.isClickable());
                            }
                        }
                    }
                }
            }
        }
    }

    private void setFingerprintTextColor(boolean enable) {
        tvFingerprint.setTextColor(Color.parseColor(enable ? "#111111" : "#969696"));
    }

    /**
     * Besides recoloring the text, this toggles the row's clickability, so the modify row stops
     * responding to taps while disabled.
     */
    private void setModifyPasswordEnabled(boolean enable) {
        llModifyPassword.setClickable(enable);
        tvModifyPassword.setTextColor(Color.parseColor(enable ? "#111111": "#969696" ));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes other than these two are ignored here.
        switch (requestCode) {
            case 9993:
                // If the unlock screen returns anything but RESULT_OK, this settings screen
                // closes, so it cannot be used without passing the lock.
                if(resultCode != RESULT_OK){
                    this.finish();
                }
                break;
            case 9991:
                // Example: backing out of LockScreenSetActivity gives RESULT_CANCELED, so
                // isSuccess is false. The password switch the user just checked is set back to
                // off, and the related controls are disabled.
                boolean isSuccess = resultCode == RESULT_OK;
                setModifyPasswordEnabled(isSuccess);
                setFingerprintTextColor(isSuccess);
                passwordSwitch.setChecked(isSuccess);
                fingerprintSwitch.setClickable(isSuccess);
                break;
        }
    }

    @OnClick({R.id.passwordSwitch, R.id.llModifyPassword, R.id.fingerprintSwitch})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.fingerprintSwitch:
                // The switch has already toggled when the click arrives, so isChecked gives the
                // new state, which is stored as "Y" or "N".
                BizPref.Config.setFingerprintUse(this, fingerprintSwitch.isChecked() ? "Y" : "N");
                break;
            case R.id.llModifyPassword:
                // Opens the set screen in modify mode without expecting a result, so nothing on
                // this screen is updated afterwards.
                Intent llModifyPasswordIntent = new Intent(this, LockScreenSetActivity.class);
                llModifyPasswordIntent.putExtra("ISMODIFY", true);
                startActivity(llModifyPasswordIntent);
                break;
            case R.id.passwordSwitch:

                // A non-empty forced-setting flag blocks any change: the toggle is reverted to
                // checked, a message is shown and nothing is saved.
                if(!TextUtils.isEmpty(deployList.getAPP_PASSWORD_FORCE_SETTING())){
                    UIUtils.CollaboToast.makeText(this, getString(R.string.PRJDETAIL_A_006), Toast.LENGTH_SHORT).show();
                    passwordSwitch.setChecked(true);
                    return;
                }

                // isChecked reflects the state after this tap. Checked means the user is turning
                // the lock on, and the rest of the UI waits for case 9991.
                if(passwordSwitch.isChecked()){
                    startActivityForResult( new Intent(this, LockScreenSetActivity.class), 9991);
                }else{
                    // Turning the lock off clears the stored password and the fingerprint flag
                    // together, so fingerprint use cannot stay "Y" without a password.
                    BizPref.Config.setLockPassword(this, "");
                    BizPref.Config.setFingerprintUse(this, "N");
                    setModifyPasswordEnabled(false);
                    setFingerprintTextColor(false);
                    fingerprintSwitch.setChecked(false);
                    fingerprintSwitch.setClickable(false);
                }
                break;
        }
    }
}
