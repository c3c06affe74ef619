/*
 * Pages a ViewPager through months, one CalendarFragment per page. Position 0 is the month held in
 * firstMonth, and each later position is one month after it. setStartPosition moves firstMonth
 * back so that the given position shows the current month, and it grows the page count to fit.
 * addPreviousMonths and addNextMonths add twelve pages at the front or at the end. Each change
 * calls notifyDataSetChanged, and getItemPosition returns POSITION_NONE, so every page is made
 * again. Live fragments are tracked by position in a SparseArray: instantiateItem fills it and
 * destroyItem empties it.
 */
package com.brilalin.bizplay.collabo.calendar.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brilalin.bizplay.collabo.calendar.CalendarFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The calendar's month pages: one CalendarFragment per month, the start position showing the
 * current month. Twelve months are added at an end when the pager reaches it.
 */
public class CalendarPagerAdapter extends FragmentStatePagerAdapter {

    private static final int MONTHS_ADDED = 12;

    /** First day of the month at position 0. */
    private final Calendar firstMonth = Calendar.getInstance();
    /**
     * Starts at 25 pages (12, the middle page, 12). Until setStartPosition runs, firstMonth is the
     * current month, so position 0 is the current month.
     */
    private int count = MONTHS_ADDED * 2 + 1;
    /**
     * Fragments alive now, keyed by page position. getFragment returns null for a page that is not
     * instantiated.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    /**
     * Both listeners are handed to each fragment as getItem makes it. A listener set later reaches
     * only fragments made after the call.
     */
    private CalendarFragment.OnFragmentListener fragmentListener;
    private View.OnClickListener dayClickListener;

    public CalendarPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // Day 1 lets every month added by monthAt keep the same valid day. From a 31st, adding one
        // month would clamp to a shorter month's last day.
        firstMonth.set(Calendar.DAY_OF_MONTH, 1);
    }

    public void setOnFragmentListener(CalendarFragment.OnFragmentListener listener) {
        this.fragmentListener = listener;
    }

    public void setOnDayClickListener(View.OnClickListener listener) {
        this.dayClickListener = listener;
    }

    /** The current month is shown at this position; the pages before it are earlier months. */
    public void setStartPosition(int position) {
        firstMonth.setTimeInMillis(System.currentTimeMillis());
        firstMonth.set(Calendar.DAY_OF_MONTH, 1);
        // Example: position 12 sets firstMonth to the current month minus 12, so page 12 is the
        // current month.
        firstMonth.add(Calendar.MONTH, -position);
        // The count only grows, to at least twice the start position plus one. Position 12 needs
        // 25 pages; position 30 raises the count to 61.
        if (count < position * 2 + 1) {
            count = position * 2 + 1;
        }
        notifyDataSetChanged();
    }

    private Calendar monthAt(int position) {
        // Cloned because Calendar.add mutates, and firstMonth must stay the base for every page.
        Calendar month = (Calendar) firstMonth.clone();
        month.add(Calendar.MONTH, position);
        return month;
    }

    /** "yyyy.MM" of the page. */
    public String getMonthTitle(int position) {
        return new SimpleDateFormat("yyyy.MM", Locale.getDefault()).format(monthAt(position).getTime());
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    public void addPreviousMonths() {
        // Every month moves twelve positions up: the month that was at p is now at p + 12.
        firstMonth.add(Calendar.MONTH, -MONTHS_ADDED);
        count += MONTHS_ADDED;
        // The cached fragments are keyed by their old positions, which no longer match their
        // months, so the cache is emptied.
        fragments.clear();
        notifyDataSetChanged();
    }

    public void addNextMonths() {
        // Adding at the end moves no existing month, so the fragment cache stays valid.
        count += MONTHS_ADDED;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        CalendarFragment fragment = CalendarFragment.newInstance(position);
        // The page's date is its month's first day, from the same monthAt that titles it.
        fragment.setDate(monthAt(position).getTimeInMillis());
        fragment.setDayClickListener(dayClickListener);
        fragment.setFragmentListener(fragmentListener);
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Recorded here rather than in getItem, because the superclass may return a restored
        // fragment without calling getItem.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removed before the superclass destroys the page, so getFragment never returns a
        // destroyed page.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Months move to other positions when earlier ones are added: pages are made again.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return count;
    }
}
