/*
 * Lets the user type a folder name and create the folder on the server. Cancel just closes the
 * screen. Confirm trims the name, rejects an empty one with a toast, and sends the create request
 * only in create mode. The reply's folder number goes back to the caller before the screen closes.
 */
package com.brilalin.bizplay.collabo.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Category;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FLD_C101_RES;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * New project folder (category), opened in create mode (Extra_Category) from the home drawer and
 * the category list. COLABO2_FLD_C101 stores it; RESULT_OK (with COLABO_FLD_SRNO) tells the caller
 * to reload its folders.
 */
public class CreateCategory extends BaseActivity {

    private Extra_Category extra;
    private EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_category);
        // Built from the launching intent; its param decides whether Confirm creates anything.
        extra = new Extra_Category(this, getIntent());
        etName = findViewById(R.id.et_CategoryName);
        findViewById(R.id.btn_Cancel).setOnClickListener(v -> finish());
        findViewById(R.id.btn_Confirm).setOnClickListener(v -> createFolder());
    }

    private void createFolder() {
        // Trimmed first, so a name of only spaces counts as empty and is rejected.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            UIUtils.CollaboToast.makeText(this, getString(R.string.category_need_name), Toast.LENGTH_SHORT).show();
            return;
        }
        // Outside create mode the screen closes without a request. No result is set, so the caller
        // gets Android's default RESULT_CANCELED.
        if (!extra.param.isCreateMode()) {
            finish();
            return;
        }
        try {
            TX_COLABO2_FLD_C101_REQ request = new TX_COLABO2_FLD_C101_REQ(this, "COLABO2_FLD_C101");
            // The request carries the user id and user key from the stored config along with the
            // new name.
            request.setUserId(BizPref.Config.getUserId(this));
            request.setUserKey(BizPref.Config.getUserKey(this));
            request.setFolderName(name);
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object res) {
                    Intent data = new Intent();
                    // The new folder's number is parsed from the server's reply and returned to
                    // the caller under COLABO_FLD_SRNO.
                    data.putExtra("COLABO_FLD_SRNO", new TX_COLABO2_FLD_C101_RES(CreateCategory.this, res, trCode).getFolderSrno());
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }).sendRequest("COLABO2_FLD_C101", request.getSendMessage(), true);
        } catch (Exception e) {
            // A failure while building or sending the request is only logged. The screen stays
            // open with no result set.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
}
