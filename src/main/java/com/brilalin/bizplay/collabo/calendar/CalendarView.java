/*
 * A ViewGroup that lays out CalendarItemView children as a seven-column grid. Each cell is
 * screenWidth/7 wide and three quarters of that high. The first seven children form the week-day
 * header row. Child 7, day 1, is moved to the column of firstDayOfWeek, and the remaining days
 * flow from there and wrap at the right edge. The selected day is stored as the tag of the parent
 * ViewPager, so all pages share it. CalendarItemView.onDraw reads that tag to draw the selection
 * circle. Month info must be set through setMonthInfo or setDate before measure and layout.
 */
package com.brilalin.bizplay.collabo.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.brilalin.bizplay.collabo.R;

import java.util.Calendar;

/**
 * 월 달력 화면
 */
public class CalendarView extends ViewGroup{
    private int textSize = 40;
    private int selectedColor = Color.BLUE;
    private Paint selectedPaint = createPaint(Color.BLUE);
    private Paint todayPaint = createPaint(selectedColor);
    private long date;
    private int firstDayOfWeek;
    private int daysInMonth;
    /**
     * The array is static and reloaded by every constructor. CalendarItemView indexes it with 0–6,
     * so R.array.day_of_week needs at least seven entries.
     */
    public static String[] dayOfWeekNames;

    private final int screenWidth;
    /**
     * Based on the display width, not this view's own width. For example, 1080 / 7 = 154, with the
     * 2 leftover pixels unused.
     */
    private final int cellWidth;

    public CalendarView(Context context, AttributeSet attrs){
        super(context, attrs);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        cellWidth = (screenWidth / 7);
        dayOfWeekNames = getResources().getStringArray(R.array.day_of_week);
    }
    public CalendarItemView selectedView = null;

    private Paint createPaint(int color){
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        return paint;
    }

    public void setMonthInfo(int firstDayOfWeek, int daysInMonth){
        this.firstDayOfWeek = firstDayOfWeek;
        this.daysInMonth = daysInMonth;
    }

    public void clearSelection(){
        // Clears the shared selection but does not invalidate, so cells drop the circle only on
        // their next redraw.
        if(getParent() instanceof ViewPager){
            ((ViewPager)getParent()).setTag(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();

        final int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        final int parentLeft = paddingLeft;
        final int parentRight = getMeasuredWidth() - paddingRight;
        final int parentTop = paddingTop;
        final int parentBottom = getMeasuredHeight() - paddingBottom;
        final int childLeft = parentLeft;
        final int childTop = parentTop;
        final int childWidth = (parentRight - parentLeft);
        final int childHeight = (parentBottom - parentTop);
        int childTopOffset = childTop;
        int rowTopOffset = 0;
        int childX = childLeft;
        int gaps = 0;

        for(int i=0; i<count; i++) {
            final View child = getChildAt(i);
            // Stops at the first GONE child, so no child after it is laid out.
            if (child.getVisibility() == GONE) {
                break;
            }
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST));

            int cellW = cellWidth;
            // For example, a 154-px cell is 115 px high.
            int cellH = (int)(cellW * 0.75);

            // Wraps when the next cell would pass the right edge. With a full-width view, the
            // eighth child wraps after the seven header cells.
            if(childX + cellW > parentRight){
                childX = parentLeft;
                gaps = 0;
                childTopOffset += rowTopOffset;
                rowTopOffset = 0;
            }

            // The first day cell is shifted to its weekday column. With firstDayOfWeek 4
            // (Wednesday), childX is 3 × cellWidth, and later days continue from there.
            if(i == 7){
                childX = cellWidth * (firstDayOfWeek - 1);
            }

            int left = childX;
            int top = childTopOffset;
            int right = cellWidth + left;
            int bottom = top + cellH;

            child.layout(left, top, right, bottom);

            if(rowTopOffset < cellH){
                rowTopOffset = cellH;
            }

            childX += cellW + gaps;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();
        int maxHeight = 0;
        int maxWidth = 0;
        int childState = 0;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);

        int rowWidth = 0;
        int viewCount = 0;

        for(int i=0;i<count;i++){
            final View view = getChildAt(i);
            if(view.getVisibility() != GONE){
                measureChild(view, widthMeasureSpec, heightMeasureSpec);

                maxWidth += view.getMeasuredWidth();

                rowWidth += view.getMeasuredWidth();
                if(rowWidth/screenWidth > viewCount) {
                    maxHeight += view.getMeasuredHeight();
                    viewCount++;
                }else {
                    maxHeight = Math.max(maxHeight, view.getMeasuredHeight());
                }

                childState = combineMeasuredStates(childState, view.getMeasuredState());
            }
        }

        // count already includes the seven header cells, so the result has one header row plus the
        // week rows. For example, 37 children with firstDayOfWeek 4 give ceil(40/7) = 6 rows: 1
        // header row and 5 weeks.
        final double rowCount = Math.ceil((count + firstDayOfWeek - 1) / 7.0);
        final double cellHeight = cellWidth * 0.75;
        final int totalHeight = (int)(rowCount * cellHeight);

        final int desiredWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        // Height is resolved against an AT_MOST spec of MEASURED_SIZE_MASK instead of the parent's
        // spec, so the parent's height limit is ignored and totalHeight is used as is.
        final int unboundedHeightSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);

        setMeasuredDimension(resolveSizeAndState(desiredWidth, widthMeasureSpec, childState), resolveSizeAndState(totalHeight, unboundedHeightSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
        // Writes the measured height back into the layout params so the parent sizes this view to
        // fit all rows. This needs layout params to be set already.
        getLayoutParams().height = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                break;
            }
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return super.onTouchEvent(event);
    }

    /*
    선택한 날짜 뷰를 ViewPager 태그에 저장한다. 같은 날짜를 다시 누르면 선택을 해제한다.
     */
    public void setCurrentSelectedView(View v) {
        if (getParent() instanceof ViewPager) {
            // Header cells cannot be selected.
            if (((CalendarItemView) v).isDayOfWeekView()) {
                return;
            }

            ViewPager pager = ((ViewPager) getParent());
            View oldView = (View) (pager.getTag());

            // Finds every cell, on every page, that has the same day as the old selection and
            // redraws it so its circle disappears. The break only leaves the inner loop. Every
            // pager child must be a CalendarView, and every cell's tag must be the Long set by
            // setDate.
            if (oldView != null) {
                // The old selection's tag must be the Long set by CalendarItemView.setDate.
                //Tag = CalendarItemView
                for (int i = 0; i < pager.getChildCount(); i++) {
                    // Each page has its own cell count (months differ in length).
                    for (int k = 0; k < ((CalendarView) pager.getChildAt(i)).getChildCount(); k++) {
                        CalendarItemView child = (CalendarItemView) ((CalendarView) pager.getChildAt(i)).getChildAt(k);
                        if (child != null && !child.isDayOfWeekView() && child.isSameDay((long) child.getTag(), (long) oldView.getTag())) {
                            child.invalidate();
                            break;
                        }
                    }
                }
            }

            // Reference equality: tapping the same cell again clears the selection, but another
            // cell for the same date counts as a new selection.
            if (oldView == v) {
                pager.setTag(null);
            } else {
                pager.setTag(v);
                // Only the new cell needs a redraw here, since the old one was already invalidated
                // in the loop above.
                v.invalidate();

            }
        }
    }

    /**
     * Recomputes the same month info that setMonthInfo receives, but only calls invalidate. Cell
     * positions move to the new firstDayOfWeek only at the next layout pass.
     */
    public void setDate(long date){
        this.date = date;
        Calendar cal= Calendar.getInstance();
        cal.setTimeInMillis(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        invalidate();
    }
}
