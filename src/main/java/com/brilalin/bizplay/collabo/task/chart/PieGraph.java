/*
 * Draws a ring chart. Adding or clearing slices requests a redraw, and onDraw gives each slice an
 * arc whose angle is its share of the summed values. The arcs follow one another in the order the
 * slices were added.
 */
package com.brilalin.bizplay.collabo.task.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A ring chart of slices (e.g. the tasks of a project per status), drawn clockwise from the top.
 */
public class PieGraph extends View {

    private final ArrayList<PieSlice> slices = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public PieGraph(Context context) {
        this(context, null);
    }

    public PieGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void addSlice(PieSlice slice) {
        slices.add(slice);
        invalidate();
    }

    public void removeSlices() {
        slices.clear();
        invalidate();
    }

    /**
     * Returns the view's own list. Changing it directly does not call invalidate, so the view
     * redraws only when something else triggers it.
     */
    public ArrayList<PieSlice> getSlices() {
        return slices;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (PieSlice slice : slices) {
            total += slice.getValue();
        }
        // With no slices, or values that sum to zero or less, nothing is drawn, which also avoids
        // dividing by zero below.
        if (total <= 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float thickness = size / 6f;
        paint.setStrokeWidth(thickness);
        // Insets the box by half the stroke so the ring stays inside the square. In a 300 by 200
        // view, size is 200, thickness is about 33.3, and the arc's box runs from about 16.7 to
        // 183.3.
        bounds.set(thickness / 2, thickness / 2, size - thickness / 2, size - thickness / 2);
        float start = -90f;
        for (PieSlice slice : slices) {
            // Values 1 and 3 give sweeps of 90 and 270 degrees. Starting at -90 puts the first arc
            // at the top.
            float sweep = 360f * slice.getValue() / total;
            paint.setColor(slice.getColor());
            canvas.drawArc(bounds, start, sweep, false, paint);
            start += sweep;
        }
    }
}
