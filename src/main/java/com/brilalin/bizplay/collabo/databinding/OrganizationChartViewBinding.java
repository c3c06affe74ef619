/*
 * Finds the chart's six views by id once at construction: two RecyclerViews, the empty text, the
 * invite button, and the tooltip with its close view. It binds no data itself. EmplActivityBinding
 * wraps the included chart view in this class and registers it as a contained binding.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;

/**
 * The binding of organization_chart_view: the department breadcrumb, the list of the department, the empty text, the invite button and the department-chat tooltip.
 */
public class OrganizationChartViewBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvDvsn;
    @NonNull
    public final RecyclerView rvEmpl;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final Button btnInvite;
    @NonNull
    public final View layoutTooltip;
    @NonNull
    public final View ivTooltipClose;

    public OrganizationChartViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields because nothing is observed. The root is tagged so this binding can be
        // found again from that view.
        super(bindingComponent, root, 0);
        rvDvsn = root.findViewById(R.id.rvDvsn);
        rvEmpl = root.findViewById(R.id.rvEmpl);
        tvEmpty = root.findViewById(R.id.tvEmpty);
        // The layout id is btn_Invite. layoutTooltip and ivTooltipClose are typed as plain View,
        // so callers cast them if they need more than View methods.
        btnInvite = root.findViewById(R.id.btn_Invite);
        layoutTooltip = root.findViewById(R.id.layoutTooltip);
        ivTooltipClose = root.findViewById(R.id.ivTooltipClose);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No variable or dirty flag exists, so no binding pass is ever pending.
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
