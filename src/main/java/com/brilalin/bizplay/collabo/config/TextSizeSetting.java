/*
 * Lets the user pick one of three text sizes. onCreate sets up the themed toolbar and makes this
 * activity the click listener of the three size rows. A tap maps the row to a name and a size in
 * sp, converts the size to pixels for this device, stores both through BizPref.Config and closes
 * the screen.
 */
package com.brilalin.bizplay.collabo.config;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

/**
 * Text size of posts and chats, opened from the display settings: small, normal or large. The
 * choice is stored (name and size in pixels) and shown by the display settings on return.
 */
public class TextSizeSetting extends BaseActivity implements View.OnClickListener {

    /**
     * Names stored along with the pixel size; package-visible so other classes in this package can
     * compare against them.
     */
    static final String SMALL = "Small";
    static final String NORMAL = "Normal";
    static final String LARGE = "Large";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_size_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String theme = BizPref.Config.getThemeName(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle((TextView) findViewById(R.id.tvToolbarTitle), R.string.text_size_setting_title, theme);

        // All three rows share onClick, which tells them apart by id.
        findViewById(R.id.tvTextSizeSmall).setOnClickListener(this);
        findViewById(R.id.tvTextSizeNormal).setOnClickListener(this);
        findViewById(R.id.tvTextSizeLarge).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        float sp;
        String name;
        // Small is 13 sp and large is 17 sp; the else branch gives normal, 15 sp, for the normal
        // row and for any other id.
        if (view.getId() == R.id.tvTextSizeSmall) {
            name = SMALL;
            sp = 13;
        } else if (view.getId() == R.id.tvTextSizeLarge) {
            name = LARGE;
            sp = 17;
        } else {
            name = NORMAL;
            sp = 15;
        }
        // The stored size is in pixels, scaled by display density and the user's font scale. For
        // example, density 2 with font scale 1 turns 15 sp into 30 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        BizPref.Config.setTextSize(this, name, px);
        // The screen closes right after storing, so one tap both saves and returns.
        finish();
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
