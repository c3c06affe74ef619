/*
 * Draws text in white over a rounded rectangle of the given colour, sized to the text width plus
 * padding.
 */
package com.brilalin.sws.comm.ui.spanny;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class CustomBackgroundSpan extends ReplacementSpan{

    private int backgroundColor;
    private int padding;

    public CustomBackgroundSpan(int backgroundColor, int padding) {
        this.backgroundColor = backgroundColor;
        this.padding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reserves width equal to the font size, whatever the text length, so the drawn box can be
        // wider or narrower than its slot.
        return Math.round(paint.getTextSize());
    }

    @Override
    public void draw(@NonNull Canvas canvas,
                     CharSequence text,
                     int start,
                     int end,
                     float x,
                     int top,
                     int y,
                     int bottom,
                     @NonNull Paint paint) {

        paint.setColor(backgroundColor);
        RectF rect = new RectF(x, top, x + paint.measureText(text, start, end) + padding, bottom);
        canvas.drawRoundRect(rect, padding, padding, paint);

        paint.setColor(Color.WHITE);
        // Half the padding (integer division) goes before the text: padding 10 starts it 5 in,
        // leaving 5 after.
        canvas.drawText(text, start, end, x + padding/2, y, paint);

    }
}
