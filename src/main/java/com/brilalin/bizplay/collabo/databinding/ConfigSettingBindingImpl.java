/*
 * Implements the settings hub binding. mapBindings fills a 19-slot array from the root, the
 * included toolbar and the id table, and the constructor passes slots 1 to 18 to the base class.
 * Two dirty bits drive executeBindings: 0x1 from setActivity and 0x2 from invalidateAll. Either
 * bit resets the click listeners of twelve views to the activity's onViewClick. Invalidation,
 * pending checks and binding passes are also forwarded to the contained toolbar binding, and
 * mDirtyFlags is synchronized on the binding.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.config.ConfigSetting;

/**
 * Binds config_setting: slot 0 the root, 1 the included simple_toolbar, 2-19 the views by id.
 * Setting the activity routes the clicks of the rows to its onViewClick.
 */
public class ConfigSettingBindingImpl extends ConfigSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // States that the view in slot 0 holds the simple_toolbar include and that its binding
        // goes into slot 1, where mapBindings places a SimpleToolbarBinding for the constructor's
        // cast.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0,
            new String[] {"simple_toolbar"},
            new int[] {1},
            new int[] {R.layout.simple_toolbar});
        // The ids map to slots 2 to 18 in the same order as the casts in the constructor. The
        // layout id ll_changeTestServer feeds the llChangeTestServer field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomMenuBar, 2);
        sViewsWithIds.put(R.id.llLanguageSetting, 3);
        sViewsWithIds.put(R.id.llBanner, 4);
        sViewsWithIds.put(R.id.ivClose, 5);
        sViewsWithIds.put(R.id.tvPushStatus, 6);
        sViewsWithIds.put(R.id.tvApplicationVersion, 7);
        sViewsWithIds.put(R.id.tvLanguage, 8);
        sViewsWithIds.put(R.id.llInviteEmplLayout, 9);
        sViewsWithIds.put(R.id.llInviteEmpl, 10);
        sViewsWithIds.put(R.id.ll_changeTestServer, 11);
        sViewsWithIds.put(R.id.tvChangeTestServer, 12);
        sViewsWithIds.put(R.id.llDisplaySetting, 13);
        sViewsWithIds.put(R.id.llNotificationSetting, 14);
        sViewsWithIds.put(R.id.llPrivateSetting, 15);
        sViewsWithIds.put(R.id.llEtcSetting, 16);
        sViewsWithIds.put(R.id.llHelp, 17);
        sViewsWithIds.put(R.id.llLogout, 18);
    }

    /**
     * -1 keeps the binding pending from creation, and the constructor's invalidateAll then
     * replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ConfigSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count: slot 0 for the root, slot 1 for the toolbar and slots 2 to 18 for
        // the seventeen views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ConfigSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (SimpleToolbarBinding) bindings[1]
            , (com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            );
        ((View) bindings[0]).setTag(null);
        // Registers the toolbar binding as a child, so its rebind requests are handled through
        // this binding's passes.
        setContainedBinding(this.simpleToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone is enough: executeBindings tests both
            // bits together.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar as well, so the next pass also rebinds it fully.
        simpleToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending when either its own flags or the toolbar binding have work.
        return simpleToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 1 is taken as the activity. The value must be a ConfigSetting or null,
        // otherwise the cast throws ClassCastException. Any other id returns false.
        if (1 == variableId) {
            setActivity((ConfigSetting) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable ConfigSetting activity) {
        this.mActivity = activity;
        // ORs bit 0x1, so a pending full invalidation (0x2) is kept.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Although one local slot exists, no observable is ever registered, so no field change has
        // any effect.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setActivity during the pass
            // sets a new bit and causes another pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            final ConfigSetting activity = mActivity;
            // A null activity clears every listener below, so the rows stop responding to taps.
            View.OnClickListener listener = activity == null ? null : activity::onViewClick;
            View[] clickable = {ivClose, llBanner, llDisplaySetting, llNotificationSetting,
                    llPrivateSetting, llEtcSetting, llHelp, tvApplicationVersion, llLanguageSetting,
                    llInviteEmpl, llLogout, llChangeTestServer};
            for (View view : clickable) {
                view.setOnClickListener(listener);
            }
        }
        // Runs the toolbar's pass after this one even when none of this binding's own bits were
        // set.
        executeBindingsOn(simpleToolbar);
    }
}
