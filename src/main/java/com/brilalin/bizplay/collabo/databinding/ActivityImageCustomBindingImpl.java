/*
 * Keeps the image editor screen's views in step with its activity and view model, in the manner of
 * generated data binding. One dirty bit per input records what changed: 1 for the activity, 2 for
 * the view model. The setters and the view model's observable count and checked fields set these
 * bits and request a rebind. executeBindings then applies only the parts whose bit is set and
 * clears all bits. When the view model is replaced, the change listener moves from the old model
 * to the new one, so the old model no longer triggers rebinds.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.imagepicker.ImageCustomActivity;
import com.brilalin.bizplay.collabo.imagepicker.ImageCustomViewModel;

/**
 * The binding of activity_image_custom: the close button, the selection circle, the edit buttons
 * (draw, crop, rotate) and send go to the activity's onViewClick; the page counter shows the view
 * model's count, and send (with its check icon) is on while the view model is checked.
 */
public class ActivityImageCustomBindingImpl extends ActivityImageCustomBinding {

    /**
     * Bit 1 means the activity changed; bit 2 means the view model or one of its fields changed.
     * Every read and write of these flags takes this object's lock.
     */
    private long dirtyFlags = -1;

    private final Observable.OnPropertyChangedCallback fieldChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            synchronized (ActivityImageCustomBindingImpl.this) {
                // A change to either count or checked marks the whole view-model part dirty, so
                // both are read again together.
                dirtyFlags |= 0x2L;
            }
            requestRebind();
        }
    };

    public ActivityImageCustomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.imgBtn_Close),
                root.findViewById(R.id.iv_countBackGround),
                root.findViewById(R.id.iv_draw),
                root.findViewById(R.id.iv_crop),
                root.findViewById(R.id.iv_rotate),
                root.findViewById(R.id.iv_sendCheck),
                root.findViewById(R.id.ll_bottomMenu),
                root.findViewById(R.id.rl_topMenu),
                root.findViewById(R.id.tvImageCount),
                root.findViewById(R.id.tv_send),
                root.findViewById(R.id.tv_pageCount),
                root.findViewById(R.id.viewPager));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks every input dirty, so the next pass rebinds all views.
            dirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatch is by the variable's type, not by variableId; an object of any other type is
        // refused with false.
        if (variable instanceof ImageCustomActivity) {
            setActivity((ImageCustomActivity) variable);
        } else if (variable instanceof ImageCustomViewModel) {
            setViewModel((ImageCustomViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setActivity(@Nullable ImageCustomActivity activity) {
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ImageCustomViewModel viewModel) {
        // The callback is detached from the previous model first; without this, a replaced model's
        // changes would still mark this binding dirty.
        if (this.viewModel != null) {
            this.viewModel.getCount().removeOnPropertyChangedCallback(fieldChanged);
            this.viewModel.getChecked().removeOnPropertyChangedCallback(fieldChanged);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.getCount().addOnPropertyChangedCallback(fieldChanged);
            viewModel.getChecked().addOnPropertyChangedCallback(fieldChanged);
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares no tracked fields (the 0 passed to super), and changes arrive
        // through fieldChanged, so there is nothing to handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a change that arrives during
            // binding sets new bits for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 0x1L) != 0) {
            final ImageCustomActivity target = activity;
            // A null activity sets null listeners, so the close, count, edit and send views stop
            // reacting to clicks.
            View.OnClickListener click = target == null ? null : target::onViewClick;
            for (View view : new View[]{imgBtnClose, ivCountBackGround, ivDraw, ivCrop, ivRotate, tvSend}) {
                view.setOnClickListener(click);
            }
        }
        if ((flags & 0x2L) != 0) {
            ObservableField<String> count = viewModel == null ? null : viewModel.getCount();
            ObservableField<Boolean> checked = viewModel == null ? null : viewModel.getChecked();
            // A null model, field or value counts as unchecked, because safeUnbox turns a null
            // Boolean into false.
            boolean isChecked = checked != null && safeUnbox(checked.get());
            tvPageCount.setText(count == null ? null : count.get());
            tvSend.setEnabled(isChecked);
            // The send button and its check icon follow the same flag: send is enabled and the
            // icon shown only while checked.
            ivSendCheck.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }
}
