/*
 * Connects the channel notification off layout to its view model. The constructor maps four views,
 * passes them to the base class with no observed fields, and schedules a first bind. The only
 * thing that bind does is attach the click listener to offButton. A tap goes through
 * _internalCallbackOnClick to the current view model's onNotificationOffClick. The activity
 * variable is stored, but no binding step reads it.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import team.flow.gktBizWorks.R;

public class ActivityConfigChannelNotificationOffBindingImpl extends ActivityConfigChannelNotificationOffBinding implements com.brilalin.bizplay.collabo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // toolbar and the explanation text are found by id. offButton, at position 1, is found
        // through its view tag.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvNotificationDisableExplain, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityConfigChannelNotificationOffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, one for each of positions 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityConfigChannelNotificationOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so nothing is ever registered and onFieldChange has no slot to
        // handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.offButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value with 0x4, the one bit executeBindings acts on.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 selects the view model and 1 the activity. Any other id returns false.
        if (17 == variableId) {
            setViewModel((com.brilalin.bizplay.collabo.config.viewmodel.ChannelNotificationViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((com.brilalin.bizplay.collabo.config.ConfigChannelNotificationOffActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.brilalin.bizplay.collabo.config.ConfigChannelNotificationOffActivity Activity) {
        // Sets no dirty bit and requests no rebind, since no view reads the activity.
        this.activity = Activity;
    }
    @Override
    public void setViewModel(@Nullable com.brilalin.bizplay.collabo.config.viewmodel.ChannelNotificationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // executeBindings never checks 0x1, so the resulting pass changes no view. The click
            // handler reads this.viewModel on each tap, so it still reaches the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the initial bind attaches the listener, and the same mCallback1 is kept afterward.
        if ((dirtyFlags & 0x4L) != 0) {

            this.offButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.brilalin.bizplay.collabo.config.viewmodel.ChannelNotificationViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap with no view model set is ignored.
        if (viewModelJavaLangObjectNull) {




            viewModel.onNotificationOffClick();
        }
    }
    // dirty flags: 0x1 viewModel, 0x4 initial bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
