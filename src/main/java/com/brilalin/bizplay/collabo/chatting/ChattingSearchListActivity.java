/*
 * Searches the user's chat rooms and people for the text in the search box and shows both result
 * lists on one screen. Typing is debounced by a Timer. resetSearch then fetches the first page of
 * chat rooms, and their reply starts the first-page people search, which sets section, divider and
 * empty-view visibility from both counts. The two "more" buttons reveal the whole first page, then
 * fetch every remaining page in a chain posted through two Handlers. A new search, a cleared box
 * or onDestroy empties those Handlers. chatRoomItems must stay in adapter order, because a tapped
 * row is looked up in it by position.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.brilalin.bizplay.collabo.adapter.ChattingListAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ChattingListItem;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingSearchListViewModel;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.listener.RecyclerItemClickListener;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_LIST_ITEM;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMPL_R001_RECORD;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_FLOW_EMPL_R001;
import com.brilalin.bizplay.collabo.search.adapter.EmplViewAdapter;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES_EMPL_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.ComUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import team.flow.gktBizWorks.R;

/**
 * 채팅방 목록 검색 액티비티
 */
public class ChattingSearchListActivity extends BaseActivity implements ChattingListAdapter.ChattingListCallback{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(com.brilalin.bizplay.collabo.R.id.ivClear)
    ImageView ivClear;
    /**
     * Its employee LiveData is observed in initViewModel; searchUsers asks it for pages after the
     * first, and each reply arrives in onParticipantsLoaded.
     */
    private ChattingSearchListViewModel chattingSearchListViewModel ;

    /** 채팅방 리스트 */
    @BindView(com.brilalin.bizplay.collabo.R.id.rv_ChattingRoomList)
    RecyclerView rv_ChattingRoomList;
    /**
     * Shown only when the first chat room page holds more than five rooms; pressing it hides it
     * and starts loadMoreChatRooms.
     */
    @BindView(com.brilalin.bizplay.collabo.R.id.tv_ChattingMoreView)
    TextView tv_ChattingMoreView;
    /** 채팅 아이템 리스트*/
    private ChattingListAdapter chattingListAdapter;

    /** 참가자 리스트 */
    @BindView(com.brilalin.bizplay.collabo.R.id.rv_UserList)
    RecyclerView rv_UserList;
    /**
     * Shown only when the first people page holds more than five matches; pressing it loads the
     * remaining pages through searchUsers.
     */
    @BindView(com.brilalin.bizplay.collabo.R.id.tv_UserMoreView)
    TextView tv_UserMoreView;
    /**
     * Section wrapping the people results; hidden when the latest first-page people search found
     * nobody or when the box is cleared.
     */
    @BindView(com.brilalin.bizplay.collabo.R.id.ll_UserList)
    LinearLayout ll_UserList;
    @BindView(com.brilalin.bizplay.collabo.R.id.ll_ChattingRoomList)
    LinearLayout ll_ChattingRoomList;
    /** 참가자 리스트 아이템 */
    private List<Participant> participants ;
    /**
     * Adapter of the people list, non-selectable and in preview mode; a first page replaces its
     * items while later pages are appended.
     */
    private EmplViewAdapter emplViewAdapter ;

    /**
     * Shown only when neither chat rooms nor people matched.
     */
    @BindView(com.brilalin.bizplay.collabo.R.id.fl_EmptyView)
    FrameLayout fl_EmptyView;
    /** 사용자 선택*/
    @BindView(com.brilalin.bizplay.collabo.R.id.fl_selectUser)
    FrameLayout fl_selectUser;

    /**
     * Divider shown only when both sections have results.
     */
    @BindView(com.brilalin.bizplay.collabo.R.id.v_UnderAll)
    View v_UnderAll;

    //서버에서 받아온 채팅방 아이템 담아놓을 리스트
    private List<CHAT_LIST_ITEM> chatRoomItems = new ArrayList<>();

    //페이지네이션
    private Pagination chatRoomPagination = new Pagination("30");
    /**
     * Page state of the people search, kept apart from chatRoomPagination so each list advances on
     * its own; resetSearch initializes both.
     */
    private Pagination userPagination = new Pagination("50");

    //검색 타이머.
    private Timer searchTimer = null;
    //검색 타이머 태스크
    private TimerTask searchTimerTask;

    /**
     * Both handlers are created with the activity on the main thread, so the delayed page requests
     * they post run there; removing their callbacks stops a running page chain.
     */
    private Handler userSearchHandler = new Handler();
    private Handler chatRoomSearchHandler = new Handler();

    /**
     * 툴바 및 채팅방 목록 리사이클러뷰 초기화
     */
    private void initChattingList(){
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        final String headerImg = BizPref.Config.getHeaderImage(this);
        UIUtils.setToolbarHeaderImage(this,toolbar,headerImg);
        // The activity passes itself both as context and as the ChattingListCallback it
        // implements.
        chattingListAdapter = new ChattingListAdapter(this,this, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setInitialPrefetchItemCount(10);
        layoutManager.setItemPrefetchEnabled(true);
        rv_ChattingRoomList.setLayoutManager(layoutManager);
        rv_ChattingRoomList.setAdapter(chattingListAdapter);

        // Taps are turned into adapter positions and resolved against chatRoomItems in
        // onChatRoomClick.
        rv_ChattingRoomList.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> onChatRoomClick(view, position)));

        etSearch.requestFocus();
        // The keyboard is shown from a delayed post rather than at once, so it runs after onCreate
        // has returned and the focused field is laid out.
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                UIUtils.showKeyboard(ChattingSearchListActivity.this,etSearch);
            }
        }, 300); // 300밀리초 후에 실행
    }

    /**
     * 사용자 목록용 리사이클러뷰 초기화
     */
    private void initUserList(){
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ChattingSearchListActivity.this);
        ((LinearLayoutManager)layoutManager).setItemPrefetchEnabled(true);
        // participants is created here and is cleared and refilled by every people reply, so this
        // must run in onCreate before any search can start.
        participants = new ArrayList<>();
        emplViewAdapter = new EmplViewAdapter(ChattingSearchListActivity.this);
        emplViewAdapter.setSelectable(false);
        emplViewAdapter.setPreviewMode(true);
        rv_UserList.setLayoutManager(layoutManager);
        rv_UserList.setAdapter(emplViewAdapter);
    }

    /**
     * 채팅방 클릭 이벤트
     */
    private void onChatRoomClick(View view, int position) {
        // position comes from the chat list view, so it is valid here only while chatRoomItems
        // holds the same rooms in the same order as the adapter.
        CHAT_LIST_ITEM item = chatRoomItems.get(position);
        Extra_Chat extra = new Extra_Chat(this);
        extra.param.setRoomSrno(item.getROOM_SRNO());
        extra.param.setRoomGb(item.getROOM_GB());
        extra.param.setNotReadCnt(item.getNOT_READ_CNT());
        extra.param.setRoomName("");
        extra.param.setChatSrno("");
        // This second call replaces the unread count copied from the item above, so "0" is what is
        // sent to the chat screen.
        extra.param.setNotReadCnt("0");
        extra.param.setSearchYn("Y");
        extra.param.setStartPage("1");

        Intent intent = new Intent(ChattingSearchListActivity.this, ChatActivity.class);
        intent.putExtras(extra.getBundle());
        startActivity(intent);

        // The room is reported as entered right after the chat screen is started, using the same
        // ROOM_SRNO.
        getChatRoomManager().onRoomEntered(item.getROOM_SRNO());
    }

    /**
     * 검색 초기화 후 채팅방부터 다시 조회
     */
    private void resetSearch() {
        // Paging state of both lists is reset before fetching, and only the chat room request is
        // sent here; the people request follows from its reply.
        chatRoomPagination.initialize();
        userPagination.initialize();
        loadChatRooms();
    }
    /**
     * Reads the box when it runs, so a delayed page request uses whatever text is current then.
     */
    private void searchUsersDelayed() {
        String searchText = etSearch.getText().toString();
        searchUsers(searchText);
    }
    private void loadParticipantsFor(String searchText) {
        loadParticipants(searchText);
    }

    /**
     * 사람 검색
     * @param targetString - editText.getText().toString() 검색할 문장열.
     */
    private void loadParticipants(String targetString) {
        try {
            // Fetches one page of people and replaces the whole list with it, sending whatever
            // page number userPagination holds at call time.
            TX_FLOW_EMPL_R001_REQ req = new TX_FLOW_EMPL_R001_REQ(ChattingSearchListActivity.this, "FLOW_EMPL_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));

            // The caller passes the box text as it stood when the chat room reply arrived.
            req.setSearchWord(targetString);
            req.setPageNo(userPagination.getPageNo());
            req.setPageSize(userPagination.getPageSize());
            new ComTran(ChattingSearchListActivity.this, new BizInterfaceAdapter() {

                @Override
                public void msgTrRecv(String trCode, Object data) {
                    super.msgTrRecv(trCode, data);
                    try {
                        TX_FLOW_EMPL_R001_RES response = new TX_FLOW_EMPL_R001_RES(ChattingSearchListActivity.this, data, trCode);
                        // Only a NEXT_YN of exactly "Y" marks further pages; anything else,
                        // including null, means none.
                        userPagination.setHasNext("Y".equals(response.getNextYn()));
                        TX_FLOW_EMPL_R001_RES_EMPL_REC tmpRec = response.getEmplRec();
                        // The record set is a cursor: moveFirst rewinds it and the loop walks it
                        // until isEOR, copying each row into a Participant.
                        tmpRec.moveFirst();
                        // Both lists are cleared before the loop so a new search replaces, rather
                        // than extends, earlier results.
                        participants.clear();
                        emplViewAdapter.clearItems();
                        for (; !tmpRec.isEOR(); tmpRec.moveNext()) {
                            Participant item = new Participant();
                            item.setUserId(tmpRec.getUserId());
                            item.setRgsnDttm(tmpRec.getRgsnDttm());
                            item.setPrflPhtg(tmpRec.getPhotoUrl());
                            item.setFlnm(tmpRec.getUserName());
                            item.setCmnm(tmpRec.getCompanyName());
                            item.setClphNo(tmpRec.getCellphone());
                            item.setClphNtnlCd(tmpRec.getClphNtnlCd());
                            item.setDvsnNm(tmpRec.getDvsnNm());
                            item.setJbclNm(tmpRec.getJobPosition());
                            item.setRsptNm(tmpRec.getDutyName());
                            item.setEml(tmpRec.getEmail());
                            item.setFlowUserYn(tmpRec.getFlowUserYn());
                            participants.add(item);
                        }
                        emplViewAdapter.setItems(participants);

                        // An empty result hides the section and closes its paging state.
                        if(participants.size() == 0) {
                            ll_UserList.setVisibility(View.GONE);
                            userPagination.setHasNext(false);
                            userPagination.setLoading(false);
                        }
                        else {
                            ll_UserList.setVisibility(View.VISIBLE);

                            // Example: 6 matches show the more button, 5 hide it.
                            if(participants.size()>5)
                                tv_UserMoreView.setVisibility(View.VISIBLE);
                            else
                                tv_UserMoreView.setVisibility(View.GONE);
                        }
                        // chatRoomItems was already filled by loadChatRooms, which calls this only
                        // from its own reply, so both sections are laid out from the same search.
                        if(chatRoomItems.size() == 0) {
                            ll_ChattingRoomList.setVisibility(View.GONE);
                            chatRoomPagination.setHasNext(false);
                        }
                        else {
                            ll_ChattingRoomList.setVisibility(View.VISIBLE);

                            if(chatRoomItems.size()>5)
                                tv_ChattingMoreView.setVisibility(View.VISIBLE);
                            else
                                tv_ChattingMoreView.setVisibility(View.GONE);
                        }
                        //검색된 사람도 없고 채팅방도 없으면.
                        if(participants.size() == 0 && chatRoomItems.size() == 0) {
                            // fl_selectUser is hidden in both branches once a search returns; only
                            // clearing the box shows it again.
                            fl_EmptyView.setVisibility(View.VISIBLE);
                            fl_selectUser.setVisibility(View.GONE);

                        }
                        else {
                            fl_selectUser.setVisibility(View.GONE);
                            fl_EmptyView.setVisibility(View.GONE);
                        }
                        // Example: 3 people and 0 rooms hide the divider; 3 people and 2 rooms
                        // show it.
                        if(participants.size() == 0 || chatRoomItems.size() == 0) {
                            v_UnderAll.setVisibility(View.GONE);
                        }
                        else{
                            v_UnderAll.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                    finally {

                        // Runs even when parsing throws, so the flag never stays set after a
                        // reply.
                        userPagination.setLoading(false);
                    }
                }
            }).sendRequest("FLOW_EMPL_R001", req.getSendMessage(), Boolean.FALSE);
        }catch (Exception e){
            // A failure while building or sending the request is only logged, leaving the people
            // list as it was.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
    /**
     * 사람 검색 결과 처리
     * @param emplResponse 사원 조회 응답
     */
    private void onParticipantsLoaded(RESPONSE_FLOW_EMPL_R001 emplResponse) {
        try {
            // Unlike loadParticipants, this appends the page to the adapter and leaves the
            // participants list untouched.
            userPagination.setHasNext("Y".equals(emplResponse.getNEXT_YN()));
            List<Participant> tempList =new ArrayList<>();
            for(EMPL_R001_RECORD record : emplResponse.getEMPL_REC()){
                Participant item = new Participant();
                item.setUserId(record.getUSER_ID());
                item.setRgsnDttm(record.getRGSN_DTTM());
                item.setPrflPhtg(record.getPRFL_PHTG());
                item.setFlnm(record.getFLNM());
                item.setCmnm(record.getCMNM());
                item.setClphNo(record.getCLPH_NO());
                item.setClphNtnlCd(record.getCLPH_NTNL_CD());
                item.setDvsnNm(record.getDVSN_NM());
                item.setJbclNm(record.getJBCL_NM());
                item.setRsptNm(record.getRSPT_NM());
                item.setEml(record.getEML());
                item.setFlowUserYn(record.getFLOW_USER_YN());
                tempList.add(item);
            }
            // With more pages the next request is posted 200 ms later, so one press walks every
            // remaining page until NEXT_YN is not "Y" or the handler is emptied; "Y" on pages 2
            // and 3 and "N" on page 4 gives three requests.
            if("Y".equals(emplResponse.getNEXT_YN())){
                emplViewAdapter.addItems(tempList);
                userPagination.nextPage();
                userSearchHandler.postDelayed(() -> searchUsersDelayed(), 200);
            }
            else {
                emplViewAdapter.addItems(tempList);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
    private void searchUsers(String searchText) {
        // On the first press the loaded first page is fully revealed, the page is advanced and the
        // method calls itself so the request goes to the view model; this ends only because
        // nextPage moves the page number off "1".
        if("1".equals(userPagination.getPageNo())){
            emplViewAdapter.showAllItems(participants);
            userPagination.nextPage();
            String nowSearchText = etSearch.getText().toString();
            searchUsers(nowSearchText);
            return;
        }
        // The search word is read from the box again here rather than from the parameter.
        chattingSearchListViewModel.searchEmployees(ChattingSearchListActivity.this,etSearch.getText().toString(),userPagination);
    }
    /**
     * 채팅방 검색 (첫 페이지)
     */
    private void loadChatRooms() {
        try {
            // A call while a first-page request is in flight is dropped, for example when the
            // search key and the debounce timer both fire.
            if (chatRoomPagination.isLoading()) {
                return;
            }
            chatRoomPagination.setLoading(true);
            TX_COLABO2_CHAT_LIST_R001_REQ req = new TX_COLABO2_CHAT_LIST_R001_REQ(this, "COLABO2_CHAT_LIST_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setPageNo(chatRoomPagination.getPageNo());
            req.setPageSize(chatRoomPagination.getPageSize());
            req.setSearchOption("");
            req.setSearchWord(etSearch.getText().toString());
            new ComTran(ChattingSearchListActivity.this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    try {
                        TX_COLABO2_CHAT_LIST_R001_RES response = new TX_COLABO2_CHAT_LIST_R001_RES(ChattingSearchListActivity.this, data, trCode);
                        ArrayList<CHAT_LIST_ITEM> tempChatLists = new ArrayList<>();
                        ChattingListItem.loadChatList(response.getChatRecord(),tempChatLists);
                        // First-page results replace everything shown before, both in
                        // chatRoomItems and in the adapter.
                        chatRoomItems.clear();
                        chattingListAdapter.clearItems();
                        chatRoomItems.addAll(tempChatLists);
                        //서버가 보낸 아이템들을 화면에 보여준다.
                        chattingListAdapter.setItems(chatRoomItems);
                        // The people search is chained here so its visibility logic sees the new
                        // room count; if the room request fails, no people request is made.
                        loadParticipantsFor(etSearch.getText().toString());

                        if("Y".equals(response.getNextYn())){
                            chatRoomPagination.setHasNext(true);
                        }
                        else{
                            chatRoomPagination.setHasNext(false);
                        }

                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                    finally {

                        // Cleared in finally so a parse error cannot block the next search.
                        chatRoomPagination.setLoading(false);
                    }
                }
                @Override
                public void msgTrError(String strErrMsg) {
                    /* 다시 요청할 수 있도록 로딩 상태 해제 */
                    chatRoomPagination.setLoading(false);
                }
            }).sendRequest("COLABO2_CHAT_LIST_R001", req.getSendMessage(), Boolean.FALSE);
        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 더보기 눌렀을때.
     */
    private void loadMoreChatRooms() {
        try {
            // The first press shows every room of the loaded first page, advances the page and
            // recurses to request the next one.
            if("1".equals(chatRoomPagination.getPageNo())){
                chattingListAdapter.showAllItems(chatRoomItems);
                chatRoomPagination.nextPage();
                loadMoreChatRooms();
                return;
            }
            TX_COLABO2_CHAT_LIST_R001_REQ req = new TX_COLABO2_CHAT_LIST_R001_REQ(this, "COLABO2_CHAT_LIST_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setPageNo(chatRoomPagination.getPageNo());
            req.setPageSize(chatRoomPagination.getPageSize());
            req.setSearchOption("");
            req.setSearchWord(etSearch.getText().toString());
            new ComTran(ChattingSearchListActivity.this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    try {
                        TX_COLABO2_CHAT_LIST_R001_RES response = new TX_COLABO2_CHAT_LIST_R001_RES(ChattingSearchListActivity.this, data, trCode);
                        ArrayList<CHAT_LIST_ITEM> tempChatLists = new ArrayList<>();
                        ChattingListItem.loadChatList(response.getChatRecord(),tempChatLists);
                        // Each page is also appended to chatRoomItems, keeping its positions
                        // aligned with the adapter for onChatRoomClick.
                        chatRoomItems.addAll(tempChatLists);

                        // Example: with NEXT_YN "Y" for pages 2 and 3 and "N" for page 4, page 2
                        // is requested at once, page 3 two seconds after page 2 arrives and page 4
                        // two seconds after that, then the chain stops.
                        if("Y".equals(response.getNextYn())){
                            chattingListAdapter.addItems(tempChatLists);
                            chatRoomPagination.nextPage();
                            chatRoomSearchHandler.postDelayed(() -> loadMoreChatRooms(), 2000);
                            // Returning here skips the loading reset below; only the reply that
                            // ends the chain, or an error, clears it.
                            return;
                        }else{
                            chattingListAdapter.addItems(tempChatLists);
                        }

                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                    chatRoomPagination.setLoading(false);
                }
                @Override
                public void msgTrError(String strErrMsg) {
                    /* 다시 요청할 수 있도록 로딩 상태 해제 */
                    chatRoomPagination.setLoading(false);
                }
            }).sendRequest("COLABO2_CHAT_LIST_R001", req.getSendMessage(), Boolean.FALSE);
        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void initViewModel(){
        chattingSearchListViewModel = new ChattingSearchListViewModel();
        // The observer is bound to this activity's lifecycle, so employee replies reach
        // onUserListResponse only while the activity is active.
        chattingSearchListViewModel.getEmplResponse().observe(ChattingSearchListActivity.this, response ->{
            onUserListResponse(response);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and initViewModel before any search,
        // so every bound view and the observer exist when input starts.
        super.onCreate(savedInstanceState);
        setContentView(com.brilalin.bizplay.collabo.R.layout.chatting_search_list);
        ButterKnife.bind(this);

        initViewModel();
        initChattingList();
        initUserList();
    }

    private void onUserListResponse(RESPONSE_FLOW_EMPL_R001 responseListOfEmplOyee) {
        onParticipantsLoaded(responseListOfEmplOyee);
    }

    @OnEditorAction(R.id.etSearch)
    public boolean onEditorAction(EditText v, int actionId, KeyEvent event){
        // The search key runs the search at once: pending page chains are dropped, the field loses
        // focus and the keyboard is hidden; returning true consumes the action.
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            if (userSearchHandler != null) {
                userSearchHandler.removeCallbacksAndMessages(null); // 핸들러의 모든 콜백 및 메시지 제거
            }
            if (chatRoomSearchHandler != null) {
                chatRoomSearchHandler.removeCallbacksAndMessages(null); // 핸들러의 모든 콜백 및 메시지 제거
            }
            v.clearFocus(); // EditText에서 포커스 제거
            resetSearch();
            ComUtil.hideKeyboard(ChattingSearchListActivity.this,v);
            return true;
        }
        return false;
    }
    /**
     * 검색 창 입력창에서 입력 할때마다 일어날 액션
     * @param s
     */
    @OnTextChanged(value = R.id.etSearch, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(Editable s){
        // Emptying the box stops a pending debounce and both page chains, clears both lists and
        // restores the starting screen with fl_selectUser showing; only chatRoomPagination is
        // reset here.
        if(TextUtils.isEmpty(s.toString())){
            if (searchTimerTask != null) {
                searchTimerTask.cancel();
            }
            userSearchHandler.removeCallbacksAndMessages(null);
            chatRoomSearchHandler.removeCallbacksAndMessages(null);
            chatRoomItems.clear();
            chattingListAdapter.clearItems();
            participants.clear();
            emplViewAdapter.clearItems();
            chatRoomPagination.initialize();
            ll_ChattingRoomList.setVisibility(View.GONE);
            ll_UserList.setVisibility(View.GONE);
            fl_EmptyView.setVisibility(View.GONE);
            ivClear.setVisibility(View.GONE);
            v_UnderAll.setVisibility(View.GONE);
            fl_selectUser.setVisibility(View.VISIBLE);
        }
        else if(s.toString().length() < 1){
            return;
        }
        else{
            // Each change cancels the previous task and schedules a new one, so a search runs 500
            // ms after the last keystroke; typing at 0 ms and 200 ms gives one search at 700 ms.
            ivClear.setVisibility(View.VISIBLE);
            if (searchTimerTask != null) {
                searchTimerTask.cancel(); // 이전 작업 취소
            }
            // 타이머 시작
            searchTimerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // A TimerTask runs on the Timer's own thread, so the work moves to the UI
                        // thread before touching views or handlers.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (userSearchHandler != null) {
                                    userSearchHandler.removeCallbacksAndMessages(null); // 핸들러의 모든 콜백 및 메시지 제거
                                }
                                if (chatRoomSearchHandler != null) {
                                    chatRoomSearchHandler.removeCallbacksAndMessages(null); // 핸들러의 모든 콜백 및 메시지 제거
                                }
                                resetSearch();
                            }
                        });
                    } catch (Exception e) {
                        ErrorUtils.showError(ChattingSearchListActivity.this, "오류가 발생하였습니다", e);
                    }

                }
            };
            // One Timer is created lazily and reused for every keystroke; onDestroy cancels it.
            if (searchTimer == null) {
                searchTimer = new Timer();
            }
            searchTimer.schedule(searchTimerTask, 500);
        }
    }
    @OnClick({com.brilalin.bizplay.collabo.R.id.tv_ChattingMoreView, com.brilalin.bizplay.collabo.R.id.tv_UserMoreView, com.brilalin.bizplay.collabo.R.id.ivClear})
    public void onViewClick(View view){
        switch(view.getId()){
            case com.brilalin.bizplay.collabo.R.id.tv_ChattingMoreView:{
                // Hidden first so it cannot be pressed again while the page chain runs.
                tv_ChattingMoreView.setVisibility(View.GONE);
                loadMoreChatRooms();
                break;
            }
            case com.brilalin.bizplay.collabo.R.id.tv_UserMoreView:{
                String text = etSearch.getText().toString();
                // Loading more people needs at least two characters; a shorter query only shows a
                // toast.
                if(text.length() < 2) {
                    UIUtils.CollaboToast.makeText(ChattingSearchListActivity.this, getString(com.brilalin.bizplay.collabo.R.string.CHAT_A_082), Toast.LENGTH_SHORT).show();
                    return;
                }
                tv_UserMoreView.setVisibility(View.GONE);
                searchUsers(etSearch.getText().toString());
                break;
            }
            case com.brilalin.bizplay.collabo.R.id.ivClear: {
                // Setting empty text goes through onTextChanged, which clears both lists and hides
                // this icon.
                etSearch.setText("");
                etSearch.requestFocus();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and emptying both handlers leaves no debounced search or page
        // request to run after the activity is gone.
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        if (userSearchHandler != null) {
            userSearchHandler.removeCallbacksAndMessages(null); // 핸들러의 모든 콜백 및 메시지 제거
        }
        if (chatRoomSearchHandler != null) {
            chatRoomSearchHandler.removeCallbacksAndMessages(null); // 핸들러의 모든 콜백 및 메시지 제거
        }
    }


    /**
     * These adapter callbacks are left empty; opening a room goes through the touch listener set
     * in initChattingList.
     */
    @Override
    public void onChatRoomSelected(String ROOM_SRNO) {

    }

    @Override
    public void onChatRoomProfileClick(String ROOM_SRNO, String HEADER_PHTGS) {
    }

    @Override
    public void onChatRoomLeave(String ROOM_SRNO, String MBR_RSGN_YN) {
    }

    @Override
    public void onChatRoomDelete(String ROOM_SRNO) {
    }

    @Override
    public void onChatRoomBookmark(String ROOM_SRNO, String BKMK_YN) {
    }

}
