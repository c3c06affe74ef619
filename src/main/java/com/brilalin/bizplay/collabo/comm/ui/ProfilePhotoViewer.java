package com.brilalin.bizplay.collabo.comm.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;

/**
 * A profile photo over the whole screen (extra PRFL_PHTG: the photo url); a tap closes it.
 */
public class ProfilePhotoViewer extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_photo_viewer);
        ImageView photo = findViewById(R.id.iv_profile_photo);
        Glide.with(this).load(getIntent().getStringExtra("PRFL_PHTG")).error(R.drawable.bg_profile).into(photo);
        photo.setOnClickListener(v -> finish());
    }
}
