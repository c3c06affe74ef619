/*
 * Shows the phone's contacts as a checkable list so the user can pick people to invite, with a
 * second list that holds results for the text typed in the search box. Each tap flips a
 * participant's checked flag and adds or removes that participant on the hosting
 * InviteContactActivity, which owns the picked set; the invite button's label and visibility are
 * rebuilt from that set. Contacts are loaded off the UI thread by ContactsAsyncTask once the
 * permission checked through BaseActivity is held, either right away or from the permission result
 * callback. Typing swaps the base list for the search list and, after a one-second pause, rebuilds
 * the search list and reloads contacts for the typed word.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.adapter.ProfileAdapter;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.ComUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The host activity must be both an InviteContactActivity and a BaseActivity, because the code
 * casts it to each of them.
 */
public class InviteContactFragment extends Fragment {

    public final static String FRAGMENT_TAG = "invite_contact_fragment";

    @BindView(R.id.et_SearchText)
    public EditText etSearchText;             // 검색창

    @BindView(R.id.ll_SearchClose)
    LinearLayout llSearchClose;         // 검색창 닫기버튼

    @BindView(R.id.rl_ParticipantList)
    RelativeLayout rlParticipantList;   // 공유 기본 리스트

    @BindView(team.flow.gktBizWorks.R.id.ll_EmptyView)        // 데이터가 없을시 보여지는 화면
    LinearLayout llEmptyView;

    @BindView(R.id.lv_participant)      // 공유 기본 리스트
    ListView lvParticipant;

    @BindView(R.id.rl_ParticipantSearchList)
    RelativeLayout rlParticipantSearchList; // 검색시 필터링된 리스트

    @BindView(R.id.ll_SearchEmptyView)
    LinearLayout llSearchEmptyView;     // 검색 결과가 없을시 보여지는 화면

    @BindView(R.id.lv_participantSearch)
    ListView lvSearchParticipant;       // 검색시 필터링된 리스트

    @BindView(R.id.btn_InviteParticipant)
    Button btnInviteParticipant;        // 초대 버튼

    /**
     * Set in onViewCreated before any init helper runs; every helper and both list listeners read
     * it.
     */
    private Activity activity;

    /**
     * Holds at most one pending delayed search: it is replaced on each non-empty keystroke and
     * cancelled in onDestroyView.
     */
    private Timer searchTimer = null;   // 검색 멈춤 시간 체크용

    private ProfileAdapter profileAdapter;          // 공유 기본 리스트 어댑터

    private ProfileAdapter searchProfileAdapter;    // 검색시 필터링된 리스트 어댑터

    /**
     * The same instance is handed to profileAdapter and to ContactsAsyncTask, which appends the
     * loaded contacts into it.
     */
    private ArrayList<Participant> participants;             // 초대 리스트

    /**
     * Replaced, together with its adapter, by initSearchParticipantList before each delayed
     * search, so earlier results are dropped.
     */
    private ArrayList<Participant> searchParticipants;       // 검색된 초대 리스트

    /**
     * Compared both with the requestCode of the permission callback and with the value that
     * checkPermission returns.
     */
    private final int permissionRequestCode = 1;

    private BaseActivity baseActivity;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.invite_contact_fragment, container, false);
        // Fills the @BindView fields and hooks up the @OnClick handler, so it must run before
        // onViewCreated touches any view.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned first because every call below reads it. requestContactsPermission comes last
        // because loadContacts needs participants and profileAdapter to exist already.
        activity = getActivity();
        initSearchBox();                        // 검색창 초기화
        initParticipantList();                  // 공유 기본 리스트 초기화
        initSearchParticipantList();            // 검색시 필터링된 리스트 초기화
        updateInviteButton();                   // 초대 버튼 설정
        setupParticipantListListener();         // 공유 기본 리스트 터치 이벤트 리스너 설정
        setupSearchListListener();              // 검색시 필터링된 리스트 터치 이벤트 리스너 설정
        requestContactsPermission();            // 주소록 권한체크
    }



    @Override
    public void onDestroyView() {
        // Stops a delayed search from firing after the views are gone.
        if(searchTimer != null) searchTimer.cancel();
        super.onDestroyView();
    }


    @OnClick({R.id.btn_InviteParticipant, R.id.ll_SearchClose})
    public void onViewClick(View v) {
        switch (v.getId()){
            case R.id.btn_InviteParticipant:
                ((InviteContactActivity)activity).returnResult();
                break;
            case R.id.ll_SearchClose:
                // Clearing the text fires onTextChanged with empty input, and that call switches
                // back to the base list.
                etSearchText.setText("");
                llSearchClose.setVisibility(View.GONE);
                break;
        }
    }

    /**************************************************************************
     * 공유 리스트 처리부분
     *************************************************************************/
    /**
     * <PRE>
     * 1. MethodName: setupParticipantListListener
     * 2. ClassName : InviteContactFragment
     * 3. Comment   : 공유 기본 리스트 터치 이벤트 리스너
     * </PRE>
     */
    private void setupParticipantListListener() {
        lvParticipant.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        lvParticipant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position indexes participants directly; that works because
                    // profileAdapter was built on this same list.
                    Participant selectUser = participants.get(position);
                    boolean isCheck = !selectUser.isChecked();
                    participants.get(position).setChecked(isCheck);

                    // Keeps the activity's picked set in step with the checked flag, passing the
                    // same Participant object each time.
                    if(participants.get(position).isChecked()){
                        ((InviteContactActivity)activity).addParticipant(participants.get(position));
                    }else{
                        ((InviteContactActivity)activity).removeParticipant(participants.get(position));
                    }

                    profileAdapter.updateList(participants);
                    // Called after the activity's set has changed, because the button reads its
                    // count and names from that set.
                    updateInviteButton();
                } catch (Exception e) {
                    // Any exception during the toggle, for example a stale position, is shown
                    // through ErrorUtils instead of propagating.
                    ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
                }
            }
        });
    }


    /**************************************************************************
     * 검색 부분 처리
     *************************************************************************/
    /**
     * <PRE>
     * 1. MethodName: setupSearchListListener
     * 2. ClassName : InviteContactFragment
     * 3. Comment   : 검색시 필터링된 리스트 터치 이벤트 리스너
     * </PRE>
     */
    private void setupSearchListListener() {
        lvSearchParticipant.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        lvSearchParticipant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Same toggle flow as the base list, but it works on searchParticipants.
                    boolean isCheck = !searchParticipants.get(position).isChecked();
                    searchParticipants.get(position).setChecked(isCheck);

                    if(searchParticipants.get(position).isChecked()){
                        ((InviteContactActivity)activity).addParticipant(searchParticipants.get(position));
                    }else{
                        ((InviteContactActivity)activity).removeParticipant(searchParticipants.get(position));
                    }

                    searchProfileAdapter.updateList(searchParticipants);
                    updateInviteButton();
                    // This event is logged only for picks made in the search list, and only after
                    // the toggle succeeds.
                    GAUtils.logEvent(activity, GAEventsConstants.PARTICIPANT_SELECT.eventName);
                } catch (Exception e) {
                    ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
                }
            }
        });
    }


    /**
     * <PRE>
     * 1. MethodName: loadContacts
     * 2. ClassName : InviteContactFragment
     * 3. Comment   : 폰에 저장되어 있는 사람정보를 가져옴
     * </PRE>
     *   @param participants       사람정보
     *   @param adapter            어뎁터
     */
    private void loadContacts(ArrayList<Participant> participants, ProfileAdapter adapter) {
        // The current search text is captured now. It is passed on to ContactsUtil.getContacts and
        // later decides which empty view onPostExecute attaches.
        new ContactsAsyncTask(participants, adapter, etSearchText.getText().toString()).execute();
    }

    /**
     * <PRE>
     * 1. MethodName: initParticipantList
     * 2. ClassName : InviteContactFragment
     * 3. Comment   : 공유 기본 리스트 초기화
     * </PRE>
     */
    private void initParticipantList() {
        // The field and the adapter share this list instance.
        participants = new ArrayList<>();
        profileAdapter = new ProfileAdapter(activity ,participants);
        lvParticipant.setAdapter(profileAdapter);
    }

    /**
     * <PRE>
     * 1. MethodName: initSearchParticipantList
     * 2. ClassName : InviteContactFragment
     * 3. Comment   : 검색시 필터링된 리스트 초기화
     * </PRE>
     */
    private void initSearchParticipantList() {
        // Runs again before every delayed search and builds a new list and a new adapter each
        // time.
        searchParticipants = new ArrayList<>();
        searchProfileAdapter = new ProfileAdapter(activity ,searchParticipants);
        lvSearchParticipant.setAdapter(searchProfileAdapter);
    }

    /**
     * <PRE>
     * 1. MethodName: initSearchBox
     * 2. ClassName : InviteContactFragment
     * 3. Comment   : 검색창 초기화
     * </PRE>
     */
    private void initSearchBox() {
        etSearchText.setHint(getString(R.string.PRJATTENDEE_A_056));
        // The watcher switches between the two lists and schedules the delayed search.
        etSearchText.addTextChangedListener(new SearchWordTextChanged(activity));
    }


    /**
     * <PRE>
     * 1. MethodName: updateInviteButton
     * 2. ClassName : InviteContactFragment
     * 3. Comment   : 초대 버튼 설정
     * </PRE>
     */
    private void updateInviteButton() {
        btnInviteParticipant.setVisibility(View.VISIBLE);
        // A null list from the activity is treated as empty, which ends with the button hidden.
        ArrayList<Participant> participants = (((InviteContactActivity) activity).getParticipants() == null ? new ArrayList<Participant>() : ((InviteContactActivity) activity).getParticipants());
        // Count of picks besides the last one. With 3 picked, lastIndex is 2, so the label shows
        // the last name plus "2". With 1 picked it is 0 and the single-name text is used. With
        // none it is -1.
        int lastIndex = participants.size() - 1;
        if (lastIndex == 0) {
            btnInviteParticipant.setText(String.format(getString(R.string.PRJATTENDEE_A_038), participants.get(lastIndex).getName()));
        } else if (lastIndex > 0) {
            btnInviteParticipant.setText(String.format(getString(R.string.PRJATTENDEE_A_039), participants.get(lastIndex).getName(), Integer.toString(lastIndex)));
        } else if (participants.isEmpty()) {
            // Reached only when lastIndex is -1, meaning nothing is picked. The button made
            // visible above is hidden again.
            btnInviteParticipant.setVisibility(View.GONE);
        }

    }

    /**
     * <PRE>
     * 1. MethodName: requestContactsPermission
     * 2. ClassName : InviteContactFragment
     * 3. Comment   : 주소록 권한체크
     * </PRE>
     */
    public void requestContactsPermission() {
        // Also stored in the field, where the search timer uses it to re-check permission. The
        // field stays null until this method runs.
        baseActivity = (BaseActivity)activity;
        // The callback is registered before checkPermission runs, so it is already in place for
        // any result that follows the check.
        baseActivity.setOnRequestPermissionResult(new BaseActivity.RequestPermissionResult() {
            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull  String[] permissions, @NonNull  int[] grantResults) {
                if (requestCode == permissionRequestCode) {
                    try {
                        // An empty grantResults array counts as a denial, the same as a refused
                        // grant, and both record the preference flag.
                        if (grantResults.length > 0
                                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            loadContacts(participants, profileAdapter);
                        } else {
                            BizPref.Config.setResponsePermissionsReadContacts(activity,true);
                        }
                    } catch (Exception e) {
                        // A failure here is only logged and does not reach the user.
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }
        });
        // When the check returns the request code, contacts load immediately. Otherwise loading
        // waits for the callback above.
        if(baseActivity.checkPermission(1, permissionRequestCode) == permissionRequestCode){
            loadContacts(participants, profileAdapter);
        }
    }

    public void hideKeyboard(){
        ComUtil.hideKeyboard(activity , etSearchText);
    }

    /**
     * Reads contacts off the UI thread, behind a progress dialog. The given list is filled and the
     * adapter told to refresh only in onPostExecute, on the UI thread.
     */
    private class ContactsAsyncTask extends AsyncTask<Void, Void, Void> {
        private ArrayList<Participant> participants;
        private ProfileAdapter adapter;
        private CustomProgressDialog progressDialog;
        private String searchWord;
        /**
         * Written in doInBackground and read only in onPostExecute. AsyncTask runs them in that
         * order, so the adapter's list is changed only on the UI thread.
         */
        private ArrayList<Participant> loaded;

        ContactsAsyncTask(ArrayList<Participant> participants, ProfileAdapter adapter, String searchWord) {
            this.participants = participants;
            this.adapter = adapter;
            this.searchWord = searchWord;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new CustomProgressDialog(activity, false);
            // Shown on the UI thread before the background read starts, and dismissed first thing
            // in onPostExecute.
            progressDialog.showProgress("");
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Copies the result into a new list that this task alone owns.
            loaded = new ArrayList<Participant>(ContactsUtil.getContacts(activity, searchWord));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressDialog.dismissProgress("");

            // An empty word attaches the base list's empty view. A word such as "kim" attaches the
            // search list's empty view instead.
            if (TextUtils.isEmpty(searchWord)) {
                lvParticipant.setEmptyView(llEmptyView);
            } else {
                lvSearchParticipant.setEmptyView(llSearchEmptyView);
            }

            // The contacts are appended to the list the adapter already shows, and then the
            // adapter is refreshed.
            participants.addAll(loaded);
            adapter.updateList(participants);
        }
    }


    /**
     * 검색어 입력이 1초간 멈추면 검색 결과 리스트를 다시 불러옴
     */
    private class SearchWordTextChanged implements TextWatcher {
        private Activity activity;
        /**
         * The latest pending search. It is cancelled when a newer keystroke arrives, so only the
         * final word is searched.
         */
        private TimerTask searchTask;

        public SearchWordTextChanged(Activity activity){
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty input shows and refreshes the base list and schedules no search.
            if (TextUtils.isEmpty(s)) {
                rlParticipantList.setVisibility(View.VISIBLE);
                rlParticipantSearchList.setVisibility(View.GONE);
                llSearchClose.setVisibility(View.GONE);
                profileAdapter.updateList(participants);
            }else{
                rlParticipantList.setVisibility(View.GONE);
                rlParticipantSearchList.setVisibility(View.VISIBLE);
                llSearchClose.setVisibility(View.VISIBLE);
                // Drops the search scheduled by the previous keystroke.
                if(searchTask != null) searchTask.cancel();
                searchTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // TimerTask runs on the Timer's own thread, so the list rebuild and
                            // the AsyncTask start are posted to the UI thread. This uses the
                            // fragment's activity field, not the watcher's.
                            InviteContactFragment.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initSearchParticipantList();

                                    // baseActivity is null until requestContactsPermission has
                                    // run. Permission is checked again here so no load starts
                                    // without it.
                                    if (baseActivity != null && baseActivity.checkPermission(1, permissionRequestCode) == permissionRequestCode) {
                                        loadContacts(searchParticipants, searchProfileAdapter);
                                    }
                                }
                            });
                        }
                        catch (Exception e) {
                            ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
                        }
                    }
                };
                if(searchTimer != null) searchTimer.cancel();
                searchTimer = new Timer();
                // Example: typing "a" and then "ab" quickly cancels the timer for "a" and starts a
                // new one for 1000 ms. Only one search runs, and loadContacts reads whatever the
                // box holds at that moment.
                searchTimer.schedule(searchTask, 1000);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
