/*
 * Sends clicks on three option views in NotificationPopupDialog to its onViewClick, with no view
 * fields set on the dialog. Each view is found under a root view, fails if its id is missing, and
 * gets a debouncing click listener. unbind detaches the three listeners, and throws if it is
 * called a second time.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class NotificationPopupDialog_ViewBinding implements Unbinder {
    private NotificationPopupDialog target;

    /**
     * These references exist only so unbind can remove the listeners later.
     */
    private View tvAlwaysView;
    private View tvScreenOffView;
    private View tvDisableView;

    @UiThread
    public NotificationPopupDialog_ViewBinding(NotificationPopupDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for the three ids; the one-argument constructor passes the
     * window decor view.
     */
    @UiThread
    public NotificationPopupDialog_ViewBinding(final NotificationPopupDialog target, View source) {
        this.target = target;

        View view;
        // The view is found but not cast, since it only needs a click listener.
        view = Utils.findRequiredView(source, R.id.tvAlways, "method 'onViewClick'");
        tvAlwaysView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvScreenOff, "method 'onViewClick'");
        tvScreenOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDisable, "method 'onViewClick'");
        tvDisableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Only listeners are cleared here, because this binding sets no fields on the dialog.
     */
    @Override
    @CallSuper
    public void unbind() {
        NotificationPopupDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target marks the binding as spent, so a repeat call fails at the check
        // above.
        this.target = null;

        // Each listener is detached and its view reference dropped, so the binding no longer keeps
        // the dialog reachable.
        tvAlwaysView.setOnClickListener(null);
        tvAlwaysView = null;
        tvScreenOffView.setOnClickListener(null);
        tvScreenOffView = null;
        tvDisableView.setOnClickListener(null);
        tvDisableView = null;
    }
}
