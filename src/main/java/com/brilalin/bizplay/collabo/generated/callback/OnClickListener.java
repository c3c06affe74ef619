package com.brilalin.bizplay.collabo.generated.callback;

/**
 * Click listener of a data-binding layout (what the data-binding compiler generates for an
 * android:onClick expression): hands the click to the binding with the id of its source view.
 */
public final class OnClickListener implements android.view.View.OnClickListener {

    /** The binding that runs the click expression. */
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }

    private final Listener mListener;
    private final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
