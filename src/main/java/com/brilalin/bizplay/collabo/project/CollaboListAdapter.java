/*
 * Binds projects to rows showing title, registrant, an alarm-count badge and a background colour,
 * and passes taps and long taps to a Callback with the row's current position. The adapter keeps
 * its own copy of the items. Alarm counts and colour numbers sit apart in maps keyed by project
 * number, so they outlast setItems and apply to a row whenever it is present. Rows are located by
 * indexOf with a CollaboListItem built from the number, so every lookup depends on
 * CollaboListItem's equals.
 */
package com.brilalin.bizplay.collabo.project;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of a project list (home list and ProjectSubList): the project title, its registrant and
 * the unread alarm count. A tap opens the project, a long tap its menu; the callback decides.
 */
public class CollaboListAdapter extends RecyclerView.Adapter<CollaboListAdapter.ViewHolder> {

    /** What a row asks of its list screen. */
    public interface Callback {
        void openItemDetail(CollaboListItem item, int position);

        void showItemMenu(CollaboListItem item, int position);

        void leaveItem(CollaboListItem item, int position);
    }

    /** Background colours of the colour numbers COLABO2_BG_COLOR_U001 stores. */
    private static final int[] BG_COLORS = {
            0xFFFFFFFF, 0xFFE8F0FE, 0xFFFCE8E6, 0xFFE6F4EA, 0xFFFEF7E0, 0xFFF3E8FD, 0xFFE0F7FA
    };

    private final Activity activity;
    /**
     * Own list: the constructor and setItems copy into it, so the caller's list can change without
     * this adapter seeing it until setItems is called again.
     */
    private final ArrayList<CollaboListItem> items = new ArrayList<>();
    /**
     * Only read back through getViewType; binding does not use it.
     */
    private final String viewType;
    private final Callback callback;
    /**
     * Project number to unread count; entries stay after setItems, clearItems or removeItem.
     */
    private final Map<String, Integer> alarmCounts = new HashMap<>();
    private final Map<String, Integer> backgroundColors = new HashMap<>();

    public CollaboListAdapter(Activity activity, ArrayList<CollaboListItem> items, String viewType, Callback callback) {
        this.activity = activity;
        if (items != null) {
            this.items.addAll(items);
        }
        this.viewType = viewType;
        this.callback = callback;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<CollaboListItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void removeItem(String colaboSrno) {
        // indexOf with a key item of the same number; nothing happens when the project is not in
        // this list.
        int index = items.indexOf(new CollaboListItem(colaboSrno));
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void updateItem(CollaboListItem item) {
        // Replaces a row only when an equal item is already present; it never adds one.
        int index = items.indexOf(item);
        if (index >= 0) {
            items.set(index, item);
            notifyItemChanged(index);
        }
    }

    public void updateAlarmCount(String colaboSrno, int count) {
        // The count is stored even when this list has no such row, so it shows as soon as that row
        // is added.
        alarmCounts.put(colaboSrno, count);
        notifyItemChanged(items.indexOf(new CollaboListItem(colaboSrno)));
    }

    public void updateBackgroundColor(String colaboSrno, int colorNo) {
        backgroundColors.put(colaboSrno, colorNo);
        notifyItemChanged(items.indexOf(new CollaboListItem(colaboSrno)));
    }

    public String getViewType() {
        return viewType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // One layout for every row; the view type argument is not consulted.
        View view = LayoutInflater.from(activity).inflate(R.layout.collabo_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CollaboListItem item = items.get(position);
        holder.title.setText(item.getTitleText());
        holder.registrant.setText(item.getRegistrantName());
        Integer count = alarmCounts.get(item.getColaboSrno());
        // The badge shows only for a positive count: null, 0 or a negative count hide it.
        holder.alarmCount.setVisibility(count == null || count <= 0 ? View.GONE : View.VISIBLE);
        holder.alarmCount.setText(count == null ? "" : String.valueOf(count));
        Integer colorNo = backgroundColors.get(item.getColaboSrno());
        // No stored colour number leaves the row transparent; otherwise the number is folded into
        // the table, e.g. 9 gives 9 % 7 = 2, the third colour, and -3 gives 3.
        holder.itemView.setBackgroundColor(colorNo == null ? Color.TRANSPARENT : BG_COLORS[Math.abs(colorNo) % BG_COLORS.length]);
        // getAdapterPosition is read at click time, so after rows above are removed the callback
        // gets the row's current position rather than the one it was bound at.
        holder.itemView.setOnClickListener(v -> callback.openItemDetail(item, holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            callback.showItemMenu(item, holder.getAdapterPosition());
            // Returning true consumes the long tap, so no plain click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView registrant;
        final TextView alarmCount;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_ProjectTitle);
            registrant = view.findViewById(R.id.tv_ProjectRegistrant);
            alarmCount = view.findViewById(R.id.tv_ProjectAlarmCount);
        }
    }
}
