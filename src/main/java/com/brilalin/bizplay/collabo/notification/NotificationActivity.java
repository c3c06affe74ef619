/*
 * Shows the user's notifications in two pager tabs, the not-read list fragment at position 0 and
 * the all list fragment at position 1, and keeps both lists, the all-read button and the bottom
 * menu badge in step with read-state changes. onCreate binds views, installs the badge and
 * read-update listeners and calls loadNotificationTabs, whose server response builds the tabs and
 * picks the starting one. Page fragments are reached by their pager tag, and refresh, prepend,
 * reset, read-state and mark-all-read calls are forwarded to them. Back navigation opens the main
 * or chatting list screen instead of running the default back handling.
 */
package com.brilalin.bizplay.collabo.notification;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboNotificationItem;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.databinding.NotificationListActivityBinding;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.notification.adapter.NotificationTapAdapter;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_R101_RES;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/**
 * Description : 알림 리스트 액티비티
 */

public class NotificationActivity extends BaseActivity {

	//뷰 바인딩을 위한 Binding 객체와 ViewModel
	private NotificationListActivityBinding binding;
	/**
	 * Created in onCreate and bound to the layout; onResume calls onActivityResume on it, so it
	 * must exist before the first resume.
	 */
	private ChattingListViewModel viewModel;

	@BindView(R.id.bottomMenuBar)public BottomMenuBar bottomMenuBar;
	@BindView(R.id.ll_TitleBar) public LinearLayout ll_TitleBar;
	@BindView(R.id.rl_Back) public RelativeLayout rl_Back;
	@BindView(R.id.iv_Back) public ImageView iv_Back;
	@BindView(R.id.tv_Title) public TextView tv_Title;
	@BindView(R.id.vp_notification)public ViewPager notificationPager;
	@BindView(R.id.tl_notification)public TabLayout notificationTab;
	@BindView(R.id.btn_AllRead)public TextView btnAllRead;
	/**
	 * False until enableBadgeRefresh has run once; after that, each onResume refreshes the badge
	 * again.
	 */
	private boolean badgeRefreshPending = false;
	/**
	 * 설명 : 알림을 모두 읽음처리하는 함수
	 */
	public void markAllRead() {
		// The type "0" is stored on notificationInfo first because the call below reads it back
		// from there, together with its collabo and chat numbers; isRead is always true here.
		notificationInfo.setNotificationType("0");
		boolean isRead = true;
		updateNotificationRead(this, notificationInfo.getColaboSrno(), notificationInfo.getChatSrno(), notificationInfo.getNotificationType(), isRead, getClass().getName());
	}
	public NotificationTapAdapter notificationAdapter;

	public boolean handleTabSelection = true;

	/**
	 * Adds the two tabs, attaches a new adapter sized to the tab count, and links pager and tabs
	 * both ways: swiping a page moves the tab, and selecting a tab moves the page.
	 */
	private void setupTabs() {
		notificationTab.addTab(notificationTab.newTab().setText(getString(R.string.NOTI_A_002)));
		notificationTab.addTab(notificationTab.newTab().setText(getString(R.string.NOTI_A_003)));

		notificationTab.setTabTextColors(getResources().getColor(R.color.colorNotificationTabNotSelected), getResources().getColor(R.color.colorNotificationTabSelected));
		notificationTab.setSelectedTabIndicatorColor(Color.TRANSPARENT);
		notificationAdapter = new NotificationTapAdapter(getSupportFragmentManager(), notificationTab.getTabCount());
		notificationPager.setAdapter(notificationAdapter);
		notificationPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(notificationTab));
		// The listener is attached after the tabs are added, so the automatic selection of the
		// first added tab does not reach it.
		notificationTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tabMetaData) {
				notificationPager.setCurrentItem(tabMetaData.getPosition());
				// When the activity was opened with IS_BACK_BUTTON true, selecting a tab only
				// moves the pager; otherwise the chosen page's fragment gets refreshList(0) and
				// the tab choice is logged.
				if (handleTabSelection) {
					if (tabMetaData.getPosition() == 0) {
						// Page fragments are found by the tag "android:switcher:<pager
						// id>:<position>"; the lookup is null until the pager has created that
						// page, and the instanceof check skips anything else under that tag.
						Fragment f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + notificationPager.getId() + ":0");
						if (f != null && f instanceof NotificationNotReadListFragment) ((NotificationNotReadListFragment) f).refreshList(0);
						GAUtils.logEvent(NotificationActivity.this, GAEventsConstants.NOTIFICATION_LIST.TAB_NOT_READ);
					} else if (tabMetaData.getPosition() == 1) {
						Fragment f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + notificationPager.getId() + ":1");
						if (f != null && f instanceof NotificationAllListFragment) ((NotificationAllListFragment) f).refreshList(0);
						GAUtils.logEvent(NotificationActivity.this, GAEventsConstants.NOTIFICATION_LIST.TAB_ALL);
					}
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) { }

			@Override
			public void onTabReselected(TabLayout.Tab tab) { }
		});
	}

	/**
	 * 설명 : 알림 목록을 조회한 뒤 탭을 구성하는 함수
	 */
	public void loadNotificationTabs() {
		try {
			// Asks for the notification list using the stored company code and user id; the tabs
			// are only built once the response arrives.
			TX_COLABO2_ALAM_R101_REQ txData = new TX_COLABO2_ALAM_R101_REQ(this, "COLABO2_ALAM_R101");
			txData.setCompanyCode(BizPref.Config.getCompanyCode(this)); //회사코드
			txData.setUserId(BizPref.Config.getUserId(this));//회원번호
			new ComTran(this, new BizInterfaceAdapter() {
				@Override
                public void msgTrRecv(String trNo, Object data) {
					try {
						// Responses for any other transaction number are ignored.
						if(trNo.equals("COLABO2_ALAM_R101"))		//알림목록 받아오기
						{
							TX_COLABO2_ALAM_R101_RES outRecord = new TX_COLABO2_ALAM_R101_RES(NotificationActivity.this, data, trNo);
							setupTabs();
							// The count is compared as a string: exactly "0" opens tab 1, and any
							// other value, including null, opens tab 0.
							if ("0".equals(outRecord.getNotReadCount())) {    // 안읽은 알림이 없을 때
								notificationTab.getTabAt(1).select();   // 모두 탭으로 이동
							} else {
								notificationTab.getTabAt(0).select();
							}
						}
					} catch(Exception e) {
						// Failures while parsing the response or building the tabs are shown to
						// the user instead of propagating.
						ErrorUtils.showError(NotificationActivity.this, "오류가 발생하였습니다", e);
					}
				}
			}).sendRequest("COLABO2_ALAM_R101", txData.getSendMessage(), true);
		} catch (Exception e) {
			ErrorUtils.showError(this,"오류가 발생하였습니다", e);
		}
	}

	/**
	 * 설명 : all 화면에 아이템 추가
	 */
	public void prependAllItem( CollaboNotificationItem item) {
		// Does nothing if the all-list page has not been created yet, so an item arriving before
		// then is not kept.
		Fragment f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + notificationPager.getId() + ":1");
		if (f != null && f instanceof NotificationAllListFragment) ((NotificationAllListFragment) f).prependItem( item);
	}

	/**
	 * 설명 : not read 화면에 아이템 추가
	 */
	public void prependNotReadItem( CollaboNotificationItem item) {
		Fragment f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + notificationPager.getId() + ":0");
		if (f != null && f instanceof NotificationNotReadListFragment) ((NotificationNotReadListFragment) f).prependItem( item);
	}

	/**
	 * 설명 : all 과 not read 프래그먼트들을 초기화
	 */
	public void refreshFragments() {
		// Exceptions are only logged, so a failure in the first reset never reaches the caller but
		// does skip the second reset.
		try {
			Fragment f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + notificationPager.getId() + ":0");
			if (f != null && f instanceof NotificationNotReadListFragment) {
				((NotificationNotReadListFragment) f).reset();
			}

			f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + notificationPager.getId() + ":1");
			if (f != null && f instanceof NotificationAllListFragment) {
				((NotificationAllListFragment) f).reset();
			}
		}
		catch(Exception e) {
            PrintLog.printException(getClass().getCanonicalName(),e);
        }
	}

	/**
	 * 설명 : 온 뒤로가기 동작
	 */
	@Override
	public void onBackPressed() {
		// The main menu screen is the default target, replaced by the chatting list when
		// CommonUtil.isChattingMain is true; REORDER_TO_FRONT brings an existing instance of that
		// screen forward rather than stacking a new one.
		Intent intent = new Intent(this, MaterialSlideMenuActivity.class);
		if (CommonUtil.isChattingMain(this)) intent = new Intent(NotificationActivity.this, ChattingListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		notificationInfo.setSelectedMenu(0);
	}

	/**
	 * 설명 : 클릭 이벤트 처리
	 */
	@OnClick({R.id.rl_Back})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.rl_Back:onBackPressed();// 뒤로가기 버튼
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GAUtils.logScreen(this, GAEventsConstants.NOTIFICATION_LIST.SCREEN);
		viewModel = new ChattingListViewModel();//뷰모델 생성
		// DataBinding sets the content view here, and ButterKnife.bind below needs that view
		// hierarchy in place to fill the @BindView fields.
		binding = DataBindingUtil.setContentView(this, R.layout.notification_list_activity);
		binding.setViewModel(viewModel);
		binding.setLifecycleOwner(this);

		ButterKnife.bind(this);
		// Only an explicit true extra turns off tab-selection handling; a missing or false extra
		// keeps it on.
		if (this.getIntent().hasExtra("IS_BACK_BUTTON") && this.getIntent().getBooleanExtra("IS_BACK_BUTTON", false)) {
			handleTabSelection = false;
		}
		// 색변경
		setThemeTitlebar(ll_TitleBar);
		setThemeBackIconView(iv_Back);
		setThemeTextView(tv_Title);
		setThemeTextView(btnAllRead);
		setNotificationBroadcastEnabled(true);
		// A push-originated change whose class name is this activity only refreshes the badge;
		// every other change rebuilds the menu through updateMenu.
		setBadgeCountChangedListener(new BadgeCountChangedListener() {
            @Override
            public void onBadgeCountChanged(String type, String collaboSrno, String chatSrno, boolean isRead, boolean isPush,String className) {
                if (bottomMenuBar == null) return;
                if (isPush && className.equals(NotificationActivity.class.getName())) {
                    bottomMenuBar.refreshBadge();
                } else {
                    bottomMenuBar.updateMenu();
                }
            }
        });
		setNotificationReadUpdateListener(new NotificationReadUpdateListener() {
            @Override
            public void onNotificationReadUpdated(String type, String collaboSrno, ArrayList< String > chatList, boolean isRead) {
                // Updates stop once the activity is finishing; otherwise each page fragment that
                // exists applies the new read state to the listed chats.
                if (isFinishing()) return;
                Fragment f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + notificationPager.getId() + ":0");
                if (f != null && f instanceof NotificationNotReadListFragment)
                    ((NotificationNotReadListFragment) f).updateReadState(type, collaboSrno, chatList, isRead);

                f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + notificationPager.getId() + ":1");
                if (f != null && f instanceof NotificationAllListFragment)
                    ((NotificationAllListFragment) f).updateReadState(type, collaboSrno, chatList, isRead);
            }
        });
		// The all-read button starts disabled.
		setAllReadDone(true);
		btnAllRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the all-read update through markAllRead, disables the button, marks both
                // existing lists read locally, then switches to tab 1 so the full list is shown.
                markAllRead();
                setAllReadDone(true);
                UIUtils.CollaboToast.makeText(NotificationActivity.this, getString(R.string.NOTI_A_004), Toast.LENGTH_SHORT).show();
                Fragment f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + notificationPager.getId() + ":0");
                if (f != null && f instanceof NotificationNotReadListFragment)
                    ((NotificationNotReadListFragment) f).markAllRead();
                f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + notificationPager.getId() + ":1");
                if (f != null && f instanceof NotificationAllListFragment)
                    ((NotificationAllListFragment) f).markAllRead();
                notificationTab.getTabAt(1).select();
            }
        });
		loadNotificationTabs();
	}

	/**
	 * 설명 : 화면 전환 애니메이션 제거
	 */
	@Override
	public void onPause() {
		super.onPause();
		overridePendingTransition(0, 0);
	}

	/**
	 * 설명 : 화면 전환 애니메이션 제거 및 알림뱃지 갱신
	 */
	@Override
	protected void onResume() {
		super.onResume();
		viewModel.onActivityResume(this);
		overridePendingTransition(0, 0);
		if (badgeRefreshPending) {
			enableBadgeRefresh();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public void refreshCurrentFragment() {
		// getSelectedTabPosition returns -1 when no tab is selected, for example before
		// loadNotificationTabs has built the tabs, and then no fragment matches and nothing
		// reloads.
		int pos = notificationTab.getSelectedTabPosition();
		Fragment f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + notificationPager.getId() + ":" + pos);
		if (f != null && f instanceof NotificationAllListFragment) {
			((NotificationAllListFragment) f).reloadList();
		} else if (f != null && f instanceof NotificationNotReadListFragment) {
			((NotificationNotReadListFragment) f).reloadList();
		}
	}

	/**
	 * 설명 : 모두 읽음 버튼 활성화/비활성화 설정함수
	 * @param isReadAll - 모두 읽음 처리가됬는가?
	 */
	public void setAllReadDone(boolean isReadAll) {
		// True disables the button and applies the disabled color; false re-enables it and
		// restores the theme text color.
		if (isReadAll) {
			btnAllRead.setEnabled(false);
			btnAllRead.setTextColor(getResources().getColor(R.color.colorNotificationAllReadDisable));
		} else {
			btnAllRead.setEnabled(true);
			setThemeTextView(btnAllRead);
		}
	}

	/**
	 * 설명 : 메인화면 진입
	 */
	public void openMain() {
		moveToMain(NotificationActivity.this, "-1", -1, 0);
	}

	/**
	 * 설명 : 알림뱃지 갱신 활성화
	 */
	public void enableBadgeRefresh() {
		if(bottomMenuBar != null && bottomMenuBar instanceof BottomMenuBar) {
			bottomMenuBar.refreshBadge();
		}
		// The pending flag is set 300 ms later on this thread's looper, so a resume within that
		// window does not refresh again; after that, every onResume calls this method and
		// refreshes the badge.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				badgeRefreshPending = true;
			}
		}, 300);
	}

}
