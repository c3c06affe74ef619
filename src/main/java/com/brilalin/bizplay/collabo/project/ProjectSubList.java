/*
 * Shows one category's collaboration projects in a paged, pull-to-refresh list and keeps it in
 * step with changes made elsewhere in the app. Pages are requested through the ProjectManager
 * singleton, which is given this activity in onCreate; loadListFromResponse and
 * updateItemFromResponse turn COLABO2_L106 responses into rows. The activity's items list and the
 * adapter are updated side by side, so each change is applied to both. BaseActivity data-change
 * listeners and Otto bus events either patch one row, found by its colabo serial number, or
 * trigger a full reload; the BaseActivity listeners skip work while listUpdateState reports
 * suspended.
 */
package com.brilalin.bizplay.collabo.project;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CategoryItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboListItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.category.CategoryList;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Category;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.comm.fcm.PushUtils;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.PostListPopupMenu;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.CollaboNotificationSetting;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.PushNotificationSettingActivity;
import com.brilalin.bizplay.collabo.invitation.InvitationActivity;
import com.brilalin.bizplay.collabo.otto.EventProvider;
import com.brilalin.bizplay.collabo.otto.event.ProjectEvent;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L106_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

/**
 * Its overrides of openItemDetail, showItemMenu and leaveItem are the row callbacks that
 * CollaboListAdapter calls.
 */
public class ProjectSubList extends BaseActivity implements CollaboListAdapter.Callback {

	@BindView(R.id.appBarLayout) AppBarLayout appBarLayout;
	@BindView(R.id.toolbar_title) TextView toolbar_title;
	@BindView(team.flow.gktBizWorks.R.id.toolbar) Toolbar toolbar;

	@BindView(R.id.projectList) RecyclerView projectList;
	@BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(team.flow.gktBizWorks.R.id.ll_EmptyView) LinearLayout ll_EmptyView;
	@BindView(R.id.tv_EmptyMessage) TextView tv_EmptyMessage;
	/**
	 * The category kind, category number and view type come from the CATEGORY_KIND, CATEGORY_NO
	 * and VIEW_TYPE intent extras, read in initData.
	 */
	private String categoryKind;
	private String categoryNo;
	private String viewType;


	/**
	 * Reset by reloadList and refreshList, advanced by the scroll listener, and given its has-next
	 * flag by loadListFromResponse.
	 */
	private Pagination pagination;

	public CollaboListAdapter adapter;
	/**
	 * The same list instance is handed to the adapter's constructor, so the rows the activity
	 * edits are the rows the adapter was built with.
	 */
	private ArrayList<CollaboListItem> items;

	private void setupList() {
		GridLayoutManager gridLayoutManager = null;
		// viewType must be set before this runs; "0" gives a single-column list and any other
		// value gives two columns.
		if(viewType.equals("0")){
			gridLayoutManager = new GridLayoutManager(this, 1);
		}else{
			gridLayoutManager = new GridLayoutManager(this, 2);
		}

		projectList.setLayoutManager(gridLayoutManager);
		projectList.setAdapter(adapter);
		projectList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				recyclerView.canScrollVertically(-1);
				recyclerView.canScrollVertically(1);
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// The cast works for both column counts because GridLayoutManager extends
				// LinearLayoutManager. Example: with page number 2 the threshold is 2 * 20 - 5 =
				// 35, so the next page is requested once row 36 becomes visible and the last
				// response said more pages exist.
				int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
				// load the next page shortly before the end of the list (20 rows per page)
				if ((lastPosition > ((Integer.parseInt(pagination.getPageNo()) * 20) - 5)) && pagination.hasNext()) {
					// The page counter moves before the request, so fetchProjects is sent the new
					// page number.
					pagination.nextPage();
					ProjectManager.getInstance().fetchProjects(pagination.getPageNo(), pagination.getPageSize(), categoryNo, categoryKind, ProjectSubList.this);
				}
			}
		});
		// Pull-to-refresh goes through refreshList, which shows the spinner and requests the first
		// page with fetchProjectsSilently.
		mSwipeRefreshLayout.setEnabled(true);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

		// First load, run only after the layout manager and adapter are attached.
		reloadList();
	}

	/**
	 * After removing the item: if exactly one row is left and its push message is "1", the list is
	 * emptied. If several rows are left and the first has push message "1", that row's session key
	 * goes down by one but not below zero, e.g. "3" becomes "2" and "0" stays "0". The key must
	 * parse as an integer. Only the list is changed here; the adapter is not told.
	 */
	private void removeItem(ArrayList<CollaboListItem> items, CollaboListItem item) {
		items.remove(item);
		if(items.size()==1){
			String pushMessage = items.get(0).getPushMessage();
			if("1".equals(pushMessage)){
				items.clear();
			}
		}else if(!items.isEmpty()){
			if("1".equals(items.get(0).getPushMessage())){
				int sessionKey = Integer.parseInt(items.get(0).getSessionKey());
				if(sessionKey > 0){
					sessionKey -= 1;
				}
				items.get(0).setSessionKey(""+sessionKey);
			}
		}

	}

	/**
	 * Everything runs inside one try, so an exception in an early step is logged and the listeners
	 * after it are not registered.
	 */
	private void registerListeners() {
		try {
			Intent intent = getIntent();
			// Only intents carrying the "_c" extra send the COLABO2_BUY_R001 request with the
			// stored user and company id.
			if (intent.hasExtra("_c")) {
				TX_COLABO2_BUY_R001_REQ header = new TX_COLABO2_BUY_R001_REQ(this, "COLABO2_BUY_R001");

				header.setUserId(BizPref.Config.getUserId(ProjectSubList.this));
				header.setCompanyId(BizPref.Config.getCompanyId(ProjectSubList.this));

				new ComTran(this, new BizInterface() {
					@Override
					public void msgTrRecv(String trcode, Object trObj) {
						TX_COLABO2_BUY_R001_RES tx = null;
						try {
							tx = new TX_COLABO2_BUY_R001_RES(ProjectSubList.this, trObj, trcode);
							String db_insert_yn = tx.getDbInsertYn();
							// The push intent is handled only when the response reports db insert
							// "Y" and the "_c" value splits into exactly three pipe-separated
							// parts, e.g. "a|b|c". Any exception while parsing is shown through
							// ErrorUtils.
							if (db_insert_yn.equals("Y")) {
								Intent intent = getIntent();

								if (intent.getStringExtra("_c").split("\\|").length == 3) {
									PushUtils utils = new PushUtils();
									utils.handlePushIntent(ProjectSubList.this, getIntent());
								}
							}
						} catch (Exception e) {
							ErrorUtils.showError(ProjectSubList.this, "오류가 발생하였습니다", e);
						}
					}

					@Override
					public void msgTrError(String trcode) {
					}

					@Override
					public void msgTrCancel(String trcode) {

					}

					@Override
					public void msgTrFail(String trcode) throws Exception {

					}
				}).sendRequest("COLABO2_BUY_R001", header.getSendMessage(),false);
			}


			this.setFlowProjectDataChangedListener(new FlowProjectDataChangedListener() {
				@Override
				public void onFlowProjectDataChanged(String action, final CollaboDetailViewItem detailViewItem) {
					// Changes that arrive while the activity is finishing or list updates are
					// suspended are dropped, and any other change reloads the whole list.
					if (isFinishing()) return;
					if (listUpdateState.isSuspended()) return;

					reloadList();
				}
			});
			this.setCollaboDataChangedListener(new CollaboDataChangedListener() {
				@Override
				public void onCollaboDataChanged(String requestKey, final CollaboDetailViewItem detailViewItem, final String colaboSrno) {
					if (isFinishing()) return;
					if (listUpdateState.isSuspended()) return;

					// COLABO2_C102 and any unlisted key reload the list. COLABO_D101,
					// COLABO2_SENDIENCE_D001 and COLABO2_C105 remove only the affected row.
					if (requestKey.equals("COLABO2_C102")) {
						reloadList();
					} else if (requestKey.equals("COLABO_D101") || requestKey.equals("COLABO2_SENDIENCE_D001")) {
						removeItemById(colaboSrno);
					} else if (requestKey.equals("COLABO2_C105")) {
						removeItemById(colaboSrno);
					} else {
						reloadList();
					}
				}
			});

			this.setPostDataChangedListener(new PostDataChangedListener() {
				@Override
				public void onPostDataChanged(String requestKey, final PostViewItem postItem, final String colaboSrno, final String viewKey, boolean fromDetailList) {
					if (isFinishing()) return;
					if (listUpdateState.isSuspended()) return;

					// A created post reloads the list. Updated or deleted posts only refresh the
					// summary of the owning project row, and other keys are ignored.
					if (requestKey.equals("COLABO2_COMMT_C101")) {
						reloadList();
					} else if (requestKey.equals("COLABO2_COMMT_U101")) {
						updatePostItem(colaboSrno, postItem);
					} else if (requestKey.equals("COLABO2_COMMT_D101")) {
						updatePostItem(colaboSrno, postItem);
					}
				}
			});

			this.setPostReplyDataChangedListener(new PostReplyDataChangedListener() {
				@Override
				public void onPostReplyDataChanged(String requestKey, final PostViewReplyItem replyItem, final String colaboSrno, final String postNo, final String viewKey) {
					if (isFinishing()) return;
					if (listUpdateState.isSuspended()) return;

					// Same split for replies: a created reply reloads, updated or deleted replies
					// patch the owning row, and other keys are ignored.
					if (requestKey.equals("COLABO2_REMARK_C101")) {
						reloadList();
					} else if (requestKey.equals("COLABO2_REMARK_U101")) {
						updateReplyItem(colaboSrno, replyItem);
					} else if (requestKey.equals("COLABO2_REMARK_D101")) {
						updateReplyItem(colaboSrno, replyItem);
					}
				}
			});

			this.setRequestListUpdateListener(new RequestListUpdateListener() {
				@Override
				public void onRequestListUpdate(int responseType) {
					// Only response type 1 leads to a reload.
					if (responseType != 1) return;
					if (listUpdateState.isSuspended()) return;
					reloadList();
				}
			});
			this.setRequestListBackgroundColorOrAlarmCountChangeListener(new RequestListBackgroundColorOrAlarmCountChangeListener() {
				@Override
				public void onBackgroundColorOrAlarmCountChanged(String colaboSrno, int backgroundColor, int alarmCount) {
					if (colaboSrno == null || colaboSrno.length() == 0) return;
					// A negative color or count means that value did not change, and the event is
					// ignored when both are negative. The serial "-1" reloads everything instead
					// of patching one row.
					if (backgroundColor < 0 && alarmCount < 0) return;
					if (listUpdateState.isSuspended()) return;

					if (colaboSrno.equals("-1")) {
						reloadList();
					} else {
						if (backgroundColor >= 0) {
							adapter.updateBackgroundColor(colaboSrno, backgroundColor);
						}
						if (alarmCount >= 0) {
							adapter.updateAlarmCount(colaboSrno,alarmCount);
						}
					}
				}
			});
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	/**
	 * The category number is only consulted when the category kind is "1"; numbers 1 to 5 each map
	 * to their own string, and any other case falls back to HOME_A_015.
	 */
	private String getEmptyMessage() {

		String emptyMessage = getString(R.string.HOME_A_015);

		if("1".equals(categoryKind)){
			// message for the selected category
			if("1".equals(categoryNo)){
				emptyMessage = getString(R.string.HOME_A_019);
			}else if("2".equals(categoryNo)){
				emptyMessage = getString(R.string.HOME_A_020);
			}else if("4".equals(categoryNo)){
				emptyMessage = getString(R.string.HOME_A_021);
			}else if("5".equals(categoryNo)){
				emptyMessage = getString(R.string.HOME_A_022);
			}else if("3".equals(categoryNo)){
				emptyMessage = getString(R.string.HOME_A_023);
			}

		}else{

			emptyMessage = getString(R.string.HOME_A_015);
		}

		return emptyMessage;

	}

	/**
	 * Must run before setupList, which reads viewType, pagination and the adapter created here.
	 */
	private void initData(){
		items = new ArrayList<>();
	    viewType = getIntent().getStringExtra("VIEW_TYPE");
		categoryKind = getIntent().getStringExtra("CATEGORY_KIND");
		categoryNo = getIntent().getStringExtra("CATEGORY_NO");
		pagination = new Pagination();
		adapter = new CollaboListAdapter(this, items, String.valueOf(viewType), this);
	}

	/**
	 * Views must already be bound, because the toolbar, title and app bar fields are used
	 * directly.
	 */
	private void setupToolbar() {
		setSupportActionBar(this.toolbar);
		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setDisplayShowTitleEnabled(false);

		String headerColor = BizPref.Config.getHeaderColor(this);
		// With the "DEFAULT" header color the toolbar gets a dark back arrow. On API 23 and later
		// the layout is drawn under a transparent status bar with dark status-bar icons, and the
		// app bar is padded by the status bar height so the toolbar is not covered. Any other
		// header color gives a themed toolbar with white title and arrow.
		if (headerColor.equals("DEFAULT")) {
			this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// draw behind a transparent status bar with dark status bar icons
				getWindow().setStatusBarColor(Color.TRANSPARENT);
				View decorView = getWindow().getDecorView();
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

				this.appBarLayout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.status_bar_height), 0, 0);

			}
		} else {
			this.toolbar_title.setTextColor(getResources().getColor(R.color.default_text_color_white));
			this.toolbar.setBackgroundColor(CommonUtil.getThemeColor(this, headerColor));
			this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
		}

		toolbar_title.setText(getIntent().getStringExtra("TITLE"));
	}
	/**
	 * Starts again from the first page: pagination is reset and both the activity list and the
	 * adapter are emptied before the request, so the response fills an empty list.
	 */
	public void reloadList() {
		pagination.initialize();

		items.clear();
		adapter.clearItems();

		ProjectManager.getInstance().fetchProjects(pagination.getPageNo(), pagination.getPageSize(), categoryNo, categoryKind, this);
	}

	/**
	 * The row is found through a placeholder item built from the serial number, so this depends on
	 * CollaboListItem equality comparing that number. The empty view is updated even when nothing
	 * matched.
	 */
	public void removeItemById(String colaboSrno) {
		CollaboListItem dummyItem = new CollaboListItem(colaboSrno);

		if (items.contains(dummyItem)) {
			items.remove(dummyItem);
			adapter.removeItem(colaboSrno);
		}
		
		if(items.size() == 0){
			ll_EmptyView.setVisibility(View.VISIBLE);
			tv_EmptyMessage.setText(getEmptyMessage());
		}else{
			ll_EmptyView.setVisibility(View.GONE);
		}
	}

	public void removeListItem(CollaboListItem item) {
		removeItem(items, item);
	}

	@Override
	public void openItemDetail(final CollaboListItem item, final int position ) {
		// Rows flagged "Y" open the invitation screen with a fade animation. All other rows open
		// DetailView, which also receives the current category kind and number.
		if(item.getNewFlag().equals("Y")){
			//초대받은 내용 열어보기

			Intent intent = new Intent(this, InvitationActivity.class);
			Extra_Invite extraInvite = new Extra_Invite(this);
			extraInvite.param.setColaboSrno(item.getColaboSrno());
			extraInvite.param.setCommentSummary(item.getCommentSummary());

			intent.putExtras(extraInvite.getBundle());
			startActivity(intent);
			overridePendingTransition(R.anim.bottom_menu_fade_in, R.anim.bottom_menu_fade_out);
		}else {


			Extra_DetailView extraDetailView = new Extra_DetailView(this);
			extraDetailView.param.setColaboSrno(item.getColaboSrno());
			extraDetailView.param.setRegistrantName(item.getRegistrantName());
			extraDetailView.param.setTopMessage(item.getTopMessage());
			extraDetailView.param.setTopProfilePhoto(item.getTopProfilePhoto());
			extraDetailView.param.setRegistrantId(item.getRegistrantIdDecoded());
			extraDetailView.param.setUpdateDate(item.getUpdateDate());

			ArrayList<String> projectIdList = new ArrayList<>();
			projectIdList.add(categoryNo);

			Intent intent = new Intent(this, DetailView.class);
			intent.putExtras(extraDetailView.getBundle());
			intent.putExtra("mSelectedCategoryKind", categoryKind);
			intent.putExtra("mSelectedCategoryNo", categoryNo);
			startActivity(intent);
		}

	}
	/**
	 * Same reset as reloadList, but it shows the refresh spinner, which the response handlers hide
	 * again.
	 */
	public void refreshList() {
		mSwipeRefreshLayout.setRefreshing(true);
		pagination.initialize();

		items.clear();
		adapter.clearItems();
		ProjectManager.getInstance().fetchProjectsSilently(pagination.getPageNo(), pagination.getPageSize(), categoryNo, categoryKind, this, false);
	}

	/**
	 * Nothing happens for a null post or a serial that is not in the list. The matching row gets
	 * the post title, the flag "Y" when the post has no attached images and "N" otherwise, and the
	 * HOME_A_016 summary, and then the adapter is updated.
	 */
	public void updatePostItem(String colaboSrno, final PostViewItem postItem) {
		if (postItem == null) return;

		CollaboListItem dummyItem = new CollaboListItem(colaboSrno);
		int findIndex = items.indexOf(dummyItem);
		if(findIndex == -1 ) return;

		dummyItem = items.get(findIndex);
		dummyItem.applyPostTitle(this, postItem);

		String isNewFlag = postItem.getAttachImages().size() == 0 ? "Y" : "N";
		dummyItem.setCreatorInfo(isNewFlag);
		dummyItem.setSummaryText(getString(R.string.HOME_A_016));
		items.set(findIndex, dummyItem);

		adapter.updateItem(dummyItem);
	}

	/**
	 * Same steps as updatePostItem, using the reply's title and attached images.
	 */
	public void updateReplyItem(String colaboSrno, final PostViewReplyItem replyItem) {
		if (replyItem == null) return;
		int findIndex = items.indexOf(new CollaboListItem(colaboSrno));
		if(findIndex == -1 ) return;

		CollaboListItem dummyItem = items.get(findIndex);
		dummyItem.applyReplyTitle(this, replyItem);
		String isNewFlag = replyItem.getAttachImages().size() == 0 ? "Y" : "N";
		dummyItem.setCreatorInfo(isNewFlag);
		dummyItem.setSummaryText(getString(R.string.HOME_A_016));
		items.set(findIndex, dummyItem);

		adapter.updateItem(dummyItem);
	}

	@Override
	public void showItemMenu(final CollaboListItem item, final int position) {
		// Rows flagged "Y" get no menu.
		if(item.getNewFlag().equals("Y")){
			return;
		}

		PostListPopupMenu menu = new PostListPopupMenu(this, new PostListPopupMenu.onPopupListMenuListener() {
			@Override
			public void onMenuSelected(PostListPopupMenu.MenuKind menu) {

				if (PostListPopupMenu.MenuKind.MENU_EXIT.equals(menu)) {
					/*프로젝트 퇴장*/

					if(BizPref.Config.getUserId(ProjectSubList.this).equals(item.getRegistrantIdDecoded())){

						UIUtils.CollaboToast.makeText(ProjectSubList.this, getString(R.string.HOME_A_024),
								Toast.LENGTH_SHORT).show();
						return;
					}


					new MaterialDialog.Builder(ProjectSubList.this)
							.title(R.string.ANOT_A_000)
							.content(R.string.HOME_A_025)
							.positiveText(R.string.ANOT_A_001)
							.negativeText(R.string.ANOT_A_002)
							.onPositive(new MaterialDialog.SingleButtonCallback() {
								@Override
								public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
									ProjectManager.getInstance().removeParticipant(item.getColaboSrno());
								}
							}).show();

				} else if (PostListPopupMenu.MenuKind.MENU_HIDE.equals(menu)) {
					/*즐겨찾기*/
					ProjectManager.getInstance().setFavorite(item.getColaboSrno(), true, ProjectSubList.this);

				} else if (PostListPopupMenu.MenuKind.MENU_OPEN.equals(menu)) {
					/*즐겨찾기 삭제*/
					ProjectManager.getInstance().setFavorite(item.getColaboSrno(), false, ProjectSubList.this);

				} else if (PostListPopupMenu.MenuKind.MENU_CATEGORY.equals(menu)) {
					/*카테고리 이동*/

					if(CategoryItem.isFixedCategory(categoryKind,categoryNo)){
						UIUtils.CollaboToast.makeText(ProjectSubList.this, getString(R.string.PRJINFO_A_045),
								Toast.LENGTH_SHORT).show();
						return;
					}

					Extra_Category extra_Category = new Extra_Category(ProjectSubList.this);
					extra_Category.param.setColaboSrno(item.getColaboSrno());
					extra_Category.param.setRegistrantId(item.getRegistrantIdDecoded());

					Intent intent = new Intent(ProjectSubList.this, CategoryList.class);
					intent.putExtras(extra_Category.getBundle());
					startActivity(intent);

				} else if (PostListPopupMenu.MenuKind.MENU_ALAM_LIST.equals(menu)) {
					/*알람목록*/
					Extra_DetailView extraDetailView = new Extra_DetailView(ProjectSubList.this);
					extraDetailView.param.setColaboSrno(item.getColaboSrno());
					extraDetailView.param.setTopProfilePhoto(item.getTopProfilePhoto());
					extraDetailView.param.setLastUpdated(item.getLastUpdated());
					extraDetailView.param.setMessageFlag(item.getMessageFlag());
					extraDetailView.param.setThumbnail(item.getThumbnail());

					Intent intent = new Intent(ProjectSubList.this, CollaboNotificationSetting.class);
					intent.putExtras(extraDetailView.getBundle());
					startActivity(intent);

				} else if (PostListPopupMenu.MenuKind.MENU_PUSH_ALAM.equals(menu)) {

					Extra_DetailView extraDetailView = new Extra_DetailView(ProjectSubList.this);
					extraDetailView.param.setColaboSrno(item.getColaboSrno());
					extraDetailView.param.setTopProfilePhoto(item.getTopProfilePhoto());
					extraDetailView.param.setLastUpdated(item.getLastUpdated());
					extraDetailView.param.setMessageFlag(item.getMessageFlag());
					extraDetailView.param.setThumbnail(item.getThumbnail());

					Intent intent = new Intent(ProjectSubList.this, PushNotificationSettingActivity.class);
					intent.putExtras(extraDetailView.getBundle());
					startActivity(intent);
				}
			}
		});


		// The second flag is false in a fixed category, so its menu entry is not shown there.
		menu.setMenuVisibility(true,!CategoryItem.isFixedCategory(categoryKind, categoryNo),true,true,true);
		menu.show();

	}

	@Override
	public void leaveItem(CollaboListItem item, int position) {
		// The favorite state sent is true only when likesInfo is "Y". Only in category number "3"
		// is the row taken out, by position in the list and by serial number in the adapter.
		ProjectManager.getInstance().updateFavorite(item.getColaboSrno(), item.getLikesInfo().equals("Y"));
		if(categoryNo.equals("3")){
			items.remove(position);
			adapter.removeItem(item.getColaboSrno());
		}

		// When the list ends up empty, a full reload runs, which also shows the empty view if the
		// server has no rows.
		if(items.size() == 0){
			reloadList();
		}
	}

	/**
	 * A hidden project is removed locally; any other change triggers a full reload.
	 */
	public void handleItemChanged(String projectId, boolean hidden) {
		if(hidden) {
			removeItemById(projectId);
		} else {
			reloadList();
		}
	}

	public void onItemRemoved(String colaboSrno) {
		removeItemById(colaboSrno);
	}

	/**
	 * Hides the spinner and uses only the first parsed record, replacing every row with the same
	 * serial number. An empty response makes get(0) throw, and the exception is caught and logged.
	 */
	public void updateItemFromResponse(Object msg) {
		try {
			mSwipeRefreshLayout.setRefreshing(false);
			TX_COLABO2_L106_RES res = new TX_COLABO2_L106_RES(this, msg, "COLABO2_L106");
			ArrayList<CollaboListItem> newItems = new ArrayList<>();
			CollaboListItem.fillList(res.getRecords(), newItems);

			CollaboListItem newItem = newItems.get(0);
			if (newItem == null) return;

			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getColaboSrno().equals(newItem.getColaboSrno())) {
					items.set(i, newItem);
					adapter.updateItem(newItem);
				}
			}

		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	/**
	 * fillList writes the records into the shared items list; reloadList and refreshList empty it
	 * first, so a first page starts from nothing. The has-next flag is true only for NextYn "Y",
	 * and it is what lets the scroll listener ask for more.
	 */
	public void loadListFromResponse(Object resObj) {
		try {
			mSwipeRefreshLayout.setRefreshing(false);
			TX_COLABO2_L106_RES res = new TX_COLABO2_L106_RES(this, resObj, "COLABO2_L106");

			CollaboListItem.fillList(res.getRecords(), items);
			pagination.setHasNext(res.getNextYn().equals("Y"));

			adapter.setItems(items);
			if(items.size() == 0){
				ll_EmptyView.setVisibility(View.VISIBLE);
				tv_EmptyMessage.setText(getEmptyMessage());
			}else{
				ll_EmptyView.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	/**
	 * Only category number "3" drops the row: the first row with that serial is removed from the
	 * list, and the adapter removal runs even if none matched. An empty list leads to a full
	 * reload.
	 */
	public void removeItemForCategory(String projectId, String favoriteYn) {
		if (categoryNo.equals("3")) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getColaboSrno().equals(projectId)) {
					items.remove(i);
					break;
				}
			}

			adapter.removeItem(projectId);
		}


		if(items.size() == 0) {
			reloadList();
		}
	}

	/**
	 * The count string is stored on the first matching row through setSenderName, then passed to
	 * the adapter as an integer. It must be a decimal integer, or Integer.valueOf throws after the
	 * row has already been changed.
	 */
	public void updateAlarmCount(String projectId, String alarmCount) {
		for (CollaboListItem item: items) {
			if (item.getColaboSrno().equals(projectId)) {
				item.setSenderName(alarmCount);
				break;
			}
		}
		adapter.updateAlarmCount (projectId, Integer.valueOf(alarmCount));
	}

	/**
	 * Same pattern: the value is stored through setUpdateDate and passed as an integer to
	 * updateBackgroundColor.
	 */
	public void updateUnreadCount(String projectId, String unreadCount) {
		for (CollaboListItem item: items) {
			if (item.getColaboSrno().equals(projectId)) {
				item.setUpdateDate(unreadCount);
				break;
			}
		}
		adapter.updateBackgroundColor(projectId, Integer.valueOf(unreadCount));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_sub_list);
		// Binding must come first because setupToolbar and setupList use the bound views. initData
		// must come before setupList, which fires the first load.
		ButterKnife.bind(this);
		EventProvider.getInstance().register(this);
		ProjectManager.getInstance().setSubList(this);
		setupToolbar();
		initData();
		setupList();
		registerListeners();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the bus registration and the setSubList call from onCreate.
		EventProvider.getInstance().unregister(this);
		ProjectManager.getInstance().clearSubList();
	}

	@Subscribe
	public void onEventBadgeUpdate(String collaboSrno) {
		reloadList();
	}

	@Subscribe public void onEventCallback(ProjectEvent event) {
		// Both event types reload the list and any other type is ignored. These bus events are not
		// checked against listUpdateState.
		switch (event.type) {
			case PROJECT_LIST_UPDATE:
				reloadList();
				break;
			case PROJECT_DATA_UPDATE:
				reloadList();
				break;
		}
	}

	@Subscribe
	public void onEventExtraDetailViewEvent (Extra_DetailView extraDetailView) {

		// Copies the photo, last-updated time, message flag and thumbnail from the event into the
		// row with the same serial number. Serial numbers not in the list are ignored.
		int findIndex = items.indexOf(new CollaboListItem(extraDetailView.param.getColaboSrno()));

		if(findIndex >= 0){

			CollaboListItem collaboListItem = items.get(findIndex);
			collaboListItem.setTopProfilePhoto(extraDetailView.param.getTopProfilePhoto());
			collaboListItem.setLastUpdated(extraDetailView.param.getLastUpdated());
			collaboListItem.setMessageFlag(extraDetailView.param.getMessageFlag());
			collaboListItem.setThumbnail(extraDetailView.param.getThumbnail());

			collaboListItem = items.set(findIndex, collaboListItem);

			adapter.updateItem(collaboListItem);
		}
	}

}
