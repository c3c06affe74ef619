/*
 * Shows an organisation chart where the user walks down through divisions and ticks employees to
 * invite, then returns the ticked users to the caller as an activity result. `loadDepartments`
 * requests `FLOW_DVSN_R001`, refills the shared `employees` list with "ED" division rows and,
 * below the top level, chains into `loadEmployees`. `loadEmployees` requests `FLOW_EMPL_R001` one
 * page at a time and appends to the same list, with the scroll listener and `Pagination` asking
 * for further pages. The `breadcrumbs` path and `selectedDepth` index into it drive the tap, crumb
 * and back navigation. Ticks from the list or from the Otto bus toggle `invitedUsers`, which the
 * invite bar or the search screen hands back.
 */
package com.brilalin.bizplay.collabo.participant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.otto.UserProvider;
import com.brilalin.bizplay.collabo.otto.event.UserEvent;
import com.brilalin.bizplay.collabo.participant.adapter.DepartmentHorizontalAdapter;
import com.brilalin.bizplay.collabo.participant.adapter.DepartmentVerticalAdapter;
import com.brilalin.bizplay.collabo.participant.callback.Employee;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;
import com.brilalin.bizplay.collabo.search.UserSearchActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R001_RES_DVSN_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES_EMPL_REC;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * 내부 사용자 정보 Activity
 *
 */
public class EmplActivity extends BaseActivity
		implements Employee.ClickListener, Employee.UserClickListener {

	@BindView(team.flow.gktBizWorks.R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.departmentHorizontalContainer) RecyclerView departmentHorizontalContainer;
	@BindView(R.id.departmentVerticalContainer)   RecyclerView departmentVerticalContainer;
	@BindView(R.id.rlInvite)                RelativeLayout rlInvite;
	@BindView(R.id.tvToolbarTitle)          TextView tvToolbarTitle;
	@BindView(R.id.llHome)                  LinearLayout llHome;
	@BindView(R.id.tvInvite)                TextView tvInvite;
	@BindString(R.string.text_invite_chatting_them) String inviteThem;
	@BindString(R.string.text_invite_chatting_one)  String inviteOne;

	/**
	 * Request code for the user search screen; `onActivityResult` acts only on this code.
	 */
	private final int INVITE_REQUEST_CODE = 1000;

	private DepartmentHorizontalAdapter horizontalAdapter;
	private DepartmentVerticalAdapter verticalAdapter;

	/**
	 * Backs the vertical adapter and is cleared on each `loadDepartments`, so it holds that
	 * level's division rows followed by every employee page loaded so far.
	 */
	private ArrayList<Participant> employees;
	/**
	 * Division path shown in the horizontal bar; `onParticipantClick` appends to it and
	 * `onBreadcrumbClick` trims it.
	 */
	private List<Participant> breadcrumbs;
	/**
	 * Stays null until the first tick in `onUserChecked`.
	 */
	private List<EWS_SEND_USER> invitedUsers; //조직도에서 선택된 사용자
	private Pagination pagination;

	/**
	 * Division code of the latest `loadDepartments` call, read by its callback and by the scroll
	 * listener when fetching later pages.
	 */
	private String departmentCode;
	/**
	 * Index into `breadcrumbs` of the selected crumb, or -1 at the top level; `onBackPressed`
	 * branches on it.
	 */
	private int selectedDepth = -1;

	private void registerBus(){
		// Registers for Otto events so that `selectUser` receives `UserEvent`s; `onDestroy`
		// unregisters.
		UserProvider.getInstance().register(this);
	}

	private void initViews() {

		// Tool Bar
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false); //toolbar Title 비표시
			actionBar.setDisplayHomeAsUpEnabled(true);  //홈버튼 표시 설정
		}

		// Horizontal Layout
		breadcrumbs = new ArrayList<>();
		horizontalAdapter = new DepartmentHorizontalAdapter(breadcrumbs);
		horizontalAdapter.setClickListener(this);
		LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		horizontalLayoutManager.setItemPrefetchEnabled(true);
		departmentHorizontalContainer.setLayoutManager(horizontalLayoutManager);
		departmentHorizontalContainer.setAdapter(horizontalAdapter);

		// Vertical Layout
		LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this);
		verticalLayoutManager.setItemPrefetchEnabled(true);
		employees = new ArrayList<>();
		verticalAdapter = new DepartmentVerticalAdapter(this, employees);
		verticalAdapter.setListeners(this, this);
		departmentVerticalContainer.setLayoutManager(verticalLayoutManager);
		departmentVerticalContainer.setAdapter(verticalAdapter);

		// Pagination
		departmentVerticalContainer.addOnScrollListener(scrollListener);
		// Only the scroll listener and `loadDepartments` advance or reset this, and it is in place
		// before the first load runs.
		pagination = new Pagination();

		//데이터 fetch
		loadDepartments("");
	}

	/*컴포넌트 클릭*/
	@OnClick({R.id.llHome, R.id.rlInvite})
	public void onViewClick(View view) {

		switch (view.getId()) {
			// 최상위 돌아가기
			case R.id.llHome:
				// Going home empties the path and resets the depth to -1, so a later back press
				// falls through to the default behaviour.
				breadcrumbs.clear();
				horizontalAdapter.setItems(breadcrumbs);
				selectedDepth = -1;
				loadDepartments("");
				break;
			// 초대하기
			case R.id.rlInvite:
				Intent intent = new Intent();
				// Returns the current selection under "INVITE_USERS" and closes the chart.
				intent.putExtra("INVITE_USERS", Parcels.wrap(invitedUsers));
				setResult(RESULT_OK, intent);
				finish();
				break;
		}
	}

	/*action bar event*/
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			case R.id.action_search:
				// Opens the search screen with the current selection; the list it returns is
				// forwarded by `onActivityResult`.
				Intent intent = new Intent(this, UserSearchActivity.class);
				intent.putExtra("VIEW_TYPE", "EMPL");
				intent.putExtra("INVITE_ITEMS", Parcels.wrap(invitedUsers));
				intent.putExtra("VIEW_MODE", "SELECT");
				startActivityForResult(intent, INVITE_REQUEST_CODE);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.empl_activity);
		// Binding must precede `initViews`, which uses the bound views and starts the first load.
		ButterKnife.bind(this);
		registerBus();
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_user_search, menu);

		// The search icon variant depends on whether the stored theme name is exactly "Default".
		final String theme = BizPref.Config.getThemeName(this);
		final boolean isDefault = "Default".equals(theme);

		//검색버튼
		MenuItem menuSearch = menu.findItem(R.id.action_search);
		menuSearch.setIcon(isDefault ? R.drawable.menu_02_bk : R.drawable.menu_02);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UserProvider.getInstance().unregister(this);
	}

	/*조직 정보 fetch*/
	private void loadDepartments(String deptCode) {
		try {
			// Stored before the request because the response callback decides between the
			// top-level and department paths from this field.
			departmentCode = deptCode;
			TX_FLOW_DVSN_R001_REQ req = new TX_FLOW_DVSN_R001_REQ(this, "FLOW_DVSN_R001");
			req.setUserId(BizPref.Config.getUserId(this));
			req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
			req.setDivisionCode(deptCode);

			// Cleared before sending, so the list stays empty until the response arrives.
			employees.clear();
			ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String _trcode, Object _data) {
					super.msgTrRecv(_trcode, _data);
					try {
						TX_FLOW_DVSN_R001_RES res = new TX_FLOW_DVSN_R001_RES(EmplActivity.this, _data, _trcode);
						TX_FLOW_DVSN_R001_RES_DVSN_REC rec = res.getDvsnRec();
						rec.moveFirst();

						while(!rec.isEnd()) {
							Participant item = new Participant();
							item.setDivisionCode(rec.getDivisionCode());
							item.setName(rec.getDivisionName());
							item.setViewType(Participant.VIEW_TYPE_DIVISION);
							item.setDivisionType(rec.getDivisionType());
							item.setUpperDivisionCode(rec.getUpperDivisionCode());
							item.setDivisionLevel(rec.getDivisionLevel());
							item.setEmployeeCount(rec.getEmployeeCount());
							item.setChildCount(rec.getChildCount());
							item.setSelected(false);

							// Only rows of division type "ED" are listed; other rows are skipped
							// but still advance the cursor.
							if("ED".equals(rec.getDivisionType())) {
								employees.add(item);
							}

							rec.moveNext();
						}

						// 최초 Level 부서정보 목록
						if(TextUtils.isEmpty(departmentCode)) {
							// At the top level only divisions are shown and no employee request is
							// made.
							verticalAdapter.notifyDataSetChanged();
						}
						// 부서원 정보가 있으면 조회
						else {
							// 부서정보 Level이하 단계 및 직원/사용자정보 조회
							pagination.initialize(); //페이징 정보 초기화(최초화면, 재데이터 로드시 반드시 초기화)
							// Below the top level the first page of employees is appended after
							// the division rows.
							loadEmployees(departmentCode);
						}

					} catch(Exception e) {
						PrintLog.printException(this.getClass().getCanonicalName(), e);
					}
				}
			});
			// The third argument is true only for the top-level request, whose code is the empty
			// string.
			comTran.sendRequest("FLOW_DVSN_R001", req.getSendMessage(), "".equals(deptCode));

		} catch(Exception e) {
			PrintLog.printException(this.getClass().getCanonicalName(), e);
		}
	}

	/*부서 선택*/
	@Override
	public void onBreadcrumbClick(Participant participant, int position) {
		// Tapping the already selected crumb does nothing, which avoids reloading the same
		// division.
		if(selectedDepth == position) {
			return ;
		}

		//클릭 설정
		participant.setSelected(true);

		// Keeps crumbs up to and including `position`; for example, path [A, B, C] with `position`
		// 0 becomes [A].
		breadcrumbs = breadcrumbs.subList(0, (position+1));
		horizontalAdapter.setItems(breadcrumbs);
		selectedDepth = position;
		loadDepartments(participant.getDivisionCode());
	}

	/*부서원 정보 fetch*/
	private void loadEmployees(String deptCode) {

		try {
			TX_FLOW_EMPL_R001_REQ req = new TX_FLOW_EMPL_R001_REQ(this, "FLOW_EMPL_R001");
			req.setUserId(BizPref.Config.getUserId(this));
			req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
			req.setDivisionCode(deptCode);
			// Page number and size come from `pagination`; the first call after `initialize()`
			// sends its starting page.
			req.setPageNo(pagination.getPageNo());
			req.setPageSize(pagination.getPageSize());

			// Below, `sendRequest` gets true as its third argument only when the page number is
			// the string "1".
			ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String _trcode, Object _data) {
					super.msgTrRecv(_trcode, _data);

					// The `finally` clears the loading flag even when parsing fails, so the scroll
					// listener can ask for a page again.
					try {
						TX_FLOW_EMPL_R001_RES res = new TX_FLOW_EMPL_R001_RES(EmplActivity.this, _data, _trcode);

						// 다음 페이지 존재 여부 설정
						pagination.setHasNext("Y".equals(res.getNextYn()));

						TX_FLOW_EMPL_R001_RES_EMPL_REC record = res.getEmplRec();
						record.moveFirst();

						while(!record.isEnd()) {

							Participant item = new Participant();
							item.setUserCode(record.getUserCode());
							item.setTitleName(record.getTitleName());
							item.setUserId(record.getUserId());
							item.setPhoneNumber(record.getPhoneNumber());
							item.setEmail(record.getEmail());
							item.setExtensionNumber(record.getExtensionNumber());
							item.setName(record.getName());
							item.setPositionName(record.getPositionName());
							item.setProfileImage(record.getProfileImage());
							item.setObjectType(record.getObjectType());

							// Appended, never replaced, so successive pages accumulate in the
							// list.
							employees.add(item);

							record.moveNext();
						}
						verticalAdapter.notifyDataSetChanged();

					} catch(Exception e) {
						PrintLog.printException(this.getClass().getCanonicalName(), e);
					} finally {
						// 페이징
						pagination.setLoading(false);
					}
				}
			});
			//첫 페이지 여부 전달
			comTran.sendRequest("FLOW_EMPL_R001", req.getSendMessage(), "1".equals(pagination.getPageNo()));

		} catch(Exception e) {
			PrintLog.printException(this.getClass().getCanonicalName(), e);
		}
	}

	/*부서원 선택*/
	@Override
	public void onParticipantClick(Participant participant) {

		//이전 선택 데이터 비활성화 및 갱신
		if(selectedDepth != -1) {
			// The previously selected crumb is unhighlighted before the tapped division becomes
			// the new last crumb.
			breadcrumbs.get(selectedDepth).setSelected(false);
			horizontalAdapter.notifyItemChanged(selectedDepth);
		}

		// The new crumb's index; for example, with a path of 2 crumbs and depth 1, the tapped row
		// goes in at 2 and the depth becomes 2.
		int position = breadcrumbs.size();
		participant.setSelected(true);
		breadcrumbs.add(participant);
		horizontalAdapter.notifyItemInserted(position);
		departmentHorizontalContainer.scrollToPosition(position);
		selectedDepth = position;
		loadDepartments(participant.getDivisionCode());
	}

	@Override
	public void onBackPressed() {
		// Depth 0 goes home, and a deeper depth steps to the previous crumb; for example, depth 2
		// on [A, B, C] reloads B with path [A, B]. At -1 the activity handles back normally.
		if(selectedDepth == 0) {
			onViewClick(llHome);
		} else if(selectedDepth > 0) {
			onBreadcrumbClick(breadcrumbs.get(selectedDepth - 1), (selectedDepth - 1));
		} else {
			super.onBackPressed();
		}
	}

	/*Result event*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed searches leave the selection untouched and keep the chart open.
		if(resultCode != RESULT_OK) {
			return ;
		}

		switch (requestCode) {
			case INVITE_REQUEST_CODE: {

				try {
					if(null != data) {
						// This local shadows the field; it replaces the field only when the search
						// returned a list.
						List<EWS_SEND_USER> invitedUsers = Parcels.unwrap(data.getParcelableExtra("INVITE_USERS"));
						if(null != invitedUsers) {
							this.invitedUsers = invitedUsers;
						}
					}

					Intent intent = new Intent();
					// This uses the field, so with no returned list the previous selection
					// (possibly null) is sent back; the chart then closes as well.
					intent.putExtra("INVITE_USERS", Parcels.wrap(invitedUsers));
					setResult(RESULT_OK, intent);
					finish();
				} catch(Exception e) {
					PrintLog.printException(this.getClass().getCanonicalName(), e);
				}
			}
			break;
		}
	}

	/*사용자 선택 event*/
	@Subscribe
	public void selectUser(UserEvent event) {
		//체크 버튼 갱신(초대 컴포넌트 포함)
		verticalAdapter.updateCheckedUser(event.user);
		// Syncs the invite bar with a user ticked elsewhere, after the adapter updates its check
		// state.
		onUserChecked(event.user);
	}

	/*초대 컴포넌트 구성*/
	@Override
	public void onUserChecked(EWS_SEND_USER user) {

		if(null == invitedUsers) {
			invitedUsers = new ArrayList<>();
		}

		//추가 또는 삭제
		if(!invitedUsers.remove(user)) {
			// `List.remove` matches by `equals`, so ticking an already-present user removes it,
			// and an absent user is added.
			invitedUsers.add(user);
		}

		// With 0 users the bar is hidden and its text is left as it was.
		int invite_cnt = invitedUsers.size();
		//컴포넌트 상태 설정
		rlInvite.setVisibility(invite_cnt > 0 ? View.VISIBLE : View.GONE);
		if(invite_cnt > 1) {
			// Names the last ticked user plus a count of the others; for example, 3 ticked users
			// give that name and 2.
			tvInvite.setText(String.format(inviteThem, invitedUsers.get(invite_cnt-1).NAME, (invite_cnt-1)));
		} else if(invite_cnt > 0) {
			tvInvite.setText(String.format(inviteOne, invitedUsers.get(invite_cnt-1).NAME));
		}
	}

	/*무한스크롤*/
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			// Number of rows before the end at which the next page is requested.
			final int 	loadAheadCount 	= 25;
			final int 	visibleItemCount = recyclerView.getChildCount();
			final LinearLayoutManager manager = (LinearLayoutManager)recyclerView.getLayoutManager();
			final int 	totalItemCount = manager.getItemCount();
			final int 	firstVisibleItem = manager.findFirstVisibleItemPosition();

			// Fires when the end of the visible window is 25 items or fewer before the end of the
			// list. For example, with a total of 100, first 70 and 5 visible, 75 reaches 75.
			if(firstVisibleItem + visibleItemCount >= (totalItemCount - loadAheadCount)) {
				//이미 요청 중인 경우
				if(pagination.isLoading()) {
					// A page request is already in flight, and the `finally` in `loadEmployees`
					// clears this flag.
					return ;
				}
				//다음 페이지가 존재하는 경우
				if(pagination.hasNext()) {
					// The page number is advanced and the flag set before the request, so later
					// scroll events in this window return early.
					pagination.nextPage();
					pagination.setLoading(true);
					loadEmployees(departmentCode);
				}
			}
		}
	};
}
