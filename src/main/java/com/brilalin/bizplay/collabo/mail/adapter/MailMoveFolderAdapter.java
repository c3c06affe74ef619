/*
 * Shows a list of folders as rows indented by depth. Each MailFolderAdapterItem carries a depth
 * and a data field that is cast to FolderObject. onBindViewHolder sets the icon from the folder's
 * owner name, indents the icon and shows the display name. Taps and long presses on a row go
 * through the inner ViewHolder, which hands that row's FolderObject to Callback.
 */
package com.brilalin.bizplay.collabo.mail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.mail.adapter.data.MailFolderAdapterItem;
import com.brilalin.bizplay.collabo.mail.data.FolderObject;

import java.util.ArrayList;
import java.util.List;

public class MailMoveFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null before any row is tapped, since the click handlers call it directly.
     */
    private Callback callback = null;

    private List<MailFolderAdapterItem> items = new ArrayList<>();

    public MailMoveFolderAdapter(Callback callback) {
        this.callback = callback;
    }

    public List<MailFolderAdapterItem> getItems(){
        return items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mail_simple_folder_row, parent, false));
    }

    /**
     * The adapter adopts the caller's list object itself after clearing its previous list, so
     * later changes to that list show through getItems and getItemCount.
     */
    public void setItems(List<MailFolderAdapterItem> items){
        this.items.clear();
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder class.
        ViewHolder vh = (ViewHolder) holder;
        if(vh == null) return;
        MailFolderAdapterItem mlItem = items.get(position);
        if(mlItem == null) return;

        // data must hold a FolderObject, or this cast throws ClassCastException.
        final FolderObject folderItem = (FolderObject) items.get(position).data;
        if(folderItem == null) return;

        // ownerName is passed on as an address. Null or empty becomes "", so the icon lookup never
        // receives null.
        String mailAddress = TextUtils.isEmpty(folderItem.ownerName) ? "" : folderItem.ownerName;
        // After the icon is chosen, its left padding becomes depthPadding times depth: with
        // depthPadding of 16 px, a depth-2 folder is inset 32 px and a depth-0 folder sits flush.
        UIUtils.setFolderIcon(vh.ivFolder, mailAddress);

        // Depth Padding
        vh.ivFolder.setPadding(vh.depthPadding * mlItem.depth, 0, 0, 0);

        vh.tvFolder.setText(folderItem.displayName);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llFolder)    LinearLayout llFolder;
        @BindView(R.id.ivFolder)    ImageView ivFolder;
        @BindView(R.id.tvFolder)    TextView tvFolder;

        /**
         * The indent per depth level, in pixels.
         */
        @BindDimen(R.dimen.depth_padding)
        int depthPadding;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick({R.id.llFolder})
        public void onViewClick(View view){
            switch (view.getId()) {
                case R.id.llFolder: {
                    // NO_POSITION means the holder is no longer tied to an adapter row, so the tap
                    // is ignored.
                    if(getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    FolderObject folderItem = (FolderObject)items.get(getAdapterPosition()).data;
                    if(folderItem == null) return;
                    callback.onFolderClick(folderItem);
                }
                break;
            }
        }

        @OnLongClick({R.id.llFolder})
        public boolean onViewLongClick(View view){
            switch (view.getId()) {
                case R.id.llFolder: {
                    if(getAdapterPosition() == RecyclerView.NO_POSITION) return false;
                    // A null folder leaves the long press unconsumed.
                    FolderObject folderItem = (FolderObject)items.get(getAdapterPosition()).data;
                    if(folderItem == null) return false;
                    callback.onFolderLongClick(folderItem);
                    return true;
                }
            }
            return false;
        }
    }

    public interface Callback {
        void onFolderClick(FolderObject item);
        void onFolderLongClick(FolderObject item);
    }
}
