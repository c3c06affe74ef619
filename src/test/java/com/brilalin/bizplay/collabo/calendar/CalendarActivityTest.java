package com.brilalin.bizplay.collabo.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.schedule.ScheduleDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import stubs.gateway.GatewayServer;
import stubs.gateway.GatewayStore;

/** The calendar (drawer "calendar") shows a stored schedule on its day and opens a tapped one. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    private GatewayServer server;
    private Context context;
    private String month;

    @Before
    public void setUp() throws Exception {
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        month = new SimpleDateFormat("yyyyMM", Locale.getDefault()).format(new Date());
        server.store().table("schedules").put(GatewayStore.row("COLABO_SRNO", "1001", "COLABO_COMMT_SRNO", "71",
                "TTL", "Launch rehearsal", "STTG_DTTM", month + "14100000", "FNSH_DTTM", month + "14113000",
                "ALL_DAY_YN", "N", "PLACE", "Room 3", "RGSR_ID", "minji.kim", "RGSR_NM", "Kim Minji"));
        // A schedule of another month is not listed.
        server.store().table("schedules").put(GatewayStore.row("COLABO_SRNO", "1001", "TTL", "Old review",
                "STTG_DTTM", "20200114100000", "FNSH_DTTM", "20200114110000"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tappingAScheduleOpensItsPostOrItsGroupwareItem() throws Exception {
        server.store().table("schedules").put(GatewayStore.row("COLABO_SRNO", "1001", "COLABO_COMMT_SRNO", "72",
                "TTL", "Board meeting", "STTG_DTTM", month + "20090000", "FNSH_DTTM", month + "20100000",
                "SCHEDULE_ITEM_ID", "cal-9"));
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class,
                new Intent(context, CalendarActivity.class).putExtra("IS_ALL_CALENDAR", true)).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_scheduleList);
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        rowTitled(list, "Launch rehearsal").performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailView.class.getName(), post.getComponent().getClassName());
        assertEquals("71", new Extra_PostDetailView(context, post).param.getCommtSrno());

        rowTitled(list, "Board meeting").performClick();
        Intent groupware = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleDetailActivity.class.getName(), groupware.getComponent().getClassName());
        assertEquals("cal-9", groupware.getStringExtra("SCHEDULE_ITEM_ID"));
    }

    private static android.view.View rowTitled(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView tv = list.getChildAt(i).findViewById(R.id.tv_schedule_title);
            if (title.equals(tv.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void storedScheduleShowsOnItsDay() throws Exception {
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class,
                new Intent(context, CalendarActivity.class).putExtra("IS_ALL_CALENDAR", true).putExtra("IS_BACK_BUTTON", true))
                .setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_scheduleList);
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(context.getString(R.string.MORE_A_007), ((android.widget.TextView) activity.findViewById(R.id.tv_Title)).getText().toString());
        String title = new SimpleDateFormat("yyyy.MM", Locale.getDefault()).format(new Date());
        assertEquals(title, ((android.widget.TextView) activity.findViewById(R.id.tv_MonthTitle)).getText().toString());

        // The month page marks the 14th as a day with a schedule.
        ViewPager pager = activity.findViewById(R.id.calendarPager);
        CalendarView page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            CalendarView view = (CalendarView) pager.getChildAt(i);
            Calendar first = Calendar.getInstance();
            first.setTimeInMillis((Long) view.getChildAt(7).getTag());
            if (new SimpleDateFormat("yyyyMM", Locale.getDefault()).format(first.getTime()).equals(month)) page = view;
        }
        CalendarItemView day14 = (CalendarItemView) page.getChildAt(7 + 13);
        for (int i = 0; i < 100 && !day14.hasEvent(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(day14.hasEvent());
    }
}
