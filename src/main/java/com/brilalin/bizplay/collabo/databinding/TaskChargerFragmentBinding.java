/*
 * Wraps an already inflated picker view. bind looks up its search box, top-bar buttons, selection
 * summary, the two lists with their footers and the progress bar once, and callers then work on
 * these fields. With no variables, the binding hooks are stubs and setVariable accepts nothing.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;

/**
 * Binding of R.layout.task_charger_fragment (the assignee picker): its views by id; nothing is
 * bound by expression.
 */
public class TaskChargerFragmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etSearch;
    @NonNull
    public final android.widget.LinearLayout llTopBar;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvConfirm;
    @NonNull
    public final android.widget.LinearLayout llClose;
    @NonNull
    public final android.widget.LinearLayout llConfirm;
    @NonNull
    public final android.widget.TextView tvSelectedSummary;
    @NonNull
    public final android.widget.LinearLayout llSearchResult;
    @NonNull
    public final android.widget.LinearLayout llParticipantList;
    @NonNull
    public final android.widget.ImageView ivSearchClear;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvParticipant;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSearchResult;
    @NonNull
    public final android.widget.ProgressBar pbSearch;
    @NonNull
    public final android.view.View vSearchFooter;
    @NonNull
    public final android.view.View vParticipantFooter;

    public TaskChargerFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, so no change listeners are registered.
        super(bindingComponent, root, 0);
        etSearch = root.findViewById(R.id.etSearch);
        llTopBar = root.findViewById(R.id.llTopBar);
        ivClose = root.findViewById(R.id.ivClose);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvConfirm = root.findViewById(R.id.tvConfirm);
        llClose = root.findViewById(R.id.llClose);
        llConfirm = root.findViewById(R.id.llConfirm);
        tvSelectedSummary = root.findViewById(R.id.tvSelectedSummary);
        llSearchResult = root.findViewById(R.id.llSearchResult);
        llParticipantList = root.findViewById(R.id.llParticipantList);
        ivSearchClear = root.findViewById(R.id.ivSearchClear);
        rvParticipant = root.findViewById(R.id.rvParticipant);
        rvSearchResult = root.findViewById(R.id.rvSearchResult);
        pbSearch = root.findViewById(R.id.pbSearch);
        vSearchFooter = root.findViewById(R.id.vSearchFooter);
        vParticipantFooter = root.findViewById(R.id.vParticipantFooter);
        // Tags the view so DataBindingUtil.getBinding(view) returns this binding.
        setRootTag(root);
    }

    /** Binds the fragment's inflated task_charger_fragment view. */
    public static TaskChargerFragmentBinding bind(@NonNull View view) {
        // The view must be the inflated task_charger_fragment root, or must contain all of its
        // ids, because each lookup yields null when its id is absent. No DataBindingComponent is
        // passed.
        return new TaskChargerFragmentBinding(null, view);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: nothing is bound, so executePendingBindings finds no work here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id and value, since there are no variables to set.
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
