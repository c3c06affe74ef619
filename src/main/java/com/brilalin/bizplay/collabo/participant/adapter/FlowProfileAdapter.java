/*
 * Shows search results and reads each check mark from the selected list that the host passes in.
 * The adapter never adds to or removes from that list itself: a tap only asks the listener to,
 * depending on whether the item is in it at that moment. The row is then rebound, so the box shows
 * whatever selected holds afterwards. The empty view is updated whenever setEmptyView or
 * updateItems runs.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.participant.Participant;

import java.util.ArrayList;
import java.util.List;

/**
 * Users found by a search, with a check box each; checking or unchecking tells the
 * {@link OnItemSelectedListener}. The selected list is shared with the host. The empty view shows
 * while there are no rows.
 */
public class FlowProfileAdapter extends RecyclerView.Adapter<FlowProfileAdapter.ViewHolder> {

    /** Told when the user checks or unchecks a row. */
    public interface OnItemSelectedListener {
        void onParticipantRemoved(Participant item);

        void onParticipantAdded(Participant item);
    }

    private final Context context;
    private List<Participant> items;
    /**
     * The same list object the host holds; contains uses Participant equality to decide
     * membership.
     */
    private final ArrayList<Participant> selected;
    private OnItemSelectedListener listener;
    private View emptyView;

    public FlowProfileAdapter(Context context, ArrayList<Participant> items, ArrayList<Participant> selected) {
        this.context = context;
        // The list is kept by reference, and updateItems replaces that reference.
        this.items = items;
        this.selected = selected;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Applied at once, so an empty view attached after the list is set still starts in the
        // right state.
        updateEmptyView();
    }

    public void updateItems(List<Participant> list) {
        items = list;
        notifyDataSetChanged();
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.empl_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Participant item = items.get(position);
        holder.name.setText(item.getFlnm());
        // Company and department are joined with a space, e.g. "A" and "B" give "A B".
        holder.info.setText(item.getCmnm() + " " + item.getDvsnNm());
        holder.check.setOnClickListener(null);
        holder.check.setChecked(selected.contains(item));
        // One handler serves both the box and the row, so tapping either has the same single
        // effect.
        View.OnClickListener toggle = v -> {
            // The direction comes from membership before the tap: a selected item asks for
            // removal, any other asks to be added.
            if (selected.contains(item)) {
                if (listener != null) {
                    listener.onParticipantRemoved(item);
                }
            } else if (listener != null) {
                listener.onParticipantAdded(item);
            }
            // A box tap flips the box on its own before this handler runs; rebinding from selected
            // undoes that flip if the listener did not change the list.
            notifyItemChanged(holder.getBindingAdapterPosition());
        };
        holder.check.setOnClickListener(toggle);
        holder.itemView.setOnClickListener(toggle);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView info;
        final CheckBox check;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_EmplName);
            info = view.findViewById(R.id.tv_EmplInfo);
            check = view.findViewById(R.id.cb_Empl);
        }
    }
}
