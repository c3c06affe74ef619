/*
 * Lets the user view and reorder home screen entries: one server transaction fetches the list, a
 * RecyclerView shows it, edit mode makes it draggable, and a second transaction sends the new
 * order back. homeItems is the working list that is shown and saved. backupItems holds the last
 * loaded or saved order, so Back can discard unsaved edits. The options item's title doubles as
 * the edit-mode flag and switches between "편집" and "완료".
 */
package com.brilalin.bizplay.collabo.config;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.adapter.HomeScreenAdapter;
import com.brilalin.bizplay.collabo.config.adapter.item.HomeItem;
import com.brilalin.bizplay.collabo.config.callback.DragCallback;
import com.brilalin.bizplay.collabo.otto.HomeProvider;
import com.brilalin.bizplay.collabo.otto.event.HomeEvent;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_HOME_R001_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_HOME_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_HOME_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_HOME_U001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 홈 메뉴 설정 액티비티
 */
public class ConfigHomeSetting extends BaseActivity {

    // 화면 데이터
    @BindView(team.flow.gktBizWorks.R.id.toolbar) Toolbar toolbar; // 툴바
    @BindView(R.id.tvToolbarTitle) TextView tvToolbarTitle;

    @BindView(R.id.homeContainer) RecyclerView homeContainer;
    /**
     * Kept from onCreateOptionsMenu so onBackPressed can reset the edit item's title; it stays
     * null until the menu has been created.
     */
    private Menu optionsMenu;

    // 담당 변수
    private HomeScreenAdapter adapter;
    /**
     * Working list: applyHomeList fills it with the server records between a leading and a
     * trailing padding item, and buildSaveJson serializes it on save.
     */
    private List<HomeItem> homeItems;

    /**
     * Copy of homeItems taken after each load and after each completed edit; Back in edit mode
     * copies it back into homeItems.
     */
    private List<HomeItem> backupItems;
    /**
     * Created on the first entry into edit mode and reused after that; attaching it to null turns
     * drag handling off.
     */
    private ItemTouchHelper itemTouchHelper;

    /**************************************************
     *
     * 초기화
     *
     **************************************************/
    /**
     * 데이터 초기화
     */
    private void initData() {
        // Both lists must exist before initViews builds the adapter around homeItems, which is why
        // onCreate calls initData first. The request only fills them once its response arrives.
        homeItems = new ArrayList<>();
        backupItems = new ArrayList<>();
        requestHomeList();
    }

    /**
     * 화면 초기화
     */
    private void initViews() {

        // 액션바 설정
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        String themeInfo = BizPref.Config.getThemeName(this);
        UIUtils.applyToolbarTheme(this, toolbar, themeInfo);
        UIUtils.setToolbarTitle(tvToolbarTitle, R.string.title_home_setting, themeInfo);

        // 홈 관리 화면 설정
        adapter = new HomeScreenAdapter(homeItems);
        homeContainer.setLayoutManager(new LinearLayoutManager(this));
        homeContainer.setAdapter(adapter);
    }

    /**************************************************
     *
     * 생명주기
     *
     **************************************************/
    /**
     * 액티비티 생성
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_home_setting);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 옵션 메뉴 생성
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mail_settings, menu);
        optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 옵션메뉴 이벤트 처리
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_edit :
                // The current title holds the mode: "편집" means not editing and "완료" means editing.
                // Any other title skips both branches and only refreshes the adapter.
                String title = item.getTitle().toString();

                if(title.equals("편집")) {
                    // 편집 모드로 전환한다
                    if(itemTouchHelper == null) {
                        itemTouchHelper = new ItemTouchHelper(new DragCallback(adapter));
                    }
                    itemTouchHelper.attachToRecyclerView(homeContainer);
                    adapter.setEditMode(true);
                    item.setTitle("완료");
                } else if(title.equals("완료")) {
                    // 편집 모드를 완료한다
                    if(itemTouchHelper != null) {
                        itemTouchHelper.attachToRecyclerView(null);
                    }
                    adapter.setEditMode(false);
                    item.setTitle("편집");
                    // The copy is refreshed before the save request is sent, so a later Back
                    // restores this order rather than the first loaded one, whatever the save's
                    // outcome.
                    backupItems.clear();
                    backupItems.addAll(homeItems);
                    requestSaveHome();
                }
                // Runs after either branch so the rows redraw in or out of edit mode.
                adapter.notifyDataSetChanged();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 뒤로가기 처리
     */
    @Override
    public void onBackPressed() {
        // In edit mode, Back cancels the edit instead of closing the screen: dragging is turned
        // off, the order reverts to backupItems and the title returns to "편집". No save request is
        // sent.
        if(adapter != null && adapter.isEditMode()) {
            if(itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(null);
            }
            homeItems.clear();
            homeItems.addAll(backupItems);
            optionsMenu.findItem(R.id.action_edit).setTitle("편집");
            adapter.setEditMode(false);
            adapter.setItems(homeItems);
        } else {
            super.onBackPressed();
        }
    }

    /**************************************************
     *
     * 서비스 함수
     *
     **************************************************/
    /**
     * 서버에 저장할 홈 화면 순서 JSON 생성 (화면 코드가 없는 아이템은 제외)
     */
    private JSONArray buildSaveJson(List<HomeItem> order) throws Exception {
        // Only items with a non-empty screen code are written, and the sequence counts only the
        // kept items, starting at 1 and sent as strings. For example, the order [padding, A, B,
        // padding], where the padding items carry no code, yields A as "1" and B as "2".
        JSONArray savedItems = new JSONArray();
        int sequence = 1;

        for(HomeItem item : order) {
            if(TextUtils.isEmpty(item.screenCode)) {
                continue;
            }
            JSONObject object = new JSONObject();
            object.put("SCRN_CD", item.screenCode);
            object.put("OTPT_SQNC", String.valueOf(sequence++));

            savedItems.put(object);
        }

        return savedItems;
    }

    /**************************************************
     *
     * tran 처리
     *
     **************************************************/
    /**
     * 홈 화면 리스트 가져오기
     */
    private void requestHomeList() {
        try {
            // The request carries the user id and registration timestamp from preferences; the
            // response is parsed and applied in the callback below.
            TX_FLOW_HOME_R001_REQ req = new TX_FLOW_HOME_R001_REQ( this, "FLOW_HOME_R001" );
            req.setUserId( BizPref.Config.getUserId( this ) );
            req.setRegisterDateTime( BizPref.Config.getRgsnDttm( this ) );
            new ComTran( this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    super.msgTrRecv(trCode, data);
                    try {
                        TX_FLOW_HOME_R001_RES res = new TX_FLOW_HOME_R001_RES( ConfigHomeSetting.this, data, trCode );
                        // applyHomeList replaces both lists and passes homeItems to the adapter
                        // that initViews created.
                        applyHomeList(res.getRecord());
                    } catch (Exception e) {
                        PrintLog.printException( this.getClass().getCanonicalName(),e );
                    }
                }
            } ).sendRequest( "FLOW_HOME_R001", req.getSendMessage(), true );

        } catch( Exception e ) {
            PrintLog.printException( this.getClass().getCanonicalName(),e );
        }
    }

    /**
     * 서버에 순서 저장하기
     */
    private void requestSaveHome() {
        try {
            TX_FLOW_HOME_U001_REQ req = new TX_FLOW_HOME_U001_REQ( this, "FLOW_HOME_U001" );
            req.setUserId( BizPref.Config.getUserId( this ) );
            req.setRegisterDateTime( BizPref.Config.getRgsnDttm( this ) );
            // The order is read from homeItems at call time, which is after the edit has ended.
            req.setScreenList( buildSaveJson( homeItems ) );
            new ComTran( this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    super.msgTrRecv(trCode, data);
                    // A HomeEvent is posted on every response, without looking at its data.
                    HomeProvider.getInstance().post(new HomeEvent());
                }
            } ).sendRequest( "FLOW_HOME_U001", req.getSendMessage(), true );

        } catch( Exception e ) {
            // Failures while building or sending the request are only logged; the screen keeps
            // showing the new order.
            PrintLog.printException( this.getClass().getCanonicalName(),e );
        }
    }

    /**
     * 홈 화면 설정 적용
     */
    private void applyHomeList(TX_FLOW_HOME_R001_REC records) {
        try {
            homeItems.clear();
            backupItems.clear();
            // Walks the record cursor until isEnd, advancing with moveNext. A non-numeric output
            // sequence throws NumberFormatException, caught below, which leaves homeItems partly
            // filled, backupItems empty and the adapter not updated.
            while( !records.isEnd() ) {

                HomeItem item = new HomeItem();
                item.screenCode = records.getScreenCode();
                item.screenName = records.getScreenName();
                item.outputSequence = Integer.parseInt( records.getOutputSequence() );
                homeItems.add(item);

                records.moveNext();
            }
            // 앞뒤에 들어갈 빈 dummyItem 생성
            HomeItem leadingPaddingItem = new HomeItem();
            // Padding items frame the real entries, so N records give N + 2 items; for example, 3
            // records become 5. No fields are set on them here, which lets buildSaveJson skip them
            // as long as their screen code stays empty.
            HomeItem trailingPaddingItem = new HomeItem();

            // 첫번째 아이템
            homeItems.add(0,leadingPaddingItem);

            // 마지막 아이템
            homeItems.add(trailingPaddingItem);

            // The copy is taken after the padding is added, so a restore keeps the same layout.
            backupItems.addAll(homeItems);
            adapter.setItems(homeItems);
        } catch(Exception e) {
            PrintLog.printException( this.getClass().getCanonicalName(),e );
        }
    }
}
