package com.brilalin.bizplay.collabo.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboNotificationItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_R101_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_R101_RES;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/**
 * A page of the notification list: the user's notifications from COLABO2_ALAM_R101, all of them
 * or only the unread ones. Reading them (one, or all) updates the rows in place.
 */
public abstract class NotificationListFragment extends Fragment {

    /** One notification row. */
    static class Row {
        String alarmId;
        String type;
        String collaboSrno;
        String chatSrno;
        String content;
        String date;
        boolean read;
    }

    private final ArrayList<Row> rows = new ArrayList<>();
    private RowAdapter adapter;
    private View emptyView;

    /** Whether this page lists only the unread notifications. */
    protected abstract boolean unreadOnly();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_list_fragment, container, false);
        RecyclerView list = view.findViewById(R.id.rvNotification);
        emptyView = view.findViewById(R.id.tvNotificationEmpty);
        adapter = new RowAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reloadList();
    }

    /** Loads the list again; the scroll offset is not kept. */
    public void refreshList(int position) {
        reloadList();
    }

    public void reloadList() {
        if (getActivity() == null) {
            return;
        }
        try {
            TX_COLABO2_ALAM_R101_REQ req = new TX_COLABO2_ALAM_R101_REQ(getActivity(), "COLABO2_ALAM_R101");
            req.setCompanyCode(BizPref.Config.getCompanyCode(getActivity()));
            req.setUserId(BizPref.Config.getUserId(getActivity()));
            new ComTran(getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object data) {
                    super.msgTrRecv(trCode, data);
                    TX_COLABO2_ALAM_R101_RES res = new TX_COLABO2_ALAM_R101_RES(getActivity(), data, trCode);
                    rows.clear();
                    TX_COLABO2_ALAM_R101_REC rec = res.getRecords();
                    for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {
                        Row row = new Row();
                        row.alarmId = rec.getAlarmId();
                        row.type = rec.getAlarmType();
                        row.collaboSrno = rec.getCollaboSrno();
                        row.chatSrno = rec.getChatSrno();
                        row.content = rec.getAlarmContent();
                        row.date = rec.getRegisterDateTime();
                        row.read = "Y".equals(rec.getReadYn());
                        if (!unreadOnly() || !row.read) {
                            rows.add(row);
                        }
                    }
                    showRows();
                }
            }).sendRequest("COLABO2_ALAM_R101", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /** A notification that arrived while the list is open; the list is loaded again to show it. */
    public void prependItem(CollaboNotificationItem item) {
        reloadList();
    }

    public void reset() {
        rows.clear();
        showRows();
        reloadList();
    }

    /** The notifications of a project (and chats) were read or unread elsewhere. */
    public void updateReadState(String type, String collaboSrno, ArrayList<String> chatList, boolean isRead) {
        for (int i = rows.size() - 1; i >= 0; i--) {
            Row row = rows.get(i);
            boolean match = "0".equals(type)
                    || (collaboSrno != null && collaboSrno.equals(row.collaboSrno)
                    && (chatList == null || chatList.isEmpty() || chatList.contains(row.chatSrno)));
            if (match) {
                row.read = isRead;
                if (unreadOnly() && isRead) {
                    rows.remove(i);
                }
            }
        }
        showRows();
    }

    /** All notifications were marked read. */
    public void markAllRead() {
        updateReadState("0", null, null, true);
    }

    private void showRows() {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            Row row = rows.get(position);
            holder.tvContent.setText(row.content);
            holder.tvDate.setText(row.date);
            holder.itemView.setAlpha(row.read ? 0.6f : 1f);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final TextView tvContent;
        final TextView tvDate;

        RowHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tvNotificationContent);
            tvDate = view.findViewById(R.id.tvNotificationDate);
        }
    }
}
