package com.brilalin.bizplay.collabo.mail.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.mail.adapter.data.MailFolderAdapterItem;
import com.brilalin.bizplay.collabo.mail.data.AccountObject;
import com.brilalin.bizplay.collabo.mail.data.FolderObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The mail drawer: the accounts (view type 0), the folders of the shown account (1-6, indented by depth)
 * with their unread counts, and the settings row (7). Deleted items and junk of a company account
 * (4, 5) offer "empty folder".
 */
public class MailFolderAdapter extends RecyclerView.Adapter<MailFolderAdapter.ViewHolder> {

    private final Callback callback;
    private List<MailFolderAdapterItem> items = new ArrayList<>();
    private AccountObject selectedAccount;
    private FolderObject selectedFolder;
    private final Map<String, Integer> folderUnreadCounts = new HashMap<>();
    private final Map<String, Integer> accountUnreadCounts = new HashMap<>();

    public MailFolderAdapter(Callback callback) {
        this.callback = callback;
    }

    public void setSelectedAccount(AccountObject account) {
        this.selectedAccount = account;
    }

    public void setSelectedFolder(FolderObject folder) {
        this.selectedFolder = folder;
    }

    public void setItems(List<MailFolderAdapterItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    /** The data of the first row of the view type, or null. */
    public Object findDataByViewType(int viewType) {
        for (MailFolderAdapterItem item : items) {
            if (item.viewType == viewType) return item.data;
        }
        return null;
    }

    public void setFolderUnreadCount(String folderId, int count) {
        folderUnreadCounts.put(folderId, count);
        notifyDataSetChanged();
    }

    public void setAccountUnreadCount(String email, int count) {
        accountUnreadCounts.put(email, count);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mail_folder_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MailFolderAdapterItem item = items.get(position);
        holder.divider.setVisibility(item.separated || item.viewType == 7 ? View.VISIBLE : View.GONE);
        holder.tvDelete.setVisibility(View.GONE);
        holder.itemView.setPadding(holder.depthPadding * item.depth, 0, 0, 0);

        if (item.viewType == 0) {
            AccountObject account = (AccountObject) item.data;
            boolean selected = selectedAccount != null && account.email != null && account.email.equals(selectedAccount.email);
            holder.tvFolder.setText(account.email);
            holder.tvFolder.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            holder.ivFolder.setImageResource(R.drawable.person_icon_circle);
            setCount(holder.tvCount, accountUnreadCounts.get(account.email));
            holder.itemView.setOnClickListener(v -> callback.onAccountSelected(account));
            return;
        }

        if (item.viewType == 7) {
            holder.tvFolder.setText(R.string.text_mail_settings);
            holder.tvFolder.setTypeface(null, Typeface.NORMAL);
            holder.ivFolder.setImageResource(R.drawable.ico_016);
            holder.tvCount.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> callback.onSettingsSelected());
            return;
        }

        FolderObject folder = (FolderObject) item.data;
        boolean selected = selectedFolder != null && folder.name != null && folder.name.equals(selectedFolder.name);
        holder.tvFolder.setText(folder.displayName);
        holder.tvFolder.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        UIUtils.setFolderIcon(holder.ivFolder, folder.type);
        Integer count = folderUnreadCounts.get(folder.folderId);
        setCount(holder.tvCount, count != null ? count : folder.unreadCount);
        holder.itemView.setOnClickListener(v -> callback.onFolderSelected(folder));

        if ((item.viewType == 4 || item.viewType == 5) && item.depth == 0) {
            holder.tvDelete.setVisibility(View.VISIBLE);
            holder.tvDelete.setOnClickListener(v -> callback.onEmptyFolderSelected(folder));
        }
    }

    private void setCount(TextView view, Integer count) {
        if (count == null || count <= 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(String.valueOf(count));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View divider;
        final ImageView ivFolder;
        final TextView tvFolder;
        final TextView tvCount;
        final TextView tvDelete;
        final int depthPadding;

        ViewHolder(View v) {
            super(v);
            divider = v.findViewById(R.id.horizontalDivider);
            ivFolder = v.findViewById(R.id.ivFolder);
            tvFolder = v.findViewById(R.id.tvFolder);
            tvCount = v.findViewById(R.id.tvBox);
            tvDelete = v.findViewById(R.id.tvDelete);
            depthPadding = v.getResources().getDimensionPixelSize(R.dimen.depth_padding);
        }
    }

    public interface Callback {
        void onAccountSelected(AccountObject account);

        void onFolderSelected(FolderObject folder);

        void onEmptyFolderSelected(FolderObject folder);

        void onSettingsSelected();
    }
}
