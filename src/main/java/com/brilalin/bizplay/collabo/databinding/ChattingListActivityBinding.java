/*
 * Binds the chat list screen. The constructor finds the toolbar and wraps the included list body
 * in its own ChattingListMainBinding, registered as a contained binding. setActivity stores the
 * activity and invalidates, and executeBindings then points the new-chat and search buttons at the
 * activity's onViewClick. The view model is stored and returned but no view reads it. One dirty
 * bit, synchronized on the binding, tracks pending work.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;

/**
 * Binding of layout chatting_list_activity: the toolbar, the included list body
 * ({@link ChattingListMainBinding}) and the variables activity (its onViewClick handles the new-chat
 * button AddFloatingButton and the search button btnSearch) and viewModel.
 */
public class ChattingListActivityBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar tbChatting;
    @NonNull
    public final ChattingListMainBinding chattingListMain;

    @Nullable
    protected ChattingListActivity mActivity;
    @Nullable
    protected ChattingListViewModel mViewModel;
    /**
     * -1 makes the binding pending from construction, although the constructor never calls
     * invalidateAll. The first pass sets the click listeners, which stay null until an activity
     * has been set.
     */
    private long mDirtyFlags = -1L;

    public ChattingListActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        tbChatting = root.findViewById(R.id.tbChatting);
        // The included body is found under the root and bound in place, and registering it as
        // contained links it to this binding's rebind scheduling.
        chattingListMain = new ChattingListMainBinding(bindingComponent, root.findViewById(R.id.chattingListMain));
        setContainedBinding(chattingListMain);
        setRootTag(root);
    }

    public void setActivity(@Nullable ChattingListActivity activity) {
        mActivity = activity;
        invalidateAll();
    }

    @Nullable
    public ChattingListActivity getActivity() {
        return mActivity;
    }

    public void setViewModel(@Nullable ChattingListViewModel viewModel) {
        // Unlike setActivity, this requests no rebind, since executeBindings never reads the view
        // model.
        mViewModel = viewModel;
    }

    @Nullable
    public ChattingListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final ChattingListActivity activity = mActivity;
        // With no activity both listeners become null and taps do nothing. The two buttons share
        // one method reference, so onViewClick receives the tapped view to tell them apart.
        View.OnClickListener click = activity == null ? null : activity::onViewClick;
        // The buttons are looked up from the root on every pass rather than kept as fields.
        // findViewById searches all descendants, including the included body.
        getRoot().findViewById(R.id.AddFloatingButton).setOnClickListener(click);
        getRoot().findViewById(R.id.btnSearch).setOnClickListener(click);
    }
}
