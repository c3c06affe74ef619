package com.brilalin.sws.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the app's typed intent extras (Extra_*): the values live in one Bundle that a screen puts
 * into the Intent it starts (getBundle) and that the started screen reads back (the (Context, Intent)
 * and (Context, Bundle) forms). Each subclass's param object reads and writes its keys.
 */
public class Extras {

    protected final Context context;
    protected final Bundle bundle;

    public Extras(Context context) {
        this(context, new Bundle());
    }

    public Extras(Context context, Intent intent) {
        this(context, intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle());
    }

    public Extras(Context context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public Bundle getBundle() {
        return bundle;
    }

    /** A stored text, "" when absent. */
    protected String getString(String key) {
        String value = bundle.getString(key);
        return value == null ? "" : value;
    }

    protected void putString(String key, String value) {
        bundle.putString(key, value);
    }

    protected boolean getBoolean(String key) {
        return bundle.getBoolean(key, false);
    }

    protected void putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
    }
}
