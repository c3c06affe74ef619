/*
 * Sets up a themed toolbar whose title is drawn in its own TextView instead of the action bar
 * title. One button opens the system's notification settings page for this app, and the up arrow
 * closes the screen.
 */
package com.brilalin.bizplay.collabo.content.notificationSoundSetting;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

/**
 * Notification sound, opened from the notification settings: the sounds are those of the app's
 * notification channels, so the button opens the system notification settings of the app.
 */
public class NotificationSoundSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_sound_setting_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar's own title is hidden because tvToolbarTitle shows the themed title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String theme = BizPref.Config.getThemeName(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle((TextView) findViewById(R.id.tvToolbarTitle), R.string.notification_sound_title, theme);

        findViewById(R.id.btnSystemSetting).setOnClickListener(v -> {
            // This settings action needs EXTRA_APP_PACKAGE to open this app's page rather than a
            // general one.
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            startActivity(intent);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow only closes this screen; nothing here is saved.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
