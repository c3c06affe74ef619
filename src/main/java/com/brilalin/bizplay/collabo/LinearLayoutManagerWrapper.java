package com.brilalin.bizplay.collabo;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.sws.comm.debug.PrintLog;

/**
 * LinearLayoutManager for lists whose items change while a layout pass runs (pages appended,
 * rows replaced from other screens): an inconsistency found during layout is logged instead of
 * ending the app.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            PrintLog.printException("LinearLayoutManagerWrapper", e);
        }
    }
}
