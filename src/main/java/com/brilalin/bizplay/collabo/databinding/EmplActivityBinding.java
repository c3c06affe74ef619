/*
 * Builds the organisation chart screen's binding from two included layouts, wrapping each in its
 * own binding and registering it as contained. The outer binding has no variables, so its hooks do
 * nothing, and callers reach the views through layoutToolbar and layoutOrganizationChart.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;

/**
 * The binding of empl_activity (organisation chart screen): the included top bar and chart.
 */
public class EmplActivityBinding extends ViewDataBinding {

    @NonNull
    public final SimpleToolbarBinding layoutToolbar;
    @NonNull
    public final OrganizationChartViewBinding layoutOrganizationChart;

    public EmplActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each child binding takes the included view found by id as its root, and is registered as
        // contained before the next one is built.
        layoutToolbar = new SimpleToolbarBinding(bindingComponent, root.findViewById(R.id.layoutToolbar));
        setContainedBinding(layoutToolbar);
        layoutOrganizationChart = new OrganizationChartViewBinding(bindingComponent, root.findViewById(R.id.layoutOrganizationChart));
        setContainedBinding(layoutOrganizationChart);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No own state can become dirty, so this reports no pending work whatever the children
        // hold.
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
