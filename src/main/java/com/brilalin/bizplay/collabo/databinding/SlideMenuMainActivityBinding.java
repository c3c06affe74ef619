/*
 * Gathers the home screen's views by id when the binding is built and wraps the included top bar
 * in its own child binding. The two variables are set only through typed setters. setActivity
 * installs the logout listener itself instead of through a bound expression. setViewModel only
 * stores the model, and nothing in this binding reads it. The generic data-binding hooks are
 * empty, so setVariable cannot reach either setter.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.github.clans.fab.FloatingActionMenu;

/**
 * The binding of slide_menu_main_activity (the home screen): the drawer with the user header and
 * the category list, the project list container, the new-post banner, the floating create menu, the
 * bottom menu bar and the included top bar. Its variables are the activity (the drawer's logout
 * entry calls showLogoutDialog) and the chat list view model.
 */
public class SlideMenuMainActivityBinding extends ViewDataBinding {

    @NonNull
    public final View addFloatingMenuBackground;
    @NonNull
    public final BottomMenuBar bottomMenuBar;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final View fbSearchOpenProject;
    @NonNull
    public final FloatingActionMenu floatingMenu;
    @NonNull
    public final ImageView ivProfile;
    @NonNull
    public final View newPostBanner;
    @NonNull
    public final RecyclerView rvCategory;
    @NonNull
    public final SlideMenuToolbarMainBinding toolbarInclude;
    @NonNull
    public final TextView tvCompanyName;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final View tvLogout;

    /**
     * Set only by setActivity. That setter leaves the activity of the included toolbar binding
     * unchanged.
     */
    @Nullable
    protected MaterialSlideMenuActivity mActivity;
    @Nullable
    protected ChattingListViewModel mViewModel;

    public SlideMenuMainActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero tracked fields, so no observable listeners are registered and the empty
        // onFieldChange is never consulted.
        super(bindingComponent, root, 0);
        addFloatingMenuBackground = root.findViewById(R.id.AddFloatingMenuBackground);
        bottomMenuBar = root.findViewById(R.id.bottomMenuBar);
        drawerLayout = root.findViewById(R.id.drawerLayout);
        fbSearchOpenProject = root.findViewById(R.id.fb_SearchOPenProject);
        floatingMenu = root.findViewById(R.id.floatingMenu);
        ivProfile = root.findViewById(R.id.ivProfile);
        newPostBanner = root.findViewById(R.id.newPostBanner);
        rvCategory = root.findViewById(R.id.rvCategory);
        tvCompanyName = root.findViewById(R.id.tvCompanyName);
        tvUserName = root.findViewById(R.id.tvUserName);
        tvLogout = root.findViewById(R.id.tvLogout);
        // The included layout's root must be an AppBarLayout, because
        // SlideMenuToolbarMainBindingImpl casts its root to one; any other type throws
        // ClassCastException here.
        toolbarInclude = new SlideMenuToolbarMainBindingImpl(bindingComponent, root.findViewById(R.id.toolbarInclude));
        // Registers the toolbar as a child, so running this binding's pending bindings also
        // reaches the toolbar binding. It has to come after the child is created on the line
        // above.
        setContainedBinding(toolbarInclude);
        setRootTag(root);
    }

    public void setActivity(@Nullable MaterialSlideMenuActivity activity) {
        mActivity = activity;
        // A null activity clears the listener. Otherwise the lambda captures this activity, and a
        // later call replaces the listener rather than adding a second one.
        tvLogout.setOnClickListener(activity == null ? null : v -> activity.showLogoutDialog());
    }

    @Nullable
    public MaterialSlideMenuActivity getActivity() {
        return mActivity;
    }

    public void setViewModel(@Nullable ChattingListViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Nullable
    public ChattingListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for every id, so generic variable setting is ignored; setActivity and
        // setViewModel are the only way in.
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
