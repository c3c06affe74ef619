/*
 * Shows who has read a piece of content, loading readers page by page and listing read users
 * before unread ones under section headers. onCreate reads the chat flag from the intent and sends
 * the first request through ComTran. Replies arrive in msgTrRecv, which passes the records to
 * showReadList and then calls resetPaging to decide whether more pages remain. The scroll listener
 * calls requestNextPage when the last row is visible, guarded by the loading and has-next flags on
 * pagination, which the reply and error callbacks clear again. Tapping a row that is not a header
 * opens a name card popup for that user.
 */
package com.brilalin.bizplay.collabo.content;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ContentReadListAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ContentReadListItem;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ContentRead;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 콘텐츠 읽은 상태 리스트
 *
 */

public class ContentReadList extends BaseActivity implements BizInterface {

    /**
     * Filled by ButterKnife.bind in onCreate and null until then, so setupActionBar has to run
     * after binding.
     */
    @BindView(team.flow.gktBizWorks.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_read) ListView ListRead;

    private ContentReadListAdapter adapter;
    /**
     * Replaced by a new list on each showReadList call; row clicks index into it, so it must stay
     * the same list the adapter shows.
     */
    private ArrayList<ContentReadListItem> displayedItems = new ArrayList<>();//헤더를 포함해 화면에 표시되는 리스트
    /**
     * Grows across pages: every reply appends to it, and each redraw sorts the whole accumulated
     * set again.
     */
    private ArrayList<ContentReadListItem> readItems    = new ArrayList<>();//페이지네이션에 따라 불러온 리스트
    /**
     * Continuation key from the last R101 reply, sent back with the next R101 request; it is empty
     * on the first request and after the final page, and the chat request never sends it.
     */
    private String nextKey = "";

    private ComTran comTran;
    private Extra_ContentRead extras;
    /**
     * Holds the page number, the loading guard and the has-next flag shared by the scroll listener
     * and the reply callbacks; it is built with "100", and its page size goes out with every
     * request.
     */
    private Pagination pagination = new Pagination("100");

    /**
     * Chooses which request type is used for every page; it is set once from the intent in
     * onCreate.
     */
    private boolean isChatting = false;

    private void setupActionBar() throws Exception {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.READSTATUS_A_000);
        setToolbarStyle(toolbar);
    }
    /**
     * Called after each reply. With isFull true the page number advances and scrolling may load
     * again; otherwise no further page is requested and the continuation key is cleared. Either
     * way the loading guard is dropped, which lets the scroll listener fire again.
     */
    private void resetPaging(boolean isFull) throws Exception {

        if (isFull) {
            pagination.nextPage();
            pagination.setHasNext(true);
        } else {
            pagination.setHasNext(false);
            nextKey = "";
        }

        pagination.setLoading(false);

    }

    @Override
    public void msgTrError(String strTxCode) {

        // Clearing the guard lets the next scroll to the bottom retry the same page, because the
        // page number only advances after a successful reply.
        pagination.setLoading(false);

    }

    @Override
    public void msgTrCancel(String strTxCode) throws Exception {

    }

    @Override
    public void msgTrSend(String trcode) {

        try{
            // The reader request carries nextKey along with page number and size; the chat request
            // instead sends an empty sort order and filter and no key.
            if(trcode.equals("COLABO2_SENDIENCE_R101")){

                TX_COLABO2_SENDIENCE_R101_REQ oReq = new TX_COLABO2_SENDIENCE_R101_REQ(this, trcode);

                oReq.setUserId(BizPref.Config.getUserId(this));
                oReq.setSessionKey(BizPref.Config.getSessionKey(this));
                oReq.setCollaboId(extras.param.getCollaboId());
                oReq.setContentId(extras.param.getContentId());
                oReq.setPageNo(pagination.getPageNo());
                oReq.setPageSize(pagination.getPageSize());
                oReq.setSearchWord("");
                oReq.setNextKey(nextKey);

                comTran.sendRequest(trcode, oReq.getSendMessage(), true);

            } else if(trcode.equals("COLABO2_CHAT_SENDIENCE_R002")){

                TX_COLABO2_CHAT_SENDIENCE_R002_REQ oReq = new TX_COLABO2_CHAT_SENDIENCE_R002_REQ(this, trcode);

                oReq.setUserId(BizPref.Config.getUserId(this));
                oReq.setSessionKey(BizPref.Config.getSessionKey(this));
                oReq.setCollaboId(extras.param.getCollaboId());
                oReq.setContentId(extras.param.getContentId());
                oReq.setSearchWord("");
                oReq.setPageSize(pagination.getPageSize());
                oReq.setPageNo(pagination.getPageNo());
                oReq.setSortOrder("");
                oReq.setFilter("");

                comTran.sendRequest(trcode, oReq.getSendMessage(), true);

            }

        }catch (Exception e){
            // Failures are only logged here; no error callback is raised from this method.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * Picks the request type by isChatting, so later pages use the same request type as the one
     * sent from onCreate.
     */
    public void requestNextPage(){

        if(isChatting){

            msgTrSend("COLABO2_CHAT_SENDIENCE_R002");

        }else{

            msgTrSend("COLABO2_SENDIENCE_R101");

        }

    }

    /**
     * 읽음 , 안읽음 분류해서 아답터에 추가
     * @param oBody 전문
     * @param isChatSendYn 채팅 여부 (모두 읽음으로 표시)
     */
    public void showReadList(TX_COLABO2_SENDIENCE_R101_RES_REC1 oBody, boolean isChatSendYn){
        try{
            // Each call rebuilds the whole display list: the page's records are added to
            // readItems, the full set is copied, sorted and given headers, and the result is
            // handed to the adapter.
            ArrayList<ContentReadListItem> items = new ArrayList<>();

            // The getters take no index and read the current record, and moveNext steps to the
            // next one, so moveNext has to stay at the end of the loop.
            for(int i=0; i < oBody.getLength(); i++){

                ContentReadListItem oItem = new ContentReadListItem();

                oItem.setName(oBody.getUserName());
                oItem.setUserId(oBody.getUserId());
                oItem.setProfileImage(oBody.getProfileImageUrl());
                oItem.setPosition(oBody.getPosition());
                oItem.setDepartment(oBody.getDepartmentName());
                oItem.setCompanyName(oBody.getCompanyName());
                oItem.setLoginId(oBody.getLoginId());

                // For chat every record is marked "Y", so the unread header below never appears.
                if(isChatSendYn){

                    oItem.setReadStatus("Y");

                }else{

                    oItem.setReadStatus(oBody.getReadStatus());

                }

                readItems.add(oItem);

                oBody.moveNext();

            }

            items.addAll(readItems);

            // Sorting strings in descending order puts "Y" before the empty status, and
            // Collections.sort is stable, so arrival order is kept within each group. Example:
            // statuses "", "Y", "", "Y" sort to "Y", "Y", "", "".
            Collections.sort(items, new Comparator<ContentReadListItem>() {
                @Override
                public int compare(ContentReadListItem obj1, ContentReadListItem obj2) {

                    return obj2.getReadStatus().compareTo(obj1.getReadStatus());

                }
            });

            ContentReadListItem oReadListItem = new ContentReadListItem();

            oReadListItem.setHeader(true);
            oReadListItem.setName(getString(R.string.READSTATUS_A_002));

            // The read header always comes first, even when nobody has read the content.
            items.add(0,oReadListItem);

            // Inserts the unread header before the first item whose status is exactly empty and
            // then stops. Continuing the example, [H, Y, Y, "", ""] becomes [H, Y, Y, unread H,
            // "", ""], with the new header at index 3. If no item has an empty status, no unread
            // header is added.
            for(int i=0;i<items.size();i++){

                if("".equals(items.get(i).getReadStatus())){

                    ContentReadListItem oUnReadStatusItem = new ContentReadListItem();
                    oUnReadStatusItem.setHeader(true);
                    oUnReadStatusItem.setName(getString(R.string.READSTATUS_A_003));

                    items.add(i,oUnReadStatusItem);

                    break;

                }

            }

            // Assigned before setItems so that click positions resolve against the same list the
            // adapter renders.
            displayedItems = items;
            adapter.setItems(items);

        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void msgTrRecv(String strTxCode, Object oData) {

        try{

            if(strTxCode.equals("COLABO2_SENDIENCE_R101")){

                TX_COLABO2_SENDIENCE_R101_RES oRes = new TX_COLABO2_SENDIENCE_R101_RES(this, oData, strTxCode);

                // Stored before the list is drawn; resetPaging(false) below clears it again on the
                // last page.
                nextKey = oRes.getNextKey();

                showReadList(oRes.getReaderList(), false);

                // Only the exact string "Y" means more pages; any other value, including null,
                // ends paging.
                if("Y".equals(oRes.getNextYn())){

                    resetPaging(true);

                }else{

                    resetPaging(false);

                }

            } else if(strTxCode.equals("COLABO2_CHAT_SENDIENCE_R002")){

                TX_COLABO2_CHAT_SENDIENCE_R002_RES oRes = new TX_COLABO2_CHAT_SENDIENCE_R002_RES(this, oData, strTxCode);

                // Chat replies take the same drawing path, with every reader shown as read;
                // nextKey is left unchanged.
                showReadList(oRes.getReaderList(), true);

                if("Y".equals(oRes.getNextYn())){

                    resetPaging(true);

                }else{

                    resetPaging(false);

                }

            }

        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{

            setContentView(R.layout.content_read);
            ButterKnife.bind(this);

            comTran = new ComTran(this,this);

            extras = new Extra_ContentRead(this, getIntent());

            // Defaults to false, so without this extra the content reader request is used.
            isChatting = getIntent().getBooleanExtra("IS_CHATTING", false);

            if (isChatting){

                // Loads the first page; later pages are requested from the scroll listener.
                msgTrSend("COLABO2_CHAT_SENDIENCE_R002");

            } else {

                msgTrSend("COLABO2_SENDIENCE_R101");

            }

            // The adapter starts on the empty displayedItems; showReadList later swaps in new
            // lists through setItems.
            adapter = new ContentReadListAdapter(this, displayedItems);
            ListRead.setAdapter(adapter);

            ListRead.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    // Skips while nothing has been shown yet, which covers the time before the
                    // first reply.
                    if(displayedItems.size() == 0) return;

                    // True when the last row is on screen. For example, a first visible row of 90
                    // plus 11 visible rows equals 101 rows in total, and that total includes the
                    // header rows.
                    if(firstVisibleItem + visibleItemCount == totalItemCount) {

                        if(pagination.isLoading()) return;
                        if(pagination.hasNext()) {

                            // Set before sending so that repeated onScroll calls while the request
                            // is in flight return early.
                            pagination.setLoading(true);
                            requestNextPage();

                        }

                    }

                }
            });

            setupActionBar();

            ListRead.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The position indexes into displayedItems, which includes the header rows.
                    ContentReadListItem oParticipantItem = displayedItems.get(position);
                    //헤더인 경우는 return 하므로써 네임카드가 뜨지 않게한다.
                    if(oParticipantItem.isHeader()) return;

                    Extra_NameCard oExtra = new Extra_NameCard(getApplicationContext());
                    oExtra.param.setUserId(oParticipantItem.getUserId());

                    NameCardDefaultValue oDefault = new NameCardDefaultValue();
                    oDefault.loginId = oParticipantItem.getLoginId();

                    // The login id fills the phone field if it looks like a phone number, or else
                    // the email field if it is a valid email; otherwise only loginId is set.
                    if(FormatUtil.isPhoneNumber(oParticipantItem.getLoginId())) {

                        oDefault.phone = oParticipantItem.getLoginId();

                    } else if(UIUtils.Validation.isValidEmail(oParticipantItem.getLoginId())) {

                        oDefault.email = oParticipantItem.getLoginId();

                    }
                    ParticipantNameCardPopup oNameCard = new ParticipantNameCardPopup(ContentReadList.this, oExtra);

                    oNameCard.setDefaultValue(oDefault);
                    oNameCard.showPopup(view, false);

                }
            });

        }catch (Exception e){

            PrintLog.printException(getClass().getCanonicalName(), e);

        }

    }

    @Override
    protected void onStart() {
        super.onStart();


    }
}
