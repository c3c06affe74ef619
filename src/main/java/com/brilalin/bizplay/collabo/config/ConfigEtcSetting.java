/*
 * Shows a read-only page of the signed-in account. onCreate sets up the themed toolbar, then
 * copies the stored user id, name, e-mail and company name from BizPref.Config into four text
 * views. The values are read only there, so a change made elsewhere while this screen is open
 * shows only when the screen is created again. The toolbar's up arrow closes the screen.
 */
package com.brilalin.bizplay.collabo.config;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

/**
 * Other settings of the hub: the signed-in account (user id, name and e-mail) and the company.
 */
public class ConfigEtcSetting extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_etc_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar is installed as the action bar before getSupportActionBar is called, so the
        // calls that follow act on this toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden because tvToolbarTitle carries the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The theme name is read once and passed to both toolbar calls, so the bar and its title
        // use the same theme.
        String theme = BizPref.Config.getThemeName(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle((TextView) findViewById(R.id.tvToolbarTitle), R.string.config_etc_setting_title, theme);

        ((TextView) findViewById(R.id.tvUserId)).setText(BizPref.Config.getUserId(this));
        ((TextView) findViewById(R.id.tvUserName)).setText(BizPref.Config.getUserName(this));
        ((TextView) findViewById(R.id.tvUserEmail)).setText(BizPref.Config.getUserEmail(this));
        ((TextView) findViewById(R.id.tvCompanyName)).setText(BizPref.Config.getCompanyName(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow; finish returns to the screen below.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
