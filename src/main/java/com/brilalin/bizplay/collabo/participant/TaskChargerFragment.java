/*
 * Lets the user pick task chargers from a collaboration's participants, with a paged full list and
 * a paged search list that runs 500 ms after typing pauses. onViewCreated reads the collaboration
 * number and preselected participants from the host intent, hands them to
 * TaskChargerSelectActivity, builds the views and both lists, then asks for the first page.
 * Replies from pageTran come back through this class's BizInterface methods, and search replies
 * come through an anonymous adapter; both paths feed showParticipants, which checks records whose
 * user id matches a preselected one. The selection itself lives in the activity, and this fragment
 * reads it back whenever the activity signals a change.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.content.template.schedule.WriteSchedule;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskActivity;
import com.brilalin.bizplay.collabo.databinding.TaskChargerFragmentBinding;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.adapter.TaskChargerAdapter;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The host must be TaskChargerSelectActivity, because several methods cast the activity to it; any
 * other host throws ClassCastException, which onViewCreated's catch only logs.
 */
public class TaskChargerFragment extends BaseFragment implements BizInterface {
    public static final String TAG = "TaskChargerFragment";
    private TaskChargerFragmentBinding binding;

    private TaskChargerAdapter participantAdapter;
    private Pagination pagination;
    private ComTran pageTran;
    private Extra_DetailView extraDetailView;
    /**
     * Latest non-empty query; the delayed search task reads it on the UI thread, so resetting it
     * to "" makes a pending task return early.
     */
    private String searchText = "";
    /**
     * A single Timer is created lazily and reused for every keystroke, and each new keystroke
     * cancels the previous searchTask; onDestroyView cancels the timer and sets it to null.
     */
    private TimerTask searchTask;
    private Timer searchTimer;

    private TaskChargerAdapter searchAdapter;
    private Pagination searchPagination;
    /**
     * requestParticipants replaces this with a fresh ComTran for each search page; setupSearchList
     * cancels any R101 request still open on the current one.
     */
    private ComTran chargerTran;

    Activity activity;
    /**
     * participants collects every loaded page of the full list, searchResults every page of the
     * current query, checkedParticipants mirrors the activity's selection, and initialParticipants
     * is the preselection from the intent.
     */
    private ArrayList<Participant> participants = new ArrayList<>();
    private ArrayList<Participant> searchResults = new ArrayList<>();
    private ArrayList<Participant> checkedParticipants = new ArrayList<>();
    private ArrayList<Participant> initialParticipants = new ArrayList<>();

    /**
     * Each of these is set by the latest onScrolled step, so a page is fetched only when the last
     * movement before the scroll stopped was downward.
     */
    private boolean scrolledDown = false;
    private boolean searchScrolledDown = false;

    private boolean isSchedule = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.task_charger_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            activity = getActivity();
            pageTran = new ComTran(activity, this);
            chargerTran = new ComTran(activity, this);

            extraDetailView = new Extra_DetailView(activity, activity.getIntent());

            if (activity.getIntent().hasExtra("COLABO_SRNO")) {
                extraDetailView.param.setCollaboSrno(activity.getIntent().getStringExtra("COLABO_SRNO"));
                PrintLog.printDebug("dev", "mExtraDetailView.Param >>> " + extraDetailView.param.getCollaboSrno());
            }

            // Schedule mode changes the intent key the preselection is read from, the hint, the
            // title strings and the adapters' mode.
            isSchedule = "SCHEDULE_WRITE".equals(activity.getIntent().getStringExtra("TYPE"));

            if (isSchedule) {
                // getParcelableArrayListExtra yields null when the extra is absent; addAll below
                // then throws, and the catch logs it and skips the remaining setup.
                initialParticipants = activity.getIntent().getParcelableArrayListExtra(WriteSchedule.class.getSimpleName());
            } else {
                initialParticipants = activity.getIntent().getParcelableArrayListExtra(WriteTaskActivity.class.getSimpleName());
            }

            ((TaskChargerSelectActivity) activity).setInitialParticipants(initialParticipants);

            checkedParticipants.addAll(initialParticipants);
            participants.addAll(initialParticipants);

            // setupViews must run first because it creates binding, which both list setups use.
            setupViews();
            // setupParticipantList clears participants and resets pagination, so the full list
            // fills from the R101 reply, and preselected users come back checked through
            // addMatchingParticipant.
            setupParticipantList();
            setupSearchList();

            ((TaskChargerSelectActivity) activity).setOnSelectionChangeListener(() -> refreshSelection());

            // First page of the full list, sent on pageTran with a page number taken from the
            // fresh pagination.
            msgTrSend("COLABO2_SENDIENCE_R101");

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Binds the inflated view, picks the title, and wires close, confirm, the selected summary,
     * the search box and both scroll listeners.
     */
    private void setupViews() {

        boolean isTaskWrite = "TASK_WRITE".equals(activity.getIntent().getStringExtra("TYPE"));
        binding = TaskChargerFragmentBinding.bind(getView());

        if (isSchedule) {
            binding.etSearch.setHint(getString(R.string.WSCHD_A_044));
        }

        initHeaderLayout(binding.llTopBar);

        initHeaderButton(binding.ivClose);
        initHeaderText(binding.tvTitle);
        initHeaderText(binding.tvConfirm);

        // A write-type screen or an empty preselection gets one title, and any other case gets the
        // other; schedule mode takes the WSCHD strings and task mode the WTASK ones.
        if (isTaskWrite || initialParticipants.size() == 0) {
            binding.tvTitle.setText(isSchedule ? R.string.WSCHD_A_005 : R.string.WTASK_A_021);
        } else {
            binding.tvTitle.setText(isSchedule ? R.string.WSCHD_A_042 : R.string.WTASK_A_032);
        }

        binding.llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A confirmation dialog appears only when the activity reports at least one
                // selected participant; otherwise the screen closes at once.
                if (((TaskChargerSelectActivity) activity).getSelectedParticipants().size() > 0) {
                    new AlertDialog.Builder(activity)
                            .setMessage(isTaskWrite ? R.string.WTASK_A_026 : R.string.WTASK_A_033)
                            .setPositiveButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    activity.finish();
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).setCancelable(true).show();
                } else {
                    activity.finish();
                }
            }
        });

        binding.llConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping confirm does nothing unless hasSelection holds; since
                // initialParticipants is assigned only in onViewCreated, a nonempty preselection
                // keeps this true even after the user unchecks everyone.
                if (hasSelection()) {

                    new AlertDialog.Builder(activity).setMessage(R.string.WTASK_A_027)
                            .setPositiveButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    ((TaskChargerSelectActivity) activity).confirmSelection();

                                    if (isTaskWrite) {
                                        GAUtils.logEvent(activity, GAEventsConstants.TASK_WRITE.CHARGER_CONFIRM);
                                    } else {
                                        GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.CHARGER_CONFIRM);
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).setCancelable(true).show();
                }
            }
        });

        // At start checkedParticipants equals the preselection, so this color matches what
        // hasSelection would give.
        if (initialParticipants.size() > 0) {
            binding.tvConfirm.setTextColor(activity.getResources().getColor(R.color.enable_button_text_color));
        } else {
            binding.tvConfirm.setTextColor(activity.getResources().getColor(R.color.disable_button_text_color));
        }

        binding.llConfirm.setVisibility(View.VISIBLE);

        // Stays hidden until the first selection change calls updateSelectionView.
        binding.tvSelectedSummary.setVisibility(View.GONE);
        binding.tvSelectedSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TaskChargerSelectActivity) activity).showSelectedParticipants();

                if (isTaskWrite) {
                    GAUtils.logEvent(activity, GAEventsConstants.TASK_WRITE.CHARGER_SELECTED_VIEW);
                } else {
                    GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.CHARGER_SELECTED_VIEW);
                }
            }
        });

        binding.llSearchResult.setVisibility(View.GONE);
        binding.llParticipantList.setVisibility(View.VISIBLE);

        binding.ivSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged with an empty value, and that branch
                // restores the full list.
                binding.etSearch.setText("");
                binding.ivSearchClear.setVisibility(View.GONE);
            }
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Empty query: show the full list again, cancel any pending delayed search, and
                // reset the search list, which also cancels an open search request so a late reply
                // cannot append to the fresh list.
                if (TextUtils.isEmpty(editable)) {
                    binding.llSearchResult.setVisibility(View.GONE);
                    binding.llParticipantList.setVisibility(View.VISIBLE);
                    binding.ivSearchClear.setVisibility(View.GONE);

                    searchText = "";
                    participantAdapter.setItems(participants);

                    if (searchTask != null) {
                        searchTask.cancel();
                    }
                    setupSearchList();
                    binding.pbSearch.setVisibility(View.GONE);
                } else {
                    binding.ivSearchClear.setVisibility(View.VISIBLE);

                    // Stored before scheduling so the task sends the newest text, not the text at
                    // the moment it was scheduled.
                    searchText = editable.toString();

                    if (searchTask != null) {
                        searchTask.cancel();
                    }

                    // Run the search only after typing has paused for 500 ms
                    searchTask = new TimerTask() {
                        // TimerTask runs on the Timer's background thread, so the list and network
                        // work is posted to the UI thread.
                        @Override
                        public void run() {
                            try {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The box may have been cleared between scheduling and
                                        // running; the check then stops a search for an empty
                                        // query.
                                        if (TextUtils.isEmpty(searchText)) {
                                            return;
                                        }
                                        // Each new query starts from page one with an empty result
                                        // list and a new adapter.
                                        setupSearchList();

                                        requestParticipants();
                                    }
                                });

                            } catch (Exception e) {
                                ErrorUtils.showError(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                            }
                        }
                    };
                    if (searchTimer == null) {
                        searchTimer = new Timer();
                    }
                    // Debounce example: typing "a" schedules a search, and typing "b" within 500
                    // ms cancels it and schedules another, so only "ab" is sent.
                    searchTimer.schedule(searchTask, 500);
                }
            }
        });

        setupParticipantScroll();
        setupSearchScroll();
    }

    /**
     * Resets the full list: scroll flag, data, a new adapter and a new Pagination, so the next
     * request starts from the first page.
     */
    private void setupParticipantList() {
        scrolledDown = false;
        participants.clear();
        participantAdapter = new TaskChargerAdapter(activity);
        // Detaching the old adapter first makes the RecyclerView drop its views before the new
        // adapter is attached.
        binding.rvParticipant.setAdapter(null);

        pagination = new Pagination();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.rvParticipant.setHasFixedSize(true);
        binding.rvParticipant.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.rvParticipant.setLayoutManager(layoutManager);
        binding.rvParticipant.setAdapter(participantAdapter);

        participantAdapter.setScheduleMode(isSchedule);
    }

    /**
     * Resets search state for a new query; the cancel keeps a reply for the old query from landing
     * in the new results.
     */
    private void setupSearchList() {
        if (chargerTran != null)
            chargerTran.cancelRequest("COLABO2_SENDIENCE_R101");

        searchScrolledDown = false;
        // A new list is created instead of clearing the old one, so the old adapter keeps its own
        // list.
        searchResults = new ArrayList<>();
        searchAdapter = new TaskChargerAdapter(activity);
        binding.rvSearchResult.setAdapter(null);

        searchPagination = new Pagination();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.rvSearchResult.setHasFixedSize(true);
        binding.rvSearchResult.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.rvSearchResult.setLayoutManager(layoutManager);
        binding.rvSearchResult.setAdapter(searchAdapter);

        searchAdapter.setScheduleMode(isSchedule);
    }

    /**
     * Scans the preselection by user id; on a match it marks the record checked, appends it to
     * targetList and returns true, otherwise it returns false and the caller appends the record
     * unchecked, so every record is added once.
     */
    private boolean addMatchingParticipant(ArrayList<Participant> targetList, Participant participant) {
        for (int i = 0; i < initialParticipants.size(); i++) {
            if (initialParticipants.get(i).getUserId().equals(participant.getUserId())) {
                participant.setChecked(true);
                targetList.add(participant);
                return true;
            }
        }
        return false;
    }

    /**
     * Package-private and final; true when anything was preselected or the last known selection is
     * nonempty.
     */
    final boolean hasSelection() {
        return initialParticipants.size() > 0
                || checkedParticipants.size() > 0;
    }

    /**
     * Called through the listener registered on the activity whenever its selection changes.
     */
    private void refreshSelection() {
        updateSelectionView();
    }

    /**
     * Sends one search page. It uses its own ComTran and callback, so search replies stay out of
     * the full list handled in msgTrRecv.
     */
    private void requestParticipants() {
        try {
            chargerTran = new ComTran(getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {

                    try {
                        // The loading flag is cleared before rendering and again on error, so a
                        // failed page can be retried by scrolling.
                        searchPagination.setLoading(false);
                        showParticipants(new TX_COLABO2_SENDIENCE_R101_RES(activity, data, trCode), binding.rvSearchResult, searchAdapter, searchResults, searchPagination, binding.vSearchFooter, true);

                        binding.pbSearch.setVisibility(View.GONE);
                        // The search panel replaces the full list only after a reply arrives, so
                        // the full list stays on screen while the request is open.
                        binding.llSearchResult.setVisibility(View.VISIBLE);
                        binding.llParticipantList.setVisibility(View.GONE);
                    } catch (Exception e) {
                        ErrorUtils.showError(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                    }
                }

                @Override
                public void msgTrError(String trCode) {
                    searchPagination.setLoading(false);
                }
            });

            // No blocking progress dialog; pbSearch shows progress inline instead.
            chargerTran.setShowProgress(false);

            binding.pbSearch.setVisibility(View.VISIBLE);

            TX_COLABO2_SENDIENCE_R101_REQ req = new TX_COLABO2_SENDIENCE_R101_REQ(getActivity(), "COLABO2_SENDIENCE_R101");
            req.setUserId(BizPref.Config.getUserId(getActivity()));
            req.setSessionKey(BizPref.Config.getSessionKey(getActivity()));
            req.setCollaboSrno(extraDetailView.param.getCollaboSrno());
            req.setPageNo(searchPagination.getPageNo());
            req.setPageSize(searchPagination.getPageSize());
            // Unlike the full-list request, the search word is the current query and searchAllYn
            // is not set.
            req.setSearchType("");
            req.setSearchWord(searchText);

            // Set before sending; setupSearchScroll checks it so a second scroll stop cannot ask
            // for the same page twice.
            searchPagination.setLoading(true);
            chargerTran.sendRequest("COLABO2_SENDIENCE_R101", req.getSendMessage(), false);
        } catch (Exception e) {
            ErrorUtils.showError(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Takes the selection list the activity returns and writes a summary of one name plus a count
     * of the others, then recolors confirm.
     */
    private void updateSelectionView() {
        binding.tvSelectedSummary.setVisibility(View.VISIBLE);
        checkedParticipants = ((TaskChargerSelectActivity) activity).getSelectedParticipants();
        // index is both the last participant's position and the count of the others
        int index = checkedParticipants.size() - 1;
        // Example: with three selected, index is 2 and WTASK_A_029 is filled with the third name
        // and 2; with one selected, index is 0 and WTASK_A_028 gets that name; with none, index is
        // -1 and the summary hides.
        if (index == 0) {
            binding.tvSelectedSummary.setText(String.format(getString(R.string.WTASK_A_028), checkedParticipants.get(index).getUserName()));
        } else if (index > 0) {
            binding.tvSelectedSummary.setText(String.format(getString(R.string.WTASK_A_029), checkedParticipants.get(index).getUserName(), index));
        } else {
            if (checkedParticipants.isEmpty()) {
                binding.tvSelectedSummary.setVisibility(View.GONE);
            }
        }

        // Confirm looks enabled whenever hasSelection holds, which still includes a nonempty
        // preselection.
        if (hasSelection()) {
            binding.tvConfirm.setTextColor(activity.getResources().getColor(R.color.enable_button_text_color));
        } else {
            binding.tvConfirm.setTextColor(activity.getResources().getColor(R.color.disable_button_text_color));
        }
    }

    /**
     * Shared by both lists: it turns one reply page into Participant objects, appends them to
     * dataList, refreshes the adapter and advances the given pagination.
     */
    private void showParticipants(TX_COLABO2_SENDIENCE_R101_RES res, RecyclerView recyclerView, TaskChargerAdapter adapter, ArrayList<Participant> dataList, Pagination pagination, View footerView, boolean isSearch) {

        try {

            TX_COLABO2_SENDIENCE_R101_RES_REC1 rec = res.getRecords();

            // The record set works as a cursor, so it is rewound before the loop and advanced at
            // the end of each pass.
            rec.moveFirst();

            while (!rec.isEnd()) {
                Participant member = new Participant();

                member.setUserId(rec.getUserId());
                member.setUserName(rec.getUserName());
                member.setCompanyName(rec.getCompanyName());
                member.setDepartmentName(rec.getDepartmentName());
                member.setPosition(rec.getPosition());
                member.setProfileImageUrl(rec.getProfileImageUrl());
                member.setWorkStatus(rec.getWorkStatus());
                member.setEmail(rec.getEmail());
                member.setPhoneNumber(rec.getPhoneNumber());
                member.setChecked(false);

                // A record matching the preselection is appended already checked, so selection
                // survives paging and searching.
                if (!addMatchingParticipant(dataList, member)) {
                    dataList.add(member);
                }

                rec.moveNext();
            }

            adapter.setFooterView(footerView);

            // When the view already has an adapter, the whole accumulated dataList, all pages so
            // far, is pushed again.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setItems(dataList);
            }

            // Only "N" ends paging; any other value keeps hasNext true, and a null nextYn throws
            // into the catch.
            if (res.getNextYn().equals("N")) {
                pagination.setHasNext(false);
            } else {
                pagination.setHasNext(true);
            }
            // Advances after every reply, so the next request asks for the following page.
            pagination.nextPage();

        } catch (Exception e) {
            ErrorUtils.showError(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * When the full list stops scrolling after downward movement and more pages remain, this asks
     * for the next page; unlike the search list, it has no loading check.
     */
    private void setupParticipantScroll() {
        binding.rvParticipant.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrolledDown && pagination.hasNext()) {
                        msgTrSend("COLABO2_SENDIENCE_R101");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // An upward step clears the flag, so stopping after scrolling up loads nothing.
                scrolledDown = dy > 0;
            }
        });
    }

    /**
     * Same paging rule as the full list, but a page is requested only when none is loading.
     */
    private void setupSearchScroll() {
        binding.rvSearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (searchScrolledDown && searchPagination.hasNext() && !searchPagination.isLoading()) {
                        requestParticipants();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                searchScrolledDown = dy > 0;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer stops a pending search from touching the view after it is
        // destroyed.
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Public so the host can close the keyboard opened by the search box.
     */
    public void hideKeyboard() {
        ComUtil.hideKeyboard(activity, binding.etSearch);
    }

    /**
     * Builds the full-list request (no search word, searchAllYn "N") for the current pagination
     * page and sends it on pageTran with the third argument true, unlike the search send.
     */
    @Override
    public void msgTrSend(String trCode) {
        try {

            if (trCode.equals("COLABO2_SENDIENCE_R101")) {

                TX_COLABO2_SENDIENCE_R101_REQ req = new TX_COLABO2_SENDIENCE_R101_REQ(activity, trCode);
                req.setUserId(BizPref.Config.getUserId(activity));
                req.setSessionKey(BizPref.Config.getSessionKey(activity));
                req.setCollaboSrno(extraDetailView.param.getCollaboSrno());
                req.setPageNo(pagination.getPageNo());
                req.setPageSize(pagination.getPageSize());
                req.setSearchType("");
                req.setSearchWord("");
                req.setSearchAllYn("N");

                pageTran.sendRequest(trCode, req.getSendMessage(), true);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Full-list errors are ignored; pagination has no loading flag to reset on this path.
     */
    @Override
    public void msgTrError(String trCode) {

    }

    @Override
    public void msgTrCancel(String trCode) throws Exception {

    }

    /**
     * Replies to pageTran's requests arrive here; search replies go to the callback created in
     * requestParticipants.
     */
    @Override
    public void msgTrRecv(String trCode, Object data) {

        try {
            if (trCode.equals("COLABO2_SENDIENCE_R101")) {
                showParticipants(new TX_COLABO2_SENDIENCE_R101_RES(activity, data, trCode), binding.rvParticipant, participantAdapter, participants, pagination, binding.vParticipantFooter, false);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
}
