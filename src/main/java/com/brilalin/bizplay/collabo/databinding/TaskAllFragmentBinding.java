/*
 * Finds the task list's empty-state texts, pull-to-refresh container, list and scroll-to-top icon
 * once, at construction. There are no variables and every binding hook is a no-op, so anything
 * that changes these views works on the fields directly.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilalin.bizplay.collabo.R;

/**
 * Views of task_all_fragment (the task list).
 */
public class TaskAllFragmentBinding extends ViewDataBinding {
    @NonNull
    public final View llEmpty;
    @NonNull
    public final TextView tvFilterEmptyText;
    @NonNull
    public final TextView tvEmptyText;
    @NonNull
    public final SwipeRefreshLayout srlTask;
    @NonNull
    public final RecyclerView rvTask;
    @NonNull
    public final ImageView ivMoveTop;

    protected TaskAllFragmentBinding(View root) {
        super(null, root, 0);
        llEmpty = root.findViewById(R.id.ll_empty);
        tvFilterEmptyText = root.findViewById(R.id.tv_filter_empty_text);
        tvEmptyText = root.findViewById(R.id.tv_empty_text);
        srlTask = root.findViewById(R.id.srl_task);
        rvTask = root.findViewById(R.id.rv_task);
        ivMoveTop = root.findViewById(R.id.iv_move_top);
        setRootTag(root);
    }

    @NonNull
    public static TaskAllFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, LayoutInflater returns the parent instead of the layout's
        // root. The id lookups then search the parent and the root tag lands on it. With false,
        // the inflated root is returned unattached.
        return new TaskAllFragmentBinding(inflater.inflate(R.layout.task_all_fragment, root, attachToRoot));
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
        // Returns false for every id, because this binding has no variables.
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
