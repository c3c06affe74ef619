package com.brilalin.bizplay.collabo.comm.ui.restriction;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;

/**
 * Tells the user that the plan does not allow an action (e.g. creating a project). Extras:
 * RESTRICTION_IMAGE (drawable id), RESTRICTION_NAME, RESTRICTION_DESCRIPTION (text, may be styled),
 * UPGRADE_HIDE (true: no upgrade button, for restrictions an upgrade can't lift).
 */
public class RestrictionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restriction_activity);

        ImageView ivImage = findViewById(R.id.iv_RestrictionImage);
        TextView tvName = findViewById(R.id.tv_RestrictionName);
        TextView tvDescription = findViewById(R.id.tv_RestrictionDescription);
        View btnUpgrade = findViewById(R.id.btn_Upgrade);

        int image = getIntent().getIntExtra("RESTRICTION_IMAGE", 0);
        if (image != 0) {
            ivImage.setImageResource(image);
        }
        tvName.setText(getIntent().getCharSequenceExtra("RESTRICTION_NAME"));
        tvDescription.setText(getIntent().getCharSequenceExtra("RESTRICTION_DESCRIPTION"));
        btnUpgrade.setVisibility(getIntent().getBooleanExtra("UPGRADE_HIDE", false) ? View.GONE : View.VISIBLE);
        btnUpgrade.setOnClickListener(v -> CommonUtil.openUrl(this, getString(R.string.SUPPORTURL_A_001)));
        findViewById(R.id.btn_Close).setOnClickListener(v -> finish());
    }
}
