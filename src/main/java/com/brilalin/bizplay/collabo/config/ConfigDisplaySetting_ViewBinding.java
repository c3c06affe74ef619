/*
 * Connects the display-settings activity's fields to views in its layout and sends clicks on five
 * views to its onViewClick. The constructor finds each required view by id and assigns it to the
 * activity field. For each clickable id it keeps the view in a private field and attaches a
 * debouncing listener. unbind reverses this: it clears the activity fields, detaches the listeners
 * and drops the kept views, and can succeed only once per binding.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.gktBizWorks.R;

public class ConfigDisplaySetting_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which marks the binding as cleared.
     */
    private ConfigDisplaySetting target;

    /**
     * Views with listeners are held only so unbind can detach them; the home and text-size rows
     * have no activity field of their own.
     */
    private View textSizeView;

    private View magazineView;

    private View homeView;

    private View listView;

    private View themeView;

    @UiThread
    public ConfigDisplaySetting_ViewBinding(ConfigDisplaySetting target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfigDisplaySetting_ViewBinding(final ConfigDisplaySetting target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with a message naming the field when the id is missing or
        // the view has another type; the quoted strings only feed that message. The toolbar id
        // comes from a different R class than the rest.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
        // The theme row is both a field and a click target, so it is found once, cast for the
        // field and then given the listener.
        view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llTheme, "field 'llTheme' and method 'onViewClick'");
        target.llTheme = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llTheme, "field 'llTheme'", LinearLayout.class);
        themeView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap reaches
        // onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvTheme = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvTheme, "field 'tvTheme'", TextView.class);
        target.ll_EmployeeMenu = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ll_EmployeeMenu, "field 'll_EmployeeMenu'", LinearLayout.class);
        target.fl_Magazine = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.fl_Magazine, "field 'fl_Magazine'", FrameLayout.class);
        target.iv_MagazineView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.iv_MagazineView, "field 'iv_MagazineView'", ImageView.class);
        target.fl_List = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.fl_List, "field 'fl_List'", FrameLayout.class);
        target.iv_ListView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.iv_ListView, "field 'iv_ListView'", ImageView.class);
        target.tv_TextSize = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_TextSize, "field 'tv_TextSize'", TextView.class);
        view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llHome, "method 'onViewClick'");
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llTextSize, "method 'onViewClick'");
        textSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.rl_MagazineView, "method 'onViewClick'");
        magazineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.rl_ListView, "method 'onViewClick'");
        listView = view;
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
        // target is copied and nulled before anything is cleared, so a second call throws
        // IllegalStateException instead of touching the fields again.
        ConfigDisplaySetting target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.llTheme = null;
        target.tvTheme = null;
        target.ll_EmployeeMenu = null;
        target.fl_Magazine = null;
        target.iv_MagazineView = null;
        target.fl_List = null;
        target.iv_ListView = null;
        target.tv_TextSize = null;

        // Removing each listener drops the anonymous listener's reference to the activity before
        // the kept view itself is released.
        themeView.setOnClickListener(null);
        themeView = null;
        homeView.setOnClickListener(null);
        homeView = null;
        textSizeView.setOnClickListener(null);
        textSizeView = null;
        magazineView.setOnClickListener(null);
        magazineView = null;
        listView.setOnClickListener(null);
        listView = null;
    }
}
