/*
 * Connects the chat search layout to a ChattingSearchViewModel. The constructor maps nine views
 * into an array, passes them to the base class and schedules a first bind. Later changes arrive
 * through setViewModel or through the view model's showProgress LiveData, and each one sets a bit
 * in mDirtyFlags under the instance lock. executeBindings takes those bits and clears them in one
 * step, then applies only the view updates they call for. Taps on searchButton come back through
 * _internalCallbackOnClick and are forwarded to the view model's onSearchClick.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import team.flow.gktBizWorks.R;

public class ActivityChattingSearchBindingImpl extends ActivityChattingSearchBinding implements com.brilalin.bizplay.collabo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to positions in the bindings array. searchButton and progressBar, at
        // positions 1 and 2, are absent here because they are found through their view tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.flContent, 5);
        sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.rvSearchList, 6);
        sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.llChattingSearchEmptyView, 7);
        sViewsWithIds.put(com.brilalin.bizplay.collabo.R.id.tvChattingSearchEmptyMessage, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityChattingSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size, one slot for each of positions 0 to 8 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityChattingSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: the single showProgress LiveData watched in
        // local slot 0. Array positions must line up with the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomMaterialProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that were used to find these views, so the tag slot is free for other
        // uses.
        this.searchButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.brilalin.bizplay.collabo.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones initial value with 0x4, so the first executeBindings both
        // attaches the click listener and sets the progress visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR. This is enough because 0x4 passes both the 7
                // mask and the 4 mask in executeBindings, so every update runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the variable id this binding treats as its view model. Any other id returns false,
        // which tells the caller the variable is not part of this layout.
        if (16 == variableId) {
            setViewModel((com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingSearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Sets only 0x2. The next pass re-reads showProgress from the new model but does not
            // re-attach the click listener, which reads this.viewModel at tap time anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the showProgress LiveData registered in executeBindings. No other slot
                // exists, so every other slot id falls through to false.
                return onChangeViewModelShowProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowProgress, int fieldId) {
        // Only fieldId 0, the all-properties id that a LiveData change reports, sets 0x1 and is
        // reported as handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a change that arrives while
            // bindings run sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowProgress = null;
        boolean viewModelShowProgressGetValue = false;
        int viewModelShowProgressVisibility = 0;
        com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingSearchViewModel viewModel = this.viewModel;

        // Mask 7 covers a showProgress change, a new view model and the initial bind. For example,
        // a LiveData update gives flags 0x1, which enters here but skips the 0x4 listener block.
        if ((dirtyFlags & 7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showProgress
                    viewModelShowProgress = viewModel.getShowProgress();
                }
                // Runs even when the view model is null. A cleared or replaced model therefore
                // stops its old LiveData from setting bits here.
                updateLiveDataRegistration(0, viewModelShowProgress);


                // A null LiveData leaves the flag false, and safeUnbox turns a null Boolean into
                // false, so the progress bar is hidden by default.
                if (viewModelShowProgress != null) {
                    // read viewModel.showProgress.getValue()
                    viewModelShowProgressGetValue = safeUnbox(viewModelShowProgress.getValue());
                }
            if((dirtyFlags & 7L) != 0) {
                if(viewModelShowProgressGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.showProgress.getValue() ? View.VISIBLE : View.GONE
                viewModelShowProgressVisibility = viewModelShowProgressGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Only the initial bind attaches the listener, and the same mCallback1 serves every later
        // view model.
        if ((dirtyFlags & 4L) != 0) {

            this.searchButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 7L) != 0) {

            this.progressBar.setVisibility(viewModelShowProgressVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingSearchViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap before any view model is set, or after it is cleared, does nothing.
        if (viewModelJavaLangObjectNull) {



            viewModel.onSearchClick();
        }
    }
    // dirty flags: 0x1 showProgress, 0x2 viewModel, 0x4 initial bind, 0x8/0x10 progress hidden/shown
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
