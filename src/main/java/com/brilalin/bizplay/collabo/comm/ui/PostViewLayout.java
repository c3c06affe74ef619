package com.brilalin.bizplay.collabo.comm.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.SupportMapFragment;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.AttachImageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskItem;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.LinkPreviewLayout;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskListAdapter;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskActivity;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskPriorityType;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskProgressType;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskStateType;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.content.template.todo.WriteToDoAdapter;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_TODO_U101_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One post drawn in full: writer and time, title, content, its link preview, its to-do items
 * (a tap checks one: COLABO2_TODO_U101), the start and end and place of its schedule (with the
 * map area), the task's state/priority/progress/assignees, its attachments and its reply count.
 * Used as the header of PostDetailView, as the feed rows of the gathered-post lists and as the
 * post cards of the project room (a tap opens the post in PostDetailView). An attachment row is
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
    private final LinkPreviewLayout linkPreview;
    private final LinearLayout todoLayout;
    private final TextView scheduleView;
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
    private String assignees = "";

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
        linkPreview = new LinkPreviewLayout(context);
        linkPreview.setVisibility(GONE);
        addView(linkPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        todoLayout = new LinearLayout(context);
        todoLayout.setOrientation(VERTICAL);
        addView(todoLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scheduleView = addText(14f);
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

    /** A post of a list adapter that keeps the row's holder; a card of the room (not gatherMode) opens its post on a tap. */
    public void bindPost(PostViewItem item, PostViewHolder holder, boolean gatherMode, boolean refresh, FragmentManager fragmentManager, SubTaskDataProvider provider) {
        bind(item);
        if (!gatherMode) {
            setOnClickListener(v -> openPost());
        }
    }

    /** Opens the post in PostDetailView with its project and post numbers, as the room's other rows do. */
    private void openPost() {
        Extra_PostDetailView extras = new Extra_PostDetailView(getContext());
        extras.param.setCollaboSrno(postItem.getColaboSrno());
        extras.param.setCommtSrno(postItem.getCommentSrno());
        extras.param.setLastWriteYn("N");
        extras.param.setScrollToReply(false);
        Intent intent = new Intent(getContext(), PostDetailView.class);
        intent.putExtras(extras.getBundle());
        intent.putExtra(PostViewItem.class.getSimpleName(), postItem);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getContext().startActivity(intent);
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

        LinkPreviewData preview = item.getFirstLinkPreview();
        linkPreview.setVisibility(preview == null ? GONE : VISIBLE);
        if (preview != null) {
            linkPreview.setLinkPreviewData(preview);
            linkPreview.showPreview();
        }
        showTodos(item);

        String place = "";
        String period = "";
        for (ScheduleData schedule : item.getSchedules()) {
            place = TextUtils.isEmpty(schedule.getPlace()) ? schedule.getLocation() : schedule.getPlace();
            period = "Y".equals(schedule.getAllDayYn())
                    ? FormatUtil.formatDate(schedule.getStartDateTime()) + " ~ " + FormatUtil.formatDate(schedule.getEndDateTime())
                    : FormatUtil.formatDateTime(getContext(), schedule.getStartDateTime()) + " ~ " + FormatUtil.formatDateTime(getContext(), schedule.getEndDateTime());
        }
        show(scheduleView, period);
        show(placeView, place);
        readTask(item);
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

    /** The to-do items (the first row, the to-do title, is the post's title); a tap checks or unchecks one. */
    private void showTodos(PostViewItem item) {
        todoLayout.removeAllViews();
        for (ToDoItemData todo : item.getTodoItems()) {
            if (todo.getType() == WriteToDoAdapter.TYPE_HEADER) {
                continue;
            }
            CheckBox box = new CheckBox(getContext());
            box.setText(todo.getContent());
            box.setChecked("Y".equals(todo.getStatus()));
            box.setOnClickListener(v -> checkTodo(item, todo, box));
            todoLayout.addView(box);
        }
    }

    /** Sends the item's new state; the box shows it once the server has it, and the post's screens are told. */
    private void checkTodo(PostViewItem item, ToDoItemData todo, CheckBox box) {
        String checked = box.isChecked() ? "Y" : "N";
        box.setChecked(!box.isChecked());
        TX_COLABO2_TODO_U101_REQ req = new TX_COLABO2_TODO_U101_REQ(getContext(), "COLABO2_TODO_U101");
        req.setUserId(BizPref.Config.getUserId(getContext()));
        req.setRgsnDttm(BizPref.Config.getRgsnDttm(getContext()));
        req.setColaboSrno(item.getColaboSrno());
        req.setColaboCommtSrno(item.getCommentSrno());
        req.setTodoSrno(todo.getTodoSrno());
        req.setStatus(checked);
        new ComTran(getContext(), new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trCode, Object data) {
                todo.setStatus(checked);
                box.setChecked("Y".equals(checked));
                BaseActivity.notifyPostDataChanged(getContext(), trCode, item, item.getColaboSrno(), item.getCommentSrno());
            }
        }).sendRequest("COLABO2_TODO_U101", req.getSendMessage(), false);
    }

    /** The state, progress, priority and assignees of the post's task record. */
    private void readTask(PostViewItem item) {
        status = progress = priority = assignees = "";
        try {
            for (TaskItem task : item.getTasks()) {
                JSONObject record = task.getRecord();
                status = record.optString("STTS");
                progress = record.optString("PROGRESS");
                priority = record.optString("PRIORITY");
                JSONArray workers = record.optJSONArray("WORKER_REC") == null ? new JSONArray() : record.getJSONArray("WORKER_REC");
                StringBuilder names = new StringBuilder();
                for (int i = 0; i < workers.length(); i++) {
                    names.append(names.length() == 0 ? "" : ", ").append(workers.getJSONObject(i).optString("WORKER_NM"));
                }
                assignees = names.toString();
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /** The task line, for a task post only. */
    private void showTask() {
        if (postItem == null || postItem.getTasks().isEmpty()) {
            show(taskView, "");
            return;
        }
        Context context = getContext();
        show(taskView, context.getString(R.string.task_state_value, context.getString(WriteTaskActivity.stateLabel(WriteTaskStateType.Companion.fromValue(status))))
                + " · " + context.getString(R.string.task_priority_value, context.getString(WriteTaskActivity.priorityLabel(WriteTaskPriorityType.Companion.fromValue(priority))))
                + " · " + context.getString(R.string.task_progress_value, WriteTaskProgressType.Companion.fromValue(progress).getValue())
                + " · " + context.getString(R.string.post_task_charger_value, assignees.isEmpty() ? context.getString(R.string.post_task_charger_none) : assignees));
    }

    private void showReplyCount() {
        int count = postItem == null ? 0 : postItem.getRemarkCountInt();
        show(replyCountView, count > 0 ? getContext().getString(R.string.reply_count, count) : "");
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
