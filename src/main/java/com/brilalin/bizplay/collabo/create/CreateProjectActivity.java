/*
 * Collects a project name, an optional description and the open and join switches, creates the
 * project on the server, and returns the new serial number and title to the caller. The
 * description lives only in a text view that the edit dialog fills. createProject reads it from
 * there, together with the three switch states, each sent as Y or N. onClick, given the clicked
 * view, decides which panels show. The screen closes itself only on the back button or when the
 * server's answer arrives, so a failed request leaves the form as it was.
 */
package com.brilalin.bizplay.collabo.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_C101_RES;
import com.brilalin.sws.comm.debug.PrintLog;

import butterknife.ButterKnife;

/**
 * Create-project screen, opened from the home screen's floating menu. The user names the project,
 * may describe it, and may make it an open project (when the home screen offers that: extra
 * SHOW_OPEN_PROJECT; the open-project screen asks for one) and set its join options. COLABO2_C101
 * creates it; the result carries COLABO_SRNO and TTL of the new project, which the home screen opens.
 */
public class CreateProjectActivity extends BaseActivity {

    /**
     * These views are dereferenced straight away in onCreate, so they must be set by the time
     * ButterKnife.bind returns.
     */
    ImageView iv_Back;
    ConstraintLayout cl_TopLayout;
    FrameLayout fl_CreateProject;
    TextView tv_CreateProject;
    ImageView iv_CoverImage;
    ImageView iv_Picture;
    EditText et_ProjectName;
    TextView tv_InputProjectExplain;
    TextView tv_ProjectExplain;
    LinearLayout ll_isOpenProject;
    Switch sw_ProjectOpen;
    LinearLayout ll_OpenCategory;
    FrameLayout fl_CategorySetting;
    TextView tv_CategorySetting;
    LinearLayout ll_adminOption;
    Switch sw_AdminApprovalPaticipant;
    LinearLayout ll_companyInviteOption;
    Switch sw_CompanyAllPaticipant;
    FrameLayout fl_OptionSetting;
    TextView tv_OptionSetting;
    FrameLayout fl_Container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_project_activity);
        ButterKnife.bind(this);

        // The open-project screen asks for an open project (OPEN_PROJECT_YN "Y"): the switch shows, already on.
        boolean openProject = "Y".equals(new Extra_DetailView(this, getIntent()).param.getOpenProjectYn());
        // The switch row shows when the request asks for an open project or the caller passes
        // SHOW_OPEN_PROJECT true. For example, SHOW_OPEN_PROJECT alone shows the row with the
        // switch off and the category row hidden.
        ll_isOpenProject.setVisibility(openProject || getIntent().getBooleanExtra("SHOW_OPEN_PROJECT", false) ? View.VISIBLE : View.GONE);
        sw_ProjectOpen.setChecked(openProject);
        ll_OpenCategory.setVisibility(openProject ? View.VISIBLE : View.GONE);
        // The join options and the description start hidden; the option button and the description
        // dialog reveal them.
        ll_adminOption.setVisibility(View.GONE);
        ll_companyInviteOption.setVisibility(View.GONE);
        tv_ProjectExplain.setVisibility(View.GONE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_imgBack:
                finish();
                break;
            case R.id.fl_CreateProject:
                createProject();
                break;
            case R.id.tv_InputProjectExplain:
            case R.id.tv_ProjectExplain:
                showExplainDialog();
                break;
            case R.id.sw_ProjectOpen:
                // A CompoundButton flips its state before the click reaches listeners, so
                // isChecked is already the new state: on shows the category row, off hides it.
                ll_OpenCategory.setVisibility(sw_ProjectOpen.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.fl_OptionSetting:
                // The join options fold in and out.
                int visibility = ll_adminOption.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                ll_adminOption.setVisibility(visibility);
                ll_companyInviteOption.setVisibility(visibility);
                break;
            default:
                // The switches keep their own state; category and cover picture have no choices here.
                break;
        }
    }

    private void showExplainDialog() {
        EditText input = new EditText(this);
        // The dialog starts from the current description, so editing keeps what was entered
        // before.
        input.setText(tv_ProjectExplain.getText());
        new AlertDialog.Builder(this)
                .setTitle(R.string.create_explain_title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    tv_ProjectExplain.setText(text);
                    // An empty text hides the description and shows the prompt again; after each
                    // OK exactly one of the two views is visible.
                    tv_ProjectExplain.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                    tv_InputProjectExplain.setVisibility(TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void createProject() {
        // The name is trimmed, so a name made only of spaces counts as empty and nothing is sent.
        String title = et_ProjectName.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            UIUtils.CollaboToast.makeText(this, getString(R.string.create_need_title), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            TX_COLABO2_C101_REQ request = new TX_COLABO2_C101_REQ(this, "COLABO2_C101");
            request.setUserId(BizPref.Config.getUserId(this));
            request.setUserKey(BizPref.Config.getUserKey(this));
            request.setTitle(title);
            // The description is taken from the text view that showExplainDialog fills, not from
            // the dialog itself.
            request.setContent(tv_ProjectExplain.getText().toString());
            request.setOpenYn(sw_ProjectOpen.isChecked() ? "Y" : "N");
            // The join switches are sent as they stand, even while their rows are hidden.
            request.setJoinApprovalYn(sw_AdminApprovalPaticipant.isChecked() ? "Y" : "N");
            request.setCompanyJoinYn(sw_CompanyAllPaticipant.isChecked() ? "Y" : "N");

            // The answer handler closes the screen with the new project's serial number and title;
            // this screen does nothing else after a successful create.
            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object res) {
                    TX_COLABO2_C101_RES response = new TX_COLABO2_C101_RES(CreateProjectActivity.this, res, trCode);
                    Intent data = new Intent();
                    data.putExtra("COLABO_SRNO", response.getProjectSrno());
                    data.putExtra("TTL", response.getTitle());
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            });
            comTran.sendRequest("COLABO2_C101", request.getSendMessage(), true);
        } catch (Exception e) {
            // A failure while building or sending is only logged; the screen stays open and the
            // user can tap create again.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
}
