/*
 * Binds open-project items to a RecyclerView, where each item's own view type picks a count header
 * (0) or a project row (any other value). Project rows show the title, content, participant count
 * and join state. A tap starts DetailView with the project's number and title in a bundle.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.OpenProjectItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.content.DetailView;

import java.util.ArrayList;

/**
 * Rows of the open-project search: the count header and the open projects; a project opens its room.
 */
public class SearchOpenProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final ArrayList<OpenProjectItem> items;

    public SearchOpenProjectAdapter(Activity activity, ArrayList<OpenProjectItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the header layout. Every other value uses the project layout.
        int layout = viewType == 0 ? R.layout.open_project_header_item : R.layout.open_project_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract. Rows look up
        // their views on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OpenProjectItem item = items.get(position);
        View view = holder.itemView;
        // Header items only need the total count, formatted into the open_project_count string.
        if (item.getViewType() == 0) {
            ((TextView) view.findViewById(R.id.tv_OpenProjectCount))
                    .setText(activity.getString(R.string.open_project_count, item.getTotalCount()));
            return;
        }
        ((TextView) view.findViewById(R.id.tv_OpenProjectTitle)).setText(item.getProjectTitle());
        ((TextView) view.findViewById(R.id.tv_OpenProjectContent)).setText(item.getProjectContent());
        ((TextView) view.findViewById(R.id.tv_OpenProjectParticipant))
                .setText(activity.getString(R.string.open_project_participants, item.getParticipantCount()));
        TextView status = view.findViewById(R.id.tv_OpenProjectJoinStatus);
        // "Y" means joined and "W" means waiting. Any other value, null included, clears the text;
        // this is needed because a recycled row would otherwise keep an earlier project's state.
        if ("Y".equals(item.getJoinStatus())) {
            status.setText(R.string.open_project_joined);
        } else if ("W".equals(item.getJoinStatus())) {
            status.setText(R.string.open_project_waiting);
        } else {
            status.setText("");
        }
        // The listener captures the item bound to this row. The row is rebound, and the listener
        // replaced, whenever it shows another project.
        view.setOnClickListener(v -> {
            // The project id goes in as the collabo number that the detail screen receives,
            // together with the title.
            Extra_DetailView extra = new Extra_DetailView(activity);
            extra.param.setCollaboSrno(item.getProjectId());
            extra.param.setProjectTitle(item.getProjectTitle());
            Intent intent = new Intent(activity, DetailView.class);
            intent.putExtras(extra.getBundle());
            activity.startActivity(intent);
        });
    }
}
