package com.brilalin.bizplay.collabo;

import android.os.Bundle;

import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.sign.WalkthroughsFragment;

/**
 * First screen of a new user: hosts the walkthrough page (sign in or start).
 */
public class Walkthroughs extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.walkthroughs);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_WalkthroughsContainer, new WalkthroughsFragment(), WalkthroughsFragment.TAG)
                    .commitNow();
        }
    }
}
