/*
 * Lists schedule groups from a Realm list in a RecyclerView, one row per group showing its kind
 * text and a select icon. The selected row is tracked only by index in selectedPosition. The row
 * whose position matches gets btn_select_s, and every other row gets btn_select. A tap on a row is
 * forwarded, with its group and adapter position, to the listener set through
 * setScheduleGroupSelectListener. setSelectedPosition does not refresh any rows, so the caller
 * must notify the adapter for the icon to move.
 */
package com.brilalin.bizplay.collabo.mail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup;

import io.realm.RealmList;

public class ScheduleGroupAdapter extends RecyclerView.Adapter<ScheduleGroupAdapter.ScheduleGroupViewHolder> {

    private Mail.ScheduleGroupSelectListener scheduleGroupSelectListener;

    private RealmList<RealmScheduleGroup> scheduleGroups;

    /**
     * Defaults to 0, so the first row shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public ScheduleGroupAdapter(RealmList<RealmScheduleGroup> scheduleGroups) {
        this.scheduleGroups = scheduleGroups;
    }

    public RealmScheduleGroup getScheduleGroup(int position) {
        return scheduleGroups.get(position);
    }

    @Override
    public void onBindViewHolder(final ScheduleGroupViewHolder holder, int position) {
        final RealmScheduleGroup scheduleGroup = scheduleGroups.get(position);
        holder.tvScheduleGroup.setText(scheduleGroup.getGroupKind());
        // Both icons are set on every bind, so a recycled row never keeps a stale mark. Example:
        // with selectedPosition 2, row 2 gets btn_select_s and rows 0, 1 and 3 get btn_select.
        holder.ivSelect.setImageResource(selectedPosition == position? R.drawable.btn_select_s : R.drawable.btn_select);
    }

    @Override
    public ScheduleGroupViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_group_view, parent, false);
        return new ScheduleGroupViewHolder(v);
    }

    public void setScheduleGroupSelectListener(Mail.ScheduleGroupSelectListener scheduleGroupSelectListener) {
        this.scheduleGroupSelectListener = scheduleGroupSelectListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return scheduleGroups == null? 0 : scheduleGroups.size();
    }

    class ScheduleGroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.scheduleGroup)
        LinearLayout scheduleGroup;
        @BindView(R.id.tvScheduleGroup)
        TextView tvScheduleGroup;
        @BindView(R.id.ivSelect)
        ImageView ivSelect;

        ScheduleGroupViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.scheduleGroup)
        public void onViewClick() {
            // Without a listener the tap is ignored.
            if(scheduleGroupSelectListener == null) {
                return;
            }
            int position = getAdapterPosition();
            // NO_POSITION comes back while the row is being removed or before layout catches up
            // with an adapter change; indexing the list with it would fail.
            if(position == RecyclerView.NO_POSITION) {
                return;
            }
            scheduleGroupSelectListener.onScheduleGroupSelected(scheduleGroups.get(position), position);
        }
    }
}
