package com.brilalin.bizplay.collabo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The company's security pledge, shown before an action it guards (GUBUN "2": creating a project).
 * Extras TITLE and CNTN (the pledge text). Agreeing returns RESULT_OK, and the caller goes on;
 * declining or back returns RESULT_CANCELED.
 */
public class SecurityPledgeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_pledge_activity);

        ((TextView) findViewById(R.id.tv_PledgeTitle)).setText(getIntent().getStringExtra("TITLE"));
        ((TextView) findViewById(R.id.tv_PledgeContent)).setText(getIntent().getStringExtra("CNTN"));
        findViewById(R.id.btn_Agree).setOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
        findViewById(R.id.btn_Disagree).setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
    }
}
