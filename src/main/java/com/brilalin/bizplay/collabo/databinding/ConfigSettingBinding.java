/*
 * Declares the typed views of the settings hub and its activity variable. ConfigSettingBindingImpl
 * supplies the views through the constructor in a fixed order and implements setActivity. The
 * activity is kept in mActivity, returned by getActivity, and used by the implementation's
 * executeBindings to install the click listeners. simpleToolbar is the included toolbar layout's
 * own binding, not a plain view.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.config.ConfigSetting;

/**
 * Typed view holder for R.layout.config_setting (the settings hub). The rows' clicks go to
 * {@link ConfigSetting#onViewClick(View)} once the activity is set.
 */
public abstract class ConfigSettingBinding extends ViewDataBinding {
    /**
     * Null until setActivity is called. Setting it back to null makes the implementation clear the
     * row listeners on the next pass.
     */
    @Bindable
    protected ConfigSetting mActivity;

    /**
     * Child binding for the included simple_toolbar. ConfigSettingBindingImpl forwards
     * invalidation, pending checks and binding passes to it.
     */
    @NonNull
    public final SimpleToolbarBinding simpleToolbar;
    @NonNull
    public final BottomMenuBar bottomMenuBar;
    @NonNull
    public final LinearLayout llLanguageSetting;
    @NonNull
    public final LinearLayout llBanner;
    @NonNull
    public final ImageView ivClose;
    /**
     * tvPushStatus, tvLanguage and tvChangeTestServer get no click listener from
     * ConfigSettingBindingImpl. Among the text views only tvApplicationVersion does.
     */
    @NonNull
    public final TextView tvPushStatus;
    @NonNull
    public final TextView tvApplicationVersion;
    @NonNull
    public final TextView tvLanguage;
    @NonNull
    public final LinearLayout llInviteEmplLayout;
    @NonNull
    public final LinearLayout llInviteEmpl;
    @NonNull
    public final LinearLayout llChangeTestServer;
    @NonNull
    public final TextView tvChangeTestServer;
    @NonNull
    public final LinearLayout llDisplaySetting;
    @NonNull
    public final LinearLayout llNotificationSetting;
    @NonNull
    public final LinearLayout llPrivateSetting;
    @NonNull
    public final LinearLayout llEtcSetting;
    @NonNull
    public final LinearLayout llHelp;
    @NonNull
    public final LinearLayout llLogout;

    /**
     * Parameters follow the field order, and the implementation passes bindings slots 1 to 18 in
     * this order. Reordering one side without the other puts views of the same type into the wrong
     * fields.
     */
    protected ConfigSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SimpleToolbarBinding simpleToolbar, BottomMenuBar bottomMenuBar,
            LinearLayout llLanguageSetting, LinearLayout llBanner, ImageView ivClose,
            TextView tvPushStatus, TextView tvApplicationVersion, TextView tvLanguage,
            LinearLayout llInviteEmplLayout, LinearLayout llInviteEmpl,
            LinearLayout llChangeTestServer, TextView tvChangeTestServer,
            LinearLayout llDisplaySetting, LinearLayout llNotificationSetting,
            LinearLayout llPrivateSetting, LinearLayout llEtcSetting, LinearLayout llHelp,
            LinearLayout llLogout) {
        // _localFieldCount tells the base class how many observable slots to allocate;
        // ConfigSettingBindingImpl passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.simpleToolbar = simpleToolbar;
        this.bottomMenuBar = bottomMenuBar;
        this.llLanguageSetting = llLanguageSetting;
        this.llBanner = llBanner;
        this.ivClose = ivClose;
        this.tvPushStatus = tvPushStatus;
        this.tvApplicationVersion = tvApplicationVersion;
        this.tvLanguage = tvLanguage;
        this.llInviteEmplLayout = llInviteEmplLayout;
        this.llInviteEmpl = llInviteEmpl;
        this.llChangeTestServer = llChangeTestServer;
        this.tvChangeTestServer = tvChangeTestServer;
        this.llDisplaySetting = llDisplaySetting;
        this.llNotificationSetting = llNotificationSetting;
        this.llPrivateSetting = llPrivateSetting;
        this.llEtcSetting = llEtcSetting;
        this.llHelp = llHelp;
        this.llLogout = llLogout;
    }

    @Nullable
    public ConfigSetting getActivity() {
        return mActivity;
    }

    /**
     * ConfigSettingBindingImpl stores the activity, sets dirty bit 0x1 and requests a rebind, so
     * the listeners change on the next pass.
     */
    public abstract void setActivity(@Nullable ConfigSetting activity);
}
