/*
 * Draws its text pinned to the right edge of the canvas, at the top, middle or bottom, instead of
 * where the line places it.
 */
package com.brilalin.sws.comm.ui.spanny;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomAlignmentSpan extends ReplacementSpan{

    public static final int ALIGN_TOP = 1;
    public static final int ALIGN_MIDDLE = 2;
    public static final int ALIGN_BOTTOM = 3;

    private int alignment;
    private int color = -1;

    public CustomAlignmentSpan(int alignment){
        this.alignment = alignment;
    }

    public CustomAlignmentSpan(int alignment, int color){
        this.alignment = alignment;
        this.color = color;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start,
                       int end, @Nullable Paint.FontMetricsInt fm) {
        // Width 0 means the span takes no room in the line, so surrounding text flows as if it
        // were absent.
        return 0;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start,
                     int end, float x, int top, int y, int bottom, @NonNull
                             Paint paint) {

        float textX = 0, baselineY = 0;
        switch(alignment){
            case ALIGN_TOP:
                // Right-aligns by subtracting the text width: on a canvas 500 wide, text 120 wide
                // starts at x 380.
                textX = canvas.getWidth() - paint.measureText(text, start, end);
                baselineY = paint.getTextSize();
                break;
            case ALIGN_MIDDLE:
                textX = canvas.getWidth() - paint.measureText(text, start, end);
                baselineY = canvas.getHeight() / 2;
                break;
            case ALIGN_BOTTOM:
                textX = canvas.getWidth() - paint.measureText(text, start, end);
                // Raises the baseline by the font's bottom so descenders stay inside the canvas;
                // an alignment other than the three constants draws at 0, 0.
                baselineY = canvas.getHeight() - paint.getFontMetricsInt().bottom;
                break;
        }

        // -1 keeps the paint's current colour.
        if(this.color != -1){
            paint.setColor(color);
        }
        canvas.drawText(text, start, end, textX, baselineY, paint);

    }
}
