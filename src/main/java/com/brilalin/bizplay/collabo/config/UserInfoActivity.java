/*
 * Shows support details: a device id, the app version and the signed-in user's id, name and
 * e-mail. onCreate reads them once from BizPref, falling back to the system ANDROID_ID when no
 * device id is stored. It shows each value in its own text view. The copy button joins the same
 * values under their labels and puts the result on the clipboard.
 */
package com.brilalin.bizplay.collabo.config;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

/**
 * Details for support, opened by a tap on the version in the settings hub: the device, the app
 * version and the signed-in user; the copy button puts them on the clipboard.
 */
public class UserInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String theme = BizPref.Config.getThemeName(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle((TextView) findViewById(R.id.tvToolbarTitle), R.string.user_info_title, theme);

        // An id is used only if it is non-null and non-empty; otherwise the system ANDROID_ID is
        // read.
        String deviceId = BizPref.Device.getDeviceId(this);
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // The values are copied into final locals so the copy lambda below can capture them.
        final String device = deviceId;
        final String appVersion = BizPref.Config.getAppVersion(this);
        // The three user values go on separate lines; a null value becomes the text "null" through
        // string concatenation.
        final String user = BizPref.Config.getUserId(this) + "\n" + BizPref.Config.getUserName(this)
                + "\n" + BizPref.Config.getUserEmail(this);
        ((TextView) findViewById(R.id.tvDeviceId)).setText(device);
        ((TextView) findViewById(R.id.tvAppVersion)).setText(appVersion);
        ((TextView) findViewById(R.id.tvUserInfo)).setText(user);

        findViewById(R.id.btnCopy).setOnClickListener(v -> {
            // The text has three blocks separated by a blank line, each a label line followed by
            // its value: device id, then app version, then the three user lines.
            String text = getString(R.string.SETTING_A_158) + "\n" + device + "\n\n"
                    + getString(R.string.SETTING_A_159) + "\n" + appVersion + "\n\n"
                    + getString(R.string.SETTING_A_161) + "\n" + user;
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // "user info" is only the clip's description label; the pasted content is the text
            // above.
            clipboard.setPrimaryClip(ClipData.newPlainText("user info", text));
            UIUtils.CollaboToast.makeText(this, R.string.user_info_copied, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
