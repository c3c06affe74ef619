/*
 * Lets the user set the task list's order and filter, then stores the choice and hands it back to
 * the caller. onCreate uses COLABO_SRNO to pick which stored set it works on, the all-projects set
 * or the per-project one, and loads that set into the radio group, check boxes and date fields.
 * Reset only clears the controls and nothing is stored until apply. apply writes the controls back
 * to the same set, turns them into request values and finishes with RESULT_OK. Post types are not
 * edited here: postType reads them from the stored set as they are.
 */
package com.brilalin.bizplay.collabo.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_TaskFilter;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * The task list's filter screen (TaskActivity, request 10001, extra COLABO_SRNO: empty for all
 * projects). It shows and stores the filter of the view it was opened from (BizPref.AllFilter or
 * ProjectFilter): order type, the task fields to filter by and the date range. "Apply" returns
 * RESULT_OK with an Extra_TaskFilter of the values FLOW_TASK_R001 sends; back returns nothing.
 */
public class TaskFilterActivity extends BaseActivity {

    /**
     * True when COLABO_SRNO is null or empty. Loading, saving and postType all branch on it, so
     * they always use the same set, AllFilter or ProjectFilter.
     */
    private boolean isAll;
    private RadioGroup rgOrderType;
    private CheckBox cbTm;
    private CheckBox cbPriority;
    private CheckBox cbDate;
    private CheckBox cbStatus;
    private CheckBox cbFile;
    private EditText etStart;
    private EditText etEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_filter_activity);

        String colaboSrno = getIntent().getStringExtra("COLABO_SRNO");
        isAll = TextUtils.isEmpty(colaboSrno);

        rgOrderType = findViewById(R.id.rg_order_type);
        cbTm = findViewById(R.id.cb_filter_tm);
        cbPriority = findViewById(R.id.cb_filter_priority);
        cbDate = findViewById(R.id.cb_filter_date);
        cbStatus = findViewById(R.id.cb_filter_status);
        cbFile = findViewById(R.id.cb_filter_file);
        etStart = findViewById(R.id.et_filter_start);
        etEnd = findViewById(R.id.et_filter_end);

        setThemeTitlebar(findViewById(R.id.rl_TitleBar));

        // orderTypeButton maps the stored order code to its radio button.
        String orderType = isAll ? BizPref.AllFilter.getOrderType(this) : BizPref.ProjectFilter.getOrderType(this);
        rgOrderType.check(orderTypeButton(orderType));
        // Stored flags are compared with "Y", so a missing or other value leaves the box unticked.
        cbTm.setChecked("Y".equals(isAll ? BizPref.AllFilter.getFilterTm(this) : BizPref.ProjectFilter.getFilterTm(this)));
        cbPriority.setChecked("Y".equals(isAll ? BizPref.AllFilter.getFilterPriority(this) : BizPref.ProjectFilter.getFilterPriority(this)));
        cbDate.setChecked("Y".equals(isAll ? BizPref.AllFilter.getFilterDate(this) : BizPref.ProjectFilter.getFilterDate(this)));
        cbStatus.setChecked("Y".equals(isAll ? BizPref.AllFilter.getFilterStatus(this) : BizPref.ProjectFilter.getFilterStatus(this)));
        cbFile.setChecked("Y".equals(isAll ? BizPref.AllFilter.getFilterFile(this) : BizPref.ProjectFilter.getFilterFile(this)));
        etStart.setText(isAll ? BizPref.AllFilter.getFilterStart(this) : BizPref.ProjectFilter.getFilterStart(this));
        etEnd.setText(isAll ? BizPref.AllFilter.getFilterEnd(this) : BizPref.ProjectFilter.getFilterEnd(this));

        // Finishing without setResult returns RESULT_CANCELED with no data, so the caller gets no
        // filter and nothing is stored.
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_filter_reset).setOnClickListener(v -> reset());
        findViewById(R.id.btn_filter_apply).setOnClickListener(v -> apply());
    }

    private static int orderTypeButton(String orderType) {
        // Null and unknown codes both fall to the default, the register-order button.
        switch (orderType == null ? "" : orderType) {
            case "END_DT":
                return R.id.rb_order_end;
            case "STTS":
                return R.id.rb_order_status;
            case "PRIORITY":
                return R.id.rb_order_priority;
            default:
                return R.id.rb_order_register;
        }
    }

    /**
     * Reverses orderTypeButton, except that register order becomes the empty string. After a save
     * and reload, that empty string still falls to the default and selects the register button
     * again.
     */
    private String selectedOrderType() {
        int id = rgOrderType.getCheckedRadioButtonId();
        if (id == R.id.rb_order_end) return "END_DT";
        if (id == R.id.rb_order_status) return "STTS";
        if (id == R.id.rb_order_priority) return "PRIORITY";
        return "";
    }

    /**
     * Clears only the controls. The stored filter is unchanged until apply, so leaving with back
     * after a reset keeps the old filter.
     */
    private void reset() {
        rgOrderType.check(R.id.rb_order_register);
        cbTm.setChecked(false);
        cbPriority.setChecked(false);
        cbDate.setChecked(false);
        cbStatus.setChecked(false);
        cbFile.setChecked(false);
        etStart.setText("");
        etEnd.setText("");
    }

    /**
     * Turns a box into the Y/N form that the stored filter uses and that onCreate compares
     * against.
     */
    private static String yn(CheckBox checkBox) {
        return checkBox.isChecked() ? "Y" : "N";
    }

    /** Stores the filter of this view and returns it. */
    private void apply() {
        String orderType = selectedOrderType();
        // Dates are trimmed, so a field holding only spaces counts as empty in the filter-on test
        // below.
        String start = etStart.getText().toString().trim();
        String end = etEnd.getText().toString().trim();
        // Field indexes in the order the task list sends them: tm 0, priority 1, date 2, status 3, file 4.
        StringBuilder orderGubun = new StringBuilder();
        CheckBox[] fields = {cbTm, cbPriority, cbDate, cbStatus, cbFile};
        // Joins the indexes of the ticked boxes: tm and status ticked give "0,3", and no box
        // ticked gives an empty string.
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].isChecked()) {
                if (orderGubun.length() > 0) orderGubun.append(',');
                orderGubun.append(i);
            }
        }
        // The filter counts as on when any field is ticked, either date is set, or an order other
        // than register is chosen; for example, only an end date set still gives "Y".
        String filterYn = (orderGubun.length() > 0 || !start.isEmpty() || !end.isEmpty() || !orderType.isEmpty()) ? "Y" : "N";

        // Writes to the same set that onCreate read from, so reopening this screen shows what was
        // applied.
        if (isAll) {
            BizPref.AllFilter.setOrderType(this, orderType);
            BizPref.AllFilter.setFilterTm(this, yn(cbTm));
            BizPref.AllFilter.setFilterPriority(this, yn(cbPriority));
            BizPref.AllFilter.setFilterDate(this, yn(cbDate));
            BizPref.AllFilter.setFilterStatus(this, yn(cbStatus));
            BizPref.AllFilter.setFilterFile(this, yn(cbFile));
            BizPref.AllFilter.setFilterStart(this, start);
            BizPref.AllFilter.setFilterEnd(this, end);
            BizPref.AllFilter.setFilterYn(this, filterYn);
        } else {
            BizPref.ProjectFilter.setOrderType(this, orderType);
            BizPref.ProjectFilter.setFilterTm(this, yn(cbTm));
            BizPref.ProjectFilter.setFilterPriority(this, yn(cbPriority));
            BizPref.ProjectFilter.setFilterDate(this, yn(cbDate));
            BizPref.ProjectFilter.setFilterStatus(this, yn(cbStatus));
            BizPref.ProjectFilter.setFilterFile(this, yn(cbFile));
            BizPref.ProjectFilter.setFilterStart(this, start);
            BizPref.ProjectFilter.setFilterEnd(this, end);
            BizPref.ProjectFilter.setFilterYn(this, filterYn);
        }

        // The request values come from the controls just read, except post type, which is read
        // from the store.
        Extra_TaskFilter filter = new Extra_TaskFilter(this);
        filter.param.setOrderType(orderType);
        filter.param.setOrderGubun(orderGubun.toString());
        filter.param.setPostType(postType());
        filter.param.setPostStart(start);
        filter.param.setPostEnd(end);
        Intent data = new Intent();
        data.putExtras(filter.getBundle());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /** The stored post types of this view, as the task list sends them (indexes 0-4). */
    private String postType() {
        // The order of this array fixes the indexes: project card 0, folder 1, board 2, project
        // alarm 3, task alarm 4.
        String[] flags = isAll
                ? new String[]{BizPref.AllFilter.getFilterCardProject(this), BizPref.AllFilter.getFilterCardFolder(this),
                BizPref.AllFilter.getFilterCardBoard(this), BizPref.AllFilter.getFilterCardProjAlarm(this), BizPref.AllFilter.getFilterTaskAlarm(this)}
                : new String[]{BizPref.ProjectFilter.getFilterCardProject(this), BizPref.ProjectFilter.getFilterCardFolder(this),
                BizPref.ProjectFilter.getFilterCardBoard(this), BizPref.ProjectFilter.getFilterCardProjAlarm(this), BizPref.ProjectFilter.getFilterTaskAlarm(this)};
        StringBuilder postType = new StringBuilder();
        // Joins the flags the same way apply joins fields: Y, N, Y, N, N gives "0,2", and no Y
        // gives an empty string.
        for (int i = 0; i < flags.length; i++) {
            if ("Y".equals(flags[i])) {
                if (postType.length() > 0) postType.append(',');
                postType.append(i);
            }
        }
        return postType.toString();
    }
}
