package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;

import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;

/**
 * The binding of slide_menu_toolbar_main: the root is the app bar (an <include> may give it another id), the other views found by id. The icons' clicks go to the
 * activity's onViewClick through the layout's android:onClick.
 */
public class SlideMenuToolbarMainBindingImpl extends SlideMenuToolbarMainBinding {

    public SlideMenuToolbarMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                (AppBarLayout) root, root.findViewById(R.id.frameLayout),
                root.findViewById(R.id.ivFirst), root.findViewById(R.id.ivSecond),
                root.findViewById(R.id.iv_Invite), root.findViewById(R.id.iv_PbSearch),
                root.findViewById(R.id.ivExtraMenu), root.findViewById(R.id.ivSixth),
                root.findViewById(R.id.ivSeventh), root.findViewById(R.id.toolbar));
        setRootTag(root);
    }

    @Override
    public void setActivity(@Nullable MaterialSlideMenuActivity activity) {
        mActivity = activity;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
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
    }
}
