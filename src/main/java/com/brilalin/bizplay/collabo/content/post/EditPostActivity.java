package com.brilalin.bizplay.collabo.content.post;

import android.content.Context;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_RES;

/**
 * Writes a text post in a project (started by DetailView's write menu with the project's
 * Extra_DetailView bundle): title and content. Register sends COLABO2_COMMT_C101; once stored the
 * project's screens are told (notifyPostDataChanged) and the writer closes. A post with neither
 * title nor content is not sent.
 */
public class EditPostActivity extends BaseActivity {

    protected Extra_DetailView detailExtra;
    protected EditText titleEdit;
    protected EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_post_write);
        detailExtra = new Extra_DetailView(this, getIntent());

        Toolbar toolbar = findViewById(R.id.tb_post_write);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.post_write_title);
        }
        applyToolbar(toolbar);

        titleEdit = findViewById(R.id.et_PostTitle);
        contentEdit = findViewById(R.id.et_PostContent);
        findViewById(R.id.btn_PostRegister).setOnClickListener(v -> register());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The request of the post; a writer of another post type adds its records. */
    protected TX_COLABO2_COMMT_C101_REQ buildRequest(String title, String content) throws Exception {
        return newPostRequest(this, detailExtra.param.getColaboSrno(), title, content);
    }

    /** A new post of the project (COLABO2_COMMT_C101) by the user, with its title and content. */
    public static TX_COLABO2_COMMT_C101_REQ newPostRequest(Context context, String colaboSrno, String title, String content) throws Exception {
        TX_COLABO2_COMMT_C101_REQ req = new TX_COLABO2_COMMT_C101_REQ(context, "COLABO2_COMMT_C101");
        req.setUserId(BizPref.Config.getUserId(context));
        req.setRgsnDttm(BizPref.Config.getRgsnDttm(context));
        req.setColaboSrno(colaboSrno);
        req.setCommtTtl(title);
        req.setCntn(content);
        return req;
    }

    /** Sends the post; when it is stored the project's screens are told and the writing screen closes. */
    public static void sendPost(Activity activity, TX_COLABO2_COMMT_C101_REQ req) throws Exception {
        new ComTran(activity, new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trCode, Object data) {
                super.msgTrRecv(trCode, data);
                TX_COLABO2_COMMT_C101_RES res = new TX_COLABO2_COMMT_C101_RES(activity, data, trCode);
                notifyPostDataChanged(activity, trCode, res.getColaboSrno(), res.getColaboCommtSrno());
                activity.setResult(RESULT_OK);
                activity.finish();
            }
        }).sendRequest("COLABO2_COMMT_C101", req.getSendMessage(), true);
    }

    protected void register() {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString();
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content.trim())) {
            UIUtils.CollaboToast.makeText(this, R.string.post_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            sendPost(this, buildRequest(title, content));
        } catch (Exception e) {
            ErrorUtils.showError(this, getString(R.string.post_write_failed), e);
        }
    }
}
