/*
 * Holds the notification list screen's root and a ChattingListViewModel reference, set through
 * setViewModel and returned by getViewModel. Storing the model causes no rebind and no view reads
 * it. setVariable rejects every id, so the typed setter is the only way to pass the model in.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;

/**
 * Binding of R.layout.notification_list_activity: it only carries the screen's view model (its
 * views are bound by ButterKnife), so there is nothing to rebind.
 */
public class NotificationListActivityBinding extends ViewDataBinding {

    @Bindable
    protected ChattingListViewModel mViewModel;

    public NotificationListActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Nullable
    public ChattingListViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable ChattingListViewModel viewModel) {
        // Plain assignment that marks nothing dirty, as no view depends on the model.
        mViewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so generic variable setting never reaches mViewModel.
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
