/*
 * Builds the link list binding from a 7-slot mapped array. In that array, slot 2 holds the
 * SimpleToolbarBinding of an included layout rather than a view. The constructor registers that
 * child with setContainedBinding, then tags the root and calls invalidateAll, which needs the
 * child to be already assigned. Two variables, a view model under id 17 and an activity under id
 * 1, are stored by their setters without marking anything pending.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;

/**
 * The only binding here with an included layout. The toolbar binding is handed along in invalidateAll,
 * setLifecycleOwner, hasPendingBindings and executeBindings.
 */
public class LinkListActivityBindingImpl extends LinkListActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 7 to match the array length given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);


        // Within the view in slot 1, the simple_toolbar include is bound into slot 2, so
        // mapBindings fills that slot with a SimpleToolbarBinding instead of a View.
        sIncludes.setIncludes(1,new String[]{"simple_toolbar"}, new int[]{2}, new int[]{R.layout.simple_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6. Together with slots 0, 1 and 2, they fill the whole 7-slot array.
        sViewsWithIds.put(team.flow.gktBizWorks.R.id.ll_EmptyView, 3);
        sViewsWithIds.put(R.id.rv_link, 4);
        sViewsWithIds.put(team.flow.gktBizWorks.R.id.flProgressBar, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    /**
     * The methods below call it without a null check, so slot 2 must hold a binding once
     * construction is done.
     */
    @Nullable
    private final com.brilalin.bizplay.collabo.databinding.SimpleToolbarBinding toolbarBinding;

    // pending-binding flags; all set until the first binding pass
    private long dirtyFlags = -1;

    public LinkListActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 must exceed the highest slot used, which is 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LinkListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[5] becomes flProgressBar and bindings[4] becomes linkList.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomMaterialProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Slot 0 must be a FrameLayout or the cast throws ClassCastException.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        // initialize contained views
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Must be assigned before invalidateAll runs below, since it calls toolbarBinding.invalidateAll().
        this.toolbarBinding = (com.brilalin.bizplay.collabo.databinding.SimpleToolbarBinding) bindings[2];
        // setContainedBinding links the toolbar binding to this one as its containing binding.
        setContainedBinding(this.toolbarBinding);

        setRootTag(root);
        invalidateAll();
    }
    /**
     * Replaces the pending bits with exactly 0x4, then calls invalidateAll on the toolbar binding before
     * requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // After this, both bindings report pending work.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner goes to this binding first and then to the toolbar binding, so both
        // observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Reports pending work if either this binding's bits or the toolbar binding's hasPendingBindings say so.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own bits are zero. For example, dirtyFlags 0 with a
        // toolbar that still has pending work returns true.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 goes to setViewModel and id 1 to setActivity; any other id returns false. For
        // example, setVariable(1, activity) stores activity in mActivity and returns true.
        if (17 == variableId) {
            setViewModel((com.brilalin.bizplay.collabo.chatting.linklist.LinkListViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((com.brilalin.bizplay.collabo.chatting.linklist.LinkListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brilalin.bizplay.collabo.chatting.linklist.LinkListViewModel ViewModel) {
        // Stores the reference only; no pending bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setActivity(@Nullable com.brilalin.bizplay.collabo.chatting.linklist.LinkListActivity Activity) {
        // Stores the reference only; dirtyFlags is left unchanged.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Own bits are cleared first, then the toolbar binding is passed to ViewDataBinding.executeBindingsOn.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // executeBindingsOn runs the toolbar binding's pending work during this same pass.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
