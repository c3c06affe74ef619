/*
 * Holds the views of a plain toolbar layout, each looked up once by id when the binding is built.
 * With no variables or expressions, every binding hook is an empty stub that reports there is
 * nothing to do. Callers read the public fields directly and set titles and listeners themselves.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;

/**
 * The binding of simple_toolbar (a plain top bar: toolbar, title, and a menu button some screens show). It has no variables.
 */
public class SimpleToolbarBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View layoutMenu;
    @NonNull
    public final View btnMenu;

    public SimpleToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells ViewDataBinding that no observable fields are tracked, so no field-change
        // listeners are registered.
        super(bindingComponent, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        tvTitle = root.findViewById(R.id.tvTitle);
        layoutMenu = root.findViewById(R.id.layoutMenu);
        btnMenu = root.findViewById(R.id.btnMenu);
        // Tags the root with this binding so DataBindingUtil.getBinding(root) returns it later.
        setRootTag(root);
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
