package com.brilalin.bizplay.collabo.calendar;

import static com.brilalin.bizplay.collabo.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilalin.bizplay.collabo.ButterKnifeClicks;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.schedule.ScheduleDetailActivity;
import com.brilalin.bizplay.collabo.content.template.schedule.WriteSchedule;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubs.gateway.GatewayServer;
import stubs.gateway.GatewayStore;

/** The calendar (drawer "calendar") shows a schedule written in a room on its day and opens a tapped one. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /**
     * Started fresh in each setUp and stopped in tearDown, so no posts carry over between tests.
     */
    private GatewayServer server;
    private Context context;
    /**
     * The current month as yyyyMM, taken once per test. Schedule times are built as month plus
     * "DDhhmmss", so "14100000" means the 14th at 10:00:00.
     */
    private String month;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.enable();
        server = GatewayServer.start();
        context = RuntimeEnvironment.getApplication();
        BizPref.Config.setServerUrl(context, server.url());
        BizPref.Config.setUserId(context, "minji.kim");
        month = new SimpleDateFormat("yyyyMM", Locale.getDefault()).format(new Date());
        // A schedule of another month is not listed.
        schedulePost("70", GatewayStore.row("TTL", "Old review", "STTG_DTTM", "20200114100000", "FNSH_DTTM", "20200114110000"));
    }

    /** A schedule post of room 1001 as the gateway keeps it: the schedule in its SCHD_REC. */
    private void schedulePost(String serial, JSONObject schedule) {
        // The post's title is copied from the schedule's TTL, and the schedule is kept as a
        // one-element array, so a post and its schedule always share one title.
        server.store().table("posts").put(GatewayStore.row("COLABO_SRNO", "1001", "COLABO_COMMT_SRNO", serial,
                "COMMT_TTL", schedule.optString("TTL"), "RGSR_ID", "minji.kim", "RGSR_NM", "Kim Minji",
                "SCHD_REC", new JSONArray().put(schedule)));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tappingAScheduleOpensItsPostOrItsGroupwareItem() throws Exception {
        // This schedule has no SCHEDULE_ITEM_ID, while the one below has one, so the two rows
        // should take the two different paths on a tap.
        schedulePost("71", GatewayStore.row("TTL", "Launch rehearsal", "STTG_DTTM", month + "14100000",
                "FNSH_DTTM", month + "14113000", "ALL_DAY_YN", "N", "PLACE", "Room 3"));
        schedulePost("72", GatewayStore.row("TTL", "Board meeting", "STTG_DTTM", month + "20090000",
                "FNSH_DTTM", month + "20100000", "SCHEDULE_ITEM_ID", "cal-9"));
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class,
                new Intent(context, CalendarActivity.class).putExtra("IS_ALL_CALENDAR", true)).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_scheduleList);
        // The adapter fills from the gateway's answer, so the count is awaited. The 2020 schedule
        // from setUp must not be one of the two.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // Without measure and layout the RecyclerView attaches no child rows, and rowTitled would
        // find nothing.
        layout(list);

        rowTitled(list, "Launch rehearsal").performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailView.class.getName(), post.getComponent().getClassName());
        // The post screen is given the tapped schedule's post serial, "71", through its extras.
        assertEquals("71", new Extra_PostDetailView(context, post).param.getCommtSrno());

        rowTitled(list, "Board meeting").performClick();
        Intent groupware = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleDetailActivity.class.getName(), groupware.getComponent().getClassName());
        // The row whose schedule has a SCHEDULE_ITEM_ID goes to the schedule detail screen instead
        // and hands on that id.
        assertEquals("cal-9", groupware.getStringExtra("SCHEDULE_ITEM_ID"));
    }

    private static android.view.View rowTitled(RecyclerView list, String title) {
        // Only attached rows are searched, so a row scrolled out of the laid-out 1280 px would
        // count as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView tv = list.getChildAt(i).findViewById(R.id.tv_schedule_title);
            if (title.equals(tv.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void scheduleWrittenInARoomShowsOnItsDay() throws Exception {
        // The room (DetailView.openWriteSchedule) opens WriteSchedule with its project; the 14th is picked.
        Extra_DetailView room = new Extra_DetailView(context);
        room.param.setColaboSrno("1001");
        // Only the room serial is given, as the room screen does, so WriteSchedule posts into room
        // 1001.
        WriteSchedule write = Robolectric.buildActivity(WriteSchedule.class,
                new Intent(context, WriteSchedule.class).putExtras(room.getBundle())).setup().get();
        ((EditText) write.findViewById(R.id.et_ScheduleTitle)).setText("Launch rehearsal");
        write.findViewById(R.id.tv_ScheduleStart).performClick();
        // Tapping the start field opens a date picker; the newest dialog is taken to be that
        // picker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 14);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the picker's callback write the chosen date into the form before the
        // register button reads it.
        shadowOf(Looper.getMainLooper()).idle();
        write.findViewById(R.id.btn_ScheduleRegister).performClick();
        // The writer finishes once its post is saved, so by then the gateway holds a new post
        // titled "Launch rehearsal".
        waitFor(write::isFinishing);

        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class,
                new Intent(context, CalendarActivity.class).putExtra("IS_ALL_CALENDAR", true).putExtra("IS_BACK_BUTTON", true))
                .setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_scheduleList);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        // Exactly one row: the rehearsal written above. The January 2020 post from setUp is left
        // out of this month.
        assertEquals(1, list.getAdapter().getItemCount());
        layout(list);
        rowTitled(list, "Launch rehearsal").performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        // The post serial is not known ahead; it is read back from the store, so the tap must hand
        // on the serial the gateway gave the written post.
        assertEquals(server.store().find("posts", "COMMT_TTL", "Launch rehearsal").getString("COLABO_COMMT_SRNO"),
                new Extra_PostDetailView(context, post).param.getCommtSrno());
        assertEquals(context.getString(R.string.MORE_A_007), ((android.widget.TextView) activity.findViewById(R.id.tv_Title)).getText().toString());
        String title = new SimpleDateFormat("yyyy.MM", Locale.getDefault()).format(new Date());
        // The month title uses the yyyy.MM pattern of today's month, for example 2026.03.
        assertEquals(title, ((android.widget.TextView) activity.findViewById(R.id.tv_MonthTitle)).getText().toString());

        // The month page marks the 14th as a day with a schedule.
        CalendarItemView day14 = (CalendarItemView) monthPage(activity).getChildAt(7 + 13);
        waitFor(day14::hasEvent);
        assertTrue(day14.hasEvent());
    }

    @Test
    public void addOnAChosenDayStartsTheWriterOnThatDay() throws Exception {
        Extra_DetailView project = new Extra_DetailView(context);   // the add button shows in a project's calendar only
        project.param.setProjectSrno("1001");
        project.param.setProjectTitle("Product launch");
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class,
                new Intent(context, CalendarActivity.class).putExtras(project.getBundle())).setup().visible().get();
        // The tapped day is 15 when today is the 14th and 14 otherwise, so it always differs from
        // today and a writer that only defaults to today cannot pass.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 14 ? 15 : 14;
        // Day cells start at child 7, so the tapped cell is 7 + day - 1; for the 14th that is
        // child 20.
        monthPage(activity).getChildAt(7 + day - 1).performClick();
        View add = activity.findViewById(R.id.AddFloatingButton);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        // The add button's started intent is built into a real WriteSchedule, so the date its form
        // shows comes from what the calendar passed.
        WriteSchedule write = Robolectric.buildActivity(WriteSchedule.class, shadowOf(activity).getNextStartedActivity()).setup().get();

        String start = ((android.widget.TextView) write.findViewById(R.id.tv_ScheduleStart)).getText().toString();
        // Both candidate days have two digits, so no zero padding matters: on the 14th of March
        // 2026 the field must start with "2026-03-14".
        assertTrue(start, start.startsWith(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date()) + "-" + day));
    }

    @Test
    public void addAfterPagingToEitherEndStartsTheWriterInTheShownMonth() throws Exception {
        Extra_DetailView project = new Extra_DetailView(context);
        project.param.setProjectSrno("1001");
        project.param.setProjectTitle("Product launch");
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class,
                new Intent(context, CalendarActivity.class).putExtras(project.getBundle())).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.calendarPager);
        android.widget.TextView title = activity.findViewById(R.id.tv_MonthTitle);

        // The first and the last page each make the pager add twelve months at that end.
        for (boolean first : new boolean[]{true, false}) {
            // Index 0 is the first page and count - 1 the last, so each end is tested in turn; the
            // false argument switches pages without scrolling.
            pager.setCurrentItem(first ? 0 : pager.getAdapter().getCount() - 1, false);
            shadowOf(Looper.getMainLooper()).idle();
            // Called again before each click, as in setUp, before the add button is tapped.
            ButterKnifeClicks.enable();
            activity.findViewById(R.id.AddFloatingButton).performClick();
            Intent write = shadowOf(activity).getNextStartedActivity();
            // The title "2025.03" becomes "202503" plus "01", that is "20250301", so the writer
            // must start on the first of whatever month the pager now shows.
            assertEquals(title.getText().toString().replace(".", "") + "01",
                    new Extra_DetailView(context, write).param.getScheduleDate());
        }
    }

    /** The calendar's page of the current month. */
    private CalendarView monthPage(CalendarActivity activity) {
        ViewPager pager = activity.findViewById(R.id.calendarPager);
        // Only pages the pager has attached are searched, and each must be a CalendarView.
        for (int i = 0; i < pager.getChildCount(); i++) {
            CalendarView view = (CalendarView) pager.getChildAt(i);
            Calendar first = Calendar.getInstance();
            // Child 7's tag holds a time in milliseconds; its yyyyMM picks the page of the month
            // kept in setUp.
            first.setTimeInMillis((Long) view.getChildAt(7).getTag());
            if (new SimpleDateFormat("yyyyMM", Locale.getDefault()).format(first.getTime()).equals(month)) return view;
        }
        throw new AssertionError("no page of " + month);
    }

    private static void layout(RecyclerView list) {
        // A fixed exact size of 720 by 1280 px lets the list bind and place its rows with no
        // window layout pass.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }
}
