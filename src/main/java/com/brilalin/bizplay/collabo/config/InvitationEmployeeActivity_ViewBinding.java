/*
 * Connects InvitationEmployeeActivity's @BindView fields and its onViewClick handler to views
 * found under a root view. Each view is looked up by id and cast to its field's type, and a lookup
 * fails if the id is missing. Invite, back and share each get a DebouncingOnClickListener that
 * passes the clicked view to onViewClick. unbind reverses all of this once: it clears the fields
 * and detaches the listeners.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class InvitationEmployeeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private InvitationEmployeeActivity target;

    /**
     * Kept only so unbind can detach the listeners set on these three views.
     */
    private View rlInviteView;
    private View rlBackView;
    private View tvShareView;

    /**
     * Uses the activity window's decor view as the root, so the lookups search the activity's
     * whole view tree.
     */
    @UiThread
    public InvitationEmployeeActivity_ViewBinding(InvitationEmployeeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationEmployeeActivity_ViewBinding(final InvitationEmployeeActivity target, View source) {
        this.target = target;

        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", RelativeLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, team.flow.gktBizWorks.R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        // The invite view is both a field and a click source, so it is found once, cast for the
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.rlInvite, "field 'rlInvite' and method 'onViewClick'");
        target.rlInvite = Utils.castView(view, R.id.rlInvite, "field 'rlInvite'", RelativeLayout.class);
        rlInviteView = view;
        // DebouncingOnClickListener lets through only the first of several clicks that arrive
        // close together, so onViewClick is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tvInvite, "field 'tvInvite'", TextView.class);
        target.tvAwaitingApprovalCount = Utils.findRequiredViewAsType(source, R.id.tvAwaitingApprovalCount, "field 'tvAwaitingApprovalCount'", TextView.class);
        target.tvDescription1 = Utils.findRequiredViewAsType(source, R.id.tvDescription1, "field 'tvDescription1'", TextView.class);
        target.tvShareUrl = Utils.findRequiredViewAsType(source, R.id.tvShareUrl, "field 'tvShareUrl'", TextView.class);
        target.rvEmailInvite = Utils.findRequiredViewAsType(source, R.id.rvEmailInvite, "field 'rvEmailInvite'", RecyclerView.class);
        target.rvAwaitingApproval = Utils.findRequiredViewAsType(source, R.id.rvAwaitingApproval, "field 'rvAwaitingApproval'", RecyclerView.class);
        target.rlAwaitingApprovalTitle = Utils.findRequiredViewAsType(source, R.id.rlAwaitingApprovalTitle, "field 'rlAwaitingApprovalTitle'", RelativeLayout.class);
        target.rlDescription = Utils.findRequiredViewAsType(source, R.id.rlDescription, "field 'rlDescription'", RelativeLayout.class);
        target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);

        // The back and share views get listeners but no target field, so their views are kept only
        // in this binding.
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClick'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShare, "method 'onViewClick'");
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitationEmployeeActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so a later call fails at the check above even
        // though the rest of this method runs.
        this.target = null;

        target.rlTitleBar = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.rlInvite = null;
        target.tvInvite = null;
        target.tvAwaitingApprovalCount = null;
        target.tvDescription1 = null;
        target.tvShareUrl = null;
        target.rvEmailInvite = null;
        target.rvAwaitingApproval = null;
        target.rlAwaitingApprovalTitle = null;
        target.rlDescription = null;
        target.tv_invite = null;

        // Removing the listeners drops the anonymous classes that point back at the activity.
        rlInviteView.setOnClickListener(null);
        rlInviteView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
    }
}
