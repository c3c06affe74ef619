/*
 * Shows mail search results in a list for the current account. The two search methods clear the
 * adapter, start the refresh spinner and pass the keyword and a mode code to MailManager along
 * with this fragment, and showResults loads the returned list into the adapter. getMailsUpTo cuts
 * mailList down to a page size, rebuilds mailIds to match, and toggles the empty view; the scroll
 * listener and showMails call it. A tap sets isOpening and asks MailManager for the mail detail,
 * and openMailContents or onFoldersLoaded clears the flag and starts MailContentsActivity.
 * onCreateView opens the Realm that getMailsUpTo checks, and onDestroyView closes it.
 */
package com.brilalin.bizplay.collabo.mail.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.mail.MailContentsActivity;
import com.brilalin.bizplay.collabo.mail.MailManager;
import com.brilalin.bizplay.collabo.mail.adapter.MailListAdapter;
import com.brilalin.bizplay.collabo.mail.data.FolderObject;
import com.brilalin.bizplay.collabo.mail.data.MailDetailObject;
import com.brilalin.bizplay.collabo.mail.data.MailListObject;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class SearchTabFragment extends Fragment implements MailListAdapter.Callback {

    @BindView(R.id.searchContainer)
    RecyclerView searchContainer;

    @BindView(R.id.emptyView)
    LinearLayout emptyView;

    @BindView(R.id.tvEmptyViewDescription)
    TextView tvEmptyViewDescription;

    @BindView(R.id.tvEmptyViewButton)
    TextView tvEmptyViewButton;

    @BindView(R.id.containerRefreshLayout)
    SwipeRefreshLayout containerRefreshLayout;

    /**
     * Only MAIL and TYPE are filled, from the stored current email and MailManager's account type;
     * TYPE picks the branch in openMailContents.
     */
    private Mail.Account account;
    /**
     * Message ids of the rows currently handed to the adapter, rebuilt in place by updateMailIds.
     */
    private List<String> mailIds;
    /**
     * The full list from the last showResults; it is null until the first result arrives.
     */
    private List<MailListObject> mailList;
    private MailListAdapter adapter;
    private String keyword;
    private Realm realm;
    private int position;
    /**
     * Set while a tapped mail's detail is loading so that further taps are ignored; it is cleared
     * just before MailContentsActivity is started.
     */
    private boolean isOpening;

    /**
     * Any vertical scroll hides the soft keyboard, and the paging check runs on every scroll
     * callback.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Activity activity = getActivity();
            if (activity != null) {
                if (dy != 0) UIUtils.hideKeyboard(activity, activity.getCurrentFocus());
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int totalItem = layoutManager.getItemCount();
            // load the next page of 50 when nearing the end of the list
            if (mailList != null && mailList.size() >= 50) {
                // With 120 results and 50 rows shown, scrolling past row 25 asks for 100 rows, and
                // past row 75 it asks for 150, which exceeds 120 and so returns the whole list.
                if (lastVisibleItem > totalItem - 25) {
                    adapter.replaceItems(getMailsUpTo(totalItem+50));
                }
            }
        }
    };

	/**
	 * The position is stored under "POSITION" and read back in onViewCreated.
	 */
	public static SearchTabFragment newInstance(int position) {
		SearchTabFragment f = new SearchTabFragment();
		Bundle args = new Bundle();
        args.putInt("POSITION", position);
		f.setArguments(args);
		return f;
	}

    /**
     * count must not exceed mailList.size(); getMailsUpTo is the only caller, and it passes at
     * most that size.
     */
    private void updateMailIds(int count) {
        if (mailIds == null) {
            mailIds = new ArrayList<>();
        } else {
            mailIds.clear();
        }
        for (int i = 0; i < count; i++) {
            mailIds.add(mailList.get(i).messageId);
        }
    }

    private void showMails(int itemCount) {
        adapter.replaceItems(getMailsUpTo(itemCount));
    }

    /**
     * Returns null when the view's Realm is closed or no results have arrived yet; otherwise, with
     * 120 results, a count of 100 gives subList(0, 100), a count of 150 gives all 120, and any
     * count over a list of 50 or fewer gives the whole list. The returned sublist is a view of
     * mailList.
     */
    private List<MailListObject> getMailsUpTo(int count) {
        if (realm.isClosed() || mailList == null) return null;
        int totalSize = mailList.size();
        emptyView.setVisibility(totalSize > 0 ? View.GONE : View.VISIBLE);
        if (totalSize > 50 && count <= totalSize) {
            updateMailIds(count);
            return mailList.subList(0, count);
        }
        updateMailIds(totalSize);
        return mailList;
    }

    /**
     * Replaces the current detail's labelIds with the type of every loaded folder whose name
     * equals the detail's folderName, so two folders with that name add two entries.
     */
    public void onFoldersLoaded(List<FolderObject> folders) {
        MailDetailObject detail = MailManager.getInstance().getCurrentDetail();
        MailManager.getInstance().getCurrentDetail().labelIds = new ArrayList<>();
        for (FolderObject folder : folders) {
            if (folder.name.equals(detail.folderName)) {
                MailManager.getInstance().getCurrentDetail().labelIds.add(folder.type);
            }
        }
        isOpening = false;
        startActivity(new Intent(getActivity(), MailContentsActivity.class));
    }

    /**
     * Type 1 accounts load the folders first and open the mail from onFoldersLoaded; types 2 and 3
     * open it at once; any other type starts nothing and leaves isOpening set.
     */
    public void openMailContents() {
        switch (account.TYPE) {
            case 1:
                MailManager.getInstance().loadFolders(this);
                break;
            case 2:
                isOpening = false;
                startActivity(new Intent(getContext(), MailContentsActivity.class));
                break;
            case 3:
                isOpening = false;
                startActivity(new Intent(getContext(), MailContentsActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * mailList takes the results even when they are null or empty; in that case only the empty
     * view is shown, and the adapter keeps whatever it holds, which the search methods have
     * already cleared.
     */
    public void showResults(List<MailListObject> results) {
        containerRefreshLayout.setRefreshing(false);
        mailList = results;
        if (results != null && results.size() != 0) {
            adapter.clearItems();
            adapter.addItems(results);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null list is ignored; otherwise the adapter applies the new starred states.
     */
    public void updateStarred(List<MailListObject> list) {
        if (list == null) return;
        adapter.updateStarred(list);
    }

    public void updateReadState(List<MailListObject> list) {
        if (list == null) return;
        adapter.updateReadState(list);
    }

    /**
     * Blank input only hides the empty view; it leaves the keyword, the list and the adapter as
     * they were.
     */
    public void searchBySubjectOrBody(String search) {
        if (TextUtils.isEmpty(search)) {
            emptyView.setVisibility(View.GONE);
            return;
        }
        keyword = search;
        // The old rows are cleared and the spinner turned on before the request, so showResults
        // starts from an empty adapter.
        adapter.clearItems();
        containerRefreshLayout.setRefreshing(true);
        // "1" is the mode code passed for subject/body search, and searchBySender passes "2".
        MailManager.getInstance().searchMails(keyword, "1", this);
    }

    /**
     * Re-shows as many rows as the adapter holds now, which also refreshes the empty view and
     * mailIds through getMailsUpTo.
     */
    public void showAllMails() {
        int itemCount = adapter.getItemCount();
        showMails(itemCount);
    }

    public void scrollToPosition(int position) {
        RecyclerView.LayoutManager layoutManager = searchContainer.getLayoutManager();
        layoutManager.scrollToPosition(position);
    }

    public void searchBySender(String search) {
        if (TextUtils.isEmpty(search)) {
            emptyView.setVisibility(View.GONE);
            return;
        }
        keyword = search;
        adapter.clearItems();
        containerRefreshLayout.setRefreshing(true);
        MailManager.getInstance().searchMails(keyword, "2", this);
    }

    /**
     * isOpening is set before the detail request, so a second tap is ignored until
     * openMailContents or onFoldersLoaded clears it.
     */
    @Override
    public void onItemClick(MailListObject mail, int position) {
        if (getActivity() == null) return;
        if (isOpening) return;
        isOpening = true;
        MailManager.getInstance().refreshMailDetail(mail, null, this);
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(MailListObject mail, int position) {

    }

    @Override
    public void onStarClick(MailListObject mail, int position) {
        // The copy carries only the id and folder fields, and the row's current isFlagged value is
        // passed with it to updateFlagged.
        MailListObject target = new MailListObject();
        target.messageId = mail.messageId;
        target.folderId = mail.folderId;
        target.folderName = mail.folderName;
        target.folderPath = mail.folderPath;
        List<MailListObject> list = new ArrayList<>();
        list.add(target);
        MailManager.getInstance().updateFlagged(list, mail.isFlagged, this);
    }

    @Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mail_search_tab_fragment, container, false);
        ButterKnife.bind(this, view);
        // This Realm lives as long as the view: onDestroyView closes it, after which getMailsUpTo
        // returns null.
        realm = Realm.getDefaultInstance();
		return view;
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }

    @OnClick({R.id.tvEmptyViewButton})
    public void onViewClick(View view) {
        // The empty-view button starts no new search; it only brings the keyboard back for the
        // focused field.
        switch (view.getId()) {
            case R.id.tvEmptyViewButton:
                Activity activity = getActivity();
                if (activity != null) {
                    UIUtils.showKeyboard(activity, activity.getCurrentFocus());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("POSITION");
        }
        tvEmptyViewDescription.setText(R.string.text_search_empty);
        tvEmptyViewButton.setText(R.string.text_search_refresh);
        account = new Mail.Account();
        account.MAIL = BizPref.Config.getCurrentEmail(getActivity());
        account.TYPE = MailManager.getInstance().getAccount().TYPE;
        adapter = new MailListAdapter(this);
        // The scroll listener casts the layout manager to LinearLayoutManager, so the manager set
        // on the next line must stay of that type.
        searchContainer.addOnScrollListener(scrollListener);
        searchContainer.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchContainer.setAdapter(adapter);
        // Pull-to-refresh is turned off, and the layout serves only as a spinner through
        // setRefreshing.
        containerRefreshLayout.setEnabled(false);
        isOpening = false;
    }
}
