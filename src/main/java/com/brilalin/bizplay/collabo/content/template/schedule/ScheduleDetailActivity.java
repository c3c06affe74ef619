/*
 * Shows one groupware calendar item and lets the user edit or delete it. onCreate binds the layout
 * and loads the current mail account. Every onResume asks ScheduleManager to fetch the item named
 * by the SCHEDULE_ITEM_ID extra, passing this activity along. bindSchedule fills the views and
 * keeps the item's id, and an "Occurrence" item triggers a second fetch; showRecurrence writes the
 * repeat text and marks the item recurring. The menu's edit entry opens WriteSchedule in modify
 * mode and its delete entry sends a delete request, with confirmation wording that changes for
 * recurring items.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.calendar.ScheduleManager;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.databinding.ScheduleDetailActivityBinding;
import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.otto.CalendarProvider;
import com.brilalin.bizplay.collabo.otto.event.CalendarEvent;
import com.brilalin.bizplay.collabo.realm.RealmUtils;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SCHDDELETE_D001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_SCHDDELETE_D001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_ID;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SCHEDULE_INFO;
import com.brilalin.bizplay.collabo.retrofit.joins.ApiUtils;
import com.brilalin.bizplay.collabo.retrofit.joins.callback.EwsListener;
import com.brilalin.sws.comm.debug.PrintLog;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class ScheduleDetailActivity extends BaseActivity {

    /**
     * Id of the bound item. It is null until bindSchedule runs, and the edit menu does nothing
     * while it is null; once set, its id and change key are sent to WriteSchedule.
     */
    private EWS_ID itemId;

    /**
     * Item id taken from the launching intent. It is used for every fetch, the delete request, the
     * posted delete event and the attendee screen.
     */
    private String scheduleItemId = "";

    private ScheduleDetailActivityBinding binding;

    /**
     * Set to true only by showRecurrence and reset to false in initData. When true, both edit and
     * delete first warn that only this occurrence is affected.
     */
    private boolean recurring;

    /**
     * Supplies the email and password sent with the delete request.
     */
    private Mail.Account mailAccount;

    /**
     * Runs from onCreate, so scheduleItemId and the account are in place before onResume's first
     * fetch. The account is looked up in Realm by the current email preference.
     */
    private void initData() {
        Intent intent = getIntent();
        scheduleItemId = intent.getStringExtra("SCHEDULE_ITEM_ID");
        RealmAccount account = RealmUtils.findByEmail(Realm.getDefaultInstance(), BizPref.Config.getCurrentEmail(this));
        mailAccount = new Mail.Account(account);
        // The schedule calls of ScheduleManager go out with this account too.
        ScheduleManager.getInstance().setAccount(account);
        recurring = false;
    }


    private void initViews() {
        setThemeTitlebar(binding.rlTitleBar);

        setThemeBackIconView(binding.ivBack);

        setThemeTitleText(binding.tvTitle);

        setThemeTitleText(binding.tvSubTitle);

        setThemeIconView(binding.ivMenu, R.drawable.menu_03, R.drawable.menu_03_bk);


    }

    /**
     * Builds a two-entry list dialog. The clicked index selects the case below, so the order of
     * the entries must match the case numbers.
     */
    private void showMenuDialog() {
        List<String> menuItems = new ArrayList<>();
        menuItems.add("일정 수정");
        menuItems.add("일정 삭제");
        CharSequence[] items = menuItems.toArray(new String[menuItems.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Editing needs the id and change key of a bound item, so a click before
                        // bindSchedule has run is ignored.
                        if (itemId == null)
                            break;
                        // For a recurring item the editor opens only after the positive button. A
                        // single item opens the editor directly with the same extras.
                        if (recurring) {
                            new MaterialDialog.Builder(ScheduleDetailActivity.this)
                                    .content("이 일정만 수정됩니다. 계속 하시겠습니까?")
                                    .positiveText(R.string.ANOT_A_001)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            Intent intent = new Intent(ScheduleDetailActivity.this, WriteSchedule.class);
                                            intent.putExtra("OUTLOOK",true);
                                            intent.putExtra("IS_MODIFY_MODE",true);
                                            intent.putExtra("SCHEDULE_ITEM_ID", itemId.attr.id);
                                            intent.putExtra("SCHEDULE_ITEM_CHANGEKEY", itemId.attr.changeKey);
                                            intent.putExtra("OUTLOOK_TITLE", binding.tvSubTitle.getText().toString());
                                            startActivity(intent);
                                        }
                                    }).negativeText(R.string.ANOT_A_002)
                                    .show();
                        } else {
                            Intent intent = new Intent(ScheduleDetailActivity.this, WriteSchedule.class);
                            intent.putExtra("OUTLOOK", true);
                            intent.putExtra("IS_MODIFY_MODE", true);
                            intent.putExtra("SCHEDULE_ITEM_ID", itemId.attr.id);
                            intent.putExtra("SCHEDULE_ITEM_CHANGEKEY", itemId.attr.changeKey);
                            intent.putExtra("OUTLOOK_TITLE", binding.tvSubTitle.getText().toString());
                            startActivity(intent);
                        }

                        break;
                    case 1:
                        // The request is sent only from the positive button. A recurring item gets
                        // a warning that only this occurrence is removed.
                        String message = "일정을 삭제 하시겠습니까?";
                        if (recurring)
                            message = "이 일정만 삭제됩니다. 계속 하시겠습니까?";
                        new MaterialDialog.Builder(ScheduleDetailActivity.this)
                                .content(message)
                                .positiveText(R.string.ANOT_A_001)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // deleteYn is "Y" and changeKey is left empty. The item is
                                        // named by scheduleItemId from the intent, not by the
                                        // bound itemId.
                                        EWS_SCHDDELETE_D001_REQ requestData = new EWS_SCHDDELETE_D001_REQ();
                                        requestData.email = mailAccount.MAIL;
                                        requestData.password = mailAccount.PASSWORD;
                                        requestData.deleteYn = "Y";
                                        requestData.itemId = scheduleItemId;
                                        requestData.changeKey = "";
                                        ApiUtils.deleteSchedule(requestData, new EwsListener() {
                                            @Override
                                            public void onSuccess(Object request, Object response) {
                                                // A response of any other type is ignored and leaves
                                                // the screen as it is.
                                                if (response instanceof EWS_SCHDDELETE_D001_RES) {
                                                    EWS_SCHDDELETE_D001_RES result = (EWS_SCHDDELETE_D001_RES) response;
                                                    // Only result code 0000 posts the delete event and
                                                    // closes the screen. Any other code leaves the
                                                    // screen open with a message.
                                                    if ("0000".equals(result.resultCode)) {
                                                        CalendarProvider.getInstance().post(new CalendarEvent("delete", scheduleItemId));
                                                        finish();
                                                    } else {
                                                        Toast.makeText(ScheduleDetailActivity.this, "일정 삭제에 실패했습니다.", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Object request, String errorMessage) {
                                                // A transport failure shows the error text and then
                                                // closes the screen. A non-0000 result code, by
                                                // contrast, keeps the screen open.
                                                if (request instanceof EWS_SCHDDELETE_D001_REQ) {
                                                    Toast.makeText(ScheduleDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                                                    finish();
                                                }
                                            }
                                        });
                                    }
                                }).negativeText(R.string.ANOT_A_002)
                                .show();
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Fills every field from one fetched item. A ParseException from the start or end date is
     * logged and ends binding at that point. Fields set before the dates keep their new values,
     * and the repeat row is left as it was.
     */
    public void bindSchedule(EWS_SCHEDULE_INFO info) {

        try {
            itemId = info.id;

            // The subtitle is always this fixed label. The edit menu forwards this text to
            // WriteSchedule as OUTLOOK_TITLE.
            String outlookTitle = "그룹웨어 일정";
            binding.tvSubTitle.setText(outlookTitle);

            binding.tvTitleSchedule.setText(info.subject);

            binding.tvPlaceName.setText(info.location);
            // The place row is hidden when the location is null or empty.
            binding.flPlaceName.setVisibility(TextUtils.isEmpty(info.location) ? View.GONE : View.VISIBLE);

            String memo = info.body.text;
            if (memo != null) {
                String[] ptrs = new String[]{
                        "추가 세부정보 »", "예", "미정", "아니요", "옵션 더보기 »",
                        "Google 캘린더", "자세히 알아보기"
                };

                // Link rewriting runs only when the memo contains the first label. Otherwise the
                // body text is shown unchanged.
                if (memo.contains(ptrs[0])) {
                    // The transform filter returns an empty string. Each link's URL is therefore
                    // exactly the stored url, which is passed to Linkify as the scheme prefix.
                    Linkify.TransformFilter filer = (match, url) -> "";

                    String text = info.body.text;
                    List<Pattern> ptrList = new ArrayList<>();
                    List<String> pstList = new ArrayList<>();

                    // Replace each "label <url>" fragment with its label and remember the url to link it to
                    for (int i = 0; i < 7; i++) {
                        // sp is the label's position and ep is the first '>' after it in the
                        // current text. A fragment is handled only when both are found.
                        int sp = text.indexOf(ptrs[i]);
                        int ep = text.indexOf(">", sp);

                        if (sp < 0 || ep < 0)
                            continue;

                        // Example: for text "예 <X> more", target is "예 <X", url is X, and origin
                        // "예 <X>" is replaced by "예" everywhere in text. Only the first occurrence
                        // of each label is examined. ptrList and pstList grow together, so index i
                        // pairs a label with its url.
                        String target = text.substring(sp, ep);
                        String url = target.substring(target.indexOf("<") + 1);
                        pstList.add(url);
                        String origin = target + ">";
                        text = text.replace(origin, ptrs[i]);
                        ptrList.add(Pattern.compile(ptrs[i]));
                    }

                    // The text must be set before addLinks runs, because addLinks scans the view's
                    // current text for each label pattern.
                    binding.tvMemo.setText(text);

                    for (int i = 0; i < ptrList.size(); i++) {
                        Linkify.addLinks(binding.tvMemo, ptrList.get(i), pstList.get(i), null, filer);
                    }
                } else {
                    binding.tvMemo.setText(info.body.text);
                }
            } else {
                binding.tvMemo.setText("");
            }

            // The memo row is hidden when the raw body text is null or empty.
            binding.flMemo.setVisibility(TextUtils.isEmpty(info.body.text) ? View.GONE : View.VISIBLE);

            // reminderIsSet arrives as a string. Only the exact value "true" shows the formatted
            // reminder minutes and the reminder row.
            binding.tvReminderInfo.setText(info.reminderIsSet.equals("true") ? FormatUtil.formatReminderTime(this, info.reminderMinutes) : "");
            binding.flReminderInfo.setVisibility(info.reminderIsSet.equals("true") ? View.VISIBLE : View.GONE);

            // The switches are set from exact string matches: "Private" for secret, "Busy" for
            // promise and "true" for all-day.
            binding.swSecret.setChecked(info.sensitivity.equals("Private"));

            binding.swPromise.setChecked(info.freeBusyStatus.equals("Busy"));

            binding.swAllDay.setChecked(info.isAllDayEvent.equals("true"));

            // With an attendee list, the row shows its size followed by the person counter.
            // Without one, the row is hidden.
            if (info.attendees != null) {
                binding.tvAttendCount.setText(info.attendees.list.size() + "명");
                binding.flAddAttend.setVisibility(View.VISIBLE);
            } else {
                binding.flAddAttend.setVisibility(View.GONE);
            }

            SimpleDateFormat sdf;
            // The pattern treats Z as a literal, so the text is parsed in the device's default
            // zone. Adding the raw offset, which excludes daylight saving, turns the UTC value
            // into local wall time. Example: at UTC+9, a start of T00:00:00Z parses as local
            // midnight, becomes 09:00, and sdf.format yields T09:00:00Z for FormatUtil.
            sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());

            Calendar startCal = Calendar.getInstance();
            startCal.setTime(sdf.parse(info.start));
            startCal.setTimeInMillis(startCal.getTimeInMillis() + TimeZone.getDefault().getRawOffset());

            Calendar endCal = Calendar.getInstance();
            endCal.setTime(sdf.parse(info.end));
            endCal.setTimeInMillis(endCal.getTimeInMillis() + TimeZone.getDefault().getRawOffset());
            if (binding.swAllDay.isChecked()) {
                // When start and end are equal, the end date row is hidden.
                if (info.start.equals(info.end))
                    binding.tvEndDate.setVisibility(View.GONE);

                // An all-day end falls on the following midnight, so one second is taken off to
                // show the last day itself. An end of the next day's T00:00:00 therefore shows as
                // the day before at 23:59:59.
                endCal.add(Calendar.SECOND, -1);

                binding.tvStartDate.setText(FormatUtil.formatDate(sdf.format(startCal.getTime())));
                binding.tvEndDate.setText(FormatUtil.formatDate(sdf.format(endCal.getTime())));
            } else {

                binding.tvStartDate.setText(FormatUtil.formatDateTime(this, sdf.format(startCal.getTime())));
                binding.tvEndDate.setText(FormatUtil.formatDateTime(this, sdf.format(endCal.getTime())));
            }

            // "Single" hides the repeat row. "Occurrence" fetches again with "1" as the first
            // argument and this activity. Any other type leaves the repeat row unchanged.
            if (info.calendarItemType.equals("Single")) {
                binding.flRepeat.setVisibility(View.GONE);
            } else if (info.calendarItemType.equals("Occurrence")) {
                ScheduleManager.getInstance().fetchScheduleDetail("1", scheduleItemId, "", this);
            }

        } catch (ParseException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Marks the item recurring and writes the repeat description. The yearly, monthly, weekly and
     * daily blocks are checked in turn, and each one present overwrites tvRepeatStatus, so a later
     * block wins. Within a block, the end date is appended only with endDateRecurrence. With
     * neither endDateRecurrence nor noEndRecurrence, the block sets no text.
     */
    public void showRecurrence(EWS_SCHEDULE_INFO info) {

        recurring = true;

        if (info.recurrence.absoluteYearly != null) {
            String dayOfMonth = info.recurrence.absoluteYearly.dayOfMonth;
            String month = info.recurrence.absoluteYearly.month;

            // English month names become numbers, and any other value is used as received.
            // Example: "March" and "15" with no end give "3월 15일 매년 반복".
            switch (month) {
                case "January":
                    month = "1";
                    break;
                case "February":
                    month = "2";
                    break;
                case "March":
                    month = "3";
                    break;
                case "April":
                    month = "4";
                    break;
                case "May":
                    month = "5";
                    break;
                case "June":
                    month = "6";
                    break;
                case "July":
                    month = "7";
                    break;
                case "August":
                    month = "8";
                    break;
                case "September":
                    month = "9";
                    break;
                case "October":
                    month = "10";
                    break;
                case "November":
                    month = "11";
                    break;
                case "December":
                    month = "12";
                    break;
            }

            if (info.recurrence.endDateRecurrence != null) {
                binding.tvRepeatStatus.setText(month + "월 " + dayOfMonth + "일 매년 반복 - " + FormatUtil.formatDate(info.recurrence.endDateRecurrence.endDate) + " 까지");
            } else if (info.recurrence.noEndRecurrence != null) {
                binding.tvRepeatStatus.setText(month + "월 " + dayOfMonth + "일 매년 반복");
            }
        }

        if (info.recurrence.absoluteMonthly != null) {
            String dayOfMonth = info.recurrence.absoluteMonthly.dayOfMonth;
            // Example: day "10" and interval "2" with no end give "10일 2개월 주기 반복".
            String intervalMonths = info.recurrence.absoluteMonthly.interval;

            if (info.recurrence.endDateRecurrence != null) {
                binding.tvRepeatStatus.setText(dayOfMonth + "일 " + intervalMonths + "개월 주기 반복 - " + FormatUtil.formatDate(info.recurrence.endDateRecurrence.endDate) + " 까지");
            } else if (info.recurrence.noEndRecurrence != null) {
                binding.tvRepeatStatus.setText(dayOfMonth + "일 " + intervalMonths + "개월 주기 반복");
            }
        }

        if (info.recurrence.weekly != null) {
            String relWeek = info.recurrence.weekly.daysOfWeek;
            String intervalWeeks = info.recurrence.weekly.interval;

            // English day names become Korean weekday characters, and any other value is used as
            // received. Example: "Monday" with interval "2" and no end gives "월요일 2주 주기 반복".
            switch (relWeek) {
                case "Sunday":
                    relWeek = "일";
                    break;
                case "Monday":
                    relWeek = "월";
                    break;
                case "Tuesday":
                    relWeek = "화";
                    break;
                case "Wednesday":
                    relWeek = "수";
                    break;
                case "Thursday":
                    relWeek = "목";
                    break;
                case "Friday":
                    relWeek = "금";
                    break;
                case "Saturday":
                    relWeek = "토";
                    break;
            }

            if (info.recurrence.endDateRecurrence != null) {
                binding.tvRepeatStatus.setText(relWeek + "요일 " + intervalWeeks + "주 주기 반복 - " + FormatUtil.formatDate(info.recurrence.endDateRecurrence.endDate) + " 까지");
            } else if (info.recurrence.noEndRecurrence != null) {
                binding.tvRepeatStatus.setText(relWeek + "요일 " + intervalWeeks + "주 주기 반복");
            }
        }

        if (info.recurrence.daily != null) {
            // Example: interval "3" with an end date gives "3일 주기 반복 - " followed by the formatted
            // end date and " 까지".
            String intervalDays = info.recurrence.daily.interval;

            if (info.recurrence.endDateRecurrence != null) {
                binding.tvRepeatStatus.setText(intervalDays + "일 주기 반복 - " + FormatUtil.formatDate(info.recurrence.endDateRecurrence.endDate) + " 까지");
            } else if (info.recurrence.noEndRecurrence != null) {
                binding.tvRepeatStatus.setText(intervalDays + "일 주기 반복");
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initViews, because initViews styles the bound title bar
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.schedule_detail_activity);
        binding.setActivity(this);

        initData();

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again with "0" on every resume, so returning from the editor shows the item's
        // current data.
        ScheduleManager.getInstance().fetchScheduleDetail("0", scheduleItemId, "", this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Handles the back, menu and attendee rows by view id. The attendee screen receives the same
     * SCHEDULE_ITEM_ID extra.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_Back:
                finish();
                break;
            case R.id.rl_Menu:
                showMenuDialog();
                break;
            case R.id.fl_AddAttend:
                Intent intent = new Intent(this, ScheduleAttendActivity.class);
                intent.putExtra("SCHEDULE_ITEM_ID", scheduleItemId);
                startActivity(intent);
                break;
        }
    }
}
