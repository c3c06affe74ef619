/*
 * Builds the user search binding from an inflated view tree. The constructor maps the tree into a
 * 13-slot array using the id table and passes twelve slots to the superclass as typed views. It
 * keeps slot 0 as the root LinearLayout, then tags the root and calls invalidateAll. setVariable
 * stores nothing and executeBindings only zeroes dirtyFlags, so the pending flags are the only
 * state that changes after construction.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import team.flow.gktBizWorks.R;

/**
 * Binding with no variables: super gets 0 local fields and onFieldChange always returns false.
 */
public class FlowUserSearchActivityBindingImpl extends FlowUserSearchActivityBinding {

    /**
     * No included layouts, so mapBindings gets null for that table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fills slots 1 to 12. Ids come from two R classes: the imported team.flow.gktBizWorks.R
        // and the fully written com.brilalin.bizplay.collabo.R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.etSearch, 2);
        sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.ivClear, 3);
        sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.rl_ParticipantList, 4);
        sViewsWithIds.put(R.id.ll_EmptyView, 5);
        sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.tv_EmptyMessage, 6);
        sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.lv_participant, 7);
        sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.rl_ParticipantSearchList, 8);
        sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.ll_SearchEmptyView, 9);
        sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.tv_SearchEmptyMessage, 10);
        sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.lv_participantSearch, 11);
        sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.btn_InviteParticipant, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // pending-binding flags; all set until the first binding pass
    private long dirtyFlags = -1;

    public FlowUserSearchActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length and must stay larger than the highest slot in sViewsWithIds,
        // which is 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FlowUserSearchActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is not passed here. For example, bindings[12] becomes btnInviteParticipant and
        // bindings[1] becomes toolbar, following the superclass's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is cast to LinearLayout, so the layout's root must be one; otherwise construction
        // fails with ClassCastException.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Runs last, so the flag reset and the rebind request act on a fully built object.
        invalidateAll();
    }
    /**
     * Sets the pending bits to exactly 0x1, dropping whatever was there, then calls requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and ignores the value; nothing is stored or cast.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no rebind is needed for the change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending bits under the lock that invalidateAll and hasPendingBindings also take.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
