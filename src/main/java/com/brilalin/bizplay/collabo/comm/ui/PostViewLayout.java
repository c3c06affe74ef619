package com.brilalin.bizplay.collabo.comm.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.SupportMapFragment;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.AttachImageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskListAdapter;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;

/**
 * One post drawn in full: writer and time, title, content, the place of its schedule (with the
 * map area), the task's state/progress/priority, its attachments and its reply count. Used as the
 * header of PostDetailView and as the feed rows of the gathered-post lists. An attachment row is
 * the view R.id.ll_AttachFileItem tagged with its AttachFileItem, and with the PostViewItem under
 * the key R.id.ll_AttachFileItem; its tap goes to the listener set with
 * setOnAttachFileItemClickListener. Folded, the content shows its first lines only.
 */
public class PostViewLayout extends LinearLayout {

    /** What a post screen hears from the sub-task part of the post. */
    public interface SubTaskEventListener {
        void onSubTaskScroll(View v, int height);

        void clearEditorFocusDelayed();

        void hideFocusedKeyboard();
    }

    /** The views of one post row, kept as the row's tag by list adapters. */
    public static class PostViewHolder {
        public final PostViewLayout postViewLayout;

        public PostViewHolder(View view) {
            postViewLayout = view instanceof PostViewLayout ? (PostViewLayout) view : view.findViewById(R.id.postViewLayout);
        }
    }

    private static final int FOLDED_LINES = 5;

    private final TextView writerView;
    private final TextView timeView;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView placeView;
    private final FrameLayout mapLayout;
    private final TextView taskView;
    private final LinearLayout attachLayout;
    private final TextView replyCountView;

    private PostViewItem postItem;
    private OnClickListener attachFileItemClickListener;
    private SubTaskEventListener subTaskEventListener;
    private SubTaskListAdapter.SubTaskFocusChangeListener subTaskFocusChangeListener;
    private boolean folded = false;
    private String status = "";
    private String progress = "";
    private String priority = "";

    public PostViewLayout(Context context) {
        this(context, null);
    }

    public PostViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        writerView = addText(16f);
        timeView = addText(12f);
        titleView = addText(18f);
        contentView = addText(15f);
        placeView = addText(14f);
        mapLayout = new FrameLayout(context);
        mapLayout.setId(R.id.fl_PostMap);
        mapLayout.setVisibility(GONE);
        addView(mapLayout, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (160 * getResources().getDisplayMetrics().density)));
        FrameLayout mapContainer = new FrameLayout(context);
        mapContainer.setId(R.id.googleMapView);
        mapLayout.addView(mapContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        taskView = addText(14f);
        attachLayout = new LinearLayout(context);
        attachLayout.setOrientation(VERTICAL);
        addView(attachLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        replyCountView = addText(13f);
    }

    private TextView addText(float size) {
        TextView view = new TextView(getContext());
        view.setTextSize(size);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    // ------------------------------------------------------------ binding

    public PostViewHolder createViewHolder(PostViewLayout layout) {
        return new PostViewHolder(layout);
    }

    /** The post of a post screen; its map area holds the screen's map fragment (R.id.googleMapView). */
    public void setPost(PostViewItem item, FragmentManager fragmentManager, SubTaskDataProvider provider) {
        addMapFragment(fragmentManager);
        bind(item);
    }

    /** The post again, after it changed (refresh: also redraw its attachments). */
    public void updatePost(PostViewItem item, FragmentManager fragmentManager, SubTaskDataProvider provider, boolean refresh) {
        addMapFragment(fragmentManager);
        bind(item);
    }

    /** The map of the post's place, which the post screen looks up by R.id.googleMapView. */
    private void addMapFragment(FragmentManager fragmentManager) {
        if (fragmentManager != null && fragmentManager.findFragmentById(R.id.googleMapView) == null) {
            fragmentManager.beginTransaction().add(R.id.googleMapView, SupportMapFragment.newInstance()).commitNow();
        }
    }

    /** A post of a feed list (gatherMode: drawn with its project, as the gathered lists show it). */
    public void bindPost(PostViewItem item, boolean gatherMode, boolean refresh, FragmentManager fragmentManager, SubTaskDataProvider provider) {
        bind(item);
    }

    /** A post of a list adapter that keeps the row's holder. */
    public void bindPost(PostViewItem item, PostViewHolder holder, boolean gatherMode, boolean refresh, FragmentManager fragmentManager, SubTaskDataProvider provider) {
        bind(item);
    }

    private void bind(PostViewItem item) {
        postItem = item;
        if (item == null) {
            return;
        }
        show(writerView, item.getRegistrantName());
        show(timeView, FormatUtil.formatListDate(getContext(), item.getRegistrationTime()));
        show(titleView, item.getCommentTitle());
        show(contentView, item.getUnescapedContent());
        contentView.setMaxLines(folded ? FOLDED_LINES : Integer.MAX_VALUE);

        String place = "";
        for (ScheduleData schedule : item.getSchedules()) {
            place = TextUtils.isEmpty(schedule.getPlace()) ? schedule.getLocation() : schedule.getPlace();
        }
        show(placeView, place);
        showTask();

        attachLayout.removeAllViews();
        for (AttachImageFileItem image : item.getAttachImages()) {
            TextView row = new TextView(getContext());
            row.setText(image.getFileName());
            attachLayout.addView(row);
        }
        for (AttachFileItem file : item.getAttachFiles()) {
            TextView row = new TextView(getContext());
            row.setId(R.id.ll_AttachFileItem);
            row.setText(file.getFileName());
            row.setTag(file);
            row.setTag(R.id.ll_AttachFileItem, item);
            row.setOnClickListener(v -> {
                if (attachFileItemClickListener != null) {
                    attachFileItemClickListener.onClick(v);
                }
            });
            attachLayout.addView(row);
        }
        showReplyCount();
    }

    private void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private void showTask() {
        StringBuilder task = new StringBuilder();
        for (String part : new String[]{status, progress, priority}) {
            if (!TextUtils.isEmpty(part)) {
                task.append(task.length() == 0 ? "" : " · ").append(part);
            }
        }
        show(taskView, task);
    }

    private void showReplyCount() {
        int count = postItem == null ? 0 : postItem.getRemarkCountInt();
        show(replyCountView, count > 0 ? getContext().getString(R.string.b2_reply_count, count) : "");
    }

    /** Folds or unfolds the content (toggle: the other way than now). */
    public void updateFoldState(boolean fold, boolean toggle) {
        folded = toggle ? !folded : fold;
        contentView.setMaxLines(folded ? FOLDED_LINES : Integer.MAX_VALUE);
    }

    // ------------------------------------------------------------ parts set by the post screen

    public void setOnAttachFileItemClickListener(OnClickListener listener) {
        attachFileItemClickListener = listener;
    }

    public void setOnSubTaskEventListener(SubTaskEventListener listener) {
        subTaskEventListener = listener;
    }

    public void setSubTaskFocusChangeListener(SubTaskListAdapter.SubTaskFocusChangeListener listener) {
        subTaskFocusChangeListener = listener;
    }

    public void setPlaceNameClickListener(OnClickListener listener) {
        placeView.setOnClickListener(listener);
    }

    public void setVisibilityGoogleMapLayout(int visibility) {
        mapLayout.setVisibility(visibility);
    }

    public void addReplyCount(int delta) {
        if (postItem != null) {
            postItem.setRemarkCountInt(Math.max(0, postItem.getRemarkCountInt() + delta));
            showReplyCount();
        }
    }

    public void setStatus(String status) {
        this.status = status;
        showTask();
    }

    public void setProgress(String progress) {
        this.progress = progress;
        showTask();
    }

    public void setPriority(String priority) {
        this.priority = priority;
        showTask();
    }
}
