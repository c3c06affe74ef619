package com.brilalin.bizplay.collabo.otto;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one event bus. Screens register for @Subscribe methods and post project, badge and
 * detail-view events; a post from a background thread is handed to the main thread.
 */
public class EventProvider extends Bus {

    private static final EventProvider INSTANCE = new EventProvider();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EventProvider() {
        super(ThreadEnforcer.ANY);
    }

    public static EventProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public void post(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainHandler.post(() -> EventProvider.super.post(event));
        }
    }

    /** The alarm count of a project changed: subscribers to String events reload their badges. */
    public void postAlarmChanged(String collaboSrno) {
        post(collaboSrno);
    }
}
