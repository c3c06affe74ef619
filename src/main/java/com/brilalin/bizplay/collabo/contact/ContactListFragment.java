/*
 * Shows the user's contact list and a search result list in two RecyclerViews on one screen,
 * switching between them as the search box goes from empty to non-empty. The contact list is
 * fetched page by page through contactTran, with this fragment as its BizInterface, and each
 * response supplies the nextKey sent with the following request. Each search builds its own
 * ComTran whose anonymous callbacks feed the search adapter. Typing is debounced by a 500 ms Timer
 * task that resets search state and requests the latest word on the UI thread. Both lists grow
 * when their scroll listener reaches the last item, and applyListResponse merges each page into
 * the matching list, adapter and Pagination.
 */
package com.brilalin.bizplay.collabo.contact;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ContactListAdapter;
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.otto.ContactProvider;
import com.brilalin.bizplay.collabo.otto.event.ContactEvent;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ContactListFragment extends Fragment implements BizInterface {
    public final static String TAG = "ContactListFragment";
    private View rootView = null;
    private Activity activity = null;
    private ImageView searchIcon = null;
    private EditText searchEditText = null;
    private LinearLayout searchCloseLayout = null;
    private RecyclerView contactRecyclerView = null;
    private LinearLayout emptyContactView = null;
    private RecyclerView searchRecyclerView = null;
    private LinearLayout searchEmptyView = null;
    private ImageView scrollToTopButton = null;
    private ContactListAdapter contactAdapter = null;
    private ContactListAdapter searchAdapter = null;
    private ComTran contactTran = null;
    private ComTran searchTran = null;
    /**
     * Each Pagination holds the page number and size sent in requests, plus the has-next and
     * loading flags that the scroll listeners and applyListResponse read and set.
     */
    private Pagination contactPagination = new Pagination("100");
    private Pagination searchPagination = new Pagination("100");
    /**
     * Accumulated contact rows shown by contactAdapter; applyListResponse recognises this list by
     * reference to pick the contact scratch lists.
     */
    private ArrayList<CnplListItem> contactList = new ArrayList<>();
    /**
     * Scratch lists used by the contact builder in applyListResponse.
     */
    private ArrayList<CnplListItem> tempContactListA = new ArrayList<>();
    private ArrayList<CnplListItem> tempContactListB = new ArrayList<>();
    /**
     * Scratch lists used by the search builder in applyListResponse;
     * clearSearchState empties them before each new search.
     */
    private ArrayList<CnplListItem> searchTempListA = new ArrayList<>();
    private ArrayList<CnplListItem> searchTempListB = new ArrayList<>();
    /**
     * Search rows shown by searchAdapter. The list is cleared when the box empties or a new
     * debounced search starts, and while it is empty the search scroll listener does not page.
     */
    private ArrayList<CnplListItem> searchList = new ArrayList<>();
    /**
     * The pending debounced search; replacing it cancels the previous task, so only the last
     * keystroke within 500 ms leads to a request.
     */
    private TimerTask searchTimerTask = null;
    /**
     * Created on the first non-empty input, reused for later tasks, and cancelled and dropped in
     * onDestroyView.
     */
    private Timer searchTimer = null;
    /**
     * Sent with the next contact-list page. Each contact-list response overwrites it in
     * applyListResponse.
     */
    private String nextKey = "";
    /**
     * Latest search box text, written on every keystroke and read when the debounced task runs, so
     * a search uses the newest word rather than the one typed when the task was scheduled.
     */
    private String searchWord = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.contact_list_fragment, container, false);

        return rootView;
    }

    /**
     * Unregisters from the Otto bus to pair with the register call in onViewCreated, and cancels
     * the timer so that queued search tasks are discarded with the view.
     */
    @Override
    public void onDestroyView() {
        ContactProvider.getInstance().unregister(this);
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registering here lets FinishLoad receive ContactEvent posts for as long as the view
        // exists.
        ContactProvider.getInstance().register(this);
        activity = getActivity();
        // contactTran serves only the contact list, and search requests use their own ComTran. The
        // first contact page is requested at the end of this method with the initial empty
        // nextKey.
        contactTran = new ComTran(activity, this);

        searchIcon = rootView.findViewById(R.id.iv_Search);
        searchEditText = rootView.findViewById(R.id.et_SearchText);
        searchCloseLayout = rootView.findViewById(R.id.ll_SearchClose);

        // 화면 기본 설정
        searchEditText.addTextChangedListener(new SearchTextWatcher());
        // Setting empty text fires SearchTextWatcher with an empty string, which restores the
        // contact list and cancels any pending search task.
        searchCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEditText.setText("");
                view.setVisibility(View.GONE);
            }
        });

        contactRecyclerView = rootView.findViewById(R.id.rv_ContactList);
        emptyContactView = rootView.findViewById(R.id.ll_EmptyContactView);
        contactAdapter = new ContactListAdapter(activity);
        contactAdapter.setEmptyView(emptyContactView);
        LinearLayoutManager contactLayoutManager = new LinearLayoutManager(activity);
        contactRecyclerView.setHasFixedSize(true);
        contactRecyclerView.setLayoutManager(contactLayoutManager);
        contactRecyclerView.setAdapter(contactAdapter);
        contactRecyclerView.addOnScrollListener(contactScrollListener);

        searchRecyclerView = rootView.findViewById(R.id.rv_SearchContactList);
        searchEmptyView = rootView.findViewById(R.id.ll_SearchEmptyView);
        searchAdapter = new ContactListAdapter(activity);
        searchAdapter.setEmptyView(searchEmptyView);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(activity);
        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setLayoutManager(searchLayoutManager);
        searchRecyclerView.setAdapter(searchAdapter);
        searchRecyclerView.addOnScrollListener(searchScrollListener);

        // One scroll-to-top button serves both lists: both scroll listeners toggle it, and
        // scrollToTop picks whichever list is visible.
        scrollToTopButton = rootView.findViewById(R.id.iv_ScrollToTop);
        scrollToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToTop();
            }
        });

        // 데이터 로딩
        msgTrSend("COLABO2_CHAT_CNPL_R001");
    }

    /**
     * Only onTextChanged does work. Empty text switches back to the contact list, and non-empty
     * text shows the search list and reschedules a search for 500 ms later.
     */
    public class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            searchWord = charSequence.toString();

            // An empty box hides the search views, drops the search rows and cancels the pending
            // task so that no new search starts.
            if (TextUtils.isEmpty(searchWord)) {
                PrintLog.printDebug("sds", "if s >> " + charSequence.toString() + " // searchWord >> " + searchWord);

                contactRecyclerView.setVisibility(View.VISIBLE);
                searchRecyclerView.setVisibility(View.GONE);
                searchEmptyView.setVisibility(View.GONE);
                searchCloseLayout.setVisibility(View.GONE);

                searchList.clear();
                if (searchTimerTask != null) {
                    searchTimerTask.cancel();
                }
            } else {
                PrintLog.printDebug("sds", "else s >> " + charSequence.toString() + " // searchWord >> " + searchWord);

                contactRecyclerView.setVisibility(View.GONE);
                searchRecyclerView.setVisibility(View.VISIBLE);
                searchEmptyView.setVisibility(View.GONE);
                searchCloseLayout.setVisibility(View.VISIBLE);

                if (searchTimerTask != null) {
                    searchTimerTask.cancel();
                }
                // The task runs on the Timer's background thread, so it posts to the UI thread
                // before it touches views, adapters or search state.
                searchTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PrintLog.printDebug("sds", "ui thread s >> " + charSequence.toString() + " // searchWord >> " + searchWord);
                                    clearSearchState();
                                    requestSearch(searchWord);
                                }
                            });
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }
                };
                if (searchTimer == null) {
                    searchTimer = new Timer();
                }
                // For example, typing "k", "ki" and "kim" 200 ms apart cancels the first two
                // tasks, and one request for "kim" goes out 500 ms after the last keystroke.
                searchTimer.schedule(searchTimerTask, 500);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {}
    }

    /**
     * Requests the next page when the bottom is reached, the list is not empty, no request is in
     * flight and the previous response said more pages exist.
     */
    public RecyclerView.OnScrollListener contactScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            int firstVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            if (firstVisibleItemPosition > 0) {
                scrollToTopButton.setVisibility(View.VISIBLE);
            } else {
                scrollToTopButton.setVisibility(View.GONE);
            }

            // Nothing is paged until a response has filled the list.
            if(contactList.size() == 0) {
                return;
            }
            // For example, with 100 rows loaded, first visible position 92 plus 8 attached
            // children gives 92 + 8 = 100, so the bottom has been reached.
            if (firstVisibleItemPosition + visibleItemCount == totalItemCount) {
                if (contactPagination.isLoading()) {
                    return;
                }
                if (contactPagination.hasNext()) {
                    // Setting loading before the request is sent blocks the repeated onScrolled
                    // calls that follow; applyListResponse or msgTrError clears it.
                    contactPagination.setLoading(true);

                    // 데이터 로딩
                    msgTrSend("COLABO2_CHAT_CNPL_R001");
                }
            }
        }
    };

    /**
     * Uses the same bottom-of-list check as contactScrollListener, applied to searchList and
     * searchPagination. The next page is requested for the current searchWord through
     * requestSearch, which builds a new ComTran.
     */
    public RecyclerView.OnScrollListener searchScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            int firstVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            if (firstVisibleItemPosition > 0) {
                scrollToTopButton.setVisibility(View.VISIBLE);
            } else {
                scrollToTopButton.setVisibility(View.GONE);
            }

            if(searchList.size() == 0) {
                return;
            }
            if (firstVisibleItemPosition + visibleItemCount == totalItemCount) {
                if (searchPagination.isLoading()) {
                    return;
                }
                if (searchPagination.hasNext()) {
                    searchPagination.setLoading(true);

                    // 데이터 로딩
                    requestSearch(searchWord);
                }
            }
        }
    };

    /**
     * Otto delivers ContactEvent here while the fragment is registered, and a finished event hides
     * the keyboard from the search box.
     */
    @Subscribe
    public void FinishLoad(ContactEvent mEvent) {
        if (mEvent.isFinished()) {
            hideKeyboard();
        }
    }

    /**
     * Only the COLABO2_CHAT_CNPL_R001 code is handled. The request carries the stored user and
     * company ids, the contact pagination's page number and size, empty search fields, and the
     * nextKey from the previous contact response (empty for the first page).
     */
    @Override
    public void msgTrSend(String P_Code) {
        try {
            if(P_Code.equals("COLABO2_CHAT_CNPL_R001")) {
                TX_COLABO2_CHAT_CNPL_R001_REQ reqTx = new TX_COLABO2_CHAT_CNPL_R001_REQ(activity, "COLABO2_CHAT_CNPL_R001");
                reqTx.setUserId(BizPref.Config.getUserId(activity));
                reqTx.setCompanyId(BizPref.Config.getCompanyId(activity));
                reqTx.setPageNo(contactPagination.getPageNo());
                reqTx.setPageSize(contactPagination.getPageSize());
                reqTx.setSearchWord("");
                reqTx.setSearchType("");
                reqTx.setNextKey(nextKey);
                contactTran.sendRequest( P_Code, reqTx.getSendMessage(), true);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Runs on the UI thread before each new debounced search. It cancels the previous search's
     * outstanding request on its ComTran, then resets paging and empties the result list and the
     * scratch lists.
     */
    public void clearSearchState() {
        if (searchTran != null) {
            searchTran.cancelRequest("COLABO2_CHAT_CNPL_R001");
        }
        searchPagination.initialize();
        searchList.clear();
        searchTempListA.clear();
        searchTempListB.clear();
    }

    /**
     * The contact list's visibility shows which list is on screen; in any other state the search
     * list is scrolled.
     */
    public void scrollToTop() {
        if (contactRecyclerView.getVisibility() == View.VISIBLE) {
            contactRecyclerView.scrollToPosition(0);
        } else {
            searchRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Serves both the first page after clearSearchState and later pages from searchScrollListener.
     * The page number comes from searchPagination and nextKey is always sent empty, so search
     * paging depends on page numbers alone.
     */
    public void requestSearch(String s) {
        try {
            // Each search request gets a new ComTran whose callbacks feed the search adapter, list
            // and pagination. Errors only clear the loading flag, and status reports are ignored.
            searchTran = new ComTran(activity, new BizInterface() {
                @Override
                public void msgTrRecv(String P_Code, Object jsonObject) {
                    applyListResponse(P_Code, jsonObject, searchAdapter, searchList, searchPagination);
                }

                @Override
                public void msgTrError(String P_Code) {
                    // Clearing the flag lets a later scroll retry the same page.
                    searchPagination.setLoading(false);
                }

                                public void msgTrStatus(String P_Code) throws Exception {
                }

                @Override
                public void msgTrSend(String P_Code) {
                }
            });

            TX_COLABO2_CHAT_CNPL_R001_REQ reqTx = new TX_COLABO2_CHAT_CNPL_R001_REQ(activity, "COLABO2_CHAT_CNPL_R001");
            reqTx.setUserId(BizPref.Config.getUserId(activity));
            reqTx.setCompanyId(BizPref.Config.getCompanyId(activity));
            reqTx.setNextKey("");
            reqTx.setPageNo(searchPagination.getPageNo());
            reqTx.setPageSize(searchPagination.getPageSize());
            reqTx.setSearchWord(s);
            searchTran.sendRequest("COLABO2_CHAT_CNPL_R001", reqTx.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Serves both the contact flow and the search flow. The flow is decided by comparing the
     * passed list and pagination by reference with the contact fields, which selects the scratch
     * lists and decides whether nextKey is updated. Page "1" is built with buildGroupedList and
     * later pages with buildSectionedList; both write into items, which is then handed to the
     * adapter.
     */
    private void applyListResponse(String P_Code,
                                   Object jsonObject,
                                   ContactListAdapter adapter,
                                   ArrayList<CnplListItem> items,
                                   Pagination pagination) {
        try {
            TX_COLABO2_CHAT_CNPL_R001_RES recvTx = new TX_COLABO2_CHAT_CNPL_R001_RES(activity, jsonObject, P_Code);
            if (pagination == contactPagination) {
                nextKey = recvTx.getNextKey();
            }
            ArrayList<CnplListItem> tempA = (items == contactList) ? tempContactListA : searchTempListA;
            ArrayList<CnplListItem> tempB = (items == contactList) ? tempContactListB : searchTempListB;
            if("1".equals(pagination.getPageNo())) {
                CnplListItem.buildGroupedList(activity, recvTx.getRecords(), tempA, tempB, items);
            } else {
                CnplListItem.buildSectionedList(activity, recvTx.getRecords(), tempA, tempB, items);
            }
            adapter.setItems(items);
            // The page number advances only when the server answers "Y", so the next
            // bottom-of-list request asks for the following page; any other answer stops further
            // paging.
            if ("Y".equals(recvTx.getNextYn())) {
                pagination.nextPage();
                pagination.setHasNext(true);
            } else {
                pagination.setHasNext(false);
            }
            pagination.setLoading(false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    public void hideKeyboard() {
        ComUtil.hideKeyboard(activity, searchEditText);
    }

    /**
     * A failed contact request only clears the loading flag, which keeps the rows already loaded
     * and lets a later scroll retry.
     */
    @Override
    public void msgTrError(String p_strRetCode) {
        contactPagination.setLoading(false);
    }

    /**
     * Responses from contactTran arrive here and are merged into contactList through
     * applyListResponse.
     */
    @Override
    public void msgTrRecv(String P_Code, Object jsonObject) {
        try {
            if(P_Code.equals("COLABO2_CHAT_CNPL_R001")) {
                applyListResponse(P_Code, jsonObject, contactAdapter, contactList, contactPagination);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

        /**
         * Status reports from contactTran are ignored.
         */
        public void msgTrStatus(String p_strRetCode) throws Exception { }
}
