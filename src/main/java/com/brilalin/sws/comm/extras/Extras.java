package com.brilalin.sws.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the app's screen extras (Extra_*): the values travel in one Bundle, read from the intent
 * that started a screen and put on the intent that starts the next one.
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

    protected String getString(String key) {
        String value = bundle.getString(key);
        return value == null ? "" : value;
    }

    protected void putString(String key, String value) {
        bundle.putString(key, value);
    }
}
