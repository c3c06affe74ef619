/*
 * Shows the organization chart as a horizontal breadcrumb of the opened department path above a
 * vertical list of the current department's rows, and returns the user's selections to the calling
 * screen. onCreate reads the mode flags and the deploy setting before initViews builds both
 * adapters and the Pagination; loadRootDvsn then requests FLOW_DVSN_R005, and its response either
 * opens the last breadcrumb entry through refreshBreadcrumb or lists the top level with
 * loadDvsnList(""). Opening a department, by tapping a row or a breadcrumb, resets paging, clears
 * the employees list and chains FLOW_EMPL_R001 and FLOW_DVSN_R001 requests, in an order set by the
 * deploy value DVSN_TREE_USER_UP_VIEW. depth, breadcrumbParticipants, employees, currentDvsnCd and
 * pagination are shared by the click handlers, the response callbacks and the scroll listener.
 * Check callbacks toggle items in the selection lists, and the invite button or a user search
 * result ends the screen with RESULT_OK.
 */
package com.brilalin.bizplay.collabo.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.chatting.ChattingInviteActivity;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.databinding.EmplActivityBinding;
import com.brilalin.bizplay.collabo.databinding.OrganizationChartViewBinding;
import com.brilalin.bizplay.collabo.databinding.SimpleToolbarBinding;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.adapter.DepartmentHorizontalAdapter;
import com.brilalin.bizplay.collabo.participant.adapter.DepartmentVerticalAdapter;
import com.brilalin.bizplay.collabo.participant.callback.Employee;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.search.UserSearchActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R001_RES_DVSN_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R005_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R005_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R005_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES_EMPL_REC;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 조직도 액티비티
 * <p>
 * Intent extra INVITE, RETURN_PARTICIPANT, IS_INVITE_CHATTING_DVSN,
 * IS_ONLY_INVITE_CHATTING_DVSN_NOT_USER_SELECT 값에 따라 동작이 분기된다.
 */
public class OrganizationChartActivity extends BaseActivity implements Employee.ClickListener,
        Employee.UserClickListener, Employee.ChattingMemberInviteClickListener, Employee.DvsnInviteClickListener,
        View.OnClickListener{
    /**
     * 뒤로가기
     * @see #onActivityResult(int, int, Intent)
     */
    public static final String EXTRA_BACK_PRESSED = "com.brilalin.bizplay.collabo.home.EXTRA_BACK_PRESSED";
    /**
     * toolbar 함께 DataBinding 과정에서 사용되는 데이터 바인딩 객체
     */
    private EmplActivityBinding binding;
    /**
     * binding 객체로 부터 분리
     */
    private SimpleToolbarBinding toolbarBinding;
    /**
     * binding 객체로 부터 분리
     */
    private OrganizationChartViewBinding contentBinding;
    /**
     * 현재 부서 코드값
     */
    private String currentDvsnCd;
    /**
     * 부서명 holder
     */
    private List<Participant> breadcrumbParticipants;
    /**
     * 임직원 목록
     */
    private List<Participant> employees;
    /**
     * 페이징처리 객체
     */
    private Pagination pagination;
    /**
     * Shows breadcrumbParticipants as the opened department path and reports taps through
     * onBreadcrumbClick.
     */
    private DepartmentHorizontalAdapter horizontalAdapter;
    /**
     * Shows the employees list for the current department and reports taps and checks back through
     * the Employee listener methods of this activity.
     */
    private DepartmentVerticalAdapter verticalAdapter;
    /**
     * onUserChecked(EWS_SEND_USER user)를 통해 체크액션
     * getSelectedUsers() 로 선택한 항목들 return
     */
    private List<EWS_SEND_USER> selectedUsers;
    /**
     * onParticipantChecked(Participant participant) 를 통해 체크액션
     * getSelectedParticipants() 로 선택한 항목들 return
     * @see #getSelectedParticipants()
     */
    private List<Participant> selectedParticipants;
    /**
     * 조직도에서 사용자 노출 방식(DVSN_TREE_USER_UP_VIEW) 확인에 사용된다.
     */
    private FUNC_DEPLOY_LIST deployList;
    /**
     * 사용자 검색 요청 코드
     * @see #onActivityResult(int, int, Intent)
     */
    private final int requestCode = 1000;
     /**
     * 현재 부서 depth
     * @see #onBreadcrumbClick(Participant, int)
     * @see #refreshBreadcrumb()
     * @see #onParticipantClick(Participant)
     */
    private int depth = -1;
    /**
     * 초대 모드
     * @see #initViews()
     * @see #refreshBreadcrumb()
     */
    private boolean inviteMode = false;
    /**
     * 초대 버튼 클릭 시 Participant 목록을 반환할지 여부
     * @see #onViewClick(View)
     */
    private boolean returnParticipant = false;
    /**
     * 조직도 초대 여부
     * @see #initViews()
     */
    private boolean inviteChattingDvsn = false;
    /**
     * 부서만 초대하고 사용자 선택은 하지 않는지 여부
     * @see #initViews()
     */
    private boolean onlyInviteChattingDvsn = false;
    /**
     * 선택된 채팅 초대 대상
     * @see #onChattingMemberChecked(Participant)
     * @see #onViewClick(View)
     */
    private ArrayList<CnplListItem> selectedCnplItems = new ArrayList<>();
    /**
     * 초대할 Participant 목록
     * @see #onParticipantChecked(Participant)
     * @see #onChattingMemberChecked(Participant)
     */
    private ArrayList<Participant> invitedParticipants = new ArrayList<>();

    // 툴팁 닫기 버튼 클릭 여부
    private boolean tooltipClosed = false;

    @Override
    public void onClick(View view) {
        // Registered in initViews for btnInvite and ivTooltipClose only, so every click reaching
        // here is handled by the switch in onViewClick.
        onViewClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding
        binding = DataBindingUtil.setContentView(this, R.layout.empl_activity);
        toolbarBinding = binding.layoutToolbar;
        contentBinding = binding.layoutOrganizationChart;
        // The mode flags and deployList are read before initViews because initViews reads
        // inviteMode, and the responses it starts read deployList.
        inviteMode = getIntent().getBooleanExtra("INVITE", false);
        returnParticipant = getIntent().getBooleanExtra("RETURN_PARTICIPANT", false);
        // The DVSN_TREE_USER_UP_VIEW value of this config decides whether a department's employees
        // are loaded before or after its sub-departments.
        deployList = CommonUtil.parseFuncDeployList(BizPref.Config.getFuncDeployList(Collabo.getInstance()));
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_user_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The toolbar up button ends the screen without setting a result, unlike
            // onBackPressed, which first walks back up the breadcrumb.
            finish();
            return true;
        } else if (id == R.id.action_search) {
            Intent intent = new Intent(this, UserSearchActivity.class);
            // RETURN_PARTICIPANT is always true here, so the search screen can send back a
            // PARTICIPANT list, which onActivityResult either merges into the checks or forwards.
            intent.putExtra("RETURN_PARTICIPANT", true);
            intent.putExtra("VIEW_TYPE", "EMPL");
            // Selection on the search screen is only enabled in department-invite mode; otherwise
            // it opens read-only.
            intent.putExtra("VIEW_MODE", inviteChattingDvsn ? "SELECT" : "READ");
            intent.putExtra("IS_INVITE_CHATTING_DVSN", inviteChattingDvsn);
            intent.putExtra("IS_ONLY_INVITE_CHATTING_DVSN_NOT_USER_SELECT", onlyInviteChattingDvsn);

            // The fixed request code 1000 is how onActivityResult tells this search result apart
            // from any other.
            startActivityForResult(intent, this.requestCode);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_Invite:
                Intent returnIntent = new Intent();
                // returnParticipant, read from the starting intent, picks the payload: the
                // invitedParticipants list under INVITE_FROM_ORGANIZATION, or the chat invite
                // items keyed by the simple class name of ChattingInviteActivity.
                if(returnParticipant){
                    returnIntent.putParcelableArrayListExtra("INVITE_FROM_ORGANIZATION", this.invitedParticipants);
                } else {
                    returnIntent.putParcelableArrayListExtra(ChattingInviteActivity.class.getSimpleName(),
                            this.selectedCnplItems);
                }
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
            case R.id.ivTooltipClose:
                contentBinding.layoutTooltip.setVisibility(View.GONE);
                // Remembered so updateTooltipVisibility keeps the tooltip hidden on later
                // navigation.
                tooltipClosed = true;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Below the root, back opens the parent breadcrumb instead of leaving; for example, at
        // depth 2 it calls onBreadcrumbClick with entry 1 and position 1. At depth 0, or -1 before
        // the root is loaded, the normal back handling runs.
        if (this.depth > 0) {
            onBreadcrumbClick(this.breadcrumbParticipants.get(this.depth - 1), this.depth - 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onUserChecked(EWS_SEND_USER user) {
        if (this.selectedUsers == null) {
            this.selectedUsers = new ArrayList<>();
        }
        // Toggle: ArrayList.remove returns false when no equal element is present, so one call
        // either unchecks an existing user or adds a new one, based on EWS_SEND_USER equality.
        if (!this.selectedUsers.remove(user)) {
            this.selectedUsers.add(user);
        }
        // Created here so the size sum below never reads a null list.
        if (this.selectedParticipants == null) {
            this.selectedParticipants = new ArrayList<>();
        }
        // The invite button shows while anything is checked across both lists; for example, one
        // user and no departments gives 1 and shows it, and unchecking that user gives 0 and hides
        // it.
        final int selectedSize = this.selectedUsers.size() + this.selectedParticipants.size();
        if (selectedSize > 0) {
            this.contentBinding.btnInvite.setVisibility(View.VISIBLE);
        } else {
            this.contentBinding.btnInvite.setVisibility(View.GONE);
        }
        this.contentBinding.btnInvite.setText("초대");
    }

    @Override
    public void onDvsnSelected(String dvsnCd) {
        Intent intent = new Intent();
        // Picking a department returns its code as DVSN_CD at once and closes the screen.
        intent.putExtra("DVSN_CD", dvsnCd);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 선택한 부서를 breadcrumb 에 추가하고 해당 부서의 목록을 조회한다.
     */
    @Override
    public void onParticipantClick(Participant participant) {
        try {
            // Clears the highlight of the current breadcrumb entry; at depth -1 no entry is
            // current yet.
            if ( this.depth != -1) {
                breadcrumbParticipants.get(this.depth).setSelected(false);
            }
            // The new depth is the index the tapped department gets once appended; for example,
            // with root plus one department the size is 2, so it lands at index 2.
            this.depth = breadcrumbParticipants.size();
            participant.setSelected(true);
            verticalAdapter.setDepth(depth);
            breadcrumbParticipants.add(participant);
            horizontalAdapter.notifyDataSetChanged();
            // Keeps the newly appended breadcrumb entry in view.
            contentBinding.rvDvsn.scrollToPosition(depth);
            updateTooltipVisibility();
            // Paging restarts at the first page and the old rows are dropped, because every load
            // appends to employees.
            pagination.initialize();
            employees.clear();
            // With a deploy value and a department code, employees load first and loadEmployees
            // requests the sub-departments after its last page; otherwise departments load first
            // and loadDvsnList decides whether employees follow.
            if (!TextUtils.isEmpty(deployList.getDVSN_TREE_USER_UP_VIEW()) && !TextUtils.isEmpty(participant.getDvsnCd())) {
                loadEmployees(participant.getDvsnCd());
            } else {
                loadDvsnList(participant.getDvsnCd());
            }
        } catch(Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void onParticipantChecked(Participant participant) {
        if (this.selectedParticipants == null) {
            this.selectedParticipants = new ArrayList<>();
        }
        // Same remove-or-add toggle as in onUserChecked, kept for the invite button count.
        if (!this.selectedParticipants.remove(participant)) {
            this.selectedParticipants.add(participant);
        }
        // Toggled separately in invitedParticipants, the list returned when returnParticipant is
        // set.
        if(!this.invitedParticipants.remove(participant)) {
            this.invitedParticipants.add(participant);
        }
        if (this.selectedUsers == null) {
            this.selectedUsers = new ArrayList<>();
        }
        final int selectedSize = this.selectedUsers.size() + this.selectedParticipants.size();
        if (selectedSize > 0) { this.contentBinding.btnInvite.setVisibility(View.VISIBLE); }
        else this.contentBinding.btnInvite.setVisibility(View.GONE);
        this.contentBinding.btnInvite.setText("초대");
    }

    @Override
    public void onChattingMemberChecked(Participant participant){
        // A fresh item is built for each check, so ArrayList.remove finds an earlier entry only
        // when CnplListItem.equals matches it by content.
        final CnplListItem item = new CnplListItem();
        item.setMemberStatus(participant.getMemberStatus());
        // The member id is the participant's user id; loadEmployees compares it to restore the
        // selected flag when rows are reloaded.
        item.setMemberId(participant.getUserId());
        item.setMemberDeptName(participant.getMemberDeptName());
        if (!this.selectedCnplItems.remove(item)) {
            this.selectedCnplItems.add(item);
        }
        if (!this.invitedParticipants.remove(participant)) {
            this.invitedParticipants.add(participant);
        }
    }

    @Override
    public void onBreadcrumbClick(Participant participant, int position) {
        try {
            // Tapping the breadcrumb that is already open does nothing, which avoids clearing and
            // reloading the same list.
            if (this.depth == position) return;
            participant.setSelected(true);
            this.depth = position;
            verticalAdapter.setDepth(depth);
            // Keeps entries 0 to position as a subList view of the old list; for example, [root,
            // A, B] tapped at position 1 becomes [root, A] with depth 1.
            breadcrumbParticipants = breadcrumbParticipants.subList(0, position + 1);
            // The adapter is handed the shortened list so the deeper entries disappear from the
            // breadcrumb.
            horizontalAdapter.setItems(breadcrumbParticipants);
            updateTooltipVisibility();

            // Same reset and load order as onParticipantClick, for the department now at the end
            // of the breadcrumb.
            pagination.initialize();
            employees.clear();
            if (!TextUtils.isEmpty(deployList.getDVSN_TREE_USER_UP_VIEW()) && !TextUtils.isEmpty(participant.getDvsnCd())) {
                loadEmployees(participant.getDvsnCd());
            } else {
                loadDvsnList(participant.getDvsnCd());
            }
        } catch(Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent){
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results for the user search request (code 1000) are handled; the super call already
        // ran for all others.
        if(requestCode == this.requestCode){
            try {
                final boolean back_pressed = intent.getBooleanExtra(EXTRA_BACK_PRESSED, false);
                final ArrayList<CnplListItem> selectedCnplList = intent.getParcelableArrayListExtra(
                        ChattingInviteActivity.class.getSimpleName());
                final ArrayList<Participant> invitedList = intent.getParcelableArrayListExtra("PARTICIPANT");
                final String dvsn_cd = intent.getStringExtra("DVSN_CD");

                // The search results are copied under the keys this screen's own caller reads, so
                // the same intent can be passed straight to setResult below.
                intent.putParcelableArrayListExtra("INVITE_FROM_ORGANIZATION", invitedList);
                intent.putParcelableArrayListExtra(ChattingInviteActivity.class.getSimpleName(), selectedCnplList);
                intent.putExtra("DVSN_CD", dvsn_cd);
                // When the search screen was left with back, its checked participants are merged
                // into this screen's checks and the screen stays open.
                if (back_pressed){
                    if(invitedList != null){
                        verticalAdapter.setCheckedParticipants(invitedList);
                        if (this.selectedUsers == null) {
                            this.selectedUsers = new ArrayList<>();
                        }
                        for(Participant participant:invitedList){
                            // Each returned participant is toggled in selectedUsers as a user
                            // built from its member status and name, so a user who was already
                            // selected is removed.
                            final EWS_SEND_USER user = new EWS_SEND_USER(participant.getMemberStatus(),
                                    participant.getMemberName());
                            if (!this.selectedUsers.remove(user)) {
                                this.selectedUsers.add(user);
                            }
                            // Unlike selectedUsers, invitedParticipants is only added to here,
                            // never toggled, so a participant appears at most once.
                            if (!this.invitedParticipants.contains(participant)) {
                                this.invitedParticipants.add(participant);
                            }
                        }
                        // getSelectedParticipants creates the list when no department has been
                        // checked yet, so the sum never reads null.
                        final int selectedSize = this.selectedUsers.size() + getSelectedParticipants().size();
                        this.contentBinding.btnInvite.setVisibility(selectedSize > 0 ? View.VISIBLE : View.GONE);
                        this.contentBinding.btnInvite.setText("초대");
                        verticalAdapter.notifyDataSetChanged();
                    }
                } else if(invitedList != null && invitedList.size() > 0){
                    setResult(RESULT_OK, intent);
                    finish();
                } else if(!TextUtils.isEmpty(dvsn_cd)){
                    setResult(RESULT_OK, intent);
                    finish();
                } else if(selectedCnplList != null && selectedCnplList.size() > 0){
                    setResult(RESULT_OK, intent);
                    finish();
                } else if(!TextUtils.isEmpty(dvsn_cd)){
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }catch (Exception e){
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }

    /**
     * 초대 종류 선택 팝업 콜백
     * 두 번째 항목을 선택하면 CHANGE_CATEGORY_FROM_CHART 를 담아 종료한다.
     */
    private void onCategoryChosen(MaterialDialog dialog, View view, int which, CharSequence text){
        // Only index 1, the second dialog item, acts; choosing index 0 leaves the screen as it is.
        switch (which){
            case 1:
                Intent intent = new Intent();
                // The caller reads this flag to switch the invite category instead of receiving
                // selections.
                intent.putExtra("CHANGE_CATEGORY_FROM_CHART", true);
                setResult(RESULT_OK, intent);
                finish();
                return;
        }
    }

    private void loadDvsnList(String group_cd) {
        try {
            final TX_FLOW_DVSN_R001_REQ request = new TX_FLOW_DVSN_R001_REQ(this, "FLOW_DVSN_R001");
            request.setUserId(BizPref.Config.getUserId(this));
            request.setCompanyId(BizPref.Config.getCompanyId(this));
            // An empty code asks for the top-level departments, as loadRootDvsn does when it finds
            // no path.
            request.setDvsnCd(group_cd);
            // Stored before sending so the scroll listener and the chained loads in the callback
            // use this department.
            this.currentDvsnCd = group_cd;
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strTRCode, Object objResponse) {
                    super.msgTrRecv(strTRCode, objResponse);
                    try {
                        TX_FLOW_DVSN_R001_RES_DVSN_REC recs
                                = new TX_FLOW_DVSN_R001_RES(OrganizationChartActivity.this, objResponse, strTRCode).getDvsnRec();
                        // The record set is walked with moveFirst, isEOR and moveNext; each record
                        // becomes a department row.
                        for (recs.moveFirst(); !recs.isEOR(); recs.moveNext()) {
                            final Participant participant = new Participant();
                            participant.setDvsnCd(recs.getDvsnCd());
                            participant.setDvsnNm(recs.getDvsnNm());
                            participant.setViewType(Participant.VIEW_TYPE_DVSN);
                            participant.setDvsnType(recs.getDvsnType());
                            participant.setUpperDvsnCd(recs.getUpperDvsnCd());

                            participant.setDvsnOrder(recs.getDvsnOrder());
                            participant.setDvsnLevel(recs.getDvsnLevel());
                            participant.setDvsnMemberCount(recs.getDvsnMemberCount());
                            participant.setDvsnChildCount(recs.getDvsnChildCount());
                            participant.setSelected(false);
                            // Only records whose type is "ED" are appended to the list; records of
                            // any other type are skipped.
                            if ("ED".equals(recs.getDvsnType())) {
                                employees.add(participant);
                            }
                        }

                        verticalAdapter.notifyDataSetChanged();
                        // At the top level (empty code) nothing follows: no employee load and no
                        // update of the empty text.
                        if(TextUtils.isEmpty(currentDvsnCd)){
                            return;
                        }
                        // DVSN_TREE_USER_UP_VIEW 값이 있는 경우에만 빈 목록 문구 노출 여부를 갱신
                        if(TextUtils.isEmpty(deployList.getDVSN_TREE_USER_UP_VIEW())){
                            // With no deploy value, employees are appended to the same list after
                            // the departments, once a department is open.
                            if(verticalAdapter.getListSize() != 0){
                                loadEmployees(currentDvsnCd);
                            }
                        }else{
                            // On this path the employees were loaded before the departments, so
                            // the empty text reflects both.
                            contentBinding.tvEmpty.setVisibility(employees.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                    } catch(Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).sendRequest("FLOW_DVSN_R001", request.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void loadRootDvsn(){
      try {
          // FLOW_DVSN_R005 returns the department path to open, sent with only the user and
          // company ids.
          final TX_FLOW_DVSN_R005_REQ request = new TX_FLOW_DVSN_R005_REQ(this, "FLOW_DVSN_R005");
          request.setUserId(BizPref.Config.getUserId(this));
          request.setCompanyId(BizPref.Config.getCompanyId(this));
          new ComTran(this, new BizInterfaceAdapter() {
              @Override
              public void msgTrRecv(String strTRCode, Object objResponse) {
                  try {
                      final TX_FLOW_DVSN_R005_RES_REC recs
                              = new TX_FLOW_DVSN_R005_RES(OrganizationChartActivity.this, objResponse, strTRCode).getRec();
                      for (recs.moveFirst(); !recs.isEOR(); recs.moveNext()) {
                          final Participant participant = new Participant();
                          participant.setDvsnCd(recs.getDvsnCd());
                          participant.setDvsnNm(recs.getDvsnNm());
                          participant.setViewType(Participant.VIEW_TYPE_DVSN);
                          participant.setDvsnType("");
                          participant.setUpperDvsnCd(recs.getUpperDvsnCd());
                          participant.setDvsnOrder("");
                          participant.setDvsnLevel("");
                          participant.setSelected(false);
                          // Each record other than ORGROOT is inserted at index 1, right after the
                          // root crumb, so the order reverses; for example, records A, B, C give
                          // [root, C, B, A], and A, the first record, ends up last.
                          if (!"ORGROOT".equals(participant.getDvsnCd())) {
                              breadcrumbParticipants.add(1, participant);
                          }
                      }
                      // When any path department was added, the last entry is marked and
                      // refreshBreadcrumb opens it; otherwise the top-level departments are
                      // listed.
                      if(breadcrumbParticipants.size() > 1) {
                          breadcrumbParticipants.get(breadcrumbParticipants.size() - 1).setSelected(true);
                          refreshBreadcrumb();
                      } else {
                          loadDvsnList("");
                      }
                  } catch(Exception e) {
                      PrintLog.printException(getClass().getCanonicalName(), e);
                  }
              }
          }).sendRequest("FLOW_DVSN_R005", request.getSendMessage(), false);
      }catch (Exception e){
          PrintLog.printException(getClass().getCanonicalName(), e);
      }
    }

    private void loadEmployees(String group_cd) {
        try {
            // The flag stays set until the response or its error is handled, so the scroll
            // listener does not request the same page twice.
            this.pagination.setLoading(true);
            final TX_FLOW_EMPL_R001_REQ request = new TX_FLOW_EMPL_R001_REQ(this, "FLOW_EMPL_R001");
            request.setUserId(BizPref.Config.getUserId(this));
            request.setCompanyId(BizPref.Config.getCompanyId(this));
            request.setDvsnCd(group_cd);
            // The page number and size come from pagination, which the scroll listener advances
            // before each further call.
            request.setPageNo(this.pagination.getPageNo());
            request.setPageSize(this.pagination.getPageSize());
            this.currentDvsnCd = group_cd;
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strTRCode, Object objResponse) {
                    super.msgTrRecv(strTRCode, objResponse);
                    try {
                        final TX_FLOW_EMPL_R001_RES res = new TX_FLOW_EMPL_R001_RES(OrganizationChartActivity.this, objResponse, strTRCode);
                        // Only a NextYn of "Y" keeps paging open; any other value marks this as
                        // the last page.
                        pagination.setHasNext("Y".equals(res.getNextYn()));
                        final TX_FLOW_EMPL_R001_RES_EMPL_REC members = res.getEmplRec();
                        for (members.moveFirst(); !members.isEOR(); members.moveNext()) {
                            final Participant participant = new Participant();
                            participant.setUserId(members.getUserId());
                            participant.setUserName(members.getUserName());
                            participant.setJobPosition(members.getJobPosition());
                            participant.setEmail(members.getEmail());
                            participant.setCompanyName(members.getCompanyName());
                            participant.setCompanyTel(members.getCompanyTel());
                            participant.setDvsnNm(members.getDvsnNm());
                            participant.setPhotoUrl(members.getPhotoUrl());
                            participant.setCellphone(members.getCellphone());
                            participant.setDutyName(members.getDutyName());
                            participant.setStatusMessage(members.getStatusMessage());

                            // A row is shown as selected again when its user id matches a chosen
                            // chat item, so checks survive paging and reopening a department.
                            for (int i = 0; i < selectedCnplItems.size(); i++) {
                                final CnplListItem item = selectedCnplItems.get(i);
                                if (participant.getUserId().equals(item.getMemberId())) {
                                    participant.setSelected(true);
                                    break;
                                }
                            }
                            employees.add(participant);
                        }
                        // employees holds every page loaded so far for this department, so the
                        // adapter receives the whole accumulated list.
                        verticalAdapter.setItems(employees);
                        contentBinding.tvEmpty.setVisibility(employees.size() == 0 ? View.VISIBLE : View.GONE);
                        if (!pagination.hasNext()) {
                            // 마지막 페이지: DVSN_TREE_USER_UP_VIEW 값이 있으면 하위 부서 목록도 조회
                            if(TextUtils.isEmpty(deployList.getDVSN_TREE_USER_UP_VIEW())){
                                verticalAdapter.notifyDataSetChanged();
                                contentBinding.tvEmpty.setVisibility(employees.size() == 0 ? View.VISIBLE : View.GONE);
                            }else{
                                loadDvsnList(currentDvsnCd);
                            }
                        } else {
                            // More pages remain; they are requested by the scroll listener, not
                            // from here.
                            verticalAdapter.notifyDataSetChanged();
                        }
                    } catch(Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    } finally {
                        // Cleared in finally so a failure while parsing the response does not
                        // block later pages.
                        pagination.setLoading(false);
                    }
                }

                @Override
                public void msgTrError(String strTRCode) {
                    // A failed request also clears the flag, so scrolling near the end can request
                    // the page again.
                    pagination.setLoading(false);
                }
            }).sendRequest("FLOW_EMPL_R001", request.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 초대 종류 선택 팝업, 선택 결과는 onCategoryChosen 으로 전달된다.
     */
    private void showCategoryDialog(){
        new MaterialDialog.Builder(this)
                .items("직원 초대", "플로우 사용자 초대")
                .itemsCallback((dialog, view, which, text)->{
                    // The dialog passes the zero-based index of the tapped item, which
                    // onCategoryChosen switches on.
                    onCategoryChosen(dialog, view, which, text);
                }).negativeText("취소")
                .show();
    }

    /**
     * 툴팁 노출 여부 갱신
     */
    private void updateTooltipVisibility() {
        // Shown only in department-invite mode, until closed, and only at the root or before the
        // root is loaded (depth 0 or -1).
        if (this.inviteChattingDvsn && !tooltipClosed && this.depth < 1) {
            contentBinding.layoutTooltip.setVisibility(View.VISIBLE);
        } else {
            contentBinding.layoutTooltip.setVisibility(View.GONE);
        }
    }

    /**
     * 최상위 breadcrumb 항목을 추가한다.
     */
    private void addRootBreadcrumb() {
        // Starts the breadcrumb from one entry that carries only a display name; loadRootDvsn
        // inserts path departments after it at index 1.
        breadcrumbParticipants.clear();
        Participant participant = new Participant();
        participant.setDvsnNm(getString(R.string.CHAT_A_102));
        breadcrumbParticipants.add(participant);
    }

    /**
     * breadcrumb 을 갱신하고 마지막 부서의 목록을 조회한다.
     */
    private void refreshBreadcrumb() {
        horizontalAdapter.notifyDataSetChanged();

        // depth becomes the last index; for example, [root, C, B, A] gives depth 3. It is only
        // above 0 when path departments were added.
        this.depth = this.breadcrumbParticipants.size() - 1;
        if (depth > 0) {
            contentBinding.rvDvsn.scrollToPosition(depth);
            if(!this.inviteMode) {
                // Same deploy rule as the click handlers: employees first when the value is set,
                // otherwise departments first.
                if(!TextUtils.isEmpty(deployList.getDVSN_TREE_USER_UP_VIEW())){
                    loadEmployees(breadcrumbParticipants.get(depth).getDvsnCd());
                }else{
                    loadDvsnList(breadcrumbParticipants.get(depth).getDvsnCd());
                }
            }
            if(this.inviteMode) {
                // In invite mode the screen goes back to the root instead; depth is kept non-zero
                // so the early return in onBreadcrumbClick for position 0 does not fire, and the
                // breadcrumb is cut back to the root with its list reloaded.
                this.depth = 1;
                onBreadcrumbClick(this.breadcrumbParticipants.get(0), 0);
            }else{
                contentBinding.rvDvsn.scrollToPosition(depth);
                // Tells the row adapter which level is open, as the click handlers do after
                // changing depth.
                verticalAdapter.setDepth(depth);
            }
        }
    }

    /**
     * 화면 초기화
     */
    private void initViews() {
        // toolbar
        setSupportActionBar(toolbarBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        final String theme_key = BizPref.Config.getThemeName(this);
        UIUtils.applyToolbarTheme(this, toolbarBinding.toolbar, theme_key);

        // Department-only mode also forces department-invite mode on, whatever
        // IS_INVITE_CHATTING_DVSN says.
        this.onlyInviteChattingDvsn = getIntent().getBooleanExtra("IS_ONLY_INVITE_CHATTING_DVSN_NOT_USER_SELECT", false);
        if(this.onlyInviteChattingDvsn){
            this.inviteChattingDvsn = true;
        }else {
            this.inviteChattingDvsn
                    = getIntent().getBooleanExtra("IS_INVITE_CHATTING_DVSN", false);
        }
        if(inviteMode) {
            UIUtils.setToolbarTitle(toolbarBinding.tvTitle, "직원 초대", theme_key);
            toolbarBinding.layoutMenu.setVisibility(View.VISIBLE);
            // In invite mode the toolbar menu button opens the invite category dialog.
            toolbarBinding.btnMenu.setOnClickListener((v)->onCategoryClick(v));
        }else{
            UIUtils.setToolbarTitle(toolbarBinding.tvTitle, getString(R.string.MORE_A_073), theme_key);
        }
        // depth is still -1 here, so the tooltip shows whenever department-invite mode is on.
        updateTooltipVisibility();
        /*
         * breadcrumb
         */
        this.breadcrumbParticipants = new ArrayList<>();
        // The adapter below is given this same list object, so the root entry added here is its
        // first item.
        addRootBreadcrumb();
        this.horizontalAdapter = new DepartmentHorizontalAdapter(breadcrumbParticipants);
        horizontalAdapter.setClickListener(OrganizationChartActivity.this);
        contentBinding.rvDvsn.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        contentBinding.rvDvsn.setAdapter(horizontalAdapter);
        /*
         * member
         */
        this.employees = new ArrayList<>();
        // employees was just created as an ArrayList, so the cast holds; rows reach the adapter
        // both through this list and through setItems in loadEmployees.
        this.verticalAdapter = new DepartmentVerticalAdapter(this, (ArrayList<Participant>) employees);
        verticalAdapter.setInviteChattingDvsn(inviteChattingDvsn);
        // Both invite flags are handed to the row adapter along with this activity as every click
        // and check listener.
        verticalAdapter.setOnlyInviteChattingDvsn(onlyInviteChattingDvsn);
        verticalAdapter.setClickListener(this);
        verticalAdapter.setUserClickListener(this);
        verticalAdapter.setChattingMemberInviteClickListener(this);
        verticalAdapter.setDvsnInviteClickListener(this);
        contentBinding.rvEmpl.setLayoutManager(new LinearLayoutManager(this));
        contentBinding.rvEmpl.setAdapter(verticalAdapter);
        // Pagination is created next, and the first load comes after it and both adapters, because
        // the response chain and this listener use all of them.
        contentBinding.rvEmpl.addOnScrollListener(this.scrollListener);
        /*
         * pagination
         */
        this.pagination = new Pagination();
        /*
         * dvsn
         */
        loadRootDvsn();
        /*
         * event listener
         */
        contentBinding.btnInvite.setOnClickListener(this);
        // The invite button starts hidden until the selection callbacks count a checked item.
        contentBinding.ivTooltipClose.setOnClickListener(this);
    }

    private void onCategoryClick(View view) {
        // The dialog result arrives in onCategoryChosen.
        showCategoryDialog();
    }


    /**
     * 페이지 스크롤 리스너
     * 최하단 페이징처리
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener(){
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            final LinearLayoutManager layoutManager
                    = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Counts every row in the adapter, including department rows.
            final int totalItemCount = layoutManager.getItemCount();

            // Loads the next page when the last visible row is within 25 of the end; for example,
            // with 30 rows any position above 5 qualifies. With 25 rows or fewer the threshold is
            // negative, so any scroll qualifies.
            if (layoutManager.findLastVisibleItemPosition() > totalItemCount - 25) {
                // Skipped while a page request is still pending, so the same page is not requested
                // twice.
                if(pagination.isLoading()) {
                    return;
                }
                if(pagination.hasNext()){
                    // The page is advanced before the request, so loadEmployees sends the new page
                    // number for currentDvsnCd.
                    pagination.nextPage();
                    loadEmployees(currentDvsnCd);
                }
            }
        }
    };

	public List<EWS_SEND_USER> getSelectedUsers() {
		// Created on first use so callers always get a non-null list.
		if(this.selectedUsers == null) {
		    this.selectedUsers = new ArrayList<>();
        }
		return selectedUsers;
	}
	public List<Participant> getSelectedParticipants() {
		// Same lazy creation; onActivityResult relies on it when summing the selection count.
		if(this.selectedParticipants == null) {
		    this.selectedParticipants = new ArrayList<>();
        }
		return this.selectedParticipants;
	}
}
