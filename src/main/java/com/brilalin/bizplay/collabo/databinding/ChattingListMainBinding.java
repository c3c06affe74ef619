/*
 * Keeps typed references to the chat list body's header, empty-state view, swipeable list, refresh
 * layout and floating menu, each found once by id in the constructor. It binds no data itself, so
 * its hooks are empty. ChattingListActivityBinding creates it over the included body and registers
 * it as a contained binding.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeRecyclerView;
import com.github.clans.fab.FloatingActionMenu;

/**
 * Binding of layout chatting_list_main (the body of the chat list, included by
 * chatting_list_activity): no variables; views found by id.
 */
public class ChattingListMainBinding extends ViewDataBinding {

    @NonNull
    public final View layoutHeader;
    @NonNull
    public final View llEmptyChattingView;
    @NonNull
    public final SwipeRecyclerView rvChattingList;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final FloatingActionMenu floatingMenu;

    public ChattingListMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each field takes the findViewById result under this root. An id absent from the layout
        // leaves its field null.
        super(bindingComponent, root, 0);
        layoutHeader = root.findViewById(R.id.layoutHeader);
        llEmptyChattingView = root.findViewById(R.id.llEmptyChattingView);
        rvChattingList = root.findViewById(R.id.rvChattingList);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        floatingMenu = root.findViewById(R.id.floatingMenu);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no variables or dirty flags, so no pass is ever pending, and the containing
        // binding's pass has nothing to run here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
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
