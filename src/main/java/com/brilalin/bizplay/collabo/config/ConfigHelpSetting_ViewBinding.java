/*
 * Binds the help-settings activity's toolbar, title and three rows to their views, and sends
 * clicks on four views to onViewClick through debouncing listeners. The open-source row gets only
 * a listener, not a field. unbind clears the fields, detaches the listeners and drops the kept
 * views; calling it a second time throws.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.gktBizWorks.R;

public class ConfigHelpSetting_ViewBinding implements Unbinder {
    private ConfigHelpSetting target;

    /**
     * Kept only so unbind can detach its listener; the activity has no field for this view.
     */
    private View openSourceView;

    private View privacyView;

    private View supportView;

    private View serviceTermView;

    @UiThread
    public ConfigHelpSetting_ViewBinding(ConfigHelpSetting target) {
        // Searches from the decor view, so setContentView must have run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfigHelpSetting_ViewBinding(final ConfigHelpSetting target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
        // A row used as both field and click target is found once, cast for the field and then
        // wired. A missing id or wrong view type fails here with the quoted description.
        view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llSupport, "field 'llSupport' and method 'onViewClick'");
        target.llSupport = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llSupport, "field 'llSupport'", LinearLayout.class);
        supportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llPrivacy, "field 'llPrivacy' and method 'onViewClick'");
        target.llPrivacy = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llPrivacy, "field 'llPrivacy'", LinearLayout.class);
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llServiceTerm, "field 'llServiceTerm' and method 'onViewClick'");
        target.llServiceTerm = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llServiceTerm, "field 'llServiceTerm'", LinearLayout.class);
        serviceTermView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llOpenSource, "method 'onViewClick'");
        openSourceView = view;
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
        // target is nulled before the views are cleared, so a repeated unbind throws rather than
        // clearing twice.
        ConfigHelpSetting target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.llSupport = null;
        target.llPrivacy = null;
        target.llServiceTerm = null;

        // Each listener holds the activity, so removing it before dropping the view ends that
        // reference.
        supportView.setOnClickListener(null);
        supportView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
        serviceTermView.setOnClickListener(null);
        serviceTermView = null;
        openSourceView.setOnClickListener(null);
        openSourceView = null;
    }
}
