/*
 * One month page of the calendar. It inflates calendar_fragment and fills its CalendarView with
 * seven week-day header cells followed by one CalendarItemView per day of the month taken from
 * date. setDate and setDayClickListener must be called before the view is created, because
 * initCalendar reads both in onViewCreated. When the page becomes visible, fragmentListener
 * receives the root view, either from setUserVisibleHint or, if the view did not exist yet, from a
 * post in onActivityCreated.
 */
package com.brilalin.bizplay.collabo.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;

import java.util.Calendar;

/**
 * 달력 fragment
 */
public class CalendarFragment extends Fragment {
    private View rootView;
    private long date;
    private View.OnClickListener dayClickListener;
    private OnFragmentListener fragmentListener;
    private CalendarView calendarView;

    /**
     * Only the page position goes into the arguments. The month itself is supplied separately
     * through setDate.
     */
    public static CalendarFragment newInstance(int position){
        CalendarFragment calendarFragment = new CalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        calendarFragment.setArguments(bundle);

        return calendarFragment;
    }

    /**
     * 각 월 달력 그리기
     */
    protected void initCalendar(){
        calendarView = rootView.findViewById(R.id.calendarview);

        int firstDayOfWeek;
        int daysInMonth;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        // Rewinding to the 1st makes firstDayOfWeek the weekday of day 1. For example, a month
        // starting on a Wednesday gives 4, since Sunday is 1.
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        calendarView.setMonthInfo(firstDayOfWeek, daysInMonth);

        // Indices 0–6 are header cells and the rest are day cells, so a 30-day month creates 37
        // children.
        for(int i=0;i<daysInMonth + 7;i++){
            CalendarItemView calendarItemView = new CalendarItemView(getActivity().getApplicationContext());
            // The date is set before the calendar advances. Header cells all carry day 1, and cell
            // 7 gets the 1st, cell 8 the 2nd, and so on.
            calendarItemView.setDate(calendar.getTimeInMillis());

            if (i < 7)
                calendarItemView.setDayOfWeek(i);
            else{
                calendarItemView.setOnClickListener(null);
                // The listener is read at creation time, so a later setDayClickListener call does
                // not reach cells already built.
                calendarItemView.setOnClickListener(dayClickListener);
                calendar.add(Calendar.DATE, 1);
            }

            calendarView.addView(calendarItemView);

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getUserVisibleHint()){
            // Posting delays the callback until the view has gone through layout. This covers a
            // page that was marked visible before rootView existed.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    if(fragmentListener != null && rootView != null){
                        fragmentListener.onFragmentListener(rootView);
                    }
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.calendar_fragment, container,false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCalendar();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The pager can call this before onCreateView. In that case rootView is null, the callback
        // is skipped here, and onActivityCreated delivers it instead.
        if(isVisibleToUser){
            if(fragmentListener != null && rootView != null)
                fragmentListener.onFragmentListener(rootView);
        }

        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * 날짜 클릭 리스너 설정
     */
    public void setDayClickListener(View.OnClickListener listener){
        this.dayClickListener = listener;
    }

    public void setFragmentListener(OnFragmentListener listener){this.fragmentListener = listener;}

    public interface OnFragmentListener{
        void onFragmentListener(View rootView);
    }

    public void setDate(long date){
        this.date = date;
    }
}
