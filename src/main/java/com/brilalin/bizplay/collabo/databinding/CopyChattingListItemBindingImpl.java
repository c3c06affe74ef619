/*
 * Holds the chatting list item's views and a CopySearchListViewModel reference. The constructor
 * maps the inflated tree into a 21-slot array using the id-to-slot table and passes the slots to
 * the superclass as typed views. It then tags the root and calls invalidateAll. After
 * construction, dirtyFlags goes nonzero on invalidateAll and back to zero on executeBindings,
 * always under the object's monitor. executeBindings writes no view property, so the view model
 * reference is stored but never read here.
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
 * Binds the chatting list item layout. super is given 0 as the local field count, and onFieldChange always
 * returns false, so only setViewModel changes state here.
 */
public class CopyChattingListItemBindingImpl extends CopyChattingListItemBinding {

    /**
     * There are no included layouts, so mapBindings is given null for that table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the array built by mapBindings. Slots run 1 to
        // 20; slot 0 is not in this table, yet the constructor still reads bindings[0].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_chatting_list_item, 1);
        sViewsWithIds.put(R.id.fl_ChattingUserPrfl, 2);
        sViewsWithIds.put(R.id.ll_profile_top, 3);
        sViewsWithIds.put(R.id.iv_profile4, 4);
        sViewsWithIds.put(R.id.iv_profile3, 5);
        sViewsWithIds.put(R.id.ll_profile_bottom, 6);
        sViewsWithIds.put(R.id.iv_profile2, 7);
        sViewsWithIds.put(R.id.iv_profile1, 8);
        sViewsWithIds.put(R.id.iv_prj_chat_icon, 9);
        sViewsWithIds.put(R.id.clChattingContents, 10);
        sViewsWithIds.put(R.id.cwt_chattingRoomName, 11);
        sViewsWithIds.put(R.id.tv_chattingUserCount, 12);
        sViewsWithIds.put(R.id.iv_chattingAlarmOff, 13);
        sViewsWithIds.put(R.id.iv_chattingPin, 14);
        sViewsWithIds.put(R.id.tv_chattingDttm, 15);
        sViewsWithIds.put(R.id.iv_chattingFile, 16);
        sViewsWithIds.put(R.id.tv_chattingMessage, 17);
        sViewsWithIds.put(R.id.tv_chattingAlarmCount, 18);
        // This one id comes from the team.flow.gktBizWorks R class rather than the imported
        // com.brilalin.bizplay.collabo.R.
        sViewsWithIds.put(team.flow.gktBizWorks.R.id.ivCheckbox, 19);
        sViewsWithIds.put(R.id.iv_BottomLine, 20);
    }

    // pending-binding flags; all set until the first binding pass
    private long dirtyFlags = -1;

    public CopyChattingListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 here is the array length, so it must stay above the largest slot in sViewsWithIds
        // (20). A new view given slot 21 would not fit unless this number grows too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private CopyChattingListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable fields are watched. Each slot is cast to
        // its view type, so a layout change that alters a view's class fails here with
        // ClassCastException. The slots are not passed in slot order; for example, bindings[10]
        // goes first and bindings[0] is the fifteenth view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            );
        this.itemRootLayout.setTag(null);

        // setRootTag records this binding on the root view so it can later be found from that
        // view.
        setRootTag(root);
        // Runs only after every view field is set, so the reset flags and the rebind request see a
        // fully built object.
        invalidateAll();
    }
    /**
     * Sets the pending bits to exactly 0x2, replacing anything already there, and then calls requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts. The initial -1 (all 64 bits set) and the 0x2 written by
            // invalidateAll both report true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is taken. setVariable(17, vm) stores vm and returns true; any other id stores
        // nothing and returns false. A non-null value of another type fails the cast with
        // ClassCastException.
        if (17 == variableId) {
            setViewModel((com.brilalin.bizplay.collabo.copy.model.CopySearchListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brilalin.bizplay.collabo.copy.model.CopySearchListViewModel ViewModel) {
        // Stores the reference only: dirtyFlags is not touched and requestRebind is not called, so
        // a binding that had no pending work still reports none.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that the change needs no rebind; with zero local
        // fields, nothing is registered to call this anyway.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every pending bit under the same lock that invalidateAll and hasPendingBindings take.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
