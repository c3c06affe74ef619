package com.brilalin.sws.comm.util;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Font weight of a text view: bold or regular, keeping its typeface family.
 */
public class FontUtils {

    private FontUtils() {
    }

    public static void setBoldFont(TextView textView) {
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }

    public static void setRegularFont(TextView textView) {
        textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL));
    }
}
