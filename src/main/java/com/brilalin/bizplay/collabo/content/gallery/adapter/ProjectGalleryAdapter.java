/*
 * Backs a grid with one ImageView per ProjectFileData and reuses recycled image views. Each cell
 * is sized to a square of the grid's column width, and its thumbnail is loaded with Glide. A tap
 * opens the file's view URL in BizBrowser. setFileList swaps the list and redraws; totalCount is
 * only stored and handed back to callers.
 */
package com.brilalin.bizplay.collabo.content.gallery.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;

import java.util.ArrayList;

/**
 * Cells of the image gallery (square thumbnails of a 3-column grid); a cell opens the image.
 */
public class ProjectGalleryAdapter extends BaseAdapter {

    private final Activity activity;
    private ArrayList<ProjectFileData> fileList;
    private final boolean chatting;
    private final boolean collectMenu;
    /**
     * Kept for callers only; getCount uses the list size, not this value.
     */
    private int totalCount = 0;

    /** chatting: the images of a chat room; collectMenu: opened from the collected-files menu. */
    public ProjectGalleryAdapter(Activity activity, ArrayList<ProjectFileData> fileList, boolean chatting, boolean collectMenu) {
        this.activity = activity;
        this.fileList = fileList;
        this.chatting = chatting;
        this.collectMenu = collectMenu;
    }

    /** Number of images the project holds in all (the loaded pages may hold fewer). */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setFileList(ArrayList<ProjectFileData> fileList) {
        this.fileList = fileList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fileList.size();
    }

    @Override
    public ProjectFileData getItem(int position) {
        return fileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image;
        // A recycled view is reused only if it is an ImageView; otherwise a new one is made with
        // center crop and the gallery id.
        if (convertView instanceof ImageView) {
            image = (ImageView) convertView;
        } else {
            image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setId(R.id.iv_GalleryImage);
        }
        // Cell side is the grid's column width, or a third of the parent's width for other
        // parents; e.g. a 1080 px parent gives 360 px squares. The params are set on every bind,
        // for new and recycled views alike.
        int size = parent instanceof GridView ? ((GridView) parent).getColumnWidth() : parent.getWidth() / 3;
        image.setLayoutParams(new GridView.LayoutParams(size, size));
        ProjectFileData file = fileList.get(position);
        // Falls back to the full view URL when there is no thumbnail; the model's setters store ""
        // for null, so an emptiness check covers the missing case.
        String thumbnail = file.getThumbnailUrl().isEmpty() ? file.getViewUrl() : file.getThumbnailUrl();
        Glide.with(activity)
                .load(UIUtils.getFileUrl(activity, thumbnail))
                .centerCrop()
                .placeholder(R.drawable.shape_gallery_placeholder)
                .into(image);
        // The listener is set again on every bind, so a recycled view opens the file now at its
        // position, which is captured in file.
        image.setOnClickListener(v -> {
            Intent intent = new Intent(activity, BizBrowser.class);
            intent.putExtra("URL", UIUtils.getFileUrl(activity, file.getViewUrl()));
            intent.putExtra("TITLE", file.getFileName());
            activity.startActivity(intent);
        });
        return image;
    }
}
