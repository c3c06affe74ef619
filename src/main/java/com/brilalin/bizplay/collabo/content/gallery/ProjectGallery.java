/*
 * Shows images in a three-column grid, either a project's image attachments or the images posted
 * in a chat room, and loads them page by page. onCreate reads the mode flags from the intent, sets
 * up the grid, adapter and ComTran, then sends the first request. Scrolling to the bottom sends
 * the next request while pagination reports more pages. msgTrRecv appends each reply to fileList,
 * which is given to the adapter and to collabo. The loading flag is raised in the scroll listener
 * and lowered by msgTrRecv or msgTrFail.
 */
package com.brilalin.bizplay.collabo.content.gallery;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.content.gallery.adapter.ProjectGalleryAdapter;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ATCH_L101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_ATCH_L101_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;

import org.json.JSONArray;

import team.flow.gktBizWorks.R;

public class ProjectGallery extends BaseActivity implements BizInterface {

    /**
     * The grid is at its end when firstVisibleItem + visibleItemCount equals totalItemCount, e.g.
     * 90 + 10 == 100; totalItemCount > 0 keeps an empty grid from firing requests.
     */
    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                if (pagination.isLoading()) {
                    return;
                }
                if (pagination.hasNext()) {
                    // Set before sending so later scroll callbacks return early until msgTrRecv or
                    // msgTrFail clears it.
                    pagination.setLoading(true);
                    if (chatting)
                        msgTrSend("COLABO2_CHAT_MSG_R001");
                    else msgTrSend("COLABO2_ATCH_L101");
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
    };
    @BindView(com.brilalin.bizplay.collabo.R.id.gridGallery)
    GridView mGridView;
    @BindView(com.brilalin.bizplay.collabo.R.id.tb_gallery)
    Toolbar tbGallery;

    @BindView(R.id.ll_EmptyView)
    LinearLayout llEmptyView;

    /**
     * Created in onCreate before the first request, because msgTrRecv calls setFileList on it.
     */
    private ProjectGalleryAdapter adapter;

    private Extra_DetailView extraDetail;
    private Extra_Chat extraChat;
    /**
     * Sent as the image type on every attachment request. The page actually asked for comes from
     * pagination, while startPage stays "1".
     */
    private final String imageType = "IMG";
    private final String startPage = "1";
    private final String searchKeyword = "";
    /**
     * Grows by appending each received page; the same instance goes to the adapter constructor, to
     * setFileList and to collabo.setProjectFiles.
     */
    private ArrayList<ProjectFileData> fileList = new ArrayList<>();
    private Pagination pagination = new Pagination("100");
    /**
     * Chosen once in onCreate from the intent; decides which transaction both the first request
     * and every scroll request use.
     */
    private boolean chatting = false;
    private boolean collectMenu = false;

    private ComTran comTran;

    private String lastChatSrno = ""; // room chat serial of the last message read, with or without an image


    /**
     * Walks the message records from the first and keeps a message only if its delete flag is not
     * "Y" and the text of its image data contains "ATCH_SRNO". Both the view and download URLs
     * come from the image path. If a record throws, the error is logged and the files gathered so
     * far are still returned.
     */
    private ArrayList<ProjectFileData> parseChatFiles(TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC msgRec) {
        ArrayList<ProjectFileData> list = new ArrayList<>();
        msgRec.moveFirst();
        try {
            while (!msgRec.isEOR()) {
                TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC imgRec = msgRec.getImgRec();
                String imgRecText = msgRec.getImgRecData().toString();
                if (!"Y".equals(msgRec.getDeleteYn()) && imgRecText.contains("ATCH_SRNO")) {
                    ProjectFileData fileData = new ProjectFileData();
                    fileData.setItemType(ProjectFileData.ITEM_TYPE_CHAT);
                    fileData.setAttachSrno(imgRec.getAtchSrno());
                    fileData.setFileName(imgRec.getOrcpFileNm());
                    fileData.setViewUrl(imgRec.getImgPath());
                    fileData.setThumbnailUrl(imgRec.getThumImgPath());
                    fileData.setFileSize(imgRec.getFileSize());
                    fileData.setDownloadUrl(imgRec.getImgPath());
                    fileData.setRgsnDttm(imgRec.getRgsnDttm());
                    // Each file keeps the room chat serial of its message.
                    fileData.setChatSrno(msgRec.getRoomChatSrno());
                    list.add(fileData);
                }
                // Runs for kept and skipped messages alike, so the next chat request continues
                // after the last message walked, not the last image.
                lastChatSrno = msgRec.getRoomChatSrno();
                msgRec.moveNext();
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return list;
    }

    @Override
    public void msgTrSend(String trIdentifier) {
        try {
            if (trIdentifier.equals("COLABO2_ATCH_L101")) {
                TX_COLABO2_ATCH_L101_REQ req = new TX_COLABO2_ATCH_L101_REQ(this, trIdentifier);
                // Both request types take the user id and registration timestamp from
                // BizPref.Config.
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req.setImageType(imageType);
                req.setStartPage(startPage); // 페이징관련
                // Page keys are sent empty; attachment paging relies on row count and page number
                // only.
                req.setNextPageKey("");
                req.setPrevPageKey("");
                req.setRowCount(pagination.getPageSize()); // 페이징 관련
                req.setPageNo(pagination.getPageNo());
                // Attachment mode needs extraDetail.param to carry the project's collabo serial;
                // chat mode uses extraChat.param's room serial instead.
                req.setCollaboSrno(extraDetail.param.getCollaboSrno());

                comTran.sendRequest(trIdentifier, req.getSendMessage(), "1".equals(pagination.getPageNo()));
            } else if (trIdentifier.equals("COLABO2_CHAT_MSG_R001")) {
                TX_COLABO2_CHAT_MSG_R001_REQ req = new TX_COLABO2_CHAT_MSG_R001_REQ(this, trIdentifier);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req.setRoomSrno(extraChat.param.getRoomSrno());
                // Chat paging continues from the last read message's room chat serial. The first
                // request has no messages yet, so it omits the serial.
                if (!TextUtils.isEmpty(lastChatSrno))
                    req.setRoomChatSrno(lastChatSrno);
                req.setInquiryType("CI");
                comTran.sendRequest(trIdentifier, req.getSendMessage(), "1".equals(pagination.getPageNo()));
            }
        } catch (Exception e) {
            // Any exception while building or sending is shown through ErrorUtils and not
            // rethrown.
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    public void finish() {
        // Clears the list collabo returns before the activity closes.
        collabo.getProjectFiles().clear();
        super.finish();
    }

    @Override
    public void msgTrRecv(String trIdentifier, Object responseBody) {
        try {
            if (trIdentifier.equals("COLABO2_ATCH_L101")) {
                // A non-numeric page number throws here and is handled by the catch at the end.
                int intPage = Integer.valueOf(pagination.getPageNo());
                COLABO2_ATCH_L101_RES res = new COLABO2_ATCH_L101_RES((JSONArray) responseBody);
                fileList.addAll(res.getFileList());
                // Only the attachment branch gives the adapter a total count; the chat branch
                // leaves it unchanged.
                adapter.setTotalCount(Integer.parseInt(res.getTotalCount()));
                adapter.setFileList(fileList);
                collabo.setProjectFiles(fileList);
                if ("Y".equals(res.getNextYn())) {
                    pagination.nextPage();
                    pagination.setHasNext(true);
                } else
                    pagination.setHasNext(false);
                pagination.setLoading(false);
                if (intPage >= 2)
                    comTran.setProgressVisible(false);
                else if (intPage == 1)
                    mGridView.setEmptyView(llEmptyView);
            } else if (trIdentifier.equals("COLABO2_CHAT_MSG_R001")) {
                int intPage = Integer.valueOf(pagination.getPageNo());
                TX_COLABO2_CHAT_MSG_R001_RES res = new TX_COLABO2_CHAT_MSG_R001_RES(this, responseBody, trIdentifier);
                TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC msgRec = res.getMsgRec();
                fileList.addAll(parseChatFiles(msgRec));
                adapter.setFileList(fileList); // 어댑터에서 메모리에 있는 데이터를 UI단에서 보여준다.
                collabo.setProjectFiles(fileList);
                if ("Y".equals(res.getNextYn())) {
                    pagination.nextPage();
                    pagination.setHasNext(true);
                } else
                    pagination.setHasNext(false);
                pagination.setLoading(false);
                if (intPage >= 2)
                    comTran.setProgressVisible(false);
                else if (intPage == 1)
                    mGridView.setEmptyView(llEmptyView);
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Nothing happens when a transaction starts.
     */
    public void onTrStart(String trIdentifier) {

    }

    @Override
    public void msgTrFail(String trIdentifier) throws Exception {
        // Only the loading flag is reset; the page number was not advanced, so the next scroll to
        // the bottom retries the same page.
        pagination.setLoading(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setContentView(com.brilalin.bizplay.collabo.R.layout.project_gallery);
            ButterKnife.bind(this);

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // A third of the shorter screen side, e.g. 1080×2340 gives 360 px, so columns keep the
            // same width in either orientation.
            int columnWidth = Math.min(dm.heightPixels, dm.widthPixels) / 3;
            mGridView.setColumnWidth(columnWidth);
            mGridView.setNumColumns(3); // 3열 그리드
            mGridView.setOnScrollListener(scrollListener);
            mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH); // 남은 가로 폭 공간의 확장을 균등분할하는 속성

            // Both extras are built in either mode. msgTrSend reads only the one that matches
            // chatting.
            extraDetail = new Extra_DetailView(this, getIntent());
            extraChat = new Extra_Chat(this, getIntent());
            // A missing extra defaults to false, which selects attachment mode.
            chatting = getIntent().getBooleanExtra("IS_CHATTING", false);
            collectMenu = getIntent().getBooleanExtra("IS_COLLECT_MENU", false);

            setSupportActionBar(tbGallery);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(com.brilalin.bizplay.collabo.R.string.IMGS_A_002);
                // The subtitle is set only when the project title is non-empty.
                if (extraDetail != null && !TextUtils.isEmpty(extraDetail.param.getProjectTitle()))
                    actionBar.setSubtitle(extraDetail.param.getProjectTitle());
                setToolbarStyle(tbGallery);
            }


            // The adapter gets the shared fileList plus the chatting and collectMenu flags.
            adapter = new ProjectGalleryAdapter(this, fileList, chatting, collectMenu);
            mGridView.setAdapter(adapter);

            // ComTran must exist before msgTrSend below, which calls sendRequest on it.
            comTran = new ComTran(this, this);
            if (chatting)
                msgTrSend("COLABO2_CHAT_MSG_R001");
            else
                msgTrSend("COLABO2_ATCH_L101");

            GAUtils.logScreen(this, GAEventsConstants.IMG_COL.SCREEN);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                GAUtils.logEvent(this, GAEventsConstants.FILE_COL.eventName); // 파일 보관함 클릭


            }
            break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hands fileList to collabo again each time the activity returns to the foreground.
        collabo.setProjectFiles(fileList);
    }

    @Override
    protected void onStart() {
        // Adds nothing to the superclass behaviour.
        super.onStart();
    }

}
