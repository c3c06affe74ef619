/*
 * Shows the user's colleagues in two lists, a full one and a search one, and keeps one set of
 * checked colleagues for both. onCreateView wires each RecyclerView to an adapter over its own
 * backing list and starts the employee request; the reply fills members, and each search text
 * change refilters members into searchResults. Rows toggle entries in selected, which drives the
 * invite button's state and count and the check marks in both lists. The invite click hands a copy
 * of selected to the hosting ChattingInviteActivity.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EMPL_R001_RES_EMPL_REC;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Picks colleagues for a chat: the company's employees (FLOW_EMPL_R001) with a search box that
 * filters them by name, company or department; the invite button hands the checked ones to the
 * hosting {@link ChattingInviteActivity}.
 */
public class ChattingInviteFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView; the unbind in onDestroyView sets them back to null,
     * which the response handlers check.
     */
    EditText et_SearchBar;
    LinearLayout ll_SearchClose, ll_EmptyView, ll_SearchEmptyView, ll_ProgressBar;
    RelativeLayout rl_CnplList, rl_CnplSearchList;
    RecyclerView rv_CnplListView, rv_SearchCnplListView;
    Button btn_InviteCnpl;

    /**
     * Handed by reference to the two adapters, so these lists are refilled in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private final ArrayList<CnplListItem> members = new ArrayList<>();
    private final ArrayList<CnplListItem> searchResults = new ArrayList<>();
    private final ArrayList<CnplListItem> selected = new ArrayList<>();
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatting_invite_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        rv_CnplListView.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_CnplListView.setAdapter(new MemberAdapter(members));
        rv_SearchCnplListView.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_SearchCnplListView.setAdapter(new MemberAdapter(searchResults));
        // Starts the button disabled with a count of zero before any data arrives.
        updateInviteButton();
        requestMembers();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void searchTextChanged(CharSequence text) {
        // Trimmed and lowered with Locale.ROOT, like the text it is compared with, so " Sales "
        // and "sales" search alike.
        String word = text.toString().trim().toLowerCase(Locale.ROOT);
        boolean searching = !word.isEmpty();
        UIUtils.setVisible(ll_SearchClose, searching);
        UIUtils.setVisible(rl_CnplSearchList, searching);
        UIUtils.setVisible(rl_CnplList, !searching);
        // Results are rebuilt on every change; while not searching the loop adds nothing, leaving
        // the search list empty.
        searchResults.clear();
        for (CnplListItem member : members) {
            // Name, company and department are joined with spaces, so the word can match part of
            // any of them, e.g. "dev" matches a department "Development".
            String haystack = (member.getMemberName() + " " + member.getMemberCorpName() + " " + member.getMemberDeptName())
                    .toLowerCase(Locale.ROOT);
            if (searching && haystack.contains(word)) {
                searchResults.add(member);
            }
        }
        UIUtils.setVisible(ll_SearchEmptyView, searching && searchResults.isEmpty());
        rv_SearchCnplListView.getAdapter().notifyDataSetChanged();
    }

    public void onViewClick(View view) {
        // The close button empties the search text; the invite button passes a copy, so later
        // toggles here can't change the list the activity sends or returns, and with nothing
        // checked the click does nothing.
        int id = view.getId();
        if (id == R.id.ll_SearchClose) {
            et_SearchBar.setText("");
        } else if (id == R.id.btn_InviteCnpl && !selected.isEmpty()) {
            ((ChattingInviteActivity) requireActivity()).onMembersSelected(new ArrayList<>(selected));
        }
    }

    /** The checked colleagues. */
    public ArrayList<CnplListItem> getSelected() {
        return selected;
    }

    private void requestMembers() {
        final Activity activity = requireActivity();
        // The progress bar stays up until a reply or an error arrives.
        UIUtils.setVisible(ll_ProgressBar, true);
        TX_FLOW_EMPL_R001_REQ req = new TX_FLOW_EMPL_R001_REQ(activity, "FLOW_EMPL_R001");
        req.setUserId(BizPref.Config.getUserId(activity));
        req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
        req.setSearchWord("");
        req.setPageNo("1");
        req.setPageSize("");
        new ComTran(activity, new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trCode, Object data) {
                // A reply arriving after onDestroyView finds the bound views cleared and is
                // dropped, so no view that is gone gets touched.
                if (ll_ProgressBar == null) {
                    return;
                }
                UIUtils.setVisible(ll_ProgressBar, false);
                TX_FLOW_EMPL_R001_RES_EMPL_REC rec = new TX_FLOW_EMPL_R001_RES(activity, data, trCode).getEmplRec();
                // members is replaced by the reply's rows, read cursor-style from the first record
                // to the end.
                members.clear();
                String myId = BizPref.Config.getUserId(activity);
                for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {
                    // The signed-in user is left out by comparing user ids, so they can't invite
                    // themselves.
                    if (myId.equals(rec.getUserId())) {
                        continue;
                    }
                    CnplListItem item = new CnplListItem();
                    item.setMemberId(rec.getUserId());
                    item.setMemberName(rec.getUserName());
                    item.setMemberCorpName(rec.getCompanyName());
                    item.setMemberDeptName(rec.getDvsnNm());
                    item.setMemberEmail(rec.getEmail());
                    members.add(item);
                }
                // The empty view shows when the reply had no one, or only the user.
                UIUtils.setVisible(ll_EmptyView, members.isEmpty());
                rv_CnplListView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void msgTrError(String trCode) {
                // On error the list keeps what it had and the empty view is shown, unless the view
                // is already gone.
                if (ll_ProgressBar != null) {
                    UIUtils.setVisible(ll_ProgressBar, false);
                    UIUtils.setVisible(ll_EmptyView, true);
                }
            }
        }).sendRequest("FLOW_EMPL_R001", req.getSendMessage(), false);
    }

    private void updateInviteButton() {
        btn_InviteCnpl.setEnabled(!selected.isEmpty());
        // The format argument is the number checked, so the label follows selected.size().
        btn_InviteCnpl.setText(getString(R.string.text_invite_chatting_them, selected.size()));
    }

    private boolean isSelected(CnplListItem item) {
        for (CnplListItem chosen : selected) {
            // Matching by id keeps a colleague checked even after members is rebuilt from a new
            // reply with new objects.
            if (chosen.getMemberId().equals(item.getMemberId())) {
                return true;
            }
        }
        return false;
    }

    private void toggle(CnplListItem item) {
        if (isSelected(item)) {
            // Walks backwards so removing at i leaves the indices still to visit unchanged, and
            // removes every entry with this id, not just the first.
            for (int i = selected.size() - 1; i >= 0; i--) {
                if (selected.get(i).getMemberId().equals(item.getMemberId())) {
                    selected.remove(i);
                }
            }
        } else {
            selected.add(item);
        }
        updateInviteButton();
        // Both lists are redrawn because the same colleague can be visible in each.
        rv_CnplListView.getAdapter().notifyDataSetChanged();
        rv_SearchCnplListView.getAdapter().notifyDataSetChanged();
    }

    private class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.Holder> {

        private final List<CnplListItem> rows;

        MemberAdapter(List<CnplListItem> rows) {
            // Keeps the given list itself, so the fragment's in-place changes show after
            // notifyDataSetChanged.
            this.rows = rows;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empl_view_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final CnplListItem item = rows.get(position);
            holder.name.setText(item.getMemberName());
            holder.info.setText(item.getMemberCorpName() + " " + item.getMemberDeptName());
            // A recycled checkbox is set from selected on every bind; dropping any checked-change
            // listener first keeps setChecked from firing one left on the view.
            holder.check.setOnCheckedChangeListener(null);
            holder.check.setChecked(isSelected(item));
            // Box and row both call toggle, which redraws every row, so the box ends up matching
            // selected whatever its own click changed.
            holder.check.setOnClickListener(v -> toggle(item));
            holder.itemView.setOnClickListener(v -> toggle(item));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView info;
            final CheckBox check;

            Holder(View view) {
                super(view);
                name = view.findViewById(R.id.tv_EmplName);
                info = view.findViewById(R.id.tv_EmplInfo);
                check = view.findViewById(R.id.cb_Empl);
            }
        }
    }
}
