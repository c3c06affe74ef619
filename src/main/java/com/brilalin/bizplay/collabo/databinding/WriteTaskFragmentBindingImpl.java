/*
 * Wires the write-task screen's inflated view tree to a single fragment variable. The public
 * constructor has mapBindings collect views into a 62-slot array, and the private constructor
 * passes them, typed, to the superclass. It then clears the tags of the views that receive click
 * listeners and asks for a first bind. Setting the fragment sets a dirty bit and requests a
 * rebind, and executeBindings then installs one shared click listener on fifteen views. The shared
 * state is mDirtyFlags, always read and written under a lock on this: invalidateAll and
 * setFragment set bits, executeBindings takes and clears them, and hasPendingBindings only reads
 * them.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilalin.bizplay.collabo.R;

public class WriteTaskFragmentBindingImpl extends WriteTaskFragmentBinding  {

    /**
     * Null means this layout maps no included layouts, so mapBindings has nothing extra to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; these views take slots 16 to 61.
        // The constructor reads slot 0 as the root and passes slots 1 to 15 to the superclass, so
        // a new entry needs a free index and a larger array size in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_titleBar, 16);
        sViewsWithIds.put(R.id.iv_Back, 17);
        sViewsWithIds.put(R.id.tvSave, 18);
        sViewsWithIds.put(R.id.taskScrollView, 19);
        sViewsWithIds.put(R.id.et_TaskTitle, 20);
        sViewsWithIds.put(R.id.ll_TotalTaskItem, 21);
        sViewsWithIds.put(R.id.iv_TaskStatus, 22);
        sViewsWithIds.put(R.id.tv_TaskStatus, 23);
        sViewsWithIds.put(R.id.iv_AddTaskCharger, 24);
        sViewsWithIds.put(R.id.tv_AddTaskChargerText, 25);
        sViewsWithIds.put(R.id.ll_AddTaskChargerLayout, 26);
        sViewsWithIds.put(R.id.ll_AddTaskChargerItemList, 27);
        sViewsWithIds.put(R.id.ll_AddItemList, 28);
        sViewsWithIds.put(R.id.tv_SelectStartDate, 29);
        sViewsWithIds.put(R.id.ll_SelectedStartDate, 30);
        sViewsWithIds.put(R.id.tv_SelectedStartDate, 31);
        sViewsWithIds.put(R.id.iv_SelectStartDate, 32);
        sViewsWithIds.put(R.id.tv_SelectFinishDate, 33);
        sViewsWithIds.put(R.id.ll_SelectedFinishDate, 34);
        sViewsWithIds.put(R.id.tv_SelectedFinishDate, 35);
        sViewsWithIds.put(R.id.iv_SelectFinishDate, 36);
        sViewsWithIds.put(R.id.tv_SelectTaskProgressStatus, 37);
        sViewsWithIds.put(R.id.ll_SelectTaskProgressStatus, 38);
        sViewsWithIds.put(R.id.taskProgressBar, 39);
        sViewsWithIds.put(R.id.taskProgressText, 40);
        sViewsWithIds.put(R.id.tv_SelectTaskPriority, 41);
        sViewsWithIds.put(R.id.ll_SelectedTaskPriority, 42);
        sViewsWithIds.put(R.id.iv_TaskPriority, 43);
        sViewsWithIds.put(R.id.tv_TaskPriority, 44);
        sViewsWithIds.put(R.id.customEditor, 45);
        sViewsWithIds.put(R.id.ll_DropLinkPreview, 46);
        sViewsWithIds.put(R.id.rlSubTaskList, 47);
        sViewsWithIds.put(R.id.rvSubTaskList, 48);
        sViewsWithIds.put(R.id.iv_Line, 49);
        sViewsWithIds.put(R.id.ll_BottomButton, 50);
        sViewsWithIds.put(R.id.ll_BottomNomarlButton, 51);
        sViewsWithIds.put(R.id.iv_Camera, 52);
        sViewsWithIds.put(R.id.iv_Gallery, 53);
        sViewsWithIds.put(R.id.tv_GalleryBadge, 54);
        sViewsWithIds.put(R.id.iv_Attach, 55);
        sViewsWithIds.put(R.id.tv_AttachBadge, 56);
        sViewsWithIds.put(R.id.fl_At, 57);
        sViewsWithIds.put(R.id.iv_At, 58);
        sViewsWithIds.put(R.id.ll_AttachFileList, 59);
        sViewsWithIds.put(R.id.iv_Line2, 60);
        sViewsWithIds.put(R.id.lv_PhotoList, 61);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private OnClickListenerImpl mFragmentOnViewClickAndroidViewViewOnClickListener;

    /**
     * The 62 passed to mapBindings must be one more than the highest slot used (61), or the array
     * would be too short for the views mapped by id.
     */
    public WriteTaskFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast picks one slot for the matching superclass parameter, so argument order must
     * follow that constructor exactly. The 0 is the count of observed local fields, which is why
     * onFieldChange has nothing to handle.
     */
    private WriteTaskFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.linkedin.android.spyglass.ui.wrappers.PostEditorView) bindings[45]
            , (android.widget.EditText) bindings[20]
            , (android.widget.FrameLayout) bindings[57]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ListView) bindings[61]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.brilalin.bizplay.collabo.chatting.swipe.SwipeRecyclerView) bindings[48]
            , (android.widget.ProgressBar) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            );
        // mapBindings has already read these views' tags to place them, so they are set back to
        // null, leaving each view's tag free for other use.
        this.llAddAttach.setTag(null);
        this.llAddEndDate.setTag(null);
        this.llAddStartDate.setTag(null);
        this.llAddTaskCharger.setTag(null);
        this.llAddTaskChargerLayout.setTag(null);
        this.llAddTaskPriority.setTag(null);
        this.llAddTaskStatus.setTag(null);
        this.llCamera.setTag(null);
        this.llGallery.setTag(null);
        this.llSelectTaskPriority.setTag(null);
        this.llSelectTaskStatus.setTag(null);
        this.llSharedAlbum.setTag(null);
        // Slot 0 is the root view itself, kept here because the superclass takes no field for it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvAddAttach.setTag(null);
        this.rvChooseTaskTitle.setTag(null);
        this.tvAdd.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets flag 0x2, so the first executeBindings runs its listener branch even if no fragment
        // has been set yet; the views then get a null listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock as the writers means a bit set on another thread is seen
        // here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending fragment bit; that is harmless
                // because executeBindings tests both bits with one mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id (the same one setFragment passes to notifyPropertyChanged) is accepted; any
        // other returns false so the caller knows the variable does not belong to this layout.
        if (13 == variableId) {
            setFragment((com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment Fragment) {
        // Null is accepted: the next bind then gives every listened view a null listener.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        // Schedules executeBindings; calling setFragment several times before it runs results in
        // one bind with the last fragment.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a copy and zeroing the flags under the lock means a setFragment arriving mid-bind
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment fragment = mFragment;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;

        // 0x3 covers the fragment bit and the invalidate bit. After construction the flags are
        // 0x2, and 0x2 & 0x3 = 2 is non-zero, so this runs; with no fragment the listener stays
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (fragment != null) {
                // The listener object is created once and reused; later binds only swap its target
                // fragment.
                if (mFragmentOnViewClickAndroidViewViewOnClickListener == null) {
                    mFragmentOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                androidViewViewOnClickListener = mFragmentOnViewClickAndroidViewViewOnClickListener.setFragment(fragment);
            }
        }
        // All fifteen views share one listener, so the fragment's onViewClick must tell them apart
        // by the View it receives.
        if ((dirtyFlags & 0x3L) != 0) {

            this.llAddAttach.setOnClickListener(androidViewViewOnClickListener);
            this.llAddEndDate.setOnClickListener(androidViewViewOnClickListener);
            this.llAddStartDate.setOnClickListener(androidViewViewOnClickListener);
            this.llAddTaskCharger.setOnClickListener(androidViewViewOnClickListener);
            this.llAddTaskChargerLayout.setOnClickListener(androidViewViewOnClickListener);
            this.llAddTaskPriority.setOnClickListener(androidViewViewOnClickListener);
            this.llAddTaskStatus.setOnClickListener(androidViewViewOnClickListener);
            this.llCamera.setOnClickListener(androidViewViewOnClickListener);
            this.llGallery.setOnClickListener(androidViewViewOnClickListener);
            this.llSelectTaskPriority.setOnClickListener(androidViewViewOnClickListener);
            this.llSelectTaskStatus.setOnClickListener(androidViewViewOnClickListener);
            this.llSharedAlbum.setOnClickListener(androidViewViewOnClickListener);
            this.rvAddAttach.setOnClickListener(androidViewViewOnClickListener);
            this.rvChooseTaskTitle.setOnClickListener(androidViewViewOnClickListener);
            this.tvAdd.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment value;
        /**
         * Returns null for a null fragment so callers attach no listener at all, rather than one
         * whose onClick would dereference null.
         */
        public OnClickListenerImpl setFragment(com.brilalin.bizplay.collabo.content.template.task.WriteTaskFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Every click from any bound view lands in this single fragment method.
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
