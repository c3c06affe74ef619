/*
 * Binds a list of ProjectFileData as folder rows or file rows, chosen per item by isFolder, and
 * reports taps to the Callback. File rows show an icon, a name and an info line. Outside upload
 * mode they offer open and download; in upload mode they offer a check box whose state is stored
 * on the item itself. An optional empty view is shown or hidden whenever the list is set.
 */
package com.brilalin.bizplay.collabo.content.file.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;

import java.util.ArrayList;

/**
 * Rows of the file box: folders (open them) and files (open, download, or in upload mode check
 * them for the post being written). The empty view shows while there is no row.
 */
public class ProjectFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Callback {
        void onFolderClick(ProjectFileData folder);

        void onFileClick(AttachFileItem fileItem, boolean isDownload);

        void onFileSelectionChanged(ProjectFileData file);
    }

    /**
     * The view types also pick the layout in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_FOLDER = 0;
    private static final int VIEW_TYPE_FILE = 1;

    private final Context context;
    /**
     * The caller's list is kept by reference, so a setItems call with that same object, as the
     * search screen makes, still redraws from its current content.
     */
    private ArrayList<ProjectFileData> items;
    private final String showFlag;
    private final boolean isChatting;
    private final Callback callback;
    private View emptyView;
    private boolean uploadMode = false;

    /** showFlag "Y": the files of all the user's projects (each row names its registrant). */
    public ProjectFileAdapter(Context context, ArrayList<ProjectFileData> items, String showFlag, boolean isChatting, Callback callback) {
        this.context = context;
        this.items = items;
        this.showFlag = showFlag;
        this.isChatting = isChatting;
        this.callback = callback;
    }

    public void initEmptyView(View emptyView) {
        setEmptyView(emptyView);
    }

    /** The view shown instead of the list while it has no row. */
    public void setEmptyView(View emptyView) {
        // A previous empty view is hidden before it is replaced, so a replaced empty view does not
        // stay visible.
        if (this.emptyView != null && this.emptyView != emptyView) {
            this.emptyView.setVisibility(View.GONE);
        }
        this.emptyView = emptyView;
        updateEmptyView();
    }

    /** Upload mode: file rows carry a check box (each row shows its file's own checked state). */
    public void setUploadMode(boolean uploadMode, ArrayList<ProjectFileData> selectedItems, int uploadFileCount) {
        this.uploadMode = uploadMode;
        // Redraws all rows, since each row's check box or download icon depends on the mode.
        notifyDataSetChanged();
    }

    /** The rows read their checked state from their files; the list itself is not kept. */
    public void setSelectedItems(ArrayList<ProjectFileData> selectedItems) {
    }

    /** The file screen's deploy flags; the rows do not depend on them. */
    public void setFuncDeployList(FUNC_DEPLOY_LIST funcDeployList) {
    }

    public void setItems(ArrayList<ProjectFileData> items) {
        this.items = items;
        notifyDataSetChanged();
        // Runs after every list change so the empty view matches the new size.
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

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isFolder() ? VIEW_TYPE_FOLDER : VIEW_TYPE_FILE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == VIEW_TYPE_FOLDER ? R.layout.project_folder_item : R.layout.project_file_item;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // An anonymous holder is enough because onBindViewHolder finds each view by id on every
        // bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProjectFileData item = items.get(position);
        View view = holder.itemView;
        if (item.isFolder()) {
            ((TextView) view.findViewById(R.id.tv_FolderName)).setText(item.getFolderName());
            // Folder rows return early: they have no icon, info line or check box to set.
            view.setOnClickListener(v -> callback.onFolderClick(item));
            return;
        }

        ImageView icon = view.findViewById(R.id.iv_FileIcon);
        UIUtils.setFileTypeIcon(item.getFileName(), icon);
        ((TextView) view.findViewById(R.id.tv_FileName)).setText(item.getFileName());
        ((TextView) view.findViewById(R.id.tv_FileInfo)).setText(fileInfo(item));

        CheckBox check = view.findViewById(R.id.cb_FileCheck);
        View download = view.findViewById(R.id.iv_FileDownload);
        // The old listener is removed before setChecked; otherwise, on a recycled row, setting
        // this item's state would fire the listener bound to the previous item and change that
        // item.
        check.setOnCheckedChangeListener(null);
        if (uploadMode) {
            check.setVisibility(View.VISIBLE);
            download.setVisibility(View.GONE);
            check.setChecked(item.isChecked());
            // A change updates the item first and then tells the callback, so the screen reads the
            // new state from isChecked.
            check.setOnCheckedChangeListener((button, checked) -> {
                item.setChecked(checked);
                callback.onFileSelectionChanged(item);
            });
            // Tapping anywhere on the row toggles the box, which fires the listener above.
            view.setOnClickListener(v -> check.setChecked(!check.isChecked()));
        } else {
            check.setVisibility(View.GONE);
            download.setVisibility(View.VISIBLE);
            download.setOnClickListener(v -> callback.onFileClick(toAttachFile(item), true));
            view.setOnClickListener(v -> callback.onFileClick(toAttachFile(item), false));
        }
    }

    private String fileInfo(ProjectFileData item) {
        // Builds size, then who, then date, joined by dots. Who appears only for chat files or
        // with showFlag "Y", and empty parts are left out, so a file with no name and a date gives
        // size · date.
        StringBuilder info = new StringBuilder(FormatUtil.formatFileSize(item.getFileSize()));
        // Chat files name the sender and use the send date; other files name the registrant and
        // use the registration date.
        String who = isChatting ? item.getSenderName() : item.getRegistrantName();
        if ("Y".equals(showFlag) || isChatting) {
            appendPart(info, who);
        }
        String date = isChatting ? item.getSendDate() : item.getRgsnDttm();
        if (!TextUtils.isEmpty(date)) {
            appendPart(info, FormatUtil.formatDate(date));
        }
        return info.toString();
    }

    private static void appendPart(StringBuilder text, String part) {
        if (!TextUtils.isEmpty(part)) {
            // The separator goes only between parts, never at the start.
            if (text.length() > 0) {
                text.append(" · ");
            }
            text.append(part);
        }
    }

    /** The row's file as an attachment (for viewing or downloading). */
    private static AttachFileItem toAttachFile(ProjectFileData item) {
        AttachFileItem file = new AttachFileItem();
        file.setAttachSrno(item.getAttachSrno());
        // The attachment serial also serves as the file id.
        file.setFileId(item.getAttachSrno());
        file.setFileKey(item.getFileKey());
        file.setFileName(item.getFileName());
        file.setFileSize(item.getFileSize());
        // The download URL is preferred; an empty one falls back to the view URL.
        file.setFileUrl(TextUtils.isEmpty(item.getDownloadUrl()) ? item.getViewUrl() : item.getDownloadUrl());
        file.setThumbnailUrl(item.getThumbnailUrl());
        file.setWidth(item.getImageWidth());
        file.setHeight(item.getImageHeight());
        // Every converted file is marked downloadable, whether it came from an open tap or a
        // download tap.
        file.setDownloadable(true);
        return file;
    }
}
