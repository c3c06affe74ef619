/*
 * Connects EwsContactActivity's annotated fields to its layout. The constructor looks up each
 * required view by id and casts it to the field's type, hooks both clickable containers to
 * onViewClick, and loads the arrow drawables and invite format strings. unbind reverses this by
 * clearing the view fields and detaching the two click listeners, and it may only be called once.
 */
package com.brilalin.bizplay.collabo.participant;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.gktBizWorks.R;

public class EwsContactActivity_ViewBinding implements Unbinder {
    private EwsContactActivity target;
    /**
     * Kept so unbind can remove the listener set on the group selector.
     */
    private View groupClickView;
    private View inviteClickView;

    @UiThread
    public EwsContactActivity_ViewBinding(EwsContactActivity target) {
        // Binding against the decor view lets any id in the activity's window be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EwsContactActivity_ViewBinding(final EwsContactActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
        // This view gets both a field and a click handler, so it is found once and then cast
        // instead of going through findRequiredViewAsType.
        View view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llContactGroup, "field 'llContactGroup' and method 'onViewClick'");
        target.llContactGroup = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llContactGroup, "field 'llContactGroup'", LinearLayout.class);
        this.groupClickView = view;
        // The debouncing listener drops a tap that follows another too closely, so one tap doesn't
        // open the group dialog or return the result twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.tvContactFolder = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvContactFolder, "field 'tvContactFolder'", TextView.class);
        target.contactContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.contactContainer, "field 'contactContainer'", RecyclerView.class);
        view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.rlInvite, "field 'rlInvite' and method 'onViewClick'");
        target.rlInvite = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.rlInvite, "field 'rlInvite'", RelativeLayout.class);
        this.inviteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.tvInvite = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvInvite, "field 'tvInvite'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.emptyView, "field 'emptyView'", LinearLayout.class);
        target.tvEmptyViewDescription = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvEmptyViewDescription, "field 'tvEmptyViewDescription'", TextView.class);
        target.tvEmptyViewButton = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvEmptyViewButton, "field 'tvEmptyViewButton'", TextView.class);

        // Resources come from the source view's context, which belongs to the activity when the
        // single-argument constructor is used.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.lightArrow = ContextCompat.getDrawable(context, com.brilalin.bizplay.collabo.R.drawable.ico_arrow_007);
        target.darkArrow = ContextCompat.getDrawable(context, com.brilalin.bizplay.collabo.R.drawable.ico_arrow_007_bk);
        target.inviteOne = res.getString(com.brilalin.bizplay.collabo.R.string.text_invite_chatting_one);
        target.inviteThem = res.getString(com.brilalin.bizplay.collabo.R.string.text_invite_chatting_them);
    }

    @CallSuper
    @Override
    public void unbind() {
        EwsContactActivity target = this.target;
        // A second unbind finds target null and throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only view fields are cleared; the drawables and strings stay on the activity.
        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.llContactGroup = null;
        target.tvContactFolder = null;
        target.contactContainer = null;
        target.rlInvite = null;
        target.tvInvite = null;
        target.emptyView = null;
        target.tvEmptyViewDescription = null;
        target.tvEmptyViewButton = null;

        // Listeners are detached because they capture the activity, which the views would
        // otherwise keep reachable.
        this.groupClickView.setOnClickListener(null);
        this.groupClickView = null;
        this.inviteClickView.setOnClickListener(null);
        this.inviteClickView = null;
    }
}
