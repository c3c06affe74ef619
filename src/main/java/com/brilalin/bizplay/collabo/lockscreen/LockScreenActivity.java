/*
 * Holds the user at this screen until the typed code equals the lock password stored in
 * BizPref.Config, then finishes with RESULT_OK. The unlock button and the keyboard's done action
 * both run the same check. Back sends the whole task to the background instead of closing the
 * lock.
 */
package com.brilalin.bizplay.collabo.lockscreen;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * Lock screen shown over the app when it returns to the foreground with a lock code set
 * (BizPref.Config lock password): the right code closes it; back leaves the app.
 */
public class LockScreenActivity extends BaseActivity {

    private EditText etLockCode;
    private TextView tvLockError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_screen_activity);
        etLockCode = findViewById(R.id.etLockCode);
        tvLockError = findViewById(R.id.tvLockError);
        findViewById(R.id.btnUnlock).setOnClickListener(v -> unlock());
        etLockCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                unlock();
                return true;
            }
            // Other editor actions are left to the default handling.
            return false;
        });
    }

    private void unlock() {
        // The typed text must equal the stored value exactly. A wrong code clears the field and
        // shows the error text.
        if (etLockCode.getText().toString().equals(BizPref.Config.getLockPassword(this))) {
            setResult(RESULT_OK);
            finish();
        } else {
            etLockCode.setText("");
            tvLockError.setText(R.string.LOCK_A_001);
        }
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}
