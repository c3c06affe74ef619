/*
 * Wires the activity's toolbar field to its view when built and clears it in unbind. The
 * one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root. unbind nulls its own target first, so it can run only once and a second call throws.
 */
package com.brilalin.bizplay.collabo.participant;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds InviteContactActivity's toolbar (its @BindView field).
 */
public class InviteContactActivity_ViewBinding implements Unbinder {
    private InviteContactActivity target;

    @UiThread
    public InviteContactActivity_ViewBinding(InviteContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteContactActivity_ViewBinding(InviteContactActivity target, View source) {
        this.target = target;
        // A missing id or a view that is not a Toolbar fails here at once, rather than leaving the
        // field null.
        target.tbContactInvite = Utils.findRequiredViewAsType(source, R.id.tb_contact_invite, "field 'tbContactInvite'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteContactActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbContactInvite = null;
    }
}
