// Stand-in for the DroidX service listener of the vendor UI library (served by no registry): the
// object the app hands to DroidXLibraryManager to hear from the scanning service. The stand-in
// service never runs, so it is never called.
package com.custom.library.ui;

import android.content.Context;

public class DroidXServiceListener {

    private final Context context;

    public DroidXServiceListener(Context context) {
        this.context = context;
    }
}
