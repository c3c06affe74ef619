package com.brilalin.bizplay.collabo.login;

import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * Guest set-up screen, opened by the intro for a guest service (type "2"/"3") that has no guest
 * account yet: it tells the guest so and leads to the sign-in screen, where the guest signs in
 * with an invitation key.
 */
public class GuestConfig extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guest_config);
        findViewById(R.id.btnGuestLogin).setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
    }
}
