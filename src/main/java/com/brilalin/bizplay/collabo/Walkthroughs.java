package com.brilalin.bizplay.collabo;

import android.os.Bundle;

import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * First screen of a new user: hosts the walkthrough page (sign in or start).
 */
public class Walkthroughs extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.walkthroughs);
    }
}
