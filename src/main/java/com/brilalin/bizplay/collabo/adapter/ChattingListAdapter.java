package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_LIST_ITEM;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of chat rooms: room name, member count, last message, time, unread badge, pin and alarm
 * marks. On the chat list (not search) the room actions (pin, mark read, alarm, leave, rename) are
 * offered by the swipe menu and the long-press menu while chat menus are deployed
 * ({@link #setChatDeployYn}); each action updates the row and asks the host through
 * {@link ChattingListCallback}. In search mode the list previews {@link #PREVIEW_COUNT} rows until
 * {@link #showAllItems} is called.
 */
public class ChattingListAdapter extends RecyclerView.Adapter<ChattingListAdapter.ViewHolder> {

    /** Rows a search preview shows before "more". */
    public static final int PREVIEW_COUNT = 5;

    /** What a row's actions ask of the screen that shows the list. */
    public interface ChattingListCallback {
        default void onUpdateChattingRoomFix(String roomSrno, String pinYn) {
        }

        default void deleteChattingRoom(String roomSrno) {
        }

        default void onUpdateChattingRoomName(String roomSrno, String roomName) {
        }

        default void onUpdateChattingRoomMessageAllRead(String roomSrno) {
        }

        default void onUpdateChattingRoomAlarmOnOff(String roomSrno, String alarmOnOff) {
        }

        default void onChatRoomSelected(String roomSrno) {
        }

        default void onChatRoomProfileClick(String roomSrno, String headerPhotos) {
        }

        default void onChatRoomLeave(String roomSrno, String memberResignYn) {
        }

        default void onChatRoomDelete(String roomSrno) {
        }

        default void onChatRoomBookmark(String roomSrno, String bookmarkYn) {
        }
    }

    private final Activity activity;
    private final ChattingListCallback callback;
    private final boolean isSearch;
    private List<CHAT_LIST_ITEM> dataList = new ArrayList<>();
    private boolean previewMode;
    private boolean chatDeployYn;
    private View emptyView;

    public ChattingListAdapter(Activity activity, ChattingListCallback callback, boolean isSearch) {
        this.activity = activity;
        this.callback = callback;
        this.isSearch = isSearch;
        this.previewMode = isSearch;
        // The empty view follows every change, the host's notifications included.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateEmptyView();
            }
        });
    }

    public List<CHAT_LIST_ITEM> getDataList() {
        return dataList;
    }

    /** Shows this list (kept by reference: the host edits it and notifies). */
    public void setDataList(List<CHAT_LIST_ITEM> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }

    public void setChatDeployYn(boolean deployed) {
        chatDeployYn = deployed;
    }

    /** Index of the last pinned row (pinned rooms come first); -1 when none is pinned. */
    public int getLastPinIndex() {
        int last = -1;
        for (int i = 0; i < dataList.size(); i++) {
            if ("Y".equals(dataList.get(i).getPIN_YN())) {
                last = i;
            }
        }
        return last;
    }

    public void clearItems() {
        dataList = new ArrayList<>();
        previewMode = isSearch;
        notifyDataSetChanged();
    }

    /** Replaces the rows; a search shows the first {@link #PREVIEW_COUNT} of them. */
    public void setItems(List<CHAT_LIST_ITEM> items) {
        dataList = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void addItems(List<CHAT_LIST_ITEM> items) {
        int start = getItemCount();
        dataList.addAll(items);
        notifyItemRangeInserted(start, getItemCount() - start);
    }

    /** Leaves the preview: every row of {@code items} is shown. */
    public void showAllItems(List<CHAT_LIST_ITEM> items) {
        previewMode = false;
        dataList = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /** Pins or unpins the room: a pinned row moves to the top. */
    public void requestRoomFix(CHAT_LIST_ITEM item, int position) {
        String pinYn = "Y".equals(item.getPIN_YN()) ? "N" : "Y";
        item.setPIN_YN(pinYn);
        if ("Y".equals(pinYn) && position > 0 && position < dataList.size()) {
            dataList.remove(position);
            dataList.add(0, item);
        }
        notifyDataSetChanged();
        callback.onUpdateChattingRoomFix(item.getROOM_SRNO(), pinYn);
    }

    public void requestAllRead(CHAT_LIST_ITEM item, int position) {
        item.setNOT_READ_CNT("0");
        notifyItemChanged(position);
        callback.onUpdateChattingRoomMessageAllRead(item.getROOM_SRNO());
    }

    public void requestAlarmOnOff(CHAT_LIST_ITEM item, int position) {
        String alarmYn = "N".equals(item.getPUSH_ALAM_YN()) ? "Y" : "N";
        item.setPUSH_ALAM_YN(alarmYn);
        notifyItemChanged(position);
        callback.onUpdateChattingRoomAlarmOnOff(item.getROOM_SRNO(), alarmYn);
    }

    /** Leaves the room: the row goes and the host tells the server. */
    public void requestExitRoom(CHAT_LIST_ITEM item) {
        int position = dataList.indexOf(item);
        if (position >= 0) {
            dataList.remove(position);
            notifyItemRemoved(position);
        }
        updateEmptyView();
        callback.deleteChattingRoom(item.getROOM_SRNO());
    }

    /** The long-press menu of a row: pin, rename, mark read, alarm, leave (chat menus deployed only). */
    public void showItemMenu(final int position) {
        if (isSearch || !chatDeployYn || position < 0 || position >= dataList.size()) {
            return;
        }
        final CHAT_LIST_ITEM item = dataList.get(position);
        String[] labels = {
                activity.getString("Y".equals(item.getPIN_YN()) ? R.string.CHAT_A_048 : R.string.CHAT_A_047),
                activity.getString(R.string.CHAT_A_057),
                activity.getString(R.string.CHAT_A_049),
                activity.getString(R.string.CHAT_A_009),
                activity.getString(R.string.CHAT_A_050)};
        new AlertDialog.Builder(activity)
                .setTitle(item.getROOM_NM())
                .setItems(labels, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            requestRoomFix(item, position);
                            break;
                        case 1:
                            callback.onUpdateChattingRoomName(item.getROOM_SRNO(), item.getROOM_NM());
                            break;
                        case 2:
                            requestAllRead(item, position);
                            break;
                        case 3:
                            requestAlarmOnOff(item, position);
                            break;
                        default:
                            requestExitRoom(item);
                            break;
                    }
                })
                .show();
    }

    @Override
    public int getItemCount() {
        return previewMode ? Math.min(PREVIEW_COUNT, dataList.size()) : dataList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chatting_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CHAT_LIST_ITEM item = dataList.get(position);
        holder.roomName.setText(item.getROOM_NM());
        holder.userCount.setText(item.getSENDIENCE_CNT());
        holder.message.setText("X".equals(item.getMSG_GB()) && item.getCNTN().isEmpty()
                ? activity.getString(R.string.CHAT_A_079) : item.getCNTN());
        holder.dttm.setText(FormatUtil.formatListDate(activity, item.getRGSN_DTTM()));
        String notRead = item.getNOT_READ_CNT();
        UIUtils.setVisible(holder.alarmCount, !notRead.isEmpty() && !"0".equals(notRead));
        holder.alarmCount.setText(notRead);
        UIUtils.setVisible(holder.pin, "Y".equals(item.getPIN_YN()));
        UIUtils.setVisible(holder.alarmOff, "N".equals(item.getPUSH_ALAM_YN()));
        UIUtils.setVisible(holder.file, "F".equals(item.getMSG_GB()));
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            UIUtils.setVisible(emptyView, dataList.isEmpty());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView roomName;
        final TextView userCount;
        final TextView message;
        final TextView dttm;
        final TextView alarmCount;
        final ImageView pin;
        final ImageView alarmOff;
        final ImageView file;

        ViewHolder(View view) {
            super(view);
            roomName = view.findViewById(R.id.cwt_chattingRoomName);
            userCount = view.findViewById(R.id.tv_chattingUserCount);
            message = view.findViewById(R.id.tv_chattingMessage);
            dttm = view.findViewById(R.id.tv_chattingDttm);
            alarmCount = view.findViewById(R.id.tv_chattingAlarmCount);
            pin = view.findViewById(R.id.iv_chattingPin);
            alarmOff = view.findViewById(R.id.iv_chattingAlarmOff);
            file = view.findViewById(R.id.iv_chattingFile);
        }
    }
}
