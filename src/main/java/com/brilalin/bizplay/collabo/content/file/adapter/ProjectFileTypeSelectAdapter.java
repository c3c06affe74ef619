/*
 * Shows ProjectFileTypeData rows, each with a name and a check mark; the selected row gets bold
 * text and a visible check. setItems swaps in a new list, and a tap goes through select. select
 * clears every other row's flag, redraws, then passes the row's name and value to one of two
 * callback methods. Which method is called depends on the tabType fixed at construction.
 */
package com.brilalin.bizplay.collabo.content.file.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.content.file.model.ProjectFileTypeData;

import java.util.ArrayList;

/**
 * The options of one of the file box's selectors (search type or file type); picking one marks it
 * and tells the callback which selector changed.
 */
public class ProjectFileTypeSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Gets the picked option's shown name and its value; each tap calls just one of the two
     * methods, chosen by tabType.
     */
    public interface Callback {
        void onSearchTypeSelected(String title, String value);

        void onFileTypeSelected(String title, String value);
    }

    /**
     * A tabType of 0 routes taps to onSearchTypeSelected; any other value routes them to
     * onFileTypeSelected.
     */
    private static final int TAB_SEARCH = 0;

    private final Context context;
    private final int tabType;
    private final Callback callback;
    private ArrayList<ProjectFileTypeData> items = new ArrayList<>();

    public ProjectFileTypeSelectAdapter(Context context, int tabType, Callback callback) {
        this.context = context;
        this.tabType = tabType;
        this.callback = callback;
    }

    public void setItems(ArrayList<ProjectFileTypeData> items) {
        // The list is held by reference, so select changes the selected flags on the caller's own
        // objects.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.project_file_type_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProjectFileTypeData item = items.get(position);
        TextView name = holder.itemView.findViewById(R.id.tv_FileTypeName);
        name.setText(item.getName());
        name.setTypeface(item.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.itemView.findViewById(R.id.iv_FileTypeCheck).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // The position is read at click time from getAdapterPosition, not captured at bind; it can
        // be -1 while the row is detached, and select ignores that.
        holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
    }

    private void select(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        // Leaves exactly one row selected; e.g. tapping index 2 of 4 sets false, false, true,
        // false.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
        // The whole list is redrawn because the row selected before must lose its bold text and
        // check mark as well.
        notifyDataSetChanged();
        ProjectFileTypeData item = items.get(position);
        if (tabType == TAB_SEARCH) {
            callback.onSearchTypeSelected(item.getName(), item.getValue());
        } else {
            callback.onFileTypeSelected(item.getName(), item.getValue());
        }
    }
}
