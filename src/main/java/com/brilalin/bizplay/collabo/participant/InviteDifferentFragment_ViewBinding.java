/*
 * Looks up the fragment's scroll view, both invite rows, the invite layout and the title, and
 * stores them in the fragment's fields. It gives both rows click listeners that forward to the
 * fragment's single onClick, which must tell the rows apart by the view it receives. The two row
 * views are also kept here, so unbind can detach their listeners. unbind nulls every bound field
 * and can run only once.
 */
package com.brilalin.bizplay.collabo.participant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.brilalin.bizplay.collabo.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds InviteDifferentFragment's @BindView fields and routes the clicks of its two invite rows
 * (participants of a project, employees) to onClick.
 */
public class InviteDifferentFragment_ViewBinding implements Unbinder {
    private InviteDifferentFragment target;

    private View employeeView;

    private View projectView;

    @UiThread
    public InviteDifferentFragment_ViewBinding(final InviteDifferentFragment target, View source) {
        this.target = target;

        View view;
        target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", ScrollView.class);
        // The row is looked up as a plain View first because that one instance is both cast into
        // the field and given the listener.
        view = Utils.findRequiredView(source, R.id.rlEmployee, "field 'rlEmployee' and method 'onClick'");
        target.rlEmployee = Utils.castView(view, R.id.rlEmployee, "field 'rlEmployee'", RelativeLayout.class);
        employeeView = view;
        // The debouncing listener merges clicks that arrive in quick succession into one, so a
        // fast double tap on a row does not open its picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlProject, "field 'rlProject' and method 'onClick'");
        target.rlProject = Utils.castView(view, R.id.rlProject, "field 'rlProject'", RelativeLayout.class);
        projectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_inviteLayout = Utils.findRequiredViewAsType(source, R.id.ll_inviteLayout, "field 'll_inviteLayout'", LinearLayout.class);
        target.tvInviteTitle = Utils.findRequiredViewAsType(source, R.id.tvInviteTitle, "field 'tvInviteTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteDifferentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollLayout = null;
        target.rlEmployee = null;
        target.rlProject = null;
        target.ll_inviteLayout = null;
        target.tvInviteTitle = null;

        // Listeners are removed after the fragment's fields are nulled. This still works because
        // employeeView and projectView hold the views apart from those fields.
        employeeView.setOnClickListener(null);
        employeeView = null;
        projectView.setOnClickListener(null);
        projectView = null;
    }
}
