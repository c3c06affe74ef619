/*
 * Shows the signed-in user's own profile from values kept in the app's preferences, read once when
 * the screen is created. Nothing is fetched here, so later changes to those values appear only
 * when the screen is opened again.
 */
package com.brilalin.bizplay.collabo.config.profile;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * My profile, opened from the own name card ("My Profile"): the signed-in user's photo, name,
 * company, department and email as the sign-in stored them.
 */
public class MyProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_profile_activity);
        ((TextView) findViewById(R.id.tv_my_name)).setText(BizPref.Config.getUserName(this));
        ((TextView) findViewById(R.id.tv_my_company)).setText(BizPref.Config.getCompanyName(this));
        ((TextView) findViewById(R.id.tv_my_department)).setText(BizPref.Config.getDepartmentName(this));
        ((TextView) findViewById(R.id.tv_my_email)).setText(BizPref.Config.getUserEmail(this));
        // Placeholder and error use the same drawable, so a slow load and a failed one both show
        // the default profile picture.
        Glide.with(this).load(BizPref.Config.getProfileImageUrl(this)).placeholder(R.drawable.bg_profile)
                .error(R.drawable.bg_profile).into((ImageView) findViewById(R.id.iv_my_photo));
        // Back only closes this screen; it returns no result.
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
    }
}
