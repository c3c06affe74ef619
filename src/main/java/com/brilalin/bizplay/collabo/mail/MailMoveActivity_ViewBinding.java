/*
 * Binds MailMoveActivity's toolbar, title and email text views and its folder RecyclerView from a
 * view tree, and clears them again on unbind. The one-argument constructor searches the activity's
 * decor view, and unbind nulls every bound field and can run only once per binder.
 */
package com.brilalin.bizplay.collabo.mail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import team.flow.gktBizWorks.R;

public class MailMoveActivity_ViewBinding implements Unbinder {
    private MailMoveActivity target;

    @UiThread
    public MailMoveActivity_ViewBinding(MailMoveActivity target) {
        // Uses the window's decor view, so the activity's content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MailMoveActivity_ViewBinding(MailMoveActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // tvEmail and folderContainer take their ids from the collabo R class, while toolbar and
        // tvTitle use the other imported R class.
        target.tvEmail = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvEmail, "field 'tvEmail'", TextView.class);
        target.folderContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.folderContainer, "field 'folderContainer'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MailMoveActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.tvEmail = null;
        target.folderContainer = null;
    }
}
