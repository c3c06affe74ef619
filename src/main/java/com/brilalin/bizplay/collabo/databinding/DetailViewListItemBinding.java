/*
 * Finds the nine views of a post row once by id when the binding is built, so callers can fill
 * them directly. The binding declares no variables and observes nothing, so invalidation, pending
 * checks and binding passes are all empty.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;

/**
 * Typed view references for detail_view_list_item (one post as a list row: project title, unread
 * mark, post title, date, writer, post type, reply count). The layout has no bound variables.
 */
public class DetailViewListItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llItem;
    @NonNull
    public final LinearLayout llCollaboTitle;
    @NonNull
    public final TextView tvCollaboTitle;
    @NonNull
    public final ImageView ivNew;
    @NonNull
    public final TextView tvPostType;
    @NonNull
    public final TextView tvPostTitle;
    @NonNull
    public final TextView tvRemarkCount;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvName;

    /**
     * Layout ids use underscores (ll_Item, tv_PostType) while the fields use camel case. Each
     * findViewById result goes to the matching field and is null if that id is absent under the
     * root.
     */
    public DetailViewListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        llItem = root.findViewById(R.id.ll_Item);
        llCollaboTitle = root.findViewById(R.id.ll_CollaboTitle);
        tvCollaboTitle = root.findViewById(R.id.tv_CollaboTitle);
        ivNew = root.findViewById(R.id.iv_New);
        tvPostType = root.findViewById(R.id.tv_PostType);
        tvPostTitle = root.findViewById(R.id.tv_PostTitle);
        tvRemarkCount = root.findViewById(R.id.tv_RemarkCount);
        tvDate = root.findViewById(R.id.tv_Date);
        tvName = root.findViewById(R.id.tv_Name);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // False in every case: no variable or observer can ever mark work to do.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Rejects every id, since the layout declares no variables and data is written straight
        // into the views.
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
