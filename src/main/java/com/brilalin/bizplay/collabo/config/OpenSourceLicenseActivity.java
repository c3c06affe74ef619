/*
 * Shows the open-source licences under a themed toolbar. Unlike the sibling settings screens, it
 * gets its toolbar views through ButterKnife bindings rather than findViewById.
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

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The open-source licences of the libraries the app uses, opened from the help settings.
 */
public class OpenSourceLicenseActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; null until then.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_source_license_activity);
        // Binding must follow setContentView so that the ids resolve in the inflated layout; the
        // toolbar calls below rely on these fields.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String theme = BizPref.Config.getThemeName(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle(tvToolbarTitle, R.string.open_source_license_title, theme);
    }

    /**
     * The up arrow finishes the screen; other items go to the base class.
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
