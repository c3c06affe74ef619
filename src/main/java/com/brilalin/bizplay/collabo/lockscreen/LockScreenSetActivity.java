/*
 * confirm drives two rounds held in firstEntry: null means the first code is awaited, and a value
 * means the repeat is awaited. A valid repeat that matches saves the code, and a mismatch starts
 * again from the first round. ISMODIFY only chooses the toolbar title; the flow is the same either
 * way.
 */
package com.brilalin.bizplay.collabo.lockscreen;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

/**
 * Sets (or, with extra ISMODIFY, changes) the app lock password: a 4-digit code typed twice.
 * When both entries match, the code becomes the lock password (BizPref.Config.setLockPassword)
 * and the screen ends with RESULT_OK; leaving earlier ends with RESULT_CANCELED and no change.
 */
public class LockScreenSetActivity extends BaseActivity {

    public static final String EXTRA_IS_MODIFY = "ISMODIFY";
    static final int CODE_LENGTH = 4;

    private EditText etPassword;
    private TextView tvGuide;
    /**
     * Null until a valid first code is accepted, and reset to null on a mismatch.
     */
    private String firstEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_screen_set_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String theme = BizPref.Config.getThemeName(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        boolean modify = getIntent().getBooleanExtra(EXTRA_IS_MODIFY, false);
        UIUtils.setToolbarTitle((TextView) findViewById(R.id.tvToolbarTitle),
                modify ? R.string.lock_set_title_modify : R.string.lock_set_title, theme);

        etPassword = findViewById(R.id.etPassword);
        tvGuide = findViewById(R.id.tvGuide);
        tvGuide.setText(R.string.lock_set_enter);
        // Set before any input, so every exit other than a confirmed match reports cancel.
        setResult(RESULT_CANCELED);

        findViewById(R.id.btnConfirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        String code = etPassword.getText().toString();
        // Needs exactly four characters, all digits, so "123" and "12a4" are both rejected with a
        // toast. firstEntry and the field are left as they are.
        if (code.length() != CODE_LENGTH || !code.matches("[0-9]+")) {
            UIUtils.CollaboToast.makeText(this, R.string.lock_set_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        // The field is cleared for the next round after every valid code.
        etPassword.setText("");
        if (firstEntry == null) {
            firstEntry = code;
            tvGuide.setText(R.string.lock_set_again);
            return;
        }
        // Example: 1234 then 1243 drops firstEntry and returns to the first prompt; 1234 twice
        // saves 1234.
        if (!firstEntry.equals(code)) {
            firstEntry = null;
            tvGuide.setText(R.string.lock_set_enter);
            UIUtils.CollaboToast.makeText(this, R.string.lock_set_mismatch, Toast.LENGTH_SHORT).show();
            return;
        }
        BizPref.Config.setLockPassword(this, code);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up ends the screen with the cancel result set in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
