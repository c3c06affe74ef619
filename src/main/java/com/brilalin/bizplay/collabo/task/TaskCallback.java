package com.brilalin.bizplay.collabo.task;

import com.brilalin.bizplay.collabo.comm.extras.Extra_TaskFilter;

/**
 * Passes the task screen's choices (filter type, filter screen result, an edited task) on to the
 * task list.
 */
public class TaskCallback {

    public interface TaskCallbackListener {
        void onTaskGbSelected(String taskGb);

        void onTaskUpdated(String taskSrno, int position, boolean isDelete);

        void onFilterChanged(Extra_TaskFilter filter);
    }

    private final TaskCallbackListener listener;

    public TaskCallback(TaskCallbackListener listener) {
        this.listener = listener;
    }

    /** "1" requested to me, "2" requested by me, "3" all. */
    public void changeFilterGb(String filterGb) {
        listener.onTaskGbSelected(filterGb);
    }

    public void applyFilter(Extra_TaskFilter filter) {
        listener.onFilterChanged(filter);
    }

    public void updateTask(String taskSrno, int position, boolean isDelete) {
        listener.onTaskUpdated(taskSrno, position, isDelete);
    }
}
