/*
 * Wraps the fragment's root view without any variables, observers or view fields, so invalidation,
 * binding and field-change hooks are all empty.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the BoraworkSignType fragment's layout: the root only (no view or variable of it is used).
 */
public class BoraworkSignTypeFragmentBinding extends ViewDataBinding {

    public BoraworkSignTypeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots are needed. Tagging the root lets the data binding library map the
        // view back to this binding.
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: there is no dirty state for invalidateAll or a change to set.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
