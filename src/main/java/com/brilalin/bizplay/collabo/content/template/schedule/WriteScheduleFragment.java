/*
 * Builds the schedule form from the intent's day and the next full hour, and keeps start and end
 * as two Calendars that the date pickers edit and the labels show. The hosting WriteSchedule hands
 * in title, place, location and attendees through the public setters. register checks the title
 * and the order of the times, turns the form into one JSON schedule record and sends it through
 * EditPostActivity's request helpers. onCreateView must run before any setter that fills a text
 * field, since those setters write into the views it looks up.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.content.post.EditPostActivity;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_REQ;
import com.google.android.libraries.places.compat.Place;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The schedule form hosted by WriteSchedule (started with the project's Extra_DetailView bundle):
 * title, all-day flag, start and end (yyyyMMddHHmmss), place, memo and alarm before start, as
 * ScheduleData carries them, and the people picked (setChargers) as its attendees. Register sends
 * COLABO2_COMMT_C101 with the schedule as SCHD_REC; once stored the project's screens are told
 * and the writer closes. Back closes it unsent.
 */
public class WriteScheduleFragment extends Fragment {

    /**
     * Wire format of STTG_DTTM and FNSH_DTTM; register formats it with Locale.ROOT so the digits
     * stay ASCII whatever the user's locale.
     */
    private static final String DATE_TIME = "yyyyMMddHHmmss";

    private EditText titleEdit;
    private CheckBox allDayCheck;
    private TextView startView;
    private TextView endView;
    private EditText placeEdit;
    private EditText memoEdit;

    /**
     * Both are set in onCreateView and changed in place by pickDate, so showDates and register
     * always read the latest choice.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    /**
     * Set only through setPlace and sent as LOCATION next to the typed PLACE; it is "" when
     * nothing was picked.
     */
    private String location = "";
    private String recurrence = "";
    /**
     * Own copy of the attendees: setChargers replaces its contents, so the caller's list can
     * change later without touching this one.
     */
    private final ArrayList<Participant> chargers = new ArrayList<>();

    public WriteScheduleFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_write_schedule_form, container, false);
        titleEdit = view.findViewById(R.id.et_ScheduleTitle);
        allDayCheck = view.findViewById(R.id.chk_AllDay);
        startView = view.findViewById(R.id.tv_ScheduleStart);
        endView = view.findViewById(R.id.tv_ScheduleEnd);
        placeEdit = view.findViewById(R.id.et_SchedulePlace);
        memoEdit = view.findViewById(R.id.et_ScheduleMemo);
        Button register = view.findViewById(R.id.btn_ScheduleRegister);

        // Rounds up to the next full hour: at 14:37 the minute and second go to 0 and one hour is
        // added, giving 15:00.
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.add(Calendar.HOUR_OF_DAY, 1);
        // The calendar's add button passes the chosen day (yyyyMMdd).
        String day = new Extra_DetailView(requireContext(), requireActivity().getIntent()).param.getScheduleDate();
        if (!TextUtils.isEmpty(day)) {
            // Only the date changes and the rounded hour stays. The value needs at least eight
            // digits, and Calendar counts months from 0, so month digits "03" become 2.
            start.set(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(4, 6)) - 1, Integer.parseInt(day.substring(6, 8)));
        }
        // The default span is one hour: a 15:00 start gives a 16:00 end on the same day.
        end.setTimeInMillis(start.getTimeInMillis());
        end.add(Calendar.HOUR_OF_DAY, 1);
        showDates();

        startView.setOnClickListener(v -> pickDate(start));
        endView.setOnClickListener(v -> pickDate(end));
        register.setOnClickListener(v -> register());
        ((WriteSchedule) requireActivity()).setCallback(() -> requireActivity().finish());
        return view;
    }

    private void pickDate(Calendar date) {
        new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            // The span is measured before the change, so moving start can carry end along with it.
            long length = end.getTimeInMillis() - start.getTimeInMillis();
            // Only year, month and day are replaced; the hour and minute chosen so far stay.
            date.set(year, month, day);
            // Identity check: only a change to start moves end. A start on day 10 at 15:00 with
            // its end at 16:00, moved to day 12, gives an end on day 12 at 16:00. A negative span
            // is clamped to 0, so end then equals start. Changing end alone may put it before
            // start, which register refuses.
            if (date == start) {
                end.setTimeInMillis(start.getTimeInMillis() + Math.max(length, 0));
            }
            showDates();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showDates() {
        // Display only, in the device locale; register formats the wire value separately.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        startView.setText(format.format(start.getTime()));
        endView.setText(format.format(end.getTime()));
    }

    // ------------------------------------------------------------ results WriteSchedule hands on

    public void setScheduleTitle(String title) {
        titleEdit.setText(title);
    }

    public void setPlace(Place place, String location) {
        placeEdit.setText(place == null ? "" : place.getName());
        // null clears both the place field and the stored location.
        this.location = location == null ? "" : location;
    }

    public void setSelectedItem(String title, String id) {
        titleEdit.setText(title);
    }

    public void applyWebViewResult(Intent intent) {
        if (intent.hasExtra("TITLE")) {
            titleEdit.setText(intent.getStringExtra("TITLE"));
        }
    }

    public void refreshParticipants() {
    }

    public void setChargers(ArrayList<Participant> chargers) {
        // A null list leaves no attendees.
        this.chargers.clear();
        if (chargers != null) {
            this.chargers.addAll(chargers);
        }
    }

    public void updateParticipants(ArrayList<Parcelable> inserted, ArrayList<Parcelable> deleted) {
    }

    public void setRecurrence(String type, String endType, String endDate) {
        recurrence = type == null ? "" : type;
    }

    // ------------------------------------------------------------ register

    private void register() {
        // Trimmed, so a title of only spaces counts as empty and stops the send with a toast.
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            UIUtils.CollaboToast.makeText(requireContext(), R.string.schedule_need_title, Toast.LENGTH_SHORT).show();
            return;
        }
        // An end equal to start passes; only an end strictly before start is refused.
        if (end.before(start)) {
            UIUtils.CollaboToast.makeText(requireContext(), R.string.schedule_end_before_start, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_TIME, Locale.ROOT);
            JSONObject schedule = new JSONObject();
            schedule.put("TTL", title);
            schedule.put("ALL_DAY_YN", allDayCheck.isChecked() ? "Y" : "N");
            // Both times go out as yyyyMMddHHmmss, e.g. a 15:00 start ends in "150000".
            schedule.put("STTG_DTTM", format.format(start.getTime()));
            schedule.put("FNSH_DTTM", format.format(end.getTime()));
            schedule.put("PLACE", placeEdit.getText().toString().trim());
            schedule.put("LOCATION", location);
            schedule.put("MEMO", memoEdit.getText().toString());
            schedule.put("PRE_ALAM", "");
            JSONArray attendees = new JSONArray();
            // One ATTENDENCE_REC entry per person passed to setChargers, carrying USER_ID and
            // USER_NM only; the array is empty when nobody was picked.
            for (Participant charger : chargers) {
                attendees.put(new JSONObject().put("USER_ID", charger.getUserId()).put("USER_NM", charger.getUserName()));
            }
            schedule.put("ATTENDENCE_REC", attendees);

            Extra_DetailView detailExtra = new Extra_DetailView(requireContext(), requireActivity().getIntent());
            // The project serial comes from the same intent bundle that onCreateView reads. The
            // memo goes out both as the post content and as MEMO.
            TX_COLABO2_COMMT_C101_REQ req = EditPostActivity.newPostRequest(requireContext(), detailExtra.param.getColaboSrno(), title, memoEdit.getText().toString());
            // The request carries exactly one schedule record.
            req.setScheduleRecords(new JSONArray().put(schedule));
            EditPostActivity.sendPost(requireActivity(), req);
        } catch (Exception e) {
            ErrorUtils.showError(requireContext(), getString(R.string.schedule_write_failed), e);
        }
    }
}
