package com.brilalin.bizplay.collabo.content.template.task;

/**
 * The sub-task list of a task post; its screens hear through SubTaskFocusChangeListener when a
 * sub-task's editor takes or loses the focus.
 */
public class SubTaskListAdapter {

    public interface SubTaskFocusChangeListener {
        void onSubTaskFocusChanged(boolean hasFocus);
    }
}
