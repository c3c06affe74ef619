/*
 * Draws a list of departments as a horizontal trail. Every item after the first gets a leading
 * arrow, and the last item is drawn in bold. A tap reports the tapped department and its position
 * through onBreadcrumbClick. The adapter never shortens the trail itself: the host has to pass the
 * new list to setItems.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.callback.Employee;

import java.util.List;

/**
 * The organisation chart's breadcrumb: the departments from the root down to the one shown, the
 * selected one in bold. A tap goes back up to that department (onBreadcrumbClick).
 */
public class DepartmentHorizontalAdapter extends RecyclerView.Adapter<DepartmentHorizontalAdapter.ViewHolder> {

    private List<Participant> items;
    private Employee.ClickListener clickListener;

    public DepartmentHorizontalAdapter(List<Participant> items) {
        this.items = items;
    }

    public void setClickListener(Employee.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItems(List<Participant> items) {
        // Keeps the caller's list rather than a copy, so later changes the caller makes to it show
        // up on the next bind.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.department_horizontal_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Participant participant = items.get(position);
        holder.tvName.setText(participant.getDvsnNm());
        // With three items [root, A, B], B sits at position 2, which equals size - 1, so only B is
        // bold.
        holder.tvName.setTypeface(null, position == items.size() - 1 ? Typeface.BOLD : Typeface.NORMAL);
        // With [root, A, B], arrows appear before A and B but not before root.
        holder.vArrow.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position when the tap happens rather than when the row was bound, since
            // rows may have shifted since then; NO_POSITION is ignored.
            int pos = holder.getAdapterPosition();
            if (clickListener != null && pos != RecyclerView.NO_POSITION) {
                clickListener.onBreadcrumbClick(items.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final View vArrow;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_DvsnName);
            vArrow = itemView.findViewById(R.id.tv_DvsnArrow);
        }
    }
}
