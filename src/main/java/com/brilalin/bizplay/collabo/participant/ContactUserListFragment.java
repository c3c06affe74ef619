/*
 * Builds the participant picker screen that lists users from the server, lets the user search
 * them, and lets them select people to invite. On view creation it sets up two lists, one plain
 * list and one search list, each with its own list, adapter, Pagination and at-end flag, then
 * checks contact permission and sends the initial "b2bccstm33" and "b2bccstm34" requests through
 * comTran. Responses come back through msgTrRecv, which fills the plain list or shows the group
 * toggle. Typing in the search bar waits 500ms after the last key, then resets the search list and
 * sends a search request on its own ComTran. Selecting a row flips its selected flag, tells
 * ParticipantSelectActivity to add or remove it, and refreshes the invite button text from the
 * activity's selection.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ContactUtils;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.create.data.ParticipantParam;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.adapter.ProfileAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm33_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm33_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm33_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm34_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm34_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also acts as the BizInterface callback for comTran, so every response to a request sent from
 * msgTrSend or sendSelectedInvites arrives in msgTrRecv, msgTrError or msgTrCancel below.
 */
public class ContactUserListFragment extends Fragment  implements BizInterface {
    public static final String FRAGMENT_TAG = "contact_user_list_fragment";
    private View                rootView;
    private ComTran             comTran;
    /**
     * Kept apart from comTran so initSearchList can cancel a pending search request without
     * touching the plain list's requests. It is replaced on every requestSearch call.
     */
    private ComTran             searchComTran;
    private ListView            participantListView;
    /**
     * Backing list for participantAdapter. Item clicks index straight into it, so it must hold
     * rows in the order the adapter shows them.
     */
    private List<Participant>   participants                    = null;
    /**
     * Backing list for searchAdapter. initSearchList replaces it with a new empty list before each
     * new search.
     */
    private List<Participant>   searchParticipants              = null;
    /**
     * Reassigned in updateSelectedCount to the list returned by
     * ParticipantSelectActivity.getSelectedParticipants. It drives the invite button text and the
     * confirm dialog in confirmAndOpenGroupList.
     */
    private ArrayList<Participant>
            selectedParticipants = new ArrayList<>();
    private ProfileAdapter      participantAdapter              = null;
    private ProfileAdapter      searchAdapter                   = null;
    private ListView            searchListView;
    private LinearLayout        searchClearLayout;
    private Pagination          pagination;
    private Pagination          searchPagination;
    private EditText            searchEditText;
    /**
     * Last word passed to requestSearch. showParticipantResults reads it to add an email or phone
     * row when a search returns no records.
     */
    private String              searchText                      = "";
    Activity                    activity;
    private Button              inviteButton;
    private FirebaseAnalytics   analytics;
    /**
     * Set by the scroll listener when the last row is on screen. When the list goes idle while
     * this is true and more pages remain, the next page is requested.
     */
    boolean                     participantListAtEnd            = false;
    boolean                     searchListAtEnd                 = false;
    /**
     * Holds the Timer for the pending delayed search so onDestroyView can cancel it.
     */
    private Timer searchTimer                                   = null;

    private Button              groupToggleButton;

    /**
     * Passed to BaseActivity.checkPermission, and matched against its return value and the
     * permission callback's request code. A return equal to this value is treated as permission
     * granted.
     */
    private final int           contactRequestCode              = 1;
    /**
     * Attached to both adapters. Its callback body is empty, so badge count changes have no effect
     * inside this fragment.
     */
    public ProfileAdapter.ChangeBadgeParticipantCountEventListener     badgeListener           = new ProfileAdapter.ChangeBadgeParticipantCountEventListener() {
        @Override
        public void onChangeBadgeCount(int nBadgeCount) {

        }
    };

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ContactUserListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView because every later lookup goes through it rather
        // than through getView.
        rootView = inflater.inflate(R.layout.participant_select_activity_fragment, container, false);
        return rootView;
    }
    @Override
    public void onDestroyView() {
        // Cancels the latest pending search so its task cannot post work to views that no longer
        // exist.
        if(searchTimer != null) {
            searchTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Debounces search input. Each change cancels the previous pending task and schedules a new
     * one, so only the text present 500ms after the last keystroke is searched.
     */
    class SearchWordTextChanged implements TextWatcher {
        Activity activity;
        private TimerTask searchTask;

        public SearchWordTextChanged(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // An empty search bar switches back to the plain list and hides the clear button.
            // setItems redraws the plain list with its current rows and selection flags.
            if (TextUtils.isEmpty(sequence)) {
                rootView.findViewById(R.id.rl_ParticipantSearchList).setVisibility(View.GONE); // 검색페이지
                rootView.findViewById(R.id.rl_ParticipantList).setVisibility(View.VISIBLE); // 일반 페이지
                searchClearLayout.setVisibility(View.GONE);
                participantAdapter.setItems(participants);
            } else {
                rootView.findViewById(R.id.rl_ParticipantSearchList).setVisibility(View.VISIBLE); // 검색페이지
                rootView.findViewById(R.id.rl_ParticipantList).setVisibility(View.GONE); // 일반 페이지
                searchClearLayout.setVisibility(View.VISIBLE);

                // Cancelling the older task here means that typing "ab" and then "abc" within
                // 500ms sends only one search, for "abc".
                if(searchTask != null) searchTask.cancel();

                // 입력이 멈춘 뒤 500ms 후 검색
                searchTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // TimerTask runs on the Timer's background thread, so list and view
                            // changes are posted to the UI thread.
                            ContactUserListFragment.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs before requestSearch so the search starts again from
                                    // the first page. It also cancels any search still in flight
                                    // and clears the old results.
                                    initSearchList();
                                    requestSearch(sequence.toString());
                                }
                            });


                        } catch (Exception e) {
                            ErrorUtils.showError(activity, "오류가 발생하였습니다", e);

                        }
                    }
                };

                // Each scheduled search replaces the previous Timer, which is cancelled first.
                // onDestroyView cancels the latest one.
                if(searchTimer != null) searchTimer.cancel();
                searchTimer = new Timer();
                searchTimer.schedule(searchTask, 500);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * The order of steps matters. The views must be found before the list setup calls, because
     * those call setAdapter on the list views. updateSelectedCount needs inviteButton. The first
     * requests are sent last, after pagination exists.
     */
    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            analytics = FirebaseAnalytics.getInstance(this.getActivity());
            activity = this.getActivity();
            Bundle params = new Bundle();

            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, GAUtils.getScreenName(this.getActivity()));
            params.putString(FirebaseAnalytics.Param.ITEM_ID, "참여자선택-연락처사용자리스트");
            analytics.logEvent("select_content", params);

            // Passing this makes this fragment's msgTrRecv receive the responses to the initial
            // list and group requests.
            comTran = new ComTran(activity, this);

            participantListView = (ListView) rootView.findViewById(R.id.lv_participant);
            searchListView = (ListView) rootView.findViewById(R.id.lv_participantSearch);
            searchEditText = (EditText) rootView.findViewById(R.id.searchBar);
            searchEditText.setHint(getString(R.string.PRJATTENDEE_A_056));
            // Passes the activity field, which was assigned a few lines above, so it is not null
            // here.
            searchEditText.addTextChangedListener(new SearchWordTextChanged(activity));
            searchClearLayout = (LinearLayout) rootView.findViewById(R.id.ll_SearchClose);
            searchClearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Setting empty text fires onTextChanged with an empty sequence, which
                    // switches back to the plain list.
                    searchEditText.setText("");
                    searchClearLayout.setVisibility(View.GONE);
                }
            });

            groupToggleButton = ((Button) rootView.findViewById(R.id.toggle_User));
            groupToggleButton.setText(getString(R.string.text_contact_group));
            groupToggleButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.group_btn, 0, 0, 0);
            rootView.findViewById(R.id.toggle_User).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Shows a confirmation first when participants are already selected. See
                    // confirmAndOpenGroupList.
                    confirmAndOpenGroupList();
                }
            });
            // The plain list is shown first, and the search panel appears only once text is typed.
            rootView.findViewById(R.id.rl_ParticipantSearchList).setVisibility(View.GONE); // 검색페이지
            rootView.findViewById(R.id.rl_ParticipantList).setVisibility(View.VISIBLE); // 일반 페이지


            inviteButton = ((Button) rootView.findViewById(R.id.btn_InviteParticipant));
            inviteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ((ParticipantSelectActivity)activity).inviteParticipants();
                }
            });

            // Both list setups must run before the listeners and requests, because the listeners
            // read pagination, searchPagination and the backing lists, which these calls create.
            initParticipantList();
            initSearchList();
            setParticipantListListeners();
            setSearchListListeners();
            updateSelectedCount();
            checkContactPermissionAndLoad();
        } catch ( Exception e ) {
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
        }
    }

    /**
     * 최초 목록 쿼리시 초기화작업
     */
    private void initParticipantList() {
        // Resets paging state and gives the adapter a new empty list. Rows from earlier responses
        // are dropped.
        participantListAtEnd        = false;
        participants                = new ArrayList<Participant>();

        participantAdapter          = new ProfileAdapter(activity, participants);
        participantAdapter.setChangeBadgeParticipantCountEventListener(badgeListener);

        // Leaving the adapter unset tells showParticipantResults to attach it on the first
        // response; later pages only call setItems.
        participantListView.setAdapter(null);

        pagination                  = new Pagination();
    }

    /**
     * 검색 목록 쿼리시 초기화작업
     * 이전에 발송한 쿼리가 있으면 취소
     */
    final void initSearchList() {
        // Cancels the search request still pending under the "b2bccstm33" job id, so a slow older
        // response cannot fill the new search list.
        if (searchComTran != null) {
            searchComTran.cancelRequest("b2bccstm33");
        }
        searchListAtEnd             = false;


        searchParticipants          = new ArrayList<Participant>();

        searchAdapter               = new ProfileAdapter(activity, searchParticipants);
        searchAdapter.setChangeBadgeParticipantCountEventListener(badgeListener);

        searchListView.setAdapter(null);

        searchPagination            = new Pagination();
    }

    /**
     * Loads device contacts matching the current search bar text, hands the loader the current
     * rows first, appends the loaded contacts to the list, and redraws the adapter. It runs only
     * once the server's rows are all loaded.
     */
    private void appendPhoneContacts(List participantList, ProfileAdapter profileAdapter, boolean isSearchList) {
        LoadPhoneContact loadPhoneContact = new LoadPhoneContact();
        loadPhoneContact.setExistingParticipants(participantList);
        List<Participant> localContactList = loadPhoneContact.loadContacts(activity, searchEditText.getText().toString());
        participantList.addAll(localContactList);
        profileAdapter.setItems(participantList);
    }

    /**
     * 사용자 검색 조회
     *
     * @param searchWord the search word
     */
    final void requestSearch(String searchWord)  {
        try {
            // Stored before sending so the no-result fallback in showParticipantResults checks the
            // same word that was searched.
            searchText = searchWord;
            // A new callback object per search sends that search's responses only to the search
            // list, not to the fragment's own msgTrRecv.
            searchComTran                                      = new ComTran(activity, new BizInterface() {
                                                                       @Override
                                                                       public void msgTrError(String trcode) throws Exception {
                                                                           // Hides the inline spinner when the request fails.
                                                                           // The search list is left as it was.
                                                                           rootView.findViewById(R.id.searchProgressBar).setVisibility(View.GONE);
                                                                       }

                                                                       @Override
                                                                       public void msgTrRecv(String job_id, Object trObj) {
                                                                           try {
                                                                               showParticipantResults(new TX_b2bccstm33_RES(activity, trObj, job_id),
                                                                                       searchListView,
                                                                                       searchAdapter,
                                                                                       searchParticipants,
                                                                                       searchPagination,
                                                                                       rootView.findViewById(R.id.ll_SearchEmptyView)
                                                                               );
                                                                               rootView.findViewById(R.id.searchProgressBar).setVisibility(View.GONE);

                                                                           } catch ( Exception e ) {
                                                                               ErrorUtils.showError(activity, "오류가 발생하였습니다", e);

                                                                           }
                                                                       }

                                                                       @Override
                                                                       public void msgTrCancel(String trcode) {

                                                                       }

                                                                       @Override
                                                                       public void msgTrSend(String trcode) {

                                                                       }
                                                                   }
            );

            // The built-in progress display is turned off in favour of the inline
            // searchProgressBar shown on the next line.
            searchComTran.setShowProgress(false);
            rootView.findViewById(R.id.searchProgressBar).setVisibility(View.VISIBLE);

            final String job_id = "b2bccstm33";
            TX_b2bccstm33_REQ req = new TX_b2bccstm33_REQ(activity, job_id);
            req.setCompanyCode(BizPref.Config.getCompanyCode(activity)); // 사용자 회사코드
            req.setGroupwareCompanyCode(BizPref.Config.getGroupwareCompanyCode(activity)); // 그룹웨어회사코드
            req.setUserId(BizPref.Config.getUserId(activity)); // 사용자 ID
            req.setGroupwareUserKey(BizPref.Config.getGroupwareUserKey(activity)); // 그룹웨어 유저키
            req.setGroupId("A"); // 그룹ID
            req.setSearchCondition("J;Y;M"); // 검색조건
            req.setQueryCondition("N"); // 조회조건
            // A fresh search starts from whatever page a new Pagination holds. Scroll-triggered
            // calls skip initSearchList, so they send the page that nextPage moved to after the
            // last response.
            req.setPageNo(searchPagination.getPageNo());
            req.setPageSize(searchPagination.getPageSize());
            req.setSearchWord(searchWord);
            req.setIncludeRetired("Y"); // 퇴사자포함여부
            req.setIncludePartner("Y"); // 외부협력사 포함여부 Y
            searchComTran.sendRequest(BizPref.Config.getGroupwareGatewayUrl(activity), job_id, req.getSendMessage(), false);
        } catch ( Exception e ) {
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e);

        }
    }

    /**
     * Turns one response page into Participant rows and appends them to the given list. It
     * attaches or refreshes the adapter and sets the empty view. It then decides whether more
     * pages exist and advances the page counter. The plain list and the search list both use it
     * with their own list, adapter and Pagination.
     */
    private void showParticipantResults(TX_b2bccstm33_RES res, ListView listView, ProfileAdapter profileAdapter, List participantList, Pagination pageInfo, View emptyView) {

        try {
            TX_b2bccstm33_RES_REC rec = res.getRecord();
            // Rewinds the record cursor so every returned row is read, from the first row until
            // isEOR.
            rec.moveFirst();
            while (!(rec.isEOR())) {
                Participant participant = new Participant();
                participant.setGroupId(rec.getGroupId()); // 그룹
                participant.setUserId(rec.getUserId()); // 사용자ID
                participant.setUserName(rec.getUserName()); // 사용자명
                participant.setPositionName(rec.getPositionName()); // 직책명
                participant.setDepartmentName(rec.getDepartmentName()); // 소속부서명
                participant.setPhoneNumber(rec.getPhoneNumber()); // 전화번호
                participant.setEmail(rec.getEmail()); // 이메일
                participant.setDefaultKey(rec.getDefaultKey()); // 기본 Key
                participant.setElearningYn(rec.getElearningYn()); // 이러닝여부
                participant.setAccYn(rec.getAccYn()); //Acc 여부
                participant.setExtensionNumber(rec.getExtensionNumber()); // 내선번호
                participant.setDualApproverYn(rec.getDualApproverYn()); // 이중결재권자여부
                // New rows always start unselected, even when the same person is already in the
                // activity's selection.
                participant.setSelected(false); // 선택값도 초기화..
                participantList.add(participant);
                rec.moveNext();
            }
            // 검색 결과가 없으면 입력값을 이메일/전화번호로 추가
            if(rec.getLength() == 0 && !searchText.equals("")) {
                PrintLog.debug("sds","mSearchText >> " + searchText);
                if(UIUtils.Validation.isValidEmail(searchText)) {
                    Participant participant = new Participant();
                    // For an email entry the phone field also carries the typed text, while
                    // extension and default key are blank.
                    participant.setPhoneNumber(searchText);
                    participant.setExtensionNumber("");
                    participant.setEmail(searchText);
                    participant.setDefaultKey("");
                    participantList.add(participant);
                } else if(FormatUtil.isPhoneNumber(searchText)) {
                    Participant participant = new Participant();
                    participant.setPhoneNumber(searchText);
                    // For a phone entry the typed number fills both phone and extension, and email
                    // is blank.
                    participant.setExtensionNumber(searchText);
                    participant.setEmail("");
                    participant.setDefaultKey("");
                    participantList.add(participant);
                }

            }
            // Only the first response after initParticipantList or initSearchList finds no
            // adapter. Later pages update the already attached adapter.
            if (listView.getAdapter() == null) {
                listView.setAdapter(profileAdapter);
            } else {
                profileAdapter.setItems(participantList);
            }

            listView.setEmptyView(emptyView);

            // 연락처 보완
            if(Integer.parseInt(res.getTotalCount()) <= pageInfo.getLoadedCount() ) {

                // Device contacts are appended only when checkPermission returns
                // contactRequestCode. Either way hasNext becomes false, so scrolling sends no more
                // requests.
                if (((BaseActivity) activity).checkPermission(1, contactRequestCode) == contactRequestCode) {
                    pageInfo.setHasNext(false);
                    appendPhoneContacts(participantList, profileAdapter, listView.getId() == R.id.lv_participantSearch);
                } else {
                    pageInfo.setHasNext(false);
                }
            } else {
                pageInfo.setHasNext(true);
            }

            // Runs after every response, so the next scroll-triggered request asks for the
            // following page.
            pageInfo.nextPage();

        } catch ( Exception e ) {
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e);

        }
    }

    /**
     * Reads the selection from the activity. It shows one string with a single name, or another
     * string with the last name plus a count of the others. With no selection it hides the button.
     */
    private void updateSelectedCount() {
        inviteButton.setVisibility(View.VISIBLE);
        selectedParticipants = ((ParticipantSelectActivity)activity).getSelectedParticipants();
        int lastIndex = selectedParticipants.size() - 1;
        // With 3 selected, lastIndex is 2, so the text uses the third person's name and "2". With
        // 1 selected it uses the single-name string. With none, lastIndex is -1 and the button is
        // hidden.
        if (lastIndex == 0) {
            inviteButton.setText(String.format(getString(R.string.PRJATTENDEE_A_038), selectedParticipants.get(lastIndex).getDisplayName()));
        } else if (lastIndex > 0) {
            inviteButton.setText(String.format(getString(R.string.PRJATTENDEE_A_039), selectedParticipants.get(lastIndex).getDisplayName(), Integer.toString(lastIndex)));
        } else {
            if (selectedParticipants.isEmpty()) {
                inviteButton.setVisibility(View.GONE);
            }

        }
    }

    public void openContactGroupList() {
        ContactGroupListFragment detailFragment = new ContactGroupListFragment();
        ((ParticipantSelectActivity)activity).showFragment(detailFragment, "contact_group_list_fragment");
        GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_SELECT.CONTACT_GROUP);
    }

    /**
     * Opening the group list with a selection in progress needs confirmation. Confirming sends
     * invites for the current selection first, and cancelling leaves the selection and screen
     * unchanged.
     */
    public void confirmAndOpenGroupList() {
        if (selectedParticipants.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.PRJATTENDEE_A_041);
            builder.setPositiveButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Runs before the fragment switch, so the selection is cleared and its invite
                    // request sent while this fragment is still shown.
                    sendSelectedInvites();
                    openContactGroupList();
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builder.show();
        } else {
            openContactGroupList();
        }
    }

    /**
    * 목록 OnScroll 설정
    */
    private void setParticipantListListeners() {
        participantListView.setOnScrollListener(
            new AbsListView.OnScrollListener() { // 스크롤이벤트 핸들러 설정
                @Override
                public void onScroll(AbsListView view,
                            int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                // For example, with firstVisibleItem 10, visibleItemCount 5 and
                                // totalItemCount 15, the sum 15 reaches the total, so the list is
                                // at its end. An empty list never counts as at end.
                                participantListAtEnd = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount );}
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Loads more only when scrolling has stopped, so one fling to the bottom sends
                    // one request rather than one per scroll callback.
                    if ( scrollState == SCROLL_STATE_IDLE && participantListAtEnd && pagination.hasNext()) {
                        msgTrSend("b2bccstm33");
                    }
        }});
        participantListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // The click position is used as an index into participants, so the adapter's
                    // rows must match that list one to one.
                    Participant participant = participants.get(i);
                    // The flag flips first, and its new value decides whether the activity adds or
                    // removes the person.
                    participant.setSelected(!participant.isSelected()); // 토글
                    if (participant.isSelected()) {
                        ((ParticipantSelectActivity)activity).addParticipant(participants.get(i));
                    } else {
                        ((ParticipantSelectActivity)activity).removeParticipant(participants.get(i));
                    }
                    // Redraws rows so the changed selection mark shows, then refreshes the invite
                    // button from the activity's updated selection.
                    participantAdapter.setItems(participants);
                    updateSelectedCount();
                } catch ( Exception e ) {
                    ErrorUtils.showError(activity, "오류가 발생하였습니다", e);

                }
            }
        });
    }

    private void setSearchListListeners() {
        searchListView.setOnScrollListener(
                new AbsListView.OnScrollListener() { // 스크롤이벤트 핸들러 설정
                    @Override
                    public void onScroll(AbsListView view,
                                         int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // Uses the same end test as the plain list, applied to the search list.
                        searchListAtEnd = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount);
                    }

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == SCROLL_STATE_IDLE && searchListAtEnd && searchPagination.hasNext()) {
                            // Calls requestSearch without initSearchList, so the next page's rows
                            // are appended to the current search results.
                            requestSearch(searchEditText.getText().toString());
                        }
                    }
                });
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Indexes searchParticipants, the list behind searchAdapter, in the same way
                    // the plain list indexes participants.
                    Participant participant = searchParticipants.get(i);
                    participant.setSelected(!participant.isSelected()); // 토글
                    if (participant.isSelected()) {
                        ((ParticipantSelectActivity)activity).addParticipant(searchParticipants.get(i));
                    } else {
                        ((ParticipantSelectActivity)activity).removeParticipant(searchParticipants.get(i));
                    }
                    searchAdapter.setItems(searchParticipants);
                    updateSelectedCount();

                    GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_SELECT.SEARCH_RESULT_SELECT);

                } catch ( Exception e ) {
                    ErrorUtils.showError(activity, "오류가 발생하였습니다", e);

                }
            }
        });
    }

    public void checkContactPermissionAndLoad() {
        // When permission is already granted, both requests go out at once.
        if (((BaseActivity) activity).checkPermission(1, contactRequestCode) == contactRequestCode) {
            msgTrSend("b2bccstm33");
            msgTrSend("b2bccstm34");
        } else {
            ((BaseActivity) activity).setOnRequestPermissionResult(new BaseActivity.RequestPermissionResult() {
                @Override
                public void onRequestPermissionsResult(int nRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                    if (nRequestCode == contactRequestCode) {
                        try {
                            PrintLog.debug("sdsd","REQUEST_PERMISSION_CODE_READ_CONTACTS >> ");
                            // An empty grantResults array, which happens when the request is
                            // interrupted, is handled as a denial.
                            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                // permission was granted
                                PrintLog.debug("sdsd","permission granted >> ");

                                 // 연락처조회
                                msgTrSend("b2bccstm33");
                                msgTrSend("b2bccstm34");
                            } else {
                                // permission denied
                                PrintLog.debug("sdsd","permission denied >> ");
                                PrintLog.debug("sdsd","before IS_RESPONSE_PERMISSIONS_READ_CONTACTS >> " + BizPref.Config.isResponsePermissionsReadContacts(activity));
                                // The stored flag records that the user has answered the contacts
                                // permission prompt, and is set only on denial.
                                BizPref.Config.setResponsePermissionsReadContacts(activity, true);
                                PrintLog.debug("sdsd","after IS_RESPONSE_PERMISSIONS_READ_CONTACTS >> " + BizPref.Config.isResponsePermissionsReadContacts(activity));
                                msgTrSend("b2bccstm33");
                                msgTrSend("b2bccstm34");
                            }
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds and sends the request for a job id. "b2bccstm33" asks for a page of the plain list
     * with an empty search word, using pagination's current page. "b2bccstm34" sends the group
     * query. Any other id is ignored.
     */
    @Override
    public void msgTrSend(String job_id) {
        try {
            // The scroll listener also calls this method directly to fetch the next page of the
            // plain list.
            if ( job_id.equals("b2bccstm33") ) {
                TX_b2bccstm33_REQ req = new TX_b2bccstm33_REQ(activity, job_id);
                req.setCompanyCode(BizPref.Config.getCompanyCode(activity)); // 사용자 회사코드
                req.setGroupwareCompanyCode(BizPref.Config.getGroupwareCompanyCode(activity)); // 그룹웨어회사코드
                req.setUserId(BizPref.Config.getUserId(activity)); // 사용자 ID
                req.setGroupwareUserKey(BizPref.Config.getGroupwareUserKey(activity)); // 그룹웨어 유저키
                req.setGroupId("A"); // 그룹ID
                req.setSearchCondition("J"); // 검색조건
                req.setQueryCondition("N"); // 조회조건
                req.setPageNo(pagination.getPageNo());
                req.setPageSize(pagination.getPageSize());
                req.setSearchWord("");
                // The last argument differs from the group request below, which passes false.
                comTran.sendRequest(BizPref.Config.getGroupwareGatewayUrl(activity), job_id, req.getSendMessage(), true);
            } else if (job_id.equals("b2bccstm34")) {
                TX_b2bccstm34_REQ req = new TX_b2bccstm34_REQ(activity, job_id);
                req.setCompanyCode(BizPref.Config.getCompanyCode(activity)); //회사코드
                req.setGroupwareCompanyCode(BizPref.Config.getGroupwareCompanyCode(activity)); // 그룹웨어회사코드
                req.setUserId(BizPref.Config.getUserId(activity)); //사용자아이디
                req.setGroupwareUserKey(BizPref.Config.getGroupwareUserKey(activity)); //그룹웨어 유저키
                req.setSearchCondition("J;Y;M"); //검색조건
                comTran.sendRequest(BizPref.Config.getGroupwareGatewayUrl(activity), job_id, req.getSendMessage(), false);
            }
        } catch ( Exception e) {
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e);

        }
    }

    /**
     * Empties both lists and redraws their adapters. The search side is null-checked before use.
     */
    public void clearSearchResults() {
        participants.clear();
        participantAdapter.setItems(participants);
        if(searchParticipants != null) {
            searchParticipants.clear();
        }
        if(searchAdapter != null) {
            searchAdapter.setItems(searchParticipants);
        }
    }

    /**
     * Converts the current selection to ParticipantParam entries with ContactUtils and sends them
     * as a JSON receiver list for the project from the activity's extra data.
     */
    public void sendSelectedInvites() {
        try {
            // The copy is taken first because selectedParticipants is cleared right after, before
            // the conversion loop.
            ArrayList<Participant> sameSelection = new ArrayList<Participant>();
            sameSelection.addAll(selectedParticipants);
            selectedParticipants.clear();

            final ArrayList<ParticipantParam> addInfo = new ArrayList<ParticipantParam>();
            for (Participant participant: sameSelection) {
                ParticipantParam param = ContactUtils.toParticipantParam(participant);
                addInfo.add(param);
            }

            PrintLog.debug("sds","add info size >> " + addInfo.size());

            // With an empty selection nothing is sent.
            if(addInfo.size() == 0) return ;



            final String job_id = "COLABO2_SENDIENCE_C001";
            TX_COLABO2_SENDIENCE_C001_REQ req = new TX_COLABO2_SENDIENCE_C001_REQ(activity, job_id);
            req.setUserId(BizPref.Config.getUserId(activity)); // 사용자 ID
            req.setGroupwareCompanyCode(BizPref.Config.getGroupwareCompanyCode(activity)); // 그룹웨어회사코드
            req.setProjectSrno(((ParticipantSelectActivity)activity).extraData.param.getProjectSrno());
            JSONArray jsonArray = new JSONArray();
            for (ParticipantParam participant: addInfo) {
                JSONObject jsonObject = new JSONObject();
                // Each receiver is sent as an object with the keys RCVR_ID, RCVR_NM and RCVR_GB,
                // filled from the converted param.
                jsonObject.put("RCVR_ID", participant.receiverId);
                jsonObject.put("RCVR_NM", participant.receiverName);
                jsonObject.put("RCVR_GB", participant.receiverGb);
                jsonArray.put(jsonObject);

                PrintLog.debug("sds", "participant.RCVR_ID >> " + participant.receiverId);
                PrintLog.debug("sds",   "participant.RCVR_NM >> " + participant.receiverName);
                PrintLog.debug("sds",   "participant.RCVR_GB >> " + participant.receiverGb);
            }
            req.setReceiverList(jsonArray);
            // This request is sent without a gateway URL, unlike the list requests, which pass
            // getGroupwareGatewayUrl.
            comTran.sendRequest(job_id, req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Receives responses for requests sent through comTran. Search responses never arrive here,
     * because requestSearch uses its own callback.
     */
    @Override
    public void msgTrRecv(String job_id, Object trObj) {
        try {
            if ( job_id.equals("b2bccstm33") ) {

                // Appends the page to the plain list with its own adapter, Pagination and empty
                // view.
                showParticipantResults(new TX_b2bccstm33_RES(activity, trObj, job_id),
                            participantListView,
                            participantAdapter,
                            participants,
                            pagination,
                            rootView.findViewById(team.flow.gktBizWorks.R.id.ll_EmptyView));

            } else if (job_id.equals("b2bccstm34")) {

                // The group toggle is shown only when the group response has at least one record.
                if (new TX_b2bccstm34_RES(activity, trObj, job_id).getRecord().getLength() <= 0) {
                    rootView.findViewById(R.id.toggle_User).setVisibility(View.GONE);
                } else {
                    rootView.findViewById(R.id.toggle_User).setVisibility(View.VISIBLE);
                }
            }
        } catch ( Exception e ) {
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e);

        }
    }

    /**
     * Clears the selected mark on this person in both lists, if present, so a removal made
     * elsewhere shows in these rows. The lookup uses indexOf, so it depends on Participant's
     * equals.
     */
    public void deselectParticipant(Participant participant) {
        try {
            int pos = participants.indexOf(participant);
            if (pos >= 0) {
                participants.get(pos).setSelected(false);
                participantAdapter.setItems(participants);
            }

            // searchParticipants is never null here once onViewCreated has run initSearchList.
            pos = searchParticipants.indexOf(participant);
            if (pos >= 0) {
                searchParticipants.get(pos).setSelected(false);
                searchAdapter.setItems(searchParticipants);
            }
        } catch ( Exception e ) {
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e);

        }
    }

    /**
     * Cancellations of requests sent through comTran need no handling here.
     */
    @Override
    public void msgTrCancel(String job_id) {
    }

    /**
     * Errors from comTran requests are ignored here. Only the search callback hides its spinner on
     * error.
     */
    @Override
    public void msgTrError(String job_id) throws Exception {
    }
}
