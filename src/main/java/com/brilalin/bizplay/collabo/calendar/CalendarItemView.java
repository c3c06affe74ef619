package com.brilalin.bizplay.collabo.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;

import java.util.Calendar;

/*
달력 일 영역을 그린다.
터치 이벤트 이용
 */
public class CalendarItemView extends View{

    /**
     * A 50 px radius is at least half of a 20 dp circle square, so each rounded rect draws as a
     * circle or pill.
     */
    private final float cornerRadius = 50.0f;

    private long date;

    private boolean pressed; //눌려졌는지 아닌지
    private Rect touchRect;

    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 날짜 글자색
    Paint todayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //오늘 날짜 글자색
    Paint selectedDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 선택일 원 화면
    Paint todayPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 오늘 원 화면
    Paint eventPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 일정 화면
    Paint holidayPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 휴일 화면

    private int textSize;
    private int circleRadius;

    /**
     * Indexes CalendarView.dayOfWeekNames. It stays -1 for day cells and is only read once
     * setDayOfWeek has set isDayOfWeekView.
     */
    private int dayOfWeek = -1; // ex) 0 -> SUN, 1 -> MON, 2 -> TUE, ...
    private boolean isDayOfWeekView = false; // 요일 영역인지를 구분하는 변수 ex) SUN,MON,TUE // True면 요일 , 아니면 날짜  

    private boolean hasEvent = false; // 일정 유무
    private boolean isHoliday = false; // 휴일 유무
    private int[] markerColors;

    private boolean drawingSelection = false;

    private void init(){
        textSize = (int) CommonUtil.convertDpToPixel(getContext(), 12);
        circleRadius = (int) CommonUtil.convertDpToPixel(getContext(), 10);

        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER); //글자 중앙정렬

        todayTextPaint.setColor(Color.WHITE);
        todayTextPaint.setTextSize(textSize);
        todayTextPaint.setTextAlign(Paint.Align.CENTER); //글자 중앙정렬

        selectedDayPaint.setColor(ContextCompat.getColor(getContext(), R.color.post_background_color));
        todayPaint.setColor(ContextCompat.getColor(getContext(),R.color.colorPrimaryDark));
        eventPaint.setColor(ContextCompat.getColor(getContext(),R.color.colorPrimaryDark));
        holidayPaint.setColor(ContextCompat.getColor(getContext(),R.color.calendar_holiday_color));

        // Without being clickable, View's own touch handling rejects ACTION_DOWN, and the MOVE and
        // UP events below would not arrive.
        setClickable(true);

        this.setOnTouchListener(new OnTouchListener() { //터치 이벤트 리스너

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: { //터치 다운

                        // Kept in parent coordinates, which is why the MOVE check offsets the
                        // local event position by getLeft and getTop.
                        touchRect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                        pressed = true;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: //터치무브
                        if (!touchRect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                            // Once the finger leaves, the press is dropped for good. Coming back
                            // inside does not restore it, because only ACTION_DOWN sets pressed.
                            pressed = false;

                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP: {// 손을 땐 경우, 손을 땐 곳 또한 터치 rect 안에 있다면..
                        if (pressed) {
                            ((CalendarView)getParent()).setCurrentSelectedView(v);
                            performClick();
                            pressed = false;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                        // 손을 짤라버린경우..
                        pressed = false;
                        break;
                }

                return false;
            }
        });
        // CalendarItemView 각각에 좌우 패딩 값을 줌
        setPadding(30, 0, 30, 0);
    }

    //오늘 날짜와 받아온 날짜와 비교
    private boolean isToday(long time) {
        Calendar today = Calendar.getInstance();
        // Compared against the current time on every draw, so the today circle moves to the next
        // day on the next redraw after midnight.
        return isSameDay(today.getTimeInMillis(), time);
    }

    /**
     * Markers sit 39 to 51 px below the vertical centre (12 px tall). Two markers span x-16..x-4
     * and x+4..x+16. A single marker spans x-6..x+6.
     */
    private void drawMarkers(Canvas canvas, int x){
        if(isHoliday && hasEvent){ // 휴일도 있고 일정도 있으면

            canvas.drawRoundRect(new RectF(x - 16, getHeight() / 2 + 39, x -4, getHeight() / 2 + 51),
                    cornerRadius, cornerRadius, holidayPaint);
            canvas.drawRoundRect(new RectF(x + 4, getHeight() / 2 + 39, x + 16, getHeight() / 2 + 51),
                    cornerRadius, cornerRadius, todayPaint);

        }else if(isHoliday){ // 휴일만 있는 경우
            // markerColors[0] is read as a colour resource id. It must hold at least one entry
            // whenever exactly one of the two flags is set. This overwrites the shared paint
            // colour until the next call.
            holidayPaint.setColor(getResources().getColor(markerColors[0]));
            canvas.drawRoundRect(new RectF(x - 6, getHeight() / 2 + 39, x + 6, getHeight() / 2 + 51),
                    cornerRadius, cornerRadius, holidayPaint);
        }else if(hasEvent){ //일정만 있는 경우
            eventPaint.setColor(getResources().getColor(markerColors[0]));
            canvas.drawRoundRect(new RectF(x - 6, getHeight() / 2 + 39, x + 6, getHeight() / 2 + 51),
                    cornerRadius, cornerRadius, eventPaint);
        }
    }

    public boolean hasEvent() { //일정 여부 리턴
        return hasEvent;
    }

    public boolean isHoliday(){ //휴일 여부 리턴
        return isHoliday;
    }

    //두 날짜를 비교해서 일,월,년이 같다면 true 아니면 false
    public boolean isSameDay(long time1, long time2){
        // Both instants are split in the default time zone, so the result follows the device zone.
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(time1);
        cal2.setTimeInMillis(time2);
        boolean sameDay = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);

        return sameDay;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int x = canvas.getWidth() / 2; // 가로 중앙
        // 가운데로 정렬(달력 내 요일, 날짜 가운데로)
        int y = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));

        Calendar cal = Calendar.getInstance();
        //설정한 날짜
        cal.setTimeInMillis(date);

        CalendarView parent = (CalendarView)getParent();

        if(parent.getParent() instanceof ViewPager) {//Selected View 처리
            // The selected cell is stored as the ViewPager's tag so it spans all month pages.
            CalendarItemView selectedView = (CalendarItemView) (((ViewPager) parent.getParent()).getTag());

            //선택한 날짜 Circle UI 그려주기
            if (!isDayOfWeekView && selectedView != null && selectedView.getTag() != null && selectedView.getTag() instanceof Long && isSameDay((Long) selectedView.getTag(), date)) {
                canvas.drawRoundRect(new RectF(x - circleRadius, getHeight() / 2 - circleRadius, x + circleRadius, getHeight() / 2 + circleRadius),
                        cornerRadius, cornerRadius, selectedDayPaint);

                drawingSelection = true;
            }
        }

        //오늘날짜 Circle UI 그려주기(날짜 중 오늘과 같은 경우)
        if (!isDayOfWeekView && (isToday(date))) {
            // Drawn after the selection circle, so on today's cell it covers it.
            canvas.drawRoundRect(new RectF(x - circleRadius, getHeight() / 2 - circleRadius, x + circleRadius, getHeight() / 2 + circleRadius),
                    cornerRadius, cornerRadius, todayPaint);
        }

        //요일 영역 월(MON), 화(TUE), 수(WED) 검정색 글씨 그리기
        if (isDayOfWeekView) {

            canvas.drawText(CalendarView.dayOfWeekNames[dayOfWeek], x, y, textPaint);

        } else { //날짜 영역 (오늘은 흰색, 그 외는 검정색) 글씨 그리기
            if (isToday(date)) {

                canvas.drawText("" + cal.get(Calendar.DAY_OF_MONTH), x, y, todayTextPaint);

            } else {

                canvas.drawText("" + cal.get(Calendar.DAY_OF_MONTH), x, y, textPaint);
            }
        }

        drawMarkers(canvas, x); // 일정(휴일) 정보에 따라 표시 그리기

        drawingSelection = false; //초기화
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    // 날짜 설정 ( CalendarFragment 의 for문에서 사용)
    public void setDate(long date){
        this.date = date;
        // The tag mirrors the date as a Long. CalendarView reads it back with a long cast.
        this.setTag(date);
    }

    //요일 설정 (MON, TUE, ...)
    public void setDayOfWeek(int dayOfWeek){
        this.dayOfWeek = dayOfWeek;
        isDayOfWeekView = true;
    }

    //일정 정보 설정 (표시 색상)
    public void setEvent(int ...colors){
        // setEvent and setHoliday share markerColors, so the colours from the later call win.
        hasEvent = true;
        markerColors = colors;
    }

    public void setHoliday(int ...colors){ //휴일 정보 설정 (표시 색상)
        isHoliday = true;
        markerColors = colors;
    }

    public void setEvent(boolean mHasEvent) { //일정 유무 설정
        // Changes only the flag and leaves markerColors as it was.
        this.hasEvent = mHasEvent;
    }

    public void setHoliday(boolean isholiday) { //휴일 유무 설정
        this.isHoliday = isholiday;
    }

    public boolean isDayOfWeekView() {return isDayOfWeekView;} //요일 뷰 여부 리턴

    /**
     * True for a cell that is no day of the shown month. The grid holds the week-day header cells
     * and the month's own days only, so these are the header cells.
     */
    public boolean isOtherMonth() {
        return isDayOfWeekView;
    }

    public CalendarItemView(Context context) {
        super(context);
        init();
    }

    public CalendarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
