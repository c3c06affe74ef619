/*
 * Applies a Typeface object to text for both measuring and drawing, faking bold or italic when the
 * previous style had them and the new typeface lacks them.
 */
package com.brilalin.sws.comm.ui.spanny;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.NonNull;

public class CustomTypefaceSpan extends TypefaceSpan{

    private final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        // The family name given to the superclass is empty here; the typeface field is what gets
        // applied.
        super("");
        this.typeface = typeface;
    }

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private static void applyTypeface(Paint paint, Typeface typeface) {
        // set typeface
        Typeface oldTypeface = paint.getTypeface();
        int oldStyle = oldTypeface == null ? 0 : oldTypeface.getStyle();
        // Style bits the old typeface had but the new one lacks: old BOLD_ITALIC 3 and new ITALIC
        // 2 give 1, so bold is faked.
        int fakeStyle = oldStyle & ~typeface.getStyle();
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25F);
        }
        paint.setTypeface(typeface);
    }
}
