/*
 * Drives the home project list: two CollaboListAdapter sections (favourites and the other
 * projects), a join-request counter, an empty view and introduction banners. Loading goes through
 * the ProjectManager singleton: refresh registers this fragment with init and then asks for the
 * project list and the join requests, and the on...Response methods parse answers into the
 * favorites and participants lists and redraw. Those two lists feed the section counts and
 * visibility, while each adapter holds its own copy, so every change must reach both the lists and
 * the adapters. Most edits made elsewhere trigger a full refresh; removals and counts are patched
 * in place.
 */
package com.brilalin.bizplay.collabo.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboListItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L106_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_JOIN_REQ_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Project list of the home screen (MaterialSlideMenuActivity): favourite projects, the projects
 * the user takes part in, and the count of requests to join the user's projects. Its requests go
 * through ProjectManager, which calls back the on...Response methods; a project row opens the
 * project (DetailView), a long tap on it leaves the favourites or hides it.
 */
public class CollaboListFragment extends BaseFragment implements CollaboListAdapter.Callback {

    /** Fixed categories (CATEGORY_KIND "1") of COLABO2_L106: all projects and the favourites. */
    static final String CATEGORY_KIND_FIXED = "1";
    static final String CATEGORY_ALL = "1";
    static final String CATEGORY_FAVORITE = "3";

    ConstraintLayout cl_ProjectIntroduceBanner;
    ConstraintLayout cl_ProjectIntroduceBanner2;
    TextView tv_ProjectIntroduceBannerClose;
    TextView tvProjectIntroduceBannerCenter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    NestedScrollView nestedScrollView;
    LinearLayout llrequestjoin;
    LinearLayout llfavorites;
    LinearLayout llparticipant;
    TextView requestCount;
    TextView favoritesCount;
    TextView participantCount;
    RecyclerView rvFavoritesList;
    RecyclerView rvParticipantList;
    LinearLayout more_favorites;
    LinearLayout ll_EmptyView;
    TextView tv_EmptyMessage;

    /**
     * Released and cleared in onDestroyView.
     */
    private Unbinder unbinder;
    private CollaboListAdapter favoritesAdapter;
    private CollaboListAdapter participantAdapter;
    private final ArrayList<CollaboListItem> favorites = new ArrayList<>();
    private final ArrayList<CollaboListItem> participants = new ArrayList<>();
    /**
     * Set once the user closes the banner; from then on showCounts keeps the banners hidden for
     * this fragment instance, even when both sections are empty.
     */
    private boolean bannerClosed = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collabo_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The adapters copy the lists, which are still empty here; rows arrive through setItems in
        // showLists after refresh's answers.
        favoritesAdapter = new CollaboListAdapter(getActivity(), favorites, "F", this);
        participantAdapter = new CollaboListAdapter(getActivity(), participants, "P", this);
        rvFavoritesList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFavoritesList.setAdapter(favoritesAdapter);
        rvParticipantList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvParticipantList.setAdapter(participantAdapter);
        // Pull to refresh runs the same full reload as opening the screen.
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);

        refresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears ProjectManager's reference only while it still points at this fragment, so a
        // newer fragment that has called init meanwhile keeps receiving answers.
        if (ProjectManager.getInstance().getListFragment() == this) {
            ProjectManager.getInstance().clearListFragment();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void onClick(View view) {
        // Dispatches on the id of the tapped view; any other id does nothing.
        int id = view.getId();
        if (id == R.id.tv_ProjectIntroduceBannerClose) {
            bannerClosed = true;
            showBanners(false);
        } else if (id == R.id.more_favorites) {
            openSubList(CATEGORY_FAVORITE, getString(R.string.favorite_projects));
        } else if (id == R.id.more_requestJoin) {
            // This control only re-reads the join-request count; it opens no screen.
            ProjectManager.getInstance().requestJoin();
        } else if (id == R.id.cl_ProjectIntroduceBanner || id == R.id.cl_ProjectIntroduceBanner2) {
            openSubList(CATEGORY_ALL, getString(R.string.my_projects));
        }
    }

    private void openSubList(String categoryNo, String title) {
        Intent intent = new Intent(getActivity(), ProjectSubList.class);
        // The sub list is opened in its fixed-category form, with the kind and number pairs given
        // by CATEGORY_KIND_FIXED and the CATEGORY_ constants.
        intent.putExtra("VIEW_TYPE", "1");
        intent.putExtra("CATEGORY_KIND", CATEGORY_KIND_FIXED);
        intent.putExtra("CATEGORY_NO", categoryNo);
        intent.putExtra("TITLE", title);
        startActivity(intent);
    }

    // ------------------------------------------------------------ calls of the home activity

    /** Reloads the list and the join requests from the server. */
    public void refresh() {
        // Without an activity the fragment is detached; the requests and their answers use it as a
        // context, so nothing is sent.
        if (getActivity() == null) {
            return;
        }
        // init registers this fragment, the reference onDestroyView later compares against, before
        // either request is sent.
        ProjectManager.getInstance().init(this);
        ProjectManager.getInstance().loadProjectList();
        ProjectManager.getInstance().requestJoin();
    }

    public void reloadList() {
        refresh();
    }

    /** A drawer entry: the projects of one category (filterType = its kind, filterValue = its number). */
    public void filterProjects(String menuType, String filterType, String filterValue) {
        // Registers this fragment as refresh does, then asks for the projects of the one category
        // chosen in the drawer.
        ProjectManager.getInstance().init(this);
        ProjectManager.getInstance().fetchProjectsForFragment("1", "50", filterValue, filterType, true);
    }

    /** The home screen's badge: the list itself shows none (the bottom bar does). */
    public void updateBadge(String badge) {
    }

    public void updateBadgeCount(String count) {
    }

    public void onDetailViewEvent(Extra_DetailView event) {
        refresh();
    }

    public void changeLanguage(String languageCode) {
        // Both adapters are created together in onCreateView, so checking one tells whether the
        // views exist; rebinding redraws the row texts.
        if (favoritesAdapter != null) {
            favoritesAdapter.notifyDataSetChanged();
            participantAdapter.notifyDataSetChanged();
        }
    }

    public void updateProject(String colaboSrno, CollaboDetailViewItem data) {
        // Reloads everything from the server instead of patching the one row from data; the
        // comment and remark changes below do the same.
        refresh();
    }

    public void removeProject(String colaboSrno) {
        // Removes the row locally, without asking the server again.
        removeFromLists(colaboSrno);
    }

    public void onCommentDeleted(String colaboSrno, PostViewItem data) {
        refresh();
    }

    public void updateRemark(String colaboSrno, PostViewReplyItem data) {
        refresh();
    }

    public void clearCounts() {
        // A count of 0 hides each row's badge; the zeros are stored by project number in both
        // adapters.
        for (CollaboListItem item : participants) {
            participantAdapter.updateAlarmCount(item.getColaboSrno(), 0);
        }
        for (CollaboListItem item : favorites) {
            favoritesAdapter.updateAlarmCount(item.getColaboSrno(), 0);
        }
    }

    public void updateRequestCount(String colaboSrno, int count) {
        // One counter for all of the user's projects; its section is hidden while the count is 0.
        requestCount.setText(String.valueOf(count));
        llrequestjoin.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void updateAudienceCount(String colaboSrno, int count) {
        // A project can sit in both sections, so both adapters get the count; an adapter without
        // that row just stores it for later.
        participantAdapter.updateAlarmCount(colaboSrno, count);
        favoritesAdapter.updateAlarmCount(colaboSrno, count);
    }

    // ------------------------------------------------------------ rows (CollaboListAdapter.Callback)

    @Override
    public void openItemDetail(CollaboListItem item, int position) {
        // The row's number, registrant, photo and update date travel to DetailView as extras of an
        // Extra_DetailView bundle.
        Extra_DetailView extraDetailView = new Extra_DetailView(getActivity());
        extraDetailView.param.setColaboSrno(item.getColaboSrno());
        extraDetailView.param.setRegistrantName(item.getRegistrantName());
        extraDetailView.param.setTopProfilePhoto(item.getTopProfilePhoto());
        extraDetailView.param.setUpdateDate(item.getUpdateDate());

        Intent intent = new Intent(getActivity(), DetailView.class);
        intent.putExtras(extraDetailView.getBundle());
        startActivity(intent);
    }

    /** Long tap: a favourite leaves the favourites, another project becomes one. */
    @Override
    public void showItemMenu(CollaboListItem item, int position) {
        // Membership in the favourites section decides the direction of the change, through
        // CollaboListItem's equals.
        boolean favorite = favorites.contains(item);
        ProjectManager.getInstance().updateFavorite(item.getColaboSrno(), !favorite);
    }

    @Override
    public void leaveItem(CollaboListItem item, int position) {
        ProjectManager.getInstance().removeParticipant(item.getColaboSrno());
    }

    // ------------------------------------------------------------ ProjectManager callbacks

    public void onLoadProjectListResponse(Object msg) {
        try {
            // Favourite records fill the favourites section and the other records the participants
            // section; each list is cleared first so an answer replaces rather than appends.
            TX_COLABO2_L106_RES res = new TX_COLABO2_L106_RES(getActivity(), msg, "COLABO2_L106");
            favorites.clear();
            CollaboListItem.fillList(res.getFavoriteRecords(), favorites);
            participants.clear();
            CollaboListItem.fillList(res.getRecords(), participants);
            showLists();
        } catch (Exception e) {
            // On a parse failure the lists keep what they held and only the refresh spinner is
            // stopped, which showLists would otherwise have done.
            PrintLog.printException(getClass().getCanonicalName(), e);
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    public void onFetchProjectListResponse(Object msg) {
        try {
            TX_COLABO2_L106_RES res = new TX_COLABO2_L106_RES(getActivity(), msg, "COLABO2_L106");
            favorites.clear();
            // A filtered answer leaves the favourites section empty, so only the chosen category's
            // projects appear, in the participants section.
            participants.clear();
            CollaboListItem.fillList(res.getRecords(), participants);
            showLists();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /** One project read again (sub list of MaterialSlideMenuActivity): its row is replaced. */
    public void onLoadSubListResponse(Object msg) {
        try {
            TX_COLABO2_L106_RES res = new TX_COLABO2_L106_RES(getActivity(), msg, "COLABO2_L106");
            ArrayList<CollaboListItem> newItems = new ArrayList<>();
            CollaboListItem.fillList(res.getRecords(), newItems);
            // Only rows already present in a section are replaced; a project absent from both
            // sections is not added.
            for (CollaboListItem item : newItems) {
                favoritesAdapter.updateItem(item);
                participantAdapter.updateItem(item);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    public void onRequestJoinResponse(Object msg) {
        TX_FLOW_JOIN_REQ_R001_RES res = new TX_FLOW_JOIN_REQ_R001_RES(getActivity(), msg, "FLOW_JOIN_REQ_R001");
        // The count is the number of records in the answer, e.g. 4 pending requests show "4".
        updateRequestCount("", res.getLength());
    }

    /** C105: the project was hidden (true) or shown again (false). */
    public void onSetFavoriteResponse(String projectId, boolean hidden) {
        if (hidden) {
            // A hidden project leaves the screen at once; one shown again needs a reload to get
            // its row back.
            removeFromLists(projectId);
        } else {
            refresh();
        }
    }

    public void onRemoveParticipantResponse(String projectId) {
        removeFromLists(projectId);
    }

    public void onUpdateFavoriteResponse(String projectId, String favoriteYn) {
        refresh();
    }

    public void onLoadAlarmSettingsResponse(String projectId, String alarmCount) {
        try {
            // A non-numeric count is logged and the badges stay as they were.
            updateAudienceCount(projectId, Integer.parseInt(alarmCount));
        } catch (NumberFormatException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    public void onUpdateBackgroundColorResponse(String projectId, String colorNo) {
        try {
            // The first parse throws before either update, so a bad number changes neither
            // section; "2" selects the third table colour.
            favoritesAdapter.updateBackgroundColor(projectId, Integer.parseInt(colorNo));
            participantAdapter.updateBackgroundColor(projectId, Integer.parseInt(colorNo));
        } catch (NumberFormatException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    public void onLoadAdminInfoResponse(Object msg) {
    }

    public void onAddAdminResponse(Object msg) {
    }

    // ------------------------------------------------------------ drawing

    private void removeFromLists(String colaboSrno) {
        // The key item matches rows by project number through CollaboListItem's equals.
        CollaboListItem key = new CollaboListItem(colaboSrno);
        favorites.remove(key);
        participants.remove(key);
        // The adapters hold their own copies, so removing from the fragment's lists alone would
        // leave the rows drawn; counts are then recomputed from the fragment's lists.
        favoritesAdapter.removeItem(colaboSrno);
        participantAdapter.removeItem(colaboSrno);
        showCounts();
    }

    private void showLists() {
        // With no refresh layout there are no views to draw into; the lists stay filled and are
        // drawn by the next answer that arrives while the views exist.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        favoritesAdapter.setItems(favorites);
        participantAdapter.setItems(participants);
        showCounts();
    }

    private void showCounts() {
        favoritesCount.setText(String.valueOf(favorites.size()));
        participantCount.setText(String.valueOf(participants.size()));
        llfavorites.setVisibility(favorites.isEmpty() ? View.GONE : View.VISIBLE);
        llparticipant.setVisibility(participants.isEmpty() ? View.GONE : View.VISIBLE);
        // With both sections empty the empty view shows, and the banners too unless they were
        // closed.
        boolean empty = favorites.isEmpty() && participants.isEmpty();
        ll_EmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        tv_EmptyMessage.setText(R.string.no_projects);
        showBanners(empty && !bannerClosed);
    }

    private void showBanners(boolean visible) {
        cl_ProjectIntroduceBanner.setVisibility(visible ? View.VISIBLE : View.GONE);
        cl_ProjectIntroduceBanner2.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
