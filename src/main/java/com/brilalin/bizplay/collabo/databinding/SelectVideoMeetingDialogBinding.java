/*
 * Gives the video meeting chooser its list view, found by id at construction, and a dialog
 * reference set through setDialog. The dialog is only stored and returned; no view uses it, so
 * setting it requests no rebind and every binding hook is empty.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.SelectVideoMeetingDialog;

/**
 * Views of select_video_meeting_dialog (the video meeting service list), with the variable dialog.
 */
public class SelectVideoMeetingDialogBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Null until setDialog is called, and getDialog returns whatever was last stored.
     */
    @Nullable
    private SelectVideoMeetingDialog mDialog;

    public SelectVideoMeetingDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        recyclerView = root.findViewById(R.id.recyclerView);
        setRootTag(root);
    }

    public void setDialog(@Nullable SelectVideoMeetingDialog dialog) {
        // Plain assignment: nothing is marked dirty, because no view depends on the dialog.
        mDialog = dialog;
    }

    @Nullable
    public SelectVideoMeetingDialog getDialog() {
        return mDialog;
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
        // Rejects every id, so the dialog can only be set through setDialog, not by generic
        // variable setting.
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
