/*
 * Shows a pager of month calendars above a list of that month's schedules, and keeps the two in
 * step. Each month load sends two transactions, COLABO2_SCHD_R001 for holiday and event marks and
 * COLABO2_SCHD_R004 for the schedule list. Both replies come back through msgTrRecv, which marks
 * the day cells of the current page or rebuilds the list. While the list is built,
 * schedulePositions records where each day's schedules begin, and day taps and the today button
 * use it to scroll. The pager's height follows the calendar layout its fragments report, and it
 * can be collapsed and expanded with animators that share heightAnimator. isLoadSuppressed gates
 * whether a page change or reload actually sends requests.
 */
package com.brilalin.bizplay.collabo.calendar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.calendar.adapter.CalendarPagerAdapter;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.content.template.schedule.WriteSchedule;
import com.brilalin.bizplay.collabo.content.template.schedule.adapter.CalendarScheduleListAdapter;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.otto.CalendarProvider;
import com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SCHEDULE_LIST;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_R001_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_R004_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_R004_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_R004_RES_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the transaction listener (msgTrRecv) for its own ComTran client and as the fragment
 * listener that reports each calendar layout so the pager can be resized.
 */
public class CalendarActivity extends BaseActivity implements BizInterface, CalendarFragment.OnFragmentListener, Mail.ScheduleGroupSelectListener {
    /**
     * Page the adapter starts on and the pager opens to. After months are added at either end, the
     * pager jumps to this distance from the edge: index 12 after addPreviousMonths, or getCount()
     * - 13 after addNextMonths.
     */
    private static final int CENTER_PAGE_INDEX = 12;

    @BindView(R.id.rl_TitleBar)
    RelativeLayout rl_TitleBar;

    @BindView(R.id.rl_Back)
    RelativeLayout rl_Back;

    @BindView(R.id.iv_Back)
    ImageView iv_Back;

    @BindView(R.id.tv_Title)
    TextView tv_Title;

    @BindView(R.id.tv_SubTitle)
    TextView tv_SubTitle;

    @BindView(R.id.ll_SubTitleItem)
    LinearLayout ll_SubTitleItem;

    @BindView(R.id.bottomMenuBar)
    BottomMenuBar bottomMenuBar;

    @BindView(R.id.tv_MonthTitle)
    TextView tvMonthTitle;

    @BindView(R.id.calendarPager)
    ViewPager calendarPager;

    @BindView(R.id.rl_today)
    RelativeLayout rlToday;

    @BindView(R.id.iv_preMonth)
    ImageView ivPreMonth;

    @BindView(R.id.iv_nextMonth)
    ImageView ivNextMonth;

    @BindView(R.id.rl_collapse)
    RelativeLayout rlCollapse;

    @BindView(R.id.iv_collapse)
    ImageView ivCollapse;

    @BindView(R.id.rv_scheduleList)
    RecyclerView scheduleList;

    @BindView(R.id.AddFloatingButton)
    FloatingActionButton AddFloatingButton;

    @BindView(R.id.bottomMenuBarShadow)
    View bottomMenuBarShadow;

    @BindDrawable(R.drawable.ico_arrow_002)
    Drawable darkArrow;

    @BindDrawable(R.drawable.ico_arrow_001)
    Drawable lightArrow;

    /**
     * Passed to WriteSchedule as the OUTLOOK extra when the add button is tapped.
     */
    private boolean isOutlook = false;

    /**
     * While true, requestSchedulesForPage sends nothing. The today button sets it, and page
     * selection and post changes clear it.
     */
    private boolean isLoadSuppressed;
    /**
     * Page that loadCurrentPage requests for. onPageSelected updates it, so it can differ from the
     * pager's current item until that callback runs.
     */
    private int currentPageIndex = CENTER_PAGE_INDEX;

    private ComTran tranClient;

    private Extra_DetailView detailView;

    private CalendarPagerAdapter pagerAdapter;

    /**
     * Date given to a new schedule from the add button. A tapped day sets it, a page change resets
     * it to the first of the shown month, and the today button sets it to now.
     */
    private Calendar selectedDate;
    /**
     * Grows the pager from 0 to its last known calendar height. expandPager replays it;
     * resizeHeight and collapsePager create it.
     */
    private ValueAnimator heightAnimator;

    private RecyclerView.LayoutManager scheduleLayoutManager;
    private CalendarScheduleListAdapter scheduleAdapter;
    private ArrayList<ScheduleData> scheduleItems;
    /**
     * Pairs of a two-digit day string and the adapter position of that day's first schedule, in
     * list order. Rebuilt on every schedule-list reply.
     */
    private ArrayList<ScheduleListPositionItem> schedulePositions;

    public CalendarActivity() {
    }

    /**
     * Month is year followed by two-digit month with no separator, taken from the page title with
     * its dot removed. The request is limited to the project when the detail parameters carry a
     * project serial. The reply comes back in msgTrRecv under the same code.
     */
    private void requestMonthSchedules(String month) {
        try {
            TX_COLABO2_SCHD_R004_REQ reqTx = new TX_COLABO2_SCHD_R004_REQ(this, "COLABO2_SCHD_R004");
            reqTx.setUserId(BizPref.Config.getUserId(this));
            reqTx.setCompanyId(BizPref.Config.getCompanyId(this));
            reqTx.setSearchMonth(month);

            if(!"".equals(detailView.param.getProjectSrno()))
                reqTx.setProjectSrno(detailView.param.getProjectSrno());

            this.tranClient.sendRequest("COLABO2_SCHD_R004", reqTx.getSendMessage(), Boolean.valueOf(false));
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Handed to the pager adapter for every day cell. Each cell's tag holds that day's time in
     * milliseconds, which becomes selectedDate before the list is scrolled to that day.
     */
    public View.OnClickListener dayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof CalendarItemView) {
                try {
                    CalendarItemView itemView = (CalendarItemView) v;

                    Calendar date = Calendar.getInstance();
                    date.setTimeInMillis((Long) itemView.getTag());
                    selectedDate = date;
                    // Pads the day to two digits so it matches the keys in schedulePositions: day
                    // 5 becomes "05", day 23 stays "23".
                    scrollToDayPosition((date.get(Calendar.DAY_OF_MONTH) < 10) ? ("0" + date.get(Calendar.DAY_OF_MONTH)) : (date.get(Calendar.DAY_OF_MONTH) + ""));

                }catch(Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }

            }
        }
    };

    /**
     * Only an exact day match scrolls. The loop does not stop at a match, so if a day has more
     * than one entry the last one decides. With no match the list stays where it is.
     */
    private void scrollToDate(String day){
        for(int i=0;i<schedulePositions.size();i++){
            if(!TextUtils.isEmpty(day)) {
                if (day.equals(schedulePositions.get(i).getDay())) {
                    ((LinearLayoutManager)scheduleList.getLayoutManager()).scrollToPositionWithOffset(schedulePositions.get(i).getPosition(),0);
                }
            }
        }
    }

    // Scrolls to the first schedule on the given day, or on the next later day that has one
    private void scrollToDayPosition(String day){
        // Both strings are two digits, so compareTo orders them as numbers. Tapping "07" with
        // entries "03" and "10" skips "03" and scrolls to the start of "10". If no later day
        // exists, nothing moves.
        for(int i=0;i<schedulePositions.size();i++){
            if(!TextUtils.isEmpty(day)) {
                if (day.equals(schedulePositions.get(i).getDay())) {
                    ((LinearLayoutManager)scheduleList.getLayoutManager()).scrollToPositionWithOffset(schedulePositions.get(i).getPosition(),0);
                    return;
                } else if (day.compareTo(schedulePositions.get(i).getDay()) < 0) {
                    ((LinearLayoutManager)scheduleList.getLayoutManager()).scrollToPositionWithOffset(schedulePositions.get(i).getPosition(),0);
                    return;
                }
            }
        }
    }

    /**
     * Merges the holiday records with the current page's cells in one pass. The record cursor
     * advances only when a cell's day matches it, so records need to arrive in ascending day order
     * for this month only. A record that matches no cell stops all later marks. For example,
     * records for 01 and 15 mark cell 01, wait through 02–14, then mark cell 15.
     */
    private void applyHolidayAndEventMarks(TX_COLABO2_SCHD_R001_RES_REC holidayInfo) {
        int currentPosition = calendarPager.getCurrentItem();

        // The fragment's root view is the month grid, so its children are the day cells in display
        // order.
        CalendarView calendarView = (CalendarView) pagerAdapter.getFragment(currentPosition).getView();

        if (calendarView == null) {
            return;
        }

        // Rewinds the cursor, so marking always starts from the first record.
        holidayInfo.moveFirst();

        for (int i = 0; i < calendarView.getChildCount(); i++) {
            CalendarItemView view = (CalendarItemView) calendarView.getChildAt(i);

            if (view == null) {
                continue;
            }

            // Padding cells from neighbouring months are left untouched and never consume a
            // record.
            if (view.isOtherMonth()) {
                continue;
            }

            Calendar cellDate = Calendar.getInstance();
            cellDate.setTimeInMillis((Long) view.getTag());

            // Old marks are cleared first, so a cell with no matching record ends up unmarked.
            view.setEvent(false);
            view.setHoliday(false);

            try {
                // Once the records run out, the remaining cells keep their cleared marks and are
                // only redrawn.
                if (holidayInfo.isEOR()) {

                } else {
                    // The last two characters of the record date are the day, zero-padded,
                    // matching cellDay below.
                    String recordDay = holidayInfo.getDate().substring(holidayInfo.getDate().length() - 2, holidayInfo.getDate().length());

                    String cellDay = cellDate.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + cellDate.get(Calendar.DAY_OF_MONTH) : cellDate.get(Calendar.DAY_OF_MONTH) + "";

                    if (recordDay.equals(cellDay)) {
                        if (holidayInfo.getHolidayYn().equals("Y")) {
                            view.setHoliday(R.color.calendar_holiday_color);
                        }

                        if (holidayInfo.getEventYn().equals("Y")) {
                            view.setEvent(R.color.colorPrimaryDark);
                        }

                        holidayInfo.moveNext();
                    }
                }

                view.invalidate();
            }catch(Exception e) {
                // A failure on one cell is logged, and the loop goes on with the next cell.
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }

    /**
     * Both lists are cleared before parsing because parseScheduleRecords appends to
     * schedulePositions as it goes.
     */
    private void applyScheduleList(TX_COLABO2_SCHD_R004_RES_REC scheduleListData) {
        try {
            scheduleItems.clear();
            schedulePositions.clear();
            this.scheduleItems.addAll(parseScheduleRecords(scheduleListData));
            scheduleAdapter.setItems(this.scheduleItems);

            // The month title is year and month separated by a dot, the same shape
            // getCurrentYearMonth formats. The current month scrolls to today, and any other month
            // scrolls to its first schedule.
            if (getCurrentYearMonth().equals(tvMonthTitle.getText().toString())) {
                scrollToDate(getCurrentDay());
            } else if(scheduleItems.size() > 0){
                ((LinearLayoutManager)scheduleList.getLayoutManager()).scrollToPositionWithOffset(0,0);
            }

            // Ends the progress that requestSchedulesForPage started.
            hideProgress();
        }catch(Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void addPositionItem(String date, int position) {
        ScheduleListPositionItem positionItem = new ScheduleListPositionItem();
        positionItem.setDay(date);
        positionItem.setPosition(position);

        schedulePositions.add(positionItem);
    }

    /**
     * Each frame writes the animated value into the pager's layout height. No duration is set, so
     * ValueAnimator's default applies, and the anticipate-overshoot interpolator dips before the
     * start and passes the end before settling.
     */
    private ValueAnimator createHeightAnimator(int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new AnticipateOvershootInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int progress = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams params = calendarPager.getLayoutParams();
                params.height = progress;
                calendarPager.setLayoutParams(params);
            }

        });
        return animator;
    }

    private void collapsePager() {
        // expandPager replays heightAnimator; without one from resizeHeight it grows back to the
        // height the pager has now.
        if (heightAnimator == null) {
            heightAnimator = createHeightAnimator(0, calendarPager.getHeight());
        }
        // Shrinks from the current height to 0.
        ValueAnimator animator = createHeightAnimator(calendarPager.getHeight(), 0);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // GONE is set only when the animation ends, and onViewClick reads that visibility
                // to decide between collapsing and expanding.
                calendarPager.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animator.start();
    }

    /**
     * Builds one ScheduleData per record whose title is not empty, in record order. Whenever the
     * solar date changes from the previous kept item, it records a position. Three records whose
     * dates end in 01, 01 and 03 give entries (01, 0) and (03, 2). A day that appears again later,
     * out of order, gets a second entry.
     */
    private ArrayList<ScheduleData> parseScheduleRecords(TX_COLABO2_SCHD_R004_RES_REC scheduleListData) throws Exception {
        ArrayList<ScheduleData> schedules = new ArrayList<>();

        ScheduleData item;

        scheduleListData.moveFirst();

        while(!scheduleListData.isEOR()){
            if(TextUtils.isEmpty(scheduleListData.getTitle())){
                scheduleListData.moveNext();
                // The cursor must advance before continue, or the loop would test the same record
                // forever.
                continue;
            }

            item = new ScheduleData();
            item.setRecordType(scheduleListData.getRecordType());
            item.setColaboSrno(scheduleListData.getColaboSrno());
            item.setColaboCommtSrno(scheduleListData.getColaboCommtSrno());
            item.setTitle(scheduleListData.getTitle());
            item.setAllDayYn(scheduleListData.getAllDayYn());
            item.setStartDateTime(scheduleListData.getStartDateTime());
            item.setEndDateTime(scheduleListData.getEndDateTime());
            item.setPlace(scheduleListData.getPlace());
            item.setLocation(scheduleListData.getLocation());
            item.setMemo(scheduleListData.getMemo());
            item.setPreAlarm(scheduleListData.getPreAlarm());
            item.setStatus(scheduleListData.getStatus());
            item.setLocationLegacy(scheduleListData.getLocationLegacy());
            item.setRegistrantId(scheduleListData.getRegistrantId());
            item.setRegistrantName(scheduleListData.getRegistrantName());
            item.setWorkerCount(scheduleListData.getWorkerCount());
            item.setWorkerName(scheduleListData.getWorkerName());
            item.setPbSalesSrno(scheduleListData.getPbSalesSrno());
            item.setCompleteYn(scheduleListData.getCompleteYn());
            item.setOfficialYn(scheduleListData.getOfficialYn());

            item.setVcSerialNo(scheduleListData.getVcSerialNo());
            // The day (yyyyMMdd) the list groups by; nothing else sets it on these items.
            item.setSolarDate(scheduleListData.getSolarDate());
            item.setScheduleItemId(scheduleListData.getScheduleItemId());

            String dateStr = item.getSolarDate();

            // Remember the list position where each new day starts
            if(schedules.size() == 0) {
                // The last two characters of the yyyyMMdd date are the day key that the scroll
                // methods compare against.
                addPositionItem(dateStr.substring(dateStr.length()-2,dateStr.length()),0);
            } else if(schedules.size() > 0) {
                if(schedules.get(schedules.size()-1).getSolarDate().equals(item.getSolarDate()) == false ){
                    addPositionItem(dateStr.substring(dateStr.length()-2,dateStr.length()),schedules.size());
                }
            }

            schedules.add(item);
            scheduleListData.moveNext();
        }

        return schedules;
    }

    private void expandPager() {
        // The pager is made visible first so the animation is seen. Without that, the pager stays
        // GONE.
        calendarPager.setVisibility(View.VISIBLE);

        // collapsePager or resizeHeight has stored the animator to the page's height.
        heightAnimator.start();
    }

    /**
     * Formatted in the default locale for comparison with the month title.
     */
    private String getCurrentYearMonth() {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy.MM", Locale.getDefault());
        return sdFormat.format(date);
    }

    /**
     * Two-digit day of today, the same shape as the keys in schedulePositions.
     */
    private String getCurrentDay() {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        SimpleDateFormat sdFormat = new SimpleDateFormat("dd", Locale.getDefault());
        return sdFormat.format(date);
    }

    /**
     * Creates a new adapter on every call, which is how the today button returns to the starting
     * month. Listeners are cleared before one is added, so repeated calls do not stack page
     * listeners.
     */
    private void setupPager() {
        pagerAdapter = new CalendarPagerAdapter(getSupportFragmentManager());
        this.calendarPager.setAdapter(pagerAdapter);
        this.pagerAdapter.setOnFragmentListener(this);
        this.pagerAdapter.setOnDayClickListener(this.dayClickListener);
        this.pagerAdapter.setStartPosition(CENTER_PAGE_INDEX);
        this.calendarPager.setCurrentItem(CENTER_PAGE_INDEX);
        this.tvMonthTitle.setText(pagerAdapter.getMonthTitle(CENTER_PAGE_INDEX));
        this.calendarPager.clearOnPageChangeListeners();
        this.calendarPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPageIndex = position;

                // With the dot removed, titles compare as year-then-month integers, so a later
                // month is always larger. A larger previous month means the user moved back, so
                // the page left behind is on the right (position + 1).
                int previousMonth = Integer.parseInt(tvMonthTitle.getText().toString().replace(".", ""));
                int selectedMonth = Integer.parseInt(pagerAdapter.getMonthTitle(position).replace(".", ""));
                int invalidatePosition;

                if (previousMonth > selectedMonth) {
                    invalidatePosition = position + 1;
                } else {
                    invalidatePosition = position - 1;
                }

                // Clears the selection on the page being left and redraws its in-month cells.
                invalidateDayViews(invalidatePosition);

                tvMonthTitle.setText(pagerAdapter.getMonthTitle(position));

                // At either end of the page range, extend the months and move back off the edge.
                // The move from the first page selects another index, whose own call does the
                // rest; at the last page the index stays, so this call goes on.
                if (position == 0) {
                    pagerAdapter.addPreviousMonths();
                    calendarPager.setCurrentItem(CENTER_PAGE_INDEX, false);
                    return;
                } else if (position == pagerAdapter.getCount() - 1) {
                    pagerAdapter.addNextMonths();
                    calendarPager.setCurrentItem(pagerAdapter.getCount() - CENTER_PAGE_INDEX - 1, false);
                }

                isLoadSuppressed = false;

                // Moves selectedDate to the first day of the shown month, so the add button uses
                // day 1 until a day is tapped. Calendar.MONTH is zero-based, hence the - 1.
                String month = pagerAdapter.getMonthTitle(position).replace(".", "");
                selectedDate.set(Calendar.YEAR, Integer.parseInt(month.substring(0, 4)));
                selectedDate.set(Calendar.MONTH, Integer.parseInt(month.substring(4, 6)) - 1);
                selectedDate.set(Calendar.DAY_OF_MONTH, 1);

                loadCurrentPage();
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
    }

    /**
     * Uses the bound views, so it must run after ButterKnife.bind. It also sets detailView and
     * selectedDate, which the pager listener and the requests rely on.
     */
    private void initViews() {
        // Registers with the calendar event bus; onDestroy unregisters.
        CalendarProvider.getInstance().register(this);
        this.tranClient = new ComTran(this, this);

        detailView = new Extra_DetailView(this, getIntent());

        // IS_ALL_CALENDAR picks between two title strings.
        this.tv_Title.setText(
                getIntent().getBooleanExtra("IS_ALL_CALENDAR",false)
                        ? R.string.MORE_A_007 : R.string.SCHD_A_000
        );
        this.selectedDate = Calendar.getInstance();
        this.selectedDate.setTimeInMillis(System.currentTimeMillis());

        this.setBadgeCountChangedListener(new BaseActivity.BadgeCountChangedListener() {

            @Override
            public void onBadgeCountChanged(String senCnt, String reqCnt, String taskCnt, boolean addBoardFg, boolean addQnaFg, String BoardFg) {

                if (bottomMenuBar == null) {
                    return;
                }

                bottomMenuBar.refreshBadge();
            }
        });

        // With IS_BACK_BUTTON the back button is hidden and the bottom menu bar and its shadow are
        // shown.
        if(getIntent().getBooleanExtra("IS_BACK_BUTTON",false)) {
            rl_Back.setVisibility(View.GONE);
            bottomMenuBar.setVisibility(View.VISIBLE);
            bottomMenuBarShadow.setVisibility(View.VISIBLE);
        } else {
            bottomMenuBarShadow.setVisibility(View.GONE);
        }

        // A project title present in the intent puts the screen in project mode. The subtitle
        // shows that title, and the add button is made visible further down.
        if(detailView != null && !TextUtils.isEmpty(detailView.param.getProjectTitle())) {
            tv_SubTitle.setText(detailView.param.getProjectTitle());
        }

        setThemeTitlebar(rl_TitleBar);
        setThemeBackIconView(iv_Back);

        setThemeTitleText(tv_Title);
        setThemeTitleText(tv_SubTitle);

        this.setPostDataChangedListener(new PostDataChangedListener() {

            @Override
            public void onPostDataChanged(String trCode, PostViewItem item, String colaboSrno, String commtSrno, boolean isLastPost) {
                try {
                    // For these three transaction codes, the schedules for the current page are
                    // reloaded.
                    if (trCode.equals("COLABO2_COMMT_C101") || trCode.equals("COLABO2_COMMT_D101") || trCode.equals("COLABO2_COMMT_U101")) {
                        if (calendarPager != null) {
                            // This uses the pager's current item, not currentPageIndex. The flag
                            // is cleared only after the call, so a suppressed state skips this
                            // reload but not the next one.
                            requestSchedulesForPage(calendarPager.getCurrentItem());
                            isLoadSuppressed = false;
                        }
                    }
                }catch(Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }
        });

        this.scheduleItems = new ArrayList<>();
        this.schedulePositions = new ArrayList<>();

        // The adapter's last argument is true only when no project title was passed.
        scheduleAdapter = new CalendarScheduleListAdapter(this, this.scheduleItems,
        (TextUtils.isEmpty(detailView.param.getProjectTitle()))?true:false);

        RecyclerView.ItemAnimator scheduleListAnimator = new RefactoredDefaultItemAnimator();
        scheduleLayoutManager = new LinearLayoutManager(this);
        scheduleList.setHasFixedSize(true);
        scheduleList.setAdapter(scheduleAdapter);
        scheduleList.setLayoutManager(scheduleLayoutManager);
        scheduleList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scheduleList.setItemAnimator(scheduleListAnimator);

        scheduleAdapter.setEmptyView(findViewById(R.id.recycler_empty_view));

        isLoadSuppressed = false;

        setThemeFloatingButton(this, AddFloatingButton);

        if(detailView != null && !TextUtils.isEmpty(detailView.param.getProjectTitle())) {
            AddFloatingButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when the page's fragment has no view yet. Otherwise it clears the grid's
     * selection and redraws each in-month cell.
     */
    private void invalidateDayViews(int position) {
        CalendarView calendarView = (CalendarView) pagerAdapter.getFragment(position).getView();

        if (calendarView != null) {
            calendarView.clearSelection();

            for (int i = 0; i < calendarView.getChildCount(); i++) {
                CalendarItemView view = (CalendarItemView) calendarView.getChildAt(i);

                if (view == null) {
                    continue;
                }

                if (view.isOtherMonth()) {
                    continue;
                }

                view.invalidate();
            }
        }
    }

    /**
     * Sends both month requests for the page's month and shows progress. Only the schedule-list
     * reply hides it again.
     */
    private void requestSchedulesForPage(int page) {
        if (!isLoadSuppressed) {
            showProgress();
            requestMonthCalendar(pagerAdapter.getMonthTitle(page).replace(".", ""));
            requestMonthSchedules(pagerAdapter.getMonthTitle(page).replace(".", ""));
        }
    }

    private void requestMonthCalendar(String month) {
        try {
            TX_COLABO2_SCHD_R001_REQ reqTx = new TX_COLABO2_SCHD_R001_REQ(this, "COLABO2_SCHD_R001");
            reqTx.setUserId(BizPref.Config.getUserId(this));
            reqTx.setCompanyId(BizPref.Config.getCompanyId(this));
            reqTx.setSearchMonth(month);

            if(!"".equals(detailView.param.getProjectSrno()))
                reqTx.setProjectSrno(detailView.param.getProjectSrno());

            this.tranClient.sendRequest("COLABO2_SCHD_R001", reqTx.getSendMessage(), Boolean.valueOf(false));
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Loads the month of currentPageIndex, the last page reported by onPageSelected.
     */
    public void loadCurrentPage() {
        this.requestSchedulesForPage(currentPageIndex);
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit transition with the bottom-menu fade-out.
        overridePendingTransition(-1, R.anim.bottom_menu_fade_out);
    }

    @Override
    public void msgTrRecv(String flag, Object data) {
        try {
            if (flag.equals("COLABO2_SCHD_R001")) {
                TX_COLABO2_SCHD_R001_RES tx = new TX_COLABO2_SCHD_R001_RES(this, data, flag);
                applyHolidayAndEventMarks(tx.getRecord());
            } else if (flag.equals("COLABO2_SCHD_R004")) {
                TX_COLABO2_SCHD_R004_RES tx = new TX_COLABO2_SCHD_R004_RES(this, data, flag);
                applyScheduleList(tx.getRecord());
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound first, initViews prepares the state the pager
        // listener uses, and setupPager creates the adapter that loadCurrentPage reads titles
        // from.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.calendar_activity);

        ButterKnife.bind(this);

        this.initViews();
        this.setupPager();
        this.loadCurrentPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarProvider.getInstance().unregister(this);
    }

    @Override
    public void onFragmentListener(View layout) {
        resizeHeight(layout);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home action logs the analytics back event; all items still go to the
        // default handling.
        if (item.getItemId() == android.R.id.home)
            GAUtils.logEvent(getApplicationContext(), GAEventsConstants.CALENDAR.BACK);

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.rl_Back, R.id.iv_preMonth, R.id.iv_nextMonth, R.id.rl_today, R.id.rl_collapse,R.id.AddFloatingButton,R.id.tv_Title})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_Back:
                onBackPressed();
                break;
            // Previous and next move the pager by one page with a smooth scroll. The resulting
            // onPageSelected then loads that month.
            case R.id.iv_preMonth:
                calendarPager.setCurrentItem(calendarPager.getCurrentItem() - 1);
                break;
            case R.id.iv_nextMonth:
                calendarPager.setCurrentItem(calendarPager.getCurrentItem() + 1);
                break;

            case R.id.rl_today:
                // Today's date is set first and loads are suppressed before the pager is touched.
                selectedDate.setTimeInMillis(System.currentTimeMillis());

                isLoadSuppressed = true;

                invalidateDayViews(calendarPager.getCurrentItem());

                // When a different month is shown, the pager is rebuilt; otherwise the list is
                // only scrolled to today's schedules.
                if (getCurrentYearMonth().equals(tvMonthTitle.getText()) == false) {
                    setupPager();
                    loadCurrentPage();
                    scrollToDate(getCurrentDay());

                    selectedDate.setTimeInMillis(System.currentTimeMillis());
                } else {
                    isLoadSuppressed = false;
                    scrollToDate(getCurrentDay());
                }

                break;
            case R.id.rl_collapse:
                // Visibility decides the direction. The arrow rotation plays on collapse and is
                // cleared on expand.
                if (calendarPager.getVisibility() == View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_180_degree);
                    ivCollapse.startAnimation(animation);
                    collapsePager();
                } else {
                    ivCollapse.clearAnimation();
                    expandPager();
                }
                break;
            case R.id.AddFloatingButton:
                Intent intent = new Intent(this, WriteSchedule.class);
                // The schedule date is formatted as yyyyMMdd. Calendar.MONTH is zero-based, hence
                // the + 1, and %02d pads single digits, so the fifth day becomes 05.
                detailView.param.setScheduleDate(String.format(Locale.getDefault(), "%04d%02d%02d",
                        selectedDate.get(Calendar.YEAR),
                        (selectedDate.get(Calendar.MONTH) + 1),
                        selectedDate.get(Calendar.DATE)));
                intent.putExtras(detailView.getBundle());
                intent.putExtra("OUTLOOK", isOutlook);

                startActivity(intent);
                GAUtils.logEvent(getApplicationContext(), GAEventsConstants.CALENDAR.ADD_SCHEDULE);
                break;
        }
    }

    /**
     * Views not yet laid out (height below 1) are ignored. A layout height of 0 or less applies
     * the new height at once. That covers MATCH_PARENT, WRAP_CONTENT and a pager already collapsed
     * to 0. Any other height animates over 100 ms from the current height to the new one.
     */
    public void resizeHeight(View view) {

        if(view.getHeight() < 1){
            return;
        }

        ViewGroup.LayoutParams params = calendarPager.getLayoutParams();

        if (params.height <= 0) {
            params.height = view.getHeight();
            calendarPager.setLayoutParams(params);
        } else {
            // This field is what expandPager replays. resizeAnimator below handles the
            // immediate resize.
            heightAnimator = createHeightAnimator(0, view.getHeight());
            ValueAnimator resizeAnimator = ValueAnimator.ofInt(calendarPager.getLayoutParams().height, view.getHeight());
            resizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int progress = (Integer) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams params = calendarPager.getLayoutParams();
                    params.height = progress;
                    calendarPager.setLayoutParams(params);
                }
            });
            resizeAnimator.setDuration(100);
            resizeAnimator.start();
        }
    }

    @Override
    public void msgTrFail(String errorMsg) throws Exception {

    }

    public void onTranMessage(String message) {

    }

    @Override
    public void onScheduleGroupSelected(RealmScheduleGroup scheduler, int groupSrno) {

    }

    /**
     * Received schedule lists are not used here.
     */
    public void onScheduleListReceived(List<EWS_SCHEDULE_LIST> scheduleList) {

    }

    public void onTranStarted(String flag) {

    }
}
