/*
 * Binds the walkthrough screen's two texts and its two clickable controls, whose listeners come
 * only from the fragment variable. Setting the fragment, either directly or through setVariable,
 * points both controls at the same handler. Clearing it with setFragment(null) removes both
 * listeners.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.sign.WalkthroughsFragment;

/**
 * Binding of walkthroughs_fragment: the sign-in and slogan texts, and the fragment variable whose
 * onViewClick the sign-in row (ll_DoLogin) and the start button (btn_DoStart) call.
 */
public class WalkthroughsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView doLoginText;

    @NonNull
    public final TextView logoCommentText;

    @Nullable
    protected WalkthroughsFragment mFragment;

    /**
     * Private, so their click listeners are set only by setFragment.
     */
    private final View doLogin;
    private final View doStart;

    public WalkthroughsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.doLoginText = root.findViewById(R.id.doLoginText);
        this.logoCommentText = root.findViewById(R.id.logoCommentText);
        this.doLogin = root.findViewById(R.id.ll_DoLogin);
        this.doStart = root.findViewById(R.id.btn_DoStart);
        setRootTag(root);
    }

    public void setFragment(@Nullable WalkthroughsFragment fragment) {
        this.mFragment = fragment;
        // Both controls share one listener, so onViewClick must branch on the clicked view's id. A
        // null fragment removes both listeners.
        View.OnClickListener listener = fragment == null ? null : fragment::onViewClick;
        doLogin.setOnClickListener(listener);
        doStart.setOnClickListener(listener);
    }

    @Nullable
    public WalkthroughsFragment getFragment() {
        return mFragment;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // variableId is not checked: any WalkthroughsFragment is taken as the fragment variable. A
        // null value fails instanceof and returns false, leaving the current fragment and
        // listeners in place; only setFragment(null) clears them.
        if (variable instanceof WalkthroughsFragment) {
            setFragment((WalkthroughsFragment) variable);
            return true;
        }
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
