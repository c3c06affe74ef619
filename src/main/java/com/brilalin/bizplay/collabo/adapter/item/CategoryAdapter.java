/*
 * Binds CategoryItem entries into the drawer's rows and forwards taps to the hosting activity.
 * Each row shows the entry's name. An entry with room code "4" is drawn as a section header with
 * no icon, and every other entry gets its icon from UIUtils.setCategoryIcon. A tap builds an
 * Extra_Collabo from the tapped entry and passes it, with the room code and the adapter position,
 * to MaterialSlideMenuActivity.onCategoryClick. setItems swaps the whole list and redraws every
 * row.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Collabo;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

import java.util.ArrayList;

/**
 * The home drawer's category list. A tap hands the entry's menu type, filter and room code to
 * MaterialSlideMenuActivity.onCategoryClick; section labels (room code "4") show as headers.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Not final: setItems replaces the list, and it may be null, which getItemCount treats as
     * empty.
     */
    private ArrayList<CategoryItem> items;

    public CategoryAdapter(Activity activity, ArrayList<CategoryItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItems(ArrayList<CategoryItem> items) {
        this.items = items;
        // The new list may differ in size and order from the old one, so every row is redrawn
        // rather than reporting single changes.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_drawer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryItem item = items.get(position);
        holder.tvName.setText(item.getFolderName());
        boolean header = "4".equals(item.getRoomCode());
        // Visibility is set on both branches because rows are recycled. A header row reused for a
        // folder would otherwise keep its icon hidden.
        holder.ivIcon.setVisibility(header ? View.GONE : View.VISIBLE);
        if (!header) {
            UIUtils.setCategoryIcon(activity, holder.ivIcon, item);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind time, because the
            // list may have changed since. NO_POSITION means the row is being removed or re-laid
            // out and has no entry to open.
            int pos = holder.getAdapterPosition();
            // Outside MaterialSlideMenuActivity a tap does nothing, since onCategoryClick is only
            // reached through that cast.
            if (pos == RecyclerView.NO_POSITION || !(activity instanceof MaterialSlideMenuActivity)) {
                return;
            }
            CategoryItem clicked = items.get(pos);
            Extra_Collabo extra = new Extra_Collabo(activity);
            extra.param.setMenuType(clicked.getMenuType());
            extra.param.setFilterType(clicked.getFilterType());
            // The folder serial is the filter value. For the fixed filters it is the category
            // number, for example "3" for favourites; for labels and collected views it is "".
            extra.param.setFilterValue(clicked.getFolderSrno());
            ((MaterialSlideMenuActivity) activity).onCategoryClick(extra, clicked.getRoomCode(), pos);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_CategoryIcon);
            tvName = itemView.findViewById(R.id.tv_CategoryName);
        }
    }
}
