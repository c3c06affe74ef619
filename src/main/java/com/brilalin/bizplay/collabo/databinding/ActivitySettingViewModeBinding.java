/*
 * Binds the view-mode settings screen. The constructor takes five views from the array that
 * mapBindings fills, wires both rows' clicks, and marks everything dirty. Setting the view model
 * sets a dirty bit and requests a rebind. executeBindings clears the flags, observes the view
 * model's viewType LiveData in local slot 0 so that later changes return through onFieldChange,
 * and shows exactly one check mark. The activity is read only when a row is clicked, so it can be
 * set before or after the view model.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.content.DetailViewModeSelect;
import com.brilalin.bizplay.collabo.content.DetailViewModeSelectViewModel;

/**
 * Binding of activity_setting_view_mode: the toolbar and one row per post view mode ("F" feed,
 * the room's cards; "1" list). A row's tap calls activity.changeViewMode(type); the check mark follows
 * viewModel.viewType.
 */
public class ActivitySettingViewModeBinding extends ViewDataBinding {

    public static final String VIEW_TYPE_FEED = "F";
    public static final String VIEW_TYPE_LIST = "1";

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 1 to 5 are used,
     * so the array has 6 entries and slot 0 is not listed here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ll_ViewModeFeed, 2);
        sViewsWithIds.put(R.id.iv_ViewModeFeedCheck, 3);
        sViewsWithIds.put(R.id.ll_ViewModeList, 4);
        sViewsWithIds.put(R.id.iv_ViewModeListCheck, 5);
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View llViewModeFeed;
    @NonNull
    public final ImageView ivViewModeFeedCheck;
    @NonNull
    public final View llViewModeList;
    @NonNull
    public final ImageView ivViewModeListCheck;

    @Nullable
    protected DetailViewModeSelect mActivity;
    @Nullable
    protected DetailViewModeSelectViewModel mViewModel;

    /**
     * Starts at -1 (all bits set), so the binding counts as pending even before the constructor's
     * invalidateAll. Bit 0x1 marks a view-model or viewType change and 0x2 comes only from
     * invalidateAll. executeBindings redraws both marks whichever bits are set; access is
     * synchronized on the binding.
     */
    private long dirtyFlags = -1;

    public ActivitySettingViewModeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivitySettingViewModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 provides slot 0, which executeBindings uses to observe the
        // viewType LiveData.
        super(bindingComponent, root, 1);
        toolbar = (Toolbar) bindings[1];
        llViewModeFeed = (View) bindings[2];
        ivViewModeFeedCheck = (ImageView) bindings[3];
        llViewModeList = (View) bindings[4];
        ivViewModeListCheck = (ImageView) bindings[5];
        // Both rows route through onViewModeClick, so a tap before setActivity, or after
        // setActivity(null), does nothing.
        llViewModeFeed.setOnClickListener(v -> onViewModeClick(VIEW_TYPE_FEED));
        llViewModeList.setOnClickListener(v -> onViewModeClick(VIEW_TYPE_LIST));
        setRootTag(root);
        invalidateAll();
    }

    private void onViewModeClick(String type) {
        if (mActivity != null) {
            mActivity.changeViewMode(type);
        }
    }

    /**
     * Only stores the activity and requests no rebind, because the activity is looked up at each
     * click and no view shows it.
     */
    public void setActivity(@Nullable DetailViewModeSelect activity) {
        mActivity = activity;
    }

    public void setViewModel(@Nullable DetailViewModeSelectViewModel viewModel) {
        // Bit 0x1 plus requestRebind makes the next pass re-register slot 0 on the new model's
        // viewType and redraw the marks.
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts no variable id. The activity and view model can be set only through their typed
        // setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reached when the observed viewType LiveData changes. It returns true for any field, so
        // the base class schedules a rebind.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing before the read means a change that arrives during the pass sets the flag
            // again and causes another pass, so the change is not lost.
            dirtyFlags = 0;
        }
        // Stays empty when there is no view model or viewType holds null, and the empty value
        // falls to the feed case below.
        String type = "";
        if (mViewModel != null) {
            updateLiveDataRegistration(0, mViewModel.getViewType());
            if (mViewModel.getViewType().getValue() != null) {
                type = mViewModel.getViewType().getValue();
            }
        }
        // Only "1" counts as list. Any other value, for example "F" or "", shows the feed check
        // and hides the list check. INVISIBLE keeps each mark's space in the layout.
        ivViewModeFeedCheck.setVisibility(VIEW_TYPE_LIST.equals(type) ? View.INVISIBLE : View.VISIBLE);
        ivViewModeListCheck.setVisibility(VIEW_TYPE_LIST.equals(type) ? View.VISIBLE : View.INVISIBLE);
    }
}
