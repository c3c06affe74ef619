/*
 * Looks up the task screen's views once, when created through inflate. The two clickable rows stay
 * private, so only setActivity can give them a listener. The vm variable is only stored for getVm.
 * No expressions are bound, so the data-binding hooks do nothing and setVariable rejects every id.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.task.TaskActivity;

/**
 * Views of task_activity, with the variables activity (its rl_task and rl_filter clicks go to
 * TaskActivity.onViewClick) and vm.
 */
public class TaskActivityBinding extends ViewDataBinding {
    @NonNull
    public final BottomMenuBar bottomMenuBar;
    @NonNull
    public final TextView tvTask;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View taskTypeAnchor;
    @NonNull
    public final ImageView taskFilterIcon;
    @NonNull
    public final TextView taskFilterText;

    private final View rlTask;
    private final View rlFilter;

    @Nullable
    private TaskActivity mActivity;
    @Nullable
    private ChattingListViewModel mVm;

    protected TaskActivityBinding(View root) {
        // No DataBindingComponent is supplied, and the 0 means no observable fields are tracked.
        super(null, root, 0);
        bottomMenuBar = root.findViewById(R.id.bottomMenuBar);
        tvTask = root.findViewById(R.id.tv_task);
        toolbar = root.findViewById(R.id.toolbar);
        taskTypeAnchor = root.findViewById(R.id.task_type_anchor);
        taskFilterIcon = root.findViewById(R.id.task_filter_icon);
        taskFilterText = root.findViewById(R.id.task_filter_text);
        rlTask = root.findViewById(R.id.rl_task);
        rlFilter = root.findViewById(R.id.rl_filter);
        setRootTag(root);
    }

    @NonNull
    public static TaskActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes get no parent LayoutParams at
        // inflation and nothing is attached. The caller must place getRoot() itself.
        return new TaskActivityBinding(inflater.inflate(R.layout.task_activity, null, false));
    }

    public void setActivity(@Nullable TaskActivity activity) {
        mActivity = activity;
        // One method reference serves both rows, so onViewClick has to tell them apart by the
        // clicked view's id. A null activity clears both listeners.
        View.OnClickListener click = activity == null ? null : activity::onViewClick;
        rlTask.setOnClickListener(click);
        rlFilter.setOnClickListener(click);
    }

    @Nullable
    public TaskActivity getActivity() {
        return mActivity;
    }

    public void setVm(@Nullable ChattingListViewModel vm) {
        mVm = vm;
    }

    @Nullable
    public ChattingListViewModel getVm() {
        return mVm;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Rejects every id, so the variables can be set only through setActivity and setVm.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
