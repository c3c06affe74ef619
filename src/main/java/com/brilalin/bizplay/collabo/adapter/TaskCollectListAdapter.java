/*
 * Binds task items to a RecyclerView. On a tap, it records the chosen task on the hosting screen
 * and then starts PostDetailView for the task's post. The list belongs to the screen: the screen
 * edits it and then calls removeItem or updateItem, which only notify, or passes a new list to
 * setTaskList. The hosting activity's type decides where the choice is stored. Any other activity
 * records nothing but still opens the post.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.TaskListItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskWorkerItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.task.TaskActivity;
import com.brilalin.bizplay.collabo.task.TaskSearchActivity;

import java.util.ArrayList;

/**
 * Rows of the task list and the task search: task name, state, workers, due date and, with
 * projectListShow, the project. A tapped row opens the task's post in PostDetailView and is kept on
 * the screen as the task to refresh or remove when its edit comes back (TaskActivity.setTaskSrno/Position,
 * TaskSearchActivity.selected*).
 * The adapter shows the list its screen owns; the screen changes it and reports the change here.
 */
public class TaskCollectListAdapter extends RecyclerView.Adapter<TaskCollectListAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Shared with the screen and may be null, which getItemCount treats as an empty list.
     */
    private ArrayList<TaskListItem> taskList;
    private final boolean projectListShow;

    public TaskCollectListAdapter(Activity activity, ArrayList<TaskListItem> taskList, boolean projectListShow) {
        this.activity = activity;
        this.taskList = taskList;
        this.projectListShow = projectListShow;
    }

    public void setTaskList(ArrayList<TaskListItem> taskList) {
        this.taskList = taskList;
        notifyDataSetChanged();
    }

    /** The screen has removed the row from its list. */
    public void removeItem(int position) {
        // Call only after the screen has taken the item out of its list. The adapter's count must
        // already be one less when RecyclerView is told of the removal.
        notifyItemRemoved(position);
    }

    /** The screen has replaced the row in its list. */
    public void updateItem(int position) {
        // Rebinds just that row from the screen's list, which must already hold the new item.
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.task_collect_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TaskListItem item = taskList.get(position);
        holder.tvTaskName.setText(item.getTaskName());
        holder.tvState.setText(item.getStateName());
        // Worker names joined with ", ": workers A and B give "A, B". A null or empty worker list
        // gives an empty line.
        StringBuilder workers = new StringBuilder();
        if (item.getWorkers() != null) {
            for (TaskWorkerItem worker : item.getWorkers()) {
                if (workers.length() > 0) workers.append(", ");
                workers.append(worker.getWorkerName());
            }
        }
        holder.tvWorkers.setText(workers);
        holder.tvDueDate.setText(formatDate(item.getDueDate()));
        holder.tvProject.setText(item.getProjectName());
        // The project line shows only when the adapter was built with projectListShow and the task
        // has a non-empty project name. It is set both ways because rows are recycled.
        holder.tvProject.setVisibility(projectListShow && !TextUtils.isEmpty(item.getProjectName()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Position is read at tap time so it matches the list after removals. NO_POSITION
            // means the row is leaving, and the tap is ignored.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            TaskListItem task = taskList.get(pos);
            String taskSrno = task.getTaskId();
            // Task number and position are stored on the screen before the post opens. The screen
            // uses them to find the row to update or remove when it returns.
            if (activity instanceof TaskActivity) {
                ((TaskActivity) activity)._setTaskSrno(taskSrno);
                ((TaskActivity) activity)._setTaskPosition(pos);
            } else if (activity instanceof TaskSearchActivity) {
                ((TaskSearchActivity) activity).selectedTaskSrno = taskSrno;
                ((TaskSearchActivity) activity).selectedPosition = pos;
            }
            Extra_PostDetailView extras = new Extra_PostDetailView(activity);
            extras.param.setCollaboSrno(task.getProjectId());
            extras.param.setCommtSrno(task.getCommtSrno());
            extras.param.setFocusYn("N");
            extras.param.setScrollToReply(false);
            Intent intent = new Intent(activity, PostDetailView.class);
            intent.putExtras(extras.getBundle());
            activity.startActivity(intent);
        });
    }

    /** "yyyy.MM.dd" of a yyyyMMdd... date. */
    private static String formatDate(String date) {
        // Needs at least eight characters, and anything after the eighth is ignored. "12345678" or
        // "1234567890" gives "1234.56.78"; null or a shorter string gives "".
        if (date == null || date.length() < 8) return "";
        return date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6, 8);
    }

    @Override
    public int getItemCount() {
        return taskList == null ? 0 : taskList.size();
    }

    /**
     * Looks up the five text views once per holder so binds only set text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTaskName;
        final TextView tvState;
        final TextView tvWorkers;
        final TextView tvDueDate;
        final TextView tvProject;

        ViewHolder(View view) {
            super(view);
            tvTaskName = view.findViewById(R.id.tv_task_name);
            tvState = view.findViewById(R.id.tv_task_state);
            tvWorkers = view.findViewById(R.id.tv_task_workers);
            tvDueDate = view.findViewById(R.id.tv_task_due_date);
            tvProject = view.findViewById(R.id.tv_task_project);
        }
    }
}
