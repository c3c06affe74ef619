/*
 * Searches tasks by a chosen field and shows the results in a paged list, either across all
 * projects or inside one project. The project serial number from the launching intent picks the
 * mode. It also picks which field buttons are visible and which stored filter preferences are
 * loaded into a TaskItem. A search clears the list and sends FLOW_TASK_R001 through ComTran;
 * msgTrRecv appends the returned records and notes whether a next page exists, and the scroll
 * listener requests further pages. The loading flag is set before each request and cleared on
 * every reply, error, cancel or caught exception, so one page request runs at a time.
 */
package com.brilalin.bizplay.collabo.task;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.TaskCollectListAdapter;
import com.brilalin.bizplay.collabo.adapter.item.TaskListItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own BizInterface, so replies to requests sent through comTran arrive in msgTrRecv,
 * msgTrError and msgTrCancel, and as the TaskListUpdateListener registered in onCreate.
 */
public class TaskSearchActivity extends BaseActivity implements BizInterface, BaseActivity.TaskListUpdateListener {

    /**
     * Field buttons of the project-mode row (llProjectSearch); this row has no project-name
     * button.
     */
    @BindView(R.id.btn_task_name_p)
    Button btnProjTaskName;
    @BindView(R.id.btn_task_number_p)
    Button btnProjTaskNumber;
    @BindView(R.id.btn_person_in_charge_p)
    Button btnProjCharge;
    @BindView(R.id.btn_registrant_p)
    Button btnProjRegistrant;

    /**
     * Field buttons of the all-projects row (llAllSearch), which adds a project-name button.
     */
    @BindView(R.id.btn_project_name)
    Button btnProjName;
    @BindView(R.id.btn_task_name)
    Button btnTaskName;
    @BindView(R.id.btn_task_number)
    Button btnTaskNumber;
    @BindView(R.id.btn_person_in_charge)
    Button btnCharge;
    @BindView(R.id.btn_registrant)
    Button btnRegistrant;

    /**
     * onCreate makes exactly one of this row and llAllSearch visible, depending on whether
     * projectSrno is empty.
     */
    @BindView(R.id.ll_project_search)
    LinearLayout llProjectSearch;

    @BindView(R.id.ll_all_search)
    LinearLayout llAllSearch;

    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Clear icon; changedSearchText shows it when the field has text and hides it when the field
     * is empty.
     */
    @BindView(R.id.iv_textclear)
    ImageView ivTextClear;

    /**
     * Made visible only when page "1" of a search returns no records.
     */
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;

    @BindView(R.id.rv_search_task)
    RecyclerView rvSearchTask;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    //타이틀
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    //백버튼
    @BindView(R.id.iv_Back)
    ImageView iv_Back;

    /**
     * Request code passed to startActivityForResult by startVoiceSearch and matched again in
     * onActivityResult.
     */
    private final int speechRequestCode = 10001;
    /**
     * Empty means all-projects mode; otherwise the search and the filter preferences are those of
     * this project.
     */
    private String projectSrno;
    /**
     * Field the server searches in: one of TASK_NM, TASK_NUM, PRJ_TTL, WORKER_NM or RGSR_NM. It is
     * set by the field buttons and starts at TASK_NM.
     */
    private String searchType;
    /**
     * Copy of the search box text kept by changedSearchText; the request sends it as typed,
     * without trimming.
     */
    private String searchWord;
    private ComTran comTran;
    private CustomProgressDialog progressDialog;
    /**
     * Holds the page number, whether more pages exist and whether a request is in flight.
     */
    private Pagination pagination;
    private LinearLayoutManager layoutManager;
    private TaskCollectListAdapter adapter;
    /**
     * Results accumulated across pages; cleared at the start of every new search and appended to
     * by each reply.
     */
    private ArrayList<TaskListItem> taskList;
    /**
     * Filter values loaded once in onCreate and reused for every request, later pages included.
     */
    private TaskItem taskItem;

    /**
     * Serial number and list position of the row that onTaskListUpdate patches; empty and -1 mean
     * none. Both are public, and this class only resets them after a successful refetch.
     */
    public String selectedTaskSrno = "";
    public int selectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.task_search_activity);
        ButterKnife.bind(this);


        //타이틀 테마 적용
        setThemeTitlebar(rl_title);
        //백버튼 테마 적용
        setThemeBackIconView(iv_Back);
        //EditText 배경컬러 적용
        setThemeEditText(etSearch);

        // Read before the setup below, since the mode checks and loadFilter all branch on whether
        // the project number is empty.
        projectSrno = getIntent().getStringExtra("COLABO_SRNO");
        searchType = "TASK_NM";
        searchWord = "";

        progressDialog = new CustomProgressDialog(this, false);
        comTran = new ComTran(this, this);
        pagination = new Pagination();
        taskList = new ArrayList<>();

        setTaskListUpdateListener(this);

        // The filter type comes from the all-projects store when the project number is empty and
        // from the project store otherwise. loadFilter repeats the same split for the other
        // values, so it must run after taskItem.projectSrno is set.
        taskItem = new TaskItem();
        taskItem.projectSrno = getIntent().getStringExtra("COLABO_SRNO");
        if (taskItem.projectSrno.equals("")) {
            taskItem.filterType = BizPref.AllFilter.getFilterType(this);
        } else {
            taskItem.filterType = BizPref.ProjectFilter.getFilterType(this);
        }

        loadFilter();

        // The third argument is true when a project number is present, the same test that selects
        // project mode below.
        adapter = new TaskCollectListAdapter(this, taskList, !TextUtils.isEmpty(projectSrno));
        layoutManager = new LinearLayoutManager(this);
        rvSearchTask.setLayoutManager(layoutManager);
        rvSearchTask.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Loads further pages as the user nears the end of the list; see TaskScrollListener.
        rvSearchTask.addOnScrollListener(new TaskScrollListener());
        rvSearchTask.setAdapter(adapter);

        if (TextUtils.isEmpty(projectSrno)) {
            llAllSearch.setVisibility(View.VISIBLE);
            llProjectSearch.setVisibility(View.GONE);
        } else {
            llAllSearch.setVisibility(View.GONE);
            llProjectSearch.setVisibility(View.VISIBLE);
        }

        // Focuses the field and raises the keyboard at once, so the user can type without tapping.
        showKeyboard();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is handled; every path returns false, so the
                // event is never reported as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ComUtil.hideKeyboard(TaskSearchActivity.this, etSearch);

                    // A blank or whitespace-only query shows a dialog instead of a request. The
                    // check uses trimmed text while the request sends searchWord untrimmed.
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {

                        new MaterialDialog.Builder(TaskSearchActivity.this)
                                .title(R.string.ANOT_A_000)
                                .content(R.string.TASK_A_033)
                                .positiveText(R.string.ANOT_A_001)
                                .show();
                    } else {
                        // The progress dialog is dismissed again in msgTrRecv, msgTrError,
                        // msgTrCancel or the catch blocks.
                        progressDialog.showProgress("");
                        searchTask();

                    }
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Keeps the keyboard from staying up after the screen leaves the foreground.
        ComUtil.hideKeyboard(this, etSearch);
    }

    @OnClick({R.id.btn_task_name, R.id.btn_task_name_p, R.id.btn_task_number, R.id.btn_task_number_p,
            R.id.btn_project_name, R.id.btn_person_in_charge, R.id.btn_person_in_charge_p,
            R.id.btn_registrant, R.id.btn_registrant_p, R.id.rl_back, R.id.iv_textclear})
    void onViewClick(View v) {
        // Each field button sets searchType and restyles the buttons so only the tapped one looks
        // selected. It reruns the search only when searchWord is non-empty; otherwise the choice
        // applies to the next search. Analytics events are logged only in all-projects mode.
        switch (v.getId()) {
            case R.id.rl_back:
                ComUtil.hideKeyboard(this, etSearch);
                finish();
                break;
            case R.id.iv_textclear:
                // Empty text triggers changedSearchText, which hides this icon and clears
                // searchWord; results already shown stay on screen.
                etSearch.setText("");
                break;
            case R.id.btn_task_name:
            case R.id.btn_task_name_p:
                if (TextUtils.isEmpty(projectSrno)) {
                    GAUtils.logEvent(this, GAEventsConstants.TASK_MAIN.SEARCH_TASK_NAME);
                }

                searchType = "TASK_NM";

                resetSearchButtons();
                // resetSearchButtons restyles the current mode's buttons first, so the highlight
                // set here is not overwritten.
                setSelectedButton((Button) v);

                if (!TextUtils.isEmpty(searchWord)) {

                    progressDialog.showProgress("");
                    searchTask();

                }
                break;
            case R.id.btn_task_number:
            case R.id.btn_task_number_p:
                // Unlike the other fields, task-number search logs no analytics event in either
                // mode.
                searchType = "TASK_NUM";
                resetSearchButtons();
                setSelectedButton((Button) v);

                if (!TextUtils.isEmpty(searchWord)) {
                    progressDialog.showProgress("");
                    searchTask();
                }
                break;
            case R.id.btn_project_name:
                if (TextUtils.isEmpty(projectSrno)) {
                    GAUtils.logEvent(this, GAEventsConstants.TASK_MAIN.SEARCH_PROJECT_NAME);
                }
                // Only the all-projects row has this button, so there is no project-mode id in
                // this case.
                searchType = "PRJ_TTL";
                resetSearchButtons();
                setSelectedButton((Button) v);
                if (!TextUtils.isEmpty(searchWord)) {
                    progressDialog.showProgress("");
                    searchTask();
                }
                break;
            case R.id.btn_person_in_charge:
            case R.id.btn_person_in_charge_p:
                if (TextUtils.isEmpty(projectSrno)) {
                    GAUtils.logEvent(this, GAEventsConstants.TASK_MAIN.SEARCH_WORKER);
                }
                searchType = "WORKER_NM";
                resetSearchButtons();
                setSelectedButton((Button) v);

                if (!TextUtils.isEmpty(searchWord)) {
                    progressDialog.showProgress("");
                    searchTask();
                }
                break;
            case R.id.btn_registrant:
            case R.id.btn_registrant_p:
                if (TextUtils.isEmpty(projectSrno)) {
                    GAUtils.logEvent(this, GAEventsConstants.TASK_MAIN.SEARCH_REGISTRANT);
                }
                searchType = "RGSR_NM";
                resetSearchButtons();
                setSelectedButton((Button) v);

                if (!TextUtils.isEmpty(searchWord)) {
                    progressDialog.showProgress("");
                    searchTask();
                }
                break;
        }
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void changedSearchText(Editable et) {
        // Runs on every edit, so searchWord follows the field, including text set by voice search
        // or by the clear icon.
        if (et.length() > 0) {
            ivTextClear.setVisibility(View.VISIBLE);
            searchWord = et.toString();
        } else {
            ivTextClear.setVisibility(View.INVISIBLE);
            searchWord = "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The first recognition candidate goes into the search box; changedSearchText updates
        // searchWord from it before searchTask sends the request.
        if (requestCode == speechRequestCode) {
            if (resultCode == RESULT_OK && null != data) {
                List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String spokenText = results.get(0);
                etSearch.setText(spokenText);

                progressDialog.showProgress("");
                searchTask();

            }
        }
    }

    @Override
    public void msgTrSend(String TRCode) {

        try {
            // Builds the list request from the user config, the current page, the project number
            // (empty in all-projects mode), the field and word, and every filter value in
            // taskItem.
            if (TRCode.equals("FLOW_TASK_R001")) {
                TX_FLOW_TASK_R001_REQ reqFlowTaskR001 = new TX_FLOW_TASK_R001_REQ(this, TRCode);
                reqFlowTaskR001.setUserId(BizPref.Config.getUserId(this));
                reqFlowTaskR001.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                reqFlowTaskR001.setPageNo(pagination.getPageNo());
                reqFlowTaskR001.setProjectSrno(projectSrno);
                reqFlowTaskR001.setFilterType(taskItem.filterType);
                reqFlowTaskR001.setSearchType(searchType);
                reqFlowTaskR001.setSearchWord(searchWord);
                reqFlowTaskR001.setSearchOption("");
                reqFlowTaskR001.setStatusCodes(taskItem.statusCodes);
                reqFlowTaskR001.setPriorityCodes(taskItem.priorityCodes);
                reqFlowTaskR001.setDateFilter(taskItem.dateFilter);
                reqFlowTaskR001.setUserFilter(taskItem.userFilter);
                reqFlowTaskR001.setOrderType(taskItem.orderType);
                // Order direction is "0" unless the order type is STTS or END_DT, which send "1";
                // for example orderType END_DT sends 1, and any other type sends 0.
                reqFlowTaskR001.setOrderDirection("0");
                if (taskItem.orderType.equals("STTS") || taskItem.orderType.equals("END_DT")) {
                    reqFlowTaskR001.setOrderDirection("1");
                }
                // The reply comes back to msgTrRecv on this activity, since comTran was built with
                // this as its BizInterface.
                comTran.sendRequest(TRCode, reqFlowTaskR001.getSendMessage(), false);
            }

        } catch (Exception e) {
            // A failure while building or sending must release the progress dialog and the loading
            // flag, or the scroll listener would never request another page.
            progressDialog.dismissProgress("");
            pagination.setLoading(false);

            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrRecv(String trcode, Object pTrData) {
        try {
            if (trcode.equals("FLOW_TASK_R001")) {
                TX_FLOW_TASK_R001_RES resFlowTaskR001 = new TX_FLOW_TASK_R001_RES(this, pTrData, trcode);

                // The scroll listener stops requesting once the server returns anything other than
                // "Y" here.
                pagination.setHasNext(resFlowTaskR001.getNextYn().equals("Y"));

                // Records are appended to taskList, which searchTask emptied before page 1, so
                // later pages add to it. An empty reply shows the empty text only on page "1"; an
                // empty later page leaves the list and the text as they were.
                if (resFlowTaskR001.getTaskRecord().getLength() > 0) {
                    tvEmptyText.setVisibility(View.GONE);
                    TaskListItem.loadTasks(resFlowTaskR001.getTaskRecord(), taskList);
                } else if (resFlowTaskR001.getTaskRecord().getLength() < 1 && pagination.getPageNo().equals("1")) {
                    tvEmptyText.setVisibility(View.VISIBLE);
                }
                // The adapter gets the whole accumulated list after every page, not only the new
                // records.
                adapter.setTaskList(taskList);

                progressDialog.dismissProgress("");
                pagination.setLoading(false);
            }
        } catch (Exception e) {
            progressDialog.dismissProgress("");
            pagination.setLoading(false);

            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrError(String trcode) {
        // Errors and cancels release the progress dialog and the loading flag only; the list is
        // left as it was.
        progressDialog.dismissProgress("");
        pagination.setLoading(false);
    }

    @Override
    public void msgTrCancel(String message) throws Exception {
        progressDialog.dismissProgress("");
        pagination.setLoading(false);
    }

    /**
     * Copies the remaining filter values into taskItem from either the all-projects or the project
     * store, using the same empty-project test as onCreate. Status and priority are stored as
     * comma-joined code strings built by the helpers below.
     */
    private void loadFilter() {
        String orderType, statusCodes, priorityCodes, dateFilter, userFilter;
        if (taskItem.projectSrno.equals("")) {
            orderType = BizPref.AllFilter.getOrderType(TaskSearchActivity.this);
            statusCodes = getAllStatusCodes();
            priorityCodes = getAllPriorityCodes();
            dateFilter = BizPref.AllFilter.getDateFilter(TaskSearchActivity.this);
            userFilter = BizPref.AllFilter.getUserFilter(TaskSearchActivity.this);
        } else {
            orderType = BizPref.ProjectFilter.getOrderType(TaskSearchActivity.this);
            statusCodes = getProjectStatusCodes();
            priorityCodes = getProjectPriorityCodes();
            dateFilter = BizPref.ProjectFilter.getDateFilter(TaskSearchActivity.this);
            userFilter = BizPref.ProjectFilter.getUserFilter(TaskSearchActivity.this);
        }
        taskItem.orderType = orderType;
        taskItem.statusCodes = statusCodes;
        taskItem.priorityCodes = priorityCodes;
        taskItem.dateFilter = dateFilter;
        taskItem.userFilter = userFilter;
    }

    /**
     * Joins the codes of the priority flags set to "Y" in the all-projects store, using low 0,
     * normal 1, high 2, urgent 3, none 4. Example: normal and urgent on gives "1,3," and the
     * trailing comma is cut, leaving "1,3". With no flag on the result is empty, because the cut
     * runs only on a non-empty string.
     */
    private String getAllPriorityCodes() {
        String urgent, high, normal, low, none;
        urgent = BizPref.AllFilter.getPriorityUrgent(this);
        high = BizPref.AllFilter.getPriorityHigh(this);
        normal = BizPref.AllFilter.getPriorityNormal(this);
        low = BizPref.AllFilter.getPriorityLow(this);
        none = BizPref.AllFilter.getPriorityNone(this);

        String codes = "";

        codes += low.equals("Y") ? "0," : "";
        codes += normal.equals("Y") ? "1," : "";
        codes += high.equals("Y") ? "2," : "";
        codes += urgent.equals("Y") ? "3," : "";
        codes += none.equals("Y") ? "4," : "";

        if (codes.length() > 0) {
            codes = codes.substring(0, codes.length() - 1);
        }

        return codes;
    }

    /**
     * Same scheme for status flags with request 0, progress 1, feedback 2, complete 3, hold 4, so
     * code order differs from the order the flags are read. Example: progress and hold on gives
     * "1,4".
     */
    private String getAllStatusCodes() {
        String request, progress, hold, feedback, complete;
        request = BizPref.AllFilter.getRequestYn(this);
        progress = BizPref.AllFilter.getProgressYn(this);
        hold = BizPref.AllFilter.getHoldYn(this);
        feedback = BizPref.AllFilter.getFeedbackYn(this);
        complete = BizPref.AllFilter.getCompleteYn(this);

        String codes = "";

        codes += request.equals("Y") ? "0," : "";
        codes += progress.equals("Y") ? "1," : "";
        codes += feedback.equals("Y") ? "2," : "";
        codes += complete.equals("Y") ? "3," : "";
        codes += hold.equals("Y") ? "4," : "";

        if (codes.length() > 0) {
            codes = codes.substring(0, codes.length() - 1);
        }

        return codes;
    }

    /**
     * Project-store counterpart of getAllPriorityCodes, with the same code mapping and comma
     * trimming.
     */
    private String getProjectPriorityCodes() {
        String urgent, high, normal, low, none;
        urgent = BizPref.ProjectFilter.getPriorityUrgent(this);
        high = BizPref.ProjectFilter.getPriorityHigh(this);
        normal = BizPref.ProjectFilter.getPriorityNormal(this);
        low = BizPref.ProjectFilter.getPriorityLow(this);
        none = BizPref.ProjectFilter.getPriorityNone(this);

        String codes = "";

        codes += low.equals("Y") ? "0," : "";
        codes += normal.equals("Y") ? "1," : "";
        codes += high.equals("Y") ? "2," : "";
        codes += urgent.equals("Y") ? "3," : "";
        codes += none.equals("Y") ? "4," : "";

        if (codes.length() > 0) {
            codes = codes.substring(0, codes.length() - 1);
        }

        return codes;
    }

    /**
     * Project-store counterpart of getAllStatusCodes, with the same code mapping and comma
     * trimming.
     */
    private String getProjectStatusCodes() {
        String request, progress, hold, feedback, complete;
        request = BizPref.ProjectFilter.getRequestYn(this);
        progress = BizPref.ProjectFilter.getProgressYn(this);
        hold = BizPref.ProjectFilter.getHoldYn(this);
        feedback = BizPref.ProjectFilter.getFeedbackYn(this);
        complete = BizPref.ProjectFilter.getCompleteYn(this);

        String codes = "";

        codes += request.equals("Y") ? "0," : "";
        codes += progress.equals("Y") ? "1," : "";
        codes += feedback.equals("Y") ? "2," : "";
        codes += complete.equals("Y") ? "3," : "";
        codes += hold.equals("Y") ? "4," : "";

        if (codes.length() > 0) {
            codes = codes.substring(0, codes.length() - 1);
        }

        return codes;
    }

    /**
     * Gives the tapped button white text and a pressed background. btn_task_name and
     * btn_registrant each have their own drawable; any other id, the _p buttons included, gets
     * tab_search_btn1_p.
     */
    private void setSelectedButton(Button btn) {
        btn.setTextColor(Color.parseColor("#FFFFFF"));

        if (btn.getId() == R.id.btn_task_name) {
            btn.setBackgroundResource(R.drawable.tab_search_btn_p);
        } else if (btn.getId() == R.id.btn_registrant) {
            btn.setBackgroundResource(R.drawable.tab_search_btn2_p);
        } else {
            btn.setBackgroundResource(R.drawable.tab_search_btn1_p);
        }
    }

    /**
     * Sets the current mode's buttons back to unselected text colour and background; the hidden
     * row's buttons are left untouched.
     */
    private void resetSearchButtons() {
        if (TextUtils.isEmpty(projectSrno)) {
            btnTaskName.setTextColor(Color.parseColor("#6B6B6B"));
            btnTaskName.setBackgroundResource(R.drawable.tab_search_btn);

            btnTaskNumber.setTextColor(Color.parseColor("#6B6B6B"));
            btnTaskNumber.setBackgroundResource(R.drawable.tab_search_btn1);

            btnProjName.setTextColor(Color.parseColor("#6B6B6B"));
            btnProjName.setBackgroundResource(R.drawable.tab_search_btn1);

            btnCharge.setTextColor(Color.parseColor("#6B6B6B"));
            btnCharge.setBackgroundResource(R.drawable.tab_search_btn1);

            btnRegistrant.setTextColor(Color.parseColor("#6B6B6B"));
            btnRegistrant.setBackgroundResource(R.drawable.tab_search_btn2);
        } else {
            btnProjTaskName.setTextColor(Color.parseColor("#6B6B6B"));
            btnProjTaskName.setBackgroundResource(R.drawable.tab_search_btn);

            btnProjTaskNumber.setTextColor(Color.parseColor("#6B6B6B"));
            btnProjTaskNumber.setBackgroundResource(R.drawable.tab_search_btn1);

            btnProjCharge.setTextColor(Color.parseColor("#6B6B6B"));
            btnProjCharge.setBackgroundResource(R.drawable.tab_search_btn1);

            btnProjRegistrant.setTextColor(Color.parseColor("#6B6B6B"));
            btnProjRegistrant.setBackgroundResource(R.drawable.tab_search_btn2);
        }
    }

    /**
     * Starts a new search from the first page: clears the results, resets pagination and marks
     * loading before sending, so the scroll listener cannot start a second request in the
     * meantime.
     */
    private void searchTask() {
        taskList.clear();
        pagination.initialize();
        pagination.setLoading(true);

        msgTrSend("FLOW_TASK_R001");
    }

    private void showKeyboard() {
        etSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED makes the keyboard appear even though the focus was requested in code rather
        // than by a tap.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Starts the platform speech recognizer with the default locale and the free-form model; the
     * text comes back in onActivityResult under speechRequestCode. If no activity can handle the
     * intent, a dialog is shown instead.
     */
    private void startVoiceSearch() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.TASK_A_034));
        try {
            startActivityForResult(intent, speechRequestCode);
        } catch (ActivityNotFoundException e) {

            new MaterialDialog.Builder(this)
                    .title(R.string.ANOT_A_000)
                    .content(R.string.TASK_A_035)
                    .positiveText(R.string.ANOT_A_001)
                    .show();
        }
    }

    @Override
    public void onTaskListUpdate(boolean isDelete) {
        try {
            if (!TextUtils.isEmpty(selectedTaskSrno) && selectedPosition != -1) {
                if (isDelete) {
                    taskList.remove(selectedPosition);
                    adapter.removeItem(selectedPosition);
                } else {
                    TX_FLOW_TASK_R001_REQ reqData = new TX_FLOW_TASK_R001_REQ(this, "FLOW_TASK_R001");
                    reqData.setUserId(BizPref.Config.getUserId(this));
                    reqData.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                    reqData.setTaskSrno(selectedTaskSrno);

                    // A separate ComTran with its own callback keeps this single-task reply away
                    // from msgTrRecv, which would append it to the paged list; only the receive
                    // callback does any work.
                    new ComTran(TaskSearchActivity.this, new BizInterface() {
                        @Override
                        public void msgTrSend(String trCode) {

                        }

                        @Override
                        public void msgTrError(String trCode) {

                        }

                        @Override
                        public void msgTrCancel(String message) throws Exception {

                        }

                        @Override
                        public void msgTrRecv(String trCode, Object pTrData) {
                            try {
                                TX_FLOW_TASK_R001_RES resData = new TX_FLOW_TASK_R001_RES(TaskSearchActivity.this, pTrData, trCode);

                                if (resData.getTaskRecord().getLength() > 0) {
                                    ArrayList<TaskListItem> tempList = new ArrayList<>();
                                    TaskListItem.loadTasks(resData.getTaskRecord(), tempList);

                                    // Only the first returned record is used. The selection is
                                    // cleared only after a record arrives; an empty reply leaves
                                    // it set.
                                    taskList.set(selectedPosition, tempList.get(0));
                                    adapter.updateItem(selectedPosition);

                                    selectedTaskSrno = "";
                                    selectedPosition = -1;
                                }
                            } catch (Exception e) {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }
                        }
                    }).sendRequest("FLOW_TASK_R001", reqData.getSendMessage(), false);
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * Requests the next page when the last visible row is among the final nine positions and at
     * least 20 tasks are loaded. Example: with 20 items, position 11 exceeds 20 - 10 = 10 and
     * triggers a request, while position 10 does not. Nothing is sent while a request is in flight
     * or after the server has said there is no next page.
     */
    private class TaskScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (layoutManager.findLastVisibleItemPosition() > layoutManager.getItemCount() - 10 && taskList.size() >= 20) {
                if (pagination.isLoading())  //------- 페이징처리중
                    return;
                if (!pagination.hasNext()) //--------- 마지막 페이지
                    return;

                // The page is advanced and loading is marked before sending, so scroll events
                // during the request return early.
                pagination.nextPage();
                pagination.setLoading(true);

                msgTrSend("FLOW_TASK_R001");
            }
        }
    }
}
