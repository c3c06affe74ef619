/*
 * A menu of two privacy entries, each opening another screen. onCreate sets up the themed toolbar
 * and registers this activity as the click listener of both rows. onClick chooses the screen by
 * the id of the tapped row. This screen stays open underneath, so going back from either screen
 * returns here.
 */
package com.brilalin.bizplay.collabo.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

/**
 * Privacy and security settings of the hub: the app lock (PasswordSetting) and the employee ID
 * card (IdcardActivity).
 */
public class ConfigPrivateSetting extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_private_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String theme = BizPref.Config.getThemeName(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle((TextView) findViewById(R.id.tvToolbarTitle), R.string.config_private_setting_title, theme);

        // Both rows share the one onClick below, which tells them apart by view id.
        findViewById(R.id.llAppLock).setOnClickListener(this);
        findViewById(R.id.llIdcard).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each tap starts a new instance of the chosen screen; a view with any other id does
        // nothing.
        if (view.getId() == R.id.llAppLock) {
            startActivity(new Intent(this, PasswordSetting.class));
        } else if (view.getId() == R.id.llIdcard) {
            startActivity(new Intent(this, IdcardActivity.class));
        }
    }

    /**
     * The up arrow closes the screen; any other item is left to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
