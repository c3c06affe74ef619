/*
 * Binds reply items to a RecyclerView, one holder per reply, and rebuilds the text, a thumbnail
 * strip and a file list on every bind. File taps and long presses go to listeners passed in by the
 * screen. The adapter itself only shows replies and reports which reply or file was chosen.
 * Replies whose item is not visible stay in the list but collapse to zero height, so adapter
 * positions still match the reply list.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.AttachImageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies under a post: writer, date, text (mentions shown as names), photos and files. A file
 * row (rl_replyFile, tagged with its AttachFileItem) is handed to the click listener; a long press
 * on a reply to the long-click listener. Rows of hidden replies (the placeholder) take no space.
 */
public class PostDetailViewReplyAdapter extends RecyclerView.Adapter<PostDetailViewReplyAdapter.ViewHolder> {

    /**
     * Receives the adapter position of the pressed reply, read at the moment of the press.
     */
    public interface ReplyItemLongClickListener {
        void onReplyLongClick(int position);
    }

    private final Activity activity;
    private List<PostViewReplyItem> replyItems;
    private final ReplyItemLongClickListener longClickListener;
    private final View.OnClickListener fileClickListener;

    public PostDetailViewReplyAdapter(Activity activity, List<PostViewReplyItem> replyItems,
                                      ReplyItemLongClickListener longClickListener, View.OnClickListener fileClickListener) {
        this.activity = activity;
        this.replyItems = replyItems;
        this.longClickListener = longClickListener;
        this.fileClickListener = fileClickListener;
    }

    public void setReplyItems(List<PostViewReplyItem> replyItems) {
        // Copies the given list. Later changes to the caller's list do not show until a list is
        // passed in again.
        this.replyItems = new ArrayList<>(replyItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.content_post_detail_reply_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PostViewReplyItem item = replyItems.get(position);
        // Visibility and height are both set on every bind because holders are recycled. A row
        // hidden for one reply must be restored when it is bound to a visible one.
        holder.itemView.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                item.isVisible() ? ViewGroup.LayoutParams.WRAP_CONTENT : 0));
        // Hidden rows return before any content or listener is bound. They keep whatever the
        // holder last showed but take no space.
        if (!item.isVisible()) {
            return;
        }
        holder.tvName.setText(item.getWriterName());
        holder.tvDate.setText(FormatUtil.formatListDate(activity, item.getRegisterDateTime()));
        holder.tvContent.setText(UIUtils.Mention.format(activity, new SpannableStringBuilder(item.getContent())));
        // Reads the position at press time rather than the bound position, so it stays right after
        // insertions or removals. NO_POSITION, a row that is leaving, consumes the press without
        // calling the listener.
        holder.itemView.setOnLongClickListener(v -> {
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return true;
            longClickListener.onReplyLongClick(holder.getAdapterPosition());
            return true;
        });

        // Cleared first because the holder may come from another reply. Without this, photos and
        // file rows would pile up across binds.
        holder.llImages.removeAllViews();
        for (AttachImageFileItem image : item.getImageFiles()) {
            ImageView iv = new ImageView(activity);
            // Fixed 200 by 200 pixels, with the image cropped to fill the square.
            iv.setLayoutParams(new LinearLayout.LayoutParams(200, 200));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The stored url goes through UIUtils.getFileUrl before Glide loads it. The reply
            // thumbnail shows until the image arrives.
            Glide.with(activity).load(UIUtils.getFileUrl(activity, image.getUrl())).placeholder(R.drawable.thumb_reply_120).into(iv);
            holder.llImages.addView(iv);
        }

        holder.llFiles.removeAllViews();
        for (AttachFileItem file : item.getAttachFiles()) {
            View row = LayoutInflater.from(activity).inflate(R.layout.content_post_detail_reply_file, holder.llFiles, false);
            ((TextView) row.findViewById(R.id.tv_replyFileName)).setText(file.getFileName());
            // The tag carries the file to the shared click listener, which can tell rows apart
            // only by this tag.
            row.setTag(file);
            row.setOnClickListener(fileClickListener);
            holder.llFiles.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return replyItems.size();
    }

    /**
     * Looks up the row's views once per holder, so each bind does not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvDate;
        final TextView tvContent;
        final LinearLayout llImages;
        final LinearLayout llFiles;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_replyName);
            tvDate = itemView.findViewById(R.id.tv_replyDate);
            tvContent = itemView.findViewById(R.id.tv_replyContent);
            llImages = itemView.findViewById(R.id.ll_replyImages);
            llFiles = itemView.findViewById(R.id.ll_replyFiles);
        }
    }
}
