/*
 * Builds the notification settings screen: it loads the user's push settings from the server into
 * BizPref.Push, draws switches, snooze times and selected quiet days from those preferences, and
 * sends each change back as a one-field update. onCreate binds the views, fills the day-view
 * arrays and sends the settings and deploy-list requests. Their responses store data and redraw
 * through refreshNotificationSettings and refreshNoDisturbTimeSettings, which onResume also calls.
 * The preferences are the shared state: click handlers write a preference first, then call
 * sendPushSettingUpdate with a change code that picks which preference goes into the request. On
 * Android O and later a channel layout is shown, and onActivityResult reads the system
 * notification channels and sends the stored settings in one request.
 */
package com.brilalin.bizplay.collabo.config;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ChannelNotificationUtil;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.notificationSoundSetting.NotificationSoundSettingActivity;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_U101_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.Convert;
import com.brilalin.sws.comm.util.FontUtils;

/**
 * Activity whose views are injected by ButterKnife; every bound field below stays null until
 * ButterKnife.bind runs in onCreate, so no method may touch them before that.
 */
public class ConfigNotificationSetting extends BaseActivity {
    // 월
    @BindView(R.id.tvMonday) TextView tvMonday;
    // 화
    @BindView(R.id.tvTuesday) TextView tvTuesday;
    // 수
    @BindView(R.id.tvWednesday) TextView tvWednesday;
    // 목
    @BindView(R.id.tvThursday) TextView tvThursday;
    // 금
    @BindView(R.id.tvFriday) TextView tvFriday;
    // 토
    @BindView(R.id.tvSaturday) TextView tvSaturday;
    // 일
    @BindView(R.id.tvSunday) TextView tvSunday;
    // 요일별 설정 텍스트뷰
    @BindView(R.id.tvDayOfWeekSettingExplain1) TextView tvDayOfWeekSettingExplain1;
    /**
     * Second line of the quiet-day explanation; displayNoDisturbDayExplain decides by app language
     * which of the two lines carries the bold day list.
     */
    @BindView(R.id.tvDayOfWeekSettingExplain2) TextView tvDayOfWeekSettingExplain2;



    // 시작 시간 설정
    @BindView(R.id.tvStartTime) TextView tvStartTime;
    // 종료 시간 설정
    @BindView(R.id.tvEndTime) TextView tvEndTime;

    // 스누즈 설정 스위치
    @BindView(R.id.snoozeSwitch) SwitchCompat snoozeSwitch;
    // 전체 알림 설정 스위치
    @BindView(R.id.allNotificationSwitch) SwitchCompat allNotiSwitch;


    // 스누즈 시간 설정
    @BindView(R.id.llNoDisturbTimeSetting) LinearLayout llNoDisturbTimeSetting;
    // 요일별 설정
    @BindView(R.id.llNoDisturbDaySetting) LinearLayout llNoDisturbDaySetting;
    /**
     * Expandable legacy section: shown only below Android O while all notifications are on, and
     * always hidden on O and later.
     */
    @BindView(R.id.llNotification) LinearLayout llNotification;
    // 채널 알림
    @BindView(R.id.llChannelNotification) LinearLayout llChannelNotification;
    // 알림 정보
    @BindView(R.id.llNotificationInfo) LinearLayout llNotificationInfo;
    // 알림 모드 설정
    @BindView(R.id.llNotificationModeSetting) LinearLayout llNotificationModeSetting;
    // 알림음 설정
    @BindView(R.id.llNotificationSound) LinearLayout llNotificationSound;
    // 화면 켤때 알림창 표시 하위메뉴
    @BindView(R.id.llAlarmPopupOption) LinearLayout llAlarmPopupOption;
    // 화면 켤때 알림창 표시
    @BindView(R.id.tvPopup) TextView tvPopup;
    // 스누즈
    @BindView(R.id.llSnooze) LinearLayout llSnooze;


    // 업무
    @BindView(R.id.tvFlow) TextView tvFlow;
    // 메일
    @BindView(R.id.llMail) LinearLayout llMail;
    /**
     * initToolbar sets both mail containers to GONE when the screen is created, while
     * applyLegacyNotificationSwitches still checks mailNotiSwitch from the stored channel mail
     * flag.
     */
    @BindView(R.id.clChannelMail) ConstraintLayout clChannelMail;
    @BindView(R.id.tvChannelMail) TextView tvChannelMail;
    @BindView(R.id.mailNotificationSwitch) SwitchCompat mailNotiSwitch;
    // 게시판
    @BindView(R.id.llBoard) LinearLayout llBoard;
    /**
     * The board containers are hidden in initToolbar the same way as the mail ones;
     * boardNotiSwitch is still checked from the stored board flag in the legacy layout.
     */
    @BindView(R.id.clChannelBoard) ConstraintLayout clChannelBoard;
    @BindView(R.id.tvChannelBoard) TextView tvChannelBoard;
    @BindView(R.id.boardNotificationSwitch) SwitchCompat boardNotiSwitch;
    /**
     * Legacy work switch; it and swChannelFlow share one click case, both writing the channel
     * project flag and sending change code 2.
     */
    @BindView(R.id.flowNotificationSwitch) SwitchCompat flowNotiSwitch;

    /**
     * Channel-style work and chat switches used in the Android O layout; each mirrors the same
     * preference as its legacy counterpart.
     */
    @BindView(R.id.swChannelFlow) SwitchCompat swChannelFlow;
    @BindView(R.id.swChannelChatting) SwitchCompat swChannelChatting;
    /**
     * Legacy chat switch; it shares its click case with swChannelChatting, so both write the
     * channel chat flag and send change code 4.
     */
    @BindView(R.id.chatNotificationSwitch) SwitchCompat chatNotiSwitch;
    /**
     * The notification-mode switches share click cases with vibrateSwitch and soundSwitch, so each
     * pair writes one preference, and refreshNotificationSettings checks both switches of a pair
     * from that one value.
     */
    @BindView(R.id.swNotificationModeVibration) SwitchCompat swNotificationModeVibration;
    @BindView(R.id.swNotificationModeSound) SwitchCompat swNotificationModeSound;

    @BindView(R.id.soundSwitch) SwitchCompat soundSwitch;


    @BindView(R.id.vibrateSwitch) SwitchCompat vibrateSwitch;
    @BindView(team.flow.gktBizWorks.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle) TextView tvToolbarTitle;
    /**
     * Request codes checked in onActivityResult; a result for either one makes
     * syncChannelSettingsToServer read the system channels and send the stored settings.
     */
    private final int requestCodeFirst = 1000;
    private final int requestCodeSecond = 2000;

    /**
     * Day numbers as stored in the snooze-day preference, Sunday 0 through Saturday 6.
     */
    private final int dayIndexSunday = 0;
    private final int dayIndexMonday = 1;
    private final int dayIndexTuesday = 2;
    private final int dayIndexWednesday = 3;
    private final int dayIndexThursday = 4;
    private final int dayIndexFriday = 5;
    private final int dayIndexSaturday = 6;

    /**
     * Positions in dayTextViews, which match the stored day numbers one to one, so a stored "3"
     * indexes the Wednesday view directly. getDayName uses these as switch case labels, which
     * works because they are final fields with constant initializers.
     */
    private final int dayViewIndexSunday = 0;
    private final int dayViewIndexMonday = 1;
    private final int dayViewIndexTuesday = 2;
    private final int dayViewIndexWednesday = 3;
    private final int dayViewIndexThursday = 4;
    private final int dayViewIndexFriday = 5;
    private final int dayViewIndexSaturday = 6;

    /**
     * Sunday-first day views indexed by stored day number; displayNoDisturbDays, isDaySelected and
     * the margin loop all read this array.
     */
    private TextView[] dayTextViews = new TextView[7];
    /**
     * Monday-first order of the same seven views; the explanation loops use its length of seven as
     * their bound.
     */
    private TextView[] dayTextViewsMondayFirst = new TextView[7];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The layout must be set before bind so ButterKnife can find the view ids.
            setContentView(R.layout.config_notification_setting);
            ButterKnife.bind(this);
            // Runs first; when the app's notifications are reported off, an info screen is started
            // on top, while this screen still finishes its setup.
            checkChannelNotificationOff();
            // The day arrays are filled here, and the two requests are sent from inside, before
            // onResume calls refreshNotificationSettings, which iterates those arrays.
            initDayViews();
            initToolbar();


        } catch (Exception e) {
            // A failure during setup is logged and swallowed, leaving the activity open with
            // whatever was initialized up to that point.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Set only by the deploy-list response; refreshNoDisturbTimeSettings reads its NOTDISTURB
     * value to decide whether the day row may show.
     */
    private FUNC_DEPLOY_LIST deployList;

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from preferences each time the screen comes back to the front, for example after
        // returning from NotificationSoundSettingActivity.
        refreshNotificationSettings();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // 요일 뷰 배열 초기화 (두번째 배열은 월요일부터 시작해 일요일로 끝난다)
    private void initDayViews() {
        try {
            // Sunday-first array: the index equals the stored day number.
            dayTextViews[dayViewIndexSunday] = tvSunday;
            dayTextViews[dayViewIndexMonday] = tvMonday;
            dayTextViews[dayViewIndexTuesday] = tvTuesday;
            dayTextViews[dayViewIndexWednesday] = tvWednesday;
            dayTextViews[dayViewIndexThursday] = tvThursday;
            dayTextViews[dayViewIndexFriday] = tvFriday;
            dayTextViews[dayViewIndexSaturday] = tvSaturday;


            // The Monday-first array uses the dayViewIndex constants only as positions 0 to 6, so
            // position 0 holds Monday and position 6 holds Sunday.
            dayTextViewsMondayFirst[dayViewIndexSunday] = tvMonday;
            dayTextViewsMondayFirst[dayViewIndexMonday] = tvTuesday;
            dayTextViewsMondayFirst[dayViewIndexTuesday] = tvWednesday;
            dayTextViewsMondayFirst[dayViewIndexWednesday] = tvThursday;
            dayTextViewsMondayFirst[dayViewIndexThursday] = tvFriday;
            dayTextViewsMondayFirst[dayViewIndexFriday] = tvSaturday;
            dayTextViewsMondayFirst[dayViewIndexSaturday] = tvSunday;

            // Both requests are sent only after the arrays exist; the settings response stores
            // values and redraws everything, and the deploy-list response sets deployList and
            // redraws the snooze section.
            requestPushSettings();
            requestDeployList();
        }
        catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void initToolbar() {
        try {
                setSupportActionBar(toolbar);
                // setSupportActionBar has just installed the toolbar, so getSupportActionBar
                // returns it here.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(R.string.SETTING_A_085);
                String serviceType = BizPref.Config.getServiceType(this);
                // Toolbar colors follow the service type stored in BizPref.Config.
                UIUtils.applyToolbarTheme(this, toolbar, serviceType);

            // Mail and board rows are hidden whatever the platform or the stored settings.
            llMail.setVisibility(View.GONE);
            llBoard.setVisibility(View.GONE);
            clChannelMail.setVisibility(View.GONE);
            clChannelBoard.setVisibility(View.GONE);
        }
        catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @OnClick({R.id.allNotificationSwitch, R.id.tvStartTime, R.id.tvEndTime, R.id.snoozeSwitch,
            R.id.llNotificationPopup, R.id.boardNotificationSwitch, R.id.flowNotificationSwitch,
            R.id.mailNotificationSwitch, R.id.chatNotificationSwitch, R.id.vibrateSwitch, R.id.soundSwitch,
            R.id.clChannelBoard, R.id.clChannelMail, R.id.tvSunday, R.id.tvMonday, R.id.tvTuesday,
            R.id.tvWednesday, R.id.tvThursday, R.id.tvFriday, R.id.tvSaturday, R.id.llNotificationSoundSetting,
            R.id.swChannelFlow, R.id.swChannelChatting, R.id.swNotificationModeSound, R.id.swNotificationModeVibration
    })
    public void onViewClick(View v) {
        // Each case reads the state the click has already produced, writes it to BizPref.Push,
        // then sends only that field through sendPushSettingUpdate.
        int id = v.getId();
        switch (id) {
            // Each day view passes its Sunday-first index, which is also the stored day number.
            case R.id.tvSunday:
                setNoDisturbDay(v, dayViewIndexSunday);
                break;
            case R.id.tvMonday:
                setNoDisturbDay(v, dayViewIndexMonday);
                break;
            case R.id.tvTuesday:
                setNoDisturbDay(v, dayViewIndexTuesday);
                break;
            case R.id.tvWednesday:
                setNoDisturbDay(v, dayViewIndexWednesday);
                break;
            case R.id.tvThursday:
                setNoDisturbDay(v, dayViewIndexThursday);
                break;
            case R.id.tvFriday:
                setNoDisturbDay(v, dayViewIndexFriday);
                break;
            case R.id.tvSaturday:
                setNoDisturbDay(v, dayViewIndexSaturday);
                break;



            case R.id.allNotificationSwitch:
                // Writes the flag from the switch state, sends change code 0, then redraws so the
                // sections shown or hidden by the master switch follow it.
                BizPref.Push.putAllPushYN(this, allNotiSwitch.isChecked() ? "Y" : "N");
                sendPushSettingUpdate(0);
                refreshNotificationSettings();
                break;

            // 스누즈설정
            case R.id.snoozeSwitch:
                // Change code 8; refreshNoDisturbTimeSettings then enables or disables the time
                // labels and toggles the time and day rows.
                BizPref.Push.putPushSnoozeYN(this, snoozeSwitch.isChecked() ? "Y" : "N");
                sendPushSettingUpdate(8);
                refreshNoDisturbTimeSettings();
                break;


            case R.id.tvStartTime:

                // Stored times are four-digit HHmm strings; for example "2230" opens the picker at
                // hour 22, minute 30. The stored value must have at least four digits for the
                // substrings below.
                String startTime = BizPref.Push.getPushSnoozeStartTime(ConfigNotificationSetting.this);
                // The trailing false argument asks for a 12-hour picker view; the listener runs
                // only when the user confirms a time.
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        // Rebuilds HHmm from the picker, so 7:05 becomes "07" + "05" = "0705", the
                        // same format that is stored and sent.
                        String changeTime = Convert.padLeft(String.valueOf(hourOfDay), 2, "0") + Convert.padLeft(String.valueOf(minute), 2, "0");
                        {
                            // 시작시간이 종료시간과 같을 때는 설정하지 못하게 한다.
                            if (validateTimeRange(changeTime, BizPref.Push.getPushSnoozeEndTime(ConfigNotificationSetting.this)))
                                return;
                            // Reached only when the new start differs from the stored end; the
                            // label, the preference and the server (change code 9) are updated in
                            // that order.
                            tvStartTime.setText(FormatUtil.formatTime(ConfigNotificationSetting.this, changeTime));
                            BizPref.Push.putPushSnoozeStartTime(ConfigNotificationSetting.this, changeTime);
                            sendPushSettingUpdate(9);
                        }
                    }
                }, Integer.parseInt(startTime.substring(0, 2)), Integer.parseInt(startTime.substring(2, 4)), false).show();
                break;

            case R.id.tvEndTime:

                // Mirrors the start-time case: the picker opens at the stored end time, and a
                // confirmed value is checked against the stored start.
                String endTime = BizPref.Push.getPushSnoozeEndTime(ConfigNotificationSetting.this);
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        String changeTime = Convert.padLeft(String.valueOf(hourOfDay), 2, "0") + Convert.padLeft(String.valueOf(minute), 2, "0");
                        {
                            // An end equal to the stored start is rejected with a dialog and
                            // nothing is saved; any other value is accepted, including one earlier
                            // than the start, and sent as change code 10.
                            if (validateTimeRange(changeTime, BizPref.Push.getPushSnoozeStartTime(ConfigNotificationSetting.this)))
                                return;
                            tvEndTime.setText(FormatUtil.formatTime(ConfigNotificationSetting.this, changeTime));
                            BizPref.Push.putPushSnoozeEndTime(ConfigNotificationSetting.this, changeTime);
                            sendPushSettingUpdate(10);
                        }
                    }
                }, Integer.parseInt(endTime.substring(0, 2)), Integer.parseInt(endTime.substring(2, 4)), false).show();
                break;

            case R.id.soundSwitch:// 알림음
            case R.id.swNotificationModeSound:// 알림 모드 사운드 모드
                // Cast to Checkable because the clicked view may be either sound switch; both
                // write the same flag and send change code 6. The other switch of the pair is
                // re-checked only at the next refreshNotificationSettings.
                BizPref.Push.putPushSoundYN(this, ((android.widget.Checkable) v).isChecked() ? "Y" : "N");
                PrintLog.printLog("rmw", "putPushSoundYN >>> " + BizPref.Push.getPushSoundYN(this));
                sendPushSettingUpdate(6);
                break;
            case R.id.vibrateSwitch:// 진동
            case R.id.swNotificationModeVibration:// 알림 모드 진동 모드
                // Same pattern for vibration: either switch writes the vibrate flag and sends
                // change code 7.
                BizPref.Push.putPushVibrateYN(this, ((android.widget.Checkable) v).isChecked() ? "Y" : "N");
                PrintLog.printLog("rmw", "putPushVibrateYN >>> " + BizPref.Push.getPushVibrateYN(this));
                sendPushSettingUpdate(7);
                break;

            case R.id.llNotificationPopup:
                // Opens the screen-on popup chooser; selectNotificationPopup maps a chosen option
                // id to the stored type.
                new NotificationPopupDialog(this).show();
                break;

            case R.id.boardNotificationSwitch:// 게시판 알림
                // Board flag, change code 1.
                BizPref.Push.putBoardPushYN(this, boardNotiSwitch.isChecked() ? "Y" : "N");
                sendPushSettingUpdate(1);

                break;

            case R.id.mailNotificationSwitch:// 메일 알림
                // Channel mail flag, change code 3.
                BizPref.Push.putChannelMailPushYN(this, mailNotiSwitch.isChecked() ? "Y" : "N");
                sendPushSettingUpdate(3);
                break;
            case R.id.swChannelFlow:// 업무 알림
            case R.id.flowNotificationSwitch:
                // Either work switch writes the channel project flag, change code 2.
                BizPref.Push.putChannelProjectPushYN(this, ((android.widget.Checkable) v).isChecked() ? "Y" : "N");
                sendPushSettingUpdate(2);
                break;

            case R.id.swChannelChatting:// 채팅 알림
            case R.id.chatNotificationSwitch:
                // Either chat switch writes the channel chat flag, change code 4.
                BizPref.Push.putChannelChatPushYN(this, ((android.widget.Checkable) v).isChecked() ? "Y" : "N");
                sendPushSettingUpdate(4);
                break;

            case R.id.llNotificationSoundSetting:
                // Opens the sound settings screen; when it closes, onResume redraws this screen
                // from preferences.
                Intent intent = new Intent(this, NotificationSoundSettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /** 화면 켤때 알림창 표시 옵션 선택 */
    public void selectNotificationPopup(int id) {
        PrintLog.printLog("kpx", "selectNotificationPopup >> ");
        // Option ids map to stored types: tvAlways to "0", tvScreenOff to "1", tvDisable to "2".
        // refreshNotificationSettings uses the same mapping to choose the label.
        if (id == R.id.tvAlways) {
            tvPopup.setText(getString(R.string.SETTING_A_095));
            BizPref.Push.putPushScreenOnType(ConfigNotificationSetting.this, "0");
        } else if (id == R.id.tvDisable) {
            tvPopup.setText(getString(R.string.SETTING_A_097));
            BizPref.Push.putPushScreenOnType(ConfigNotificationSetting.this, "2");
        } else if (id == R.id.tvScreenOff) {
            tvPopup.setText(getString(R.string.SETTING_A_096));
            BizPref.Push.putPushScreenOnType(ConfigNotificationSetting.this, "1");
        }
        PrintLog.printLog("kpx", "selectNotificationPopup >> getPushScreenOnType >> " + BizPref.Push.getPushScreenOnType(this));
        // Sent as change code 5 even when the id matched no option; in that case the stored type
        // is sent unchanged.
        sendPushSettingUpdate(5);
    }

    /** 채널 알림이 꺼져 있으면 안내 화면을 띄운다 */
    private void checkChannelNotificationOff() {
        try {
            // When the utility reports the app's notifications as off, the info activity is
            // started; any error is only logged.
            boolean isNotificationOff = ChannelNotificationUtil.Companion.isAppChannelNotificationOff(this);
            if (isNotificationOff) {
                Intent intent = new Intent(this, ConfigChannelNotificationOffActivity.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /** 시작시간 종료시간 유효성 검사 */
    private boolean validateTimeRange(String selectedTime, String baseTime) {
        // Returns true after showing an alert when the picked time equals the other end of the
        // range, for example start "0900" against end "0900", and callers return on true without
        // saving. The check is exact string equality of HHmm values.
        if (selectedTime.equals(baseTime)) {
            new MaterialDialog.Builder(this)
                    .title(R.string.ANOT_A_000)
                    .content(R.string.SETTING_A_098)
                    .positiveText(R.string.ANOT_A_001)
                    .show();
            return true;
        }
        return false;
    }

    private void setNoDisturbDay(View v, int clickDay) {
        try {
            // The click index becomes the stored token, for example Wednesday 3 becomes "3".
            String clickStringDay = Integer.toString(clickDay);
            String noDisturbDay = BizPref.Push.getPushSnoozeDay(this);
            TextView textView = (TextView) v;

            PrintLog.printLog("kpx", "setNoDisturbDay // noDisturbDay >> " + noDisturbDay + " // clickDay >> " + clickStringDay);
            // The boolean tag under the purple-frame key holds the selected state;
            // displayNoDisturbDays sets it to false on every day view before any click, so the tag
            // is present here.
            if (!(boolean) v.getTag(R.drawable.day_of_week_frame_purple_line)) {
                // 회색에서 보라색 톤으로 바뀌면서 clickDay 와 noDisturbDay 도 저장시켜야한다.
                PrintLog.printLog("kpx", "setNoDisturbDay // clickDay >> " + clickStringDay + " // gray >> purple ");
                v.setBackgroundResource(R.drawable.day_of_week_frame_purple_line);
                textView.setTextColor(getResources().getColor(R.color.color_ffffff));
                v.setTag(R.drawable.day_of_week_frame_purple_line, true);
                // Appends only when the token is absent: "1,5" plus Saturday gives "1,5,6", and an
                // empty value plus Monday gives "1". Days are kept in click order, not sorted.
                if (!noDisturbDay.contains(clickStringDay)) {
                    String saveNoDisturbDay;

                    if (TextUtils.isEmpty(noDisturbDay)) {
                        saveNoDisturbDay = clickStringDay;
                    } else {
                        saveNoDisturbDay = noDisturbDay + "," + clickStringDay;
                    }
                    BizPref.Push.putPushSnoozeDay(this, saveNoDisturbDay);
                }
                PrintLog.printLog("kpx", "setNoDisturbDay // noDisturbDay after >> " + noDisturbDay + " // clickDay >> " + clickStringDay);
            } else {
                // 보라색에서 회색톤으로 바뀌면서 clickDay 와 noDisturbDay 를 삭제시켜야한다.
                PrintLog.printLog("kpx", "setNoDisturbDay // clickDay >> " + clickStringDay + " // purple >> gray ");
                v.setBackgroundResource(R.drawable.day_of_week_frame_gray_line);
                textView.setTextColor(Color.parseColor("#666666"));
                v.setTag(R.drawable.day_of_week_frame_purple_line, false);
                // Removal splits on commas and rebuilds from every token not equal to the clicked
                // one, so "1,3,5" without Wednesday gives "1,5", and "3" alone gives an empty
                // string.
                if (noDisturbDay.contains(clickStringDay)) {
                    String saveNoDisturbDay = "";
                    String[] noDisturbDayList = noDisturbDay.split(",");
                    for (String day : noDisturbDayList) {
                        if (!day.equals(clickStringDay)) {
                            if (saveNoDisturbDay.isEmpty()) {
                                saveNoDisturbDay = day;
                            } else {
                                // 5,6 + 1 이런식으로 구분자를 붙여서 더해준다
                                saveNoDisturbDay = saveNoDisturbDay + "," + day;
                            }
                        }
                    }
                    BizPref.Push.putPushSnoozeDay(this, saveNoDisturbDay);
                    PrintLog.printLog("kpx", "setNoDisturbDay // saveNoDisturbDay after >> " + saveNoDisturbDay + " // clickDay >> " + clickStringDay);
                }
                PrintLog.printLog("kpx", "setNoDisturbDay // noDisturbDay after >> " + noDisturbDay + " // clickDay >> " + clickStringDay);
            }
            // The summary text and margins are recomputed from the view tags just changed, then
            // the whole day list is sent as change code 11.
            displayNoDisturbDayExplain();
            sendPushSettingUpdate(11);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /** Android O 이상 푸시설정 화면 */
    private void applyOreoNotificationSwitches(boolean isAllNotiOn) {
        try {
            // On Android O and later the legacy expandable section is always hidden, and the
            // channel section follows the master switch.
            llNotification.setVisibility(View.GONE); // 접혔다 펼쳐지는 기능
            llChannelNotification.setVisibility(isAllNotiOn ? View.VISIBLE : View.GONE);
            llNotificationInfo.setVisibility(isAllNotiOn ? View.VISIBLE : View.GONE);

            llSnooze.setVisibility(isAllNotiOn ? View.VISIBLE : View.GONE);
            // 전체 알림
            allNotiSwitch.setChecked(isAllNotiOn);
            llNotificationModeSetting.setVisibility(isAllNotiOn ? View.VISIBLE : View.GONE);
            llNotificationSound.setVisibility(isAllNotiOn ? View.VISIBLE : View.GONE);

            // The channel switches are checked from the same project and chat flags that the
            // legacy switches use.
            swChannelFlow.setChecked("Y".equals(BizPref.Push.getChannelProjectPushYN(this)));
            swChannelChatting.setChecked("Y".equals(BizPref.Push.getChannelChatPushYN(this)));

            PrintLog.printLog("rmw", "BizPref.Config.getCHANNEL_ID_PROJECT(this) >>> " + BizPref.Config.getCHANNEL_ID_PROJECT(this));
            PrintLog.printLog("rmw", "BizPref.Config.getCHANNEL_ID_CHATTING(this) >>> " + BizPref.Config.getCHANNEL_ID_CHATTING(this));
            // The channel API exists only from API 26, hence the check. For each channel whose
            // importance is NONE while its stored flag is "Y", the channel object is given DEFAULT
            // importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Channels are looked up by ids kept in BizPref.Config; getNotificationChannel
                // returns null for an unknown id, and the dereference that follows then throws
                // into the catch below.
                NotificationChannel notificationChannelProject = mNotificationManager.getNotificationChannel(BizPref.Config.getCHANNEL_ID_PROJECT(this));
                NotificationChannel notificationChannelChatting = mNotificationManager.getNotificationChannel(BizPref.Config.getCHANNEL_ID_CHATTING(this));
                if (notificationChannelProject.getImportance() == NotificationManager.IMPORTANCE_NONE && BizPref.Push.getChannelProjectPushYN(this).equals("Y")) {
                    notificationChannelProject.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
                }
                if (notificationChannelChatting.getImportance() == NotificationManager.IMPORTANCE_NONE && BizPref.Push.getChannelChatPushYN(this).equals("Y")) {
                    notificationChannelChatting.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }


    /** 기존 푸시설정 */
    private void applyLegacyNotificationSwitches(boolean isAllNotiOn) {
        try {
            // Below O the expandable section follows the master switch, and the channel section is
            // always hidden.
            llNotification.setVisibility(isAllNotiOn ? View.VISIBLE : View.GONE);
            llChannelNotification.setVisibility(View.GONE);
            llNotificationInfo.setVisibility(isAllNotiOn ? View.VISIBLE : View.GONE);

            llSnooze.setVisibility(isAllNotiOn ? View.VISIBLE : View.GONE);
            // 전체 알림
            allNotiSwitch.setChecked(isAllNotiOn);
            llNotificationModeSetting.setVisibility(isAllNotiOn ? View.VISIBLE : View.GONE);
            llNotificationSound.setVisibility(isAllNotiOn ? View.VISIBLE : View.GONE);


            // 게시판 알림
            boardNotiSwitch.setChecked("Y".equals(BizPref.Push.getBoardPushYN(this)));
            // 업무 알림
            flowNotiSwitch.setChecked("Y".equals(BizPref.Push.getChannelProjectPushYN(this)));
            // Each legacy switch is checked only when its flag is exactly "Y"; a missing or other
            // value shows as unchecked.
            mailNotiSwitch.setChecked("Y".equals(BizPref.Push.getChannelMailPushYN(this)));
            // 채팅 알림
            chatNotiSwitch.setChecked("Y".equals(BizPref.Push.getChannelChatPushYN(this)));
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void refreshNoDisturbTimeSettings() {
        try {
            // Snooze counts as on only for exactly "Y".
            final boolean isOn = "Y".equals(BizPref.Push.getPushSnoozeYN(this));
            snoozeSwitch.setChecked(isOn);
            // When snooze is off, the time labels stop taking clicks and turn light grey italic
            // ("#c0c0c0" instead of "#505050"), but they still show the stored times.
            tvStartTime.setClickable(isOn);
            tvStartTime.setTextColor(Color.parseColor(isOn ? "#505050" : "#c0c0c0"));
            // Disabled times show in light grey italics.
            tvStartTime.setTypeface(null, isOn ? Typeface.NORMAL : Typeface.ITALIC);
            // Label text comes from the stored HHmm value formatted by FormatUtil.
            tvStartTime.setText(FormatUtil.formatTime(this, BizPref.Push.getPushSnoozeStartTime(this)));

            tvEndTime.setClickable(isOn);
            tvEndTime.setTextColor(Color.parseColor(isOn ? "#505050" : "#c0c0c0"));
            tvEndTime.setTypeface(null, isOn ? Typeface.NORMAL : Typeface.ITALIC);
            // After this, the time row shows only while snooze is on; the day row also needs a
            // non-empty NOTDISTURB value from deployList.
            tvEndTime.setText(FormatUtil.formatTime(this, BizPref.Push.getPushSnoozeEndTime(this)));

            // 스누즈설정 시작,종료시간 설정
            llNoDisturbTimeSetting.setVisibility((isOn) ? View.VISIBLE : View.GONE);

            // 스누즈설정 요일선택 설정
            llNoDisturbDaySetting.setVisibility((isOn && !TextUtils.isEmpty(deployList.getNOTDISTURB())) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // Also reached while deployList is still null because the deploy-list response has not
            // arrived. The time views are already updated by then, and the day row keeps its
            // previous visibility until that response calls this method again.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void refreshNotificationSettings() {
        try{
            // The platform picks the layout: O and later use the channel switches and hide the
            // screen-on popup option, while older versions use the legacy switches and show it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                applyOreoNotificationSwitches("Y".equals(BizPref.Push.getAllPushYN(this)));
                llAlarmPopupOption.setVisibility(View.GONE);
            } else {
                applyLegacyNotificationSwitches("Y".equals(BizPref.Push.getAllPushYN(this)));
                llAlarmPopupOption.setVisibility(View.VISIBLE);
            }

            // Types "0", "1" and "2" choose the label; any other value leaves the label as it was.
            if ("0".equals(BizPref.Push.getPushScreenOnType(this))) {
                tvPopup.setText(getString(R.string.SETTING_A_095));
            } else if ("1".equals(BizPref.Push.getPushScreenOnType(this))) {
                tvPopup.setText(getString(R.string.SETTING_A_096));
            } else if ("2".equals(BizPref.Push.getPushScreenOnType(this))) {
                tvPopup.setText(getString(R.string.SETTING_A_097));
            }

            // 알림음
            soundSwitch.setChecked("Y".equals(BizPref.Push.getPushSoundYN(this)));
            // 진동
            vibrateSwitch.setChecked("Y".equals(BizPref.Push.getPushVibrateYN(this)));
            // 알림모드 사운드모드
            swNotificationModeSound.setChecked("Y".equals(BizPref.Push.getPushSoundYN(this)));
            // 알림모드 진동모드
            swNotificationModeVibration.setChecked("Y".equals(BizPref.Push.getPushVibrateYN(this)));


            // Fonts are reset here; displayNoDisturbDayExplain, run from displayNoDisturbDays
            // below, then applies the bold span to the line holding the day list.
            FontUtils.setBoldFont(tvDayOfWeekSettingExplain1);
            FontUtils.setRegularFont(tvDayOfWeekSettingExplain2);

            // 설정된 방해금지 요일 표시
            displayNoDisturbDays();
            // Day marks are drawn before the time section; displayNoDisturbDays also rebuilds the
            // day explanation.
            refreshNoDisturbTimeSettings();

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }


    /** 푸시설정 조회 */
    private void requestPushSettings() {
        try {
            // Asks for the settings of the company and user stored in BizPref.Config.
            TX_COLABO2_SET_R101_REQ req = new TX_COLABO2_SET_R101_REQ(this, "COLABO2_SET_R101");
            req.setCOMPANY_CD(BizPref.Config.getCompanyCode(this));
            req.setUSER_SQ(BizPref.Config.getUSER_SQ(this));

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String cTrCode, Object objTranRes) {
                    super.msgTrRecv(cTrCode, objTranRes);
                    try {
                        TX_COLABO2_SET_R101_RES res = new TX_COLABO2_SET_R101_RES(ConfigNotificationSetting.this,
                                objTranRes, "COLABO2_SET_R101");
                        // The raw response is wrapped and handed on; saveSettingsFromResponse
                        // overwrites the local preferences and redraws.
                        saveSettingsFromResponse(res);
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).sendRequest("COLABO2_SET_R101", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /** 푸시설정 API 응답 값 저장 */
    private void saveSettingsFromResponse(TX_COLABO2_SET_R101_RES res) throws Exception {
        // Every field in the response overwrites its preference, so server values replace local
        // ones each time the screen is created. A snooze-day value of "N" means no day is selected
        // and is stored as an empty string; both senders turn an empty list back into "N".
        try {
            /** 전체알림 */
            BizPref.Push.putAllPushYN(this, res.getUSER_PUSH_ALLPUSH_YN());
            /** 게시판 */
            BizPref.Push.putBoardPushYN(this, res.getUSER_PUSH_BOARD_YN());
            /** 채널업무 */
            BizPref.Push.putChannelProjectPushYN(this, res.getUSER_PUSH_CHNLPROJ_YN());
            /** 채널메일 */
            BizPref.Push.putChannelMailPushYN(this, res.getUSER_PUSH_CHNLMAIL_YN());
            /** 채널채팅 */
            BizPref.Push.putChannelChatPushYN(this, res.getUSER_PUSH_CHNLCHAT_YN());
            /** 진동 */
            BizPref.Push.putPushVibrateYN(this, res.getUSER_PUSH_VIBRATE_YN());
            /** 알림소리 */
            BizPref.Push.putPushSoundYN(this, res.getUSER_PUSH_SOUND_YN());
            /** 스누즈사용 */
            BizPref.Push.putPushSnoozeYN(this, res.getUSER_PUSH_SNOOZE_YN());
            /** 스누즈시작시간 */
            BizPref.Push.putPushSnoozeStartTime(this, res.getUSER_PUSH_SNOOZE_START_TIME());
            /** 스누즈종료시간 */
            BizPref.Push.putPushSnoozeEndTime(this, res.getUSER_PUSH_SNOOZE_END_TIME());
            /** 스누즈요일 */
            BizPref.Push.putPushSnoozeDay(this, "N".equals(res.getUSER_PUSH_SNOOZE_SELECTED_DAY()) ? "" : res.getUSER_PUSH_SNOOZE_SELECTED_DAY());
            // Redraws every section after storing, so the screen shows the server values once the
            // response is handled.
            refreshNotificationSettings();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /** 푸시설정 업데이트 */
    private void sendPushSettingUpdate(int changeType) {
        try {
            // Builds a partial update: apart from company and user, only the one field chosen by
            // changeType is set. For example, code 9 sends just the snooze start time read back
            // from preferences.
            TX_COLABO2_SET_U101_REQ req = new TX_COLABO2_SET_U101_REQ(this, "COLABO2_SET_U101");
            req.setCOMPANY_CD(BizPref.Config.getCompanyCode(this));
            req.setUSER_SQ(BizPref.Config.getUSER_SQ(this));

            // An unknown code sets no field, and the request is still sent.
            switch (changeType) {
                case 0:
                    // 전체 알림설정
                    req.setUSER_PUSH_ALLPUSH_YN(BizPref.Push.getAllPushYN(this));
                    break;
                case 1:
                    // 게시판 알림설정
                    req.setUSER_PUSH_BOARD_YN(BizPref.Push.getBoardPushYN(this));
                    break;
                case 2:
                    // 채널업무 알림설정
                    req.setUSER_PUSH_CHNLPROJ_YN(BizPref.Push.getChannelProjectPushYN(this));
                    break;
                case 3:
                    // 채널메일 알림설정
                    req.setUSER_PUSH_CHNLMAIL_YN(BizPref.Push.getChannelMailPushYN(this));
                    break;

                case 4:
                    // 채널채팅 알림설정
                    req.setUSER_PUSH_CHNLCHAT_YN(BizPref.Push.getChannelChatPushYN(this));
                    break;
                case 5:
                    // 화면 켤때 알림창 표시
                    req.setUSER_PUSH_SCREEN_POPUP_TYPE(BizPref.Push.getPushScreenOnType(this));
                    break;
                case 6:
                    // 알림음
                    req.setUSER_PUSH_SOUND_YN(BizPref.Push.getPushSoundYN(this));
                    break;
                case 7:
                    // 진동
                    req.setUSER_PUSH_VIBRATE_YN(BizPref.Push.getPushVibrateYN(this));
                    break;
                case 8:
                    // 스누즈 설정
                    req.setUSER_PUSH_SNOOZE_YN(BizPref.Push.getPushSnoozeYN(this));
                    break;
                case 9:
                    // 스누즈 시작시간 설정
                    req.setUSER_PUSH_SNOOZE_START_TIME(BizPref.Push.getPushSnoozeStartTime(this));
                    break;
                case 10:
                    // 스누즈 종료시간 설정
                    req.setUSER_PUSH_SNOOZE_END_TIME(BizPref.Push.getPushSnoozeEndTime(this));
                    break;
                case 11:
                    // 스누즈 요일선택 설정
                    req.setUSER_PUSH_SNOOZE_SELECTED_DAY(TextUtils.isEmpty(BizPref.Push.getPushSnoozeDay(this)) ? "N" : BizPref.Push.getPushSnoozeDay(this));
                    break;
                default:
                    break;
            }

            // The callback overrides nothing, so this screen does not act on the reply to the
            // update.
            new ComTran(this, new BizInterfaceAdapter() {
            }).sendRequest("COLABO2_SET_U101", req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /** Android O 이상: 시스템 알림채널 상태를 설정값에 반영하고 서버에 저장 */
    private void syncChannelSettingsToServer() {
        try {
            // Only on O and later; below that nothing is read or sent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel notificationChannelProject = mNotificationManager.getNotificationChannel(BizPref.Config.getCHANNEL_ID_PROJECT(this));
                NotificationChannel notificationChannelChatting = mNotificationManager.getNotificationChannel(BizPref.Config.getCHANNEL_ID_CHATTING(this));

                // Derives flags from the system channels: importance NONE maps to "N" and anything
                // else to "Y". Sound is "Y" when the project channel's importance is DEFAULT or
                // higher, and vibrate also needs shouldVibrate, so a LOW-importance channel that
                // vibrates gives sound "N" and vibrate "N".
                BizPref.Push.putChannelProjectPushYN(this,
                        notificationChannelProject.getImportance() == NotificationManager.IMPORTANCE_NONE ? "N" : "Y");
                BizPref.Push.putChannelChatPushYN(this,
                        notificationChannelChatting.getImportance() == NotificationManager.IMPORTANCE_NONE ? "N" : "Y");
                BizPref.Push.putPushVibrateYN(this,
                        notificationChannelProject.shouldVibrate() && notificationChannelProject.getImportance() >= NotificationManager.IMPORTANCE_DEFAULT
                                ? "Y" : "N");
                BizPref.Push.putPushSoundYN(this,
                        notificationChannelProject.getImportance() >= NotificationManager.IMPORTANCE_DEFAULT ? "Y" : "N");

                // Unlike sendPushSettingUpdate, this request carries all the stored flags, times
                // and days except the screen-on popup type, with an empty day list sent as "N".
                TX_COLABO2_SET_U101_REQ req = new TX_COLABO2_SET_U101_REQ(this, "COLABO2_SET_U101");
                req.setCOMPANY_CD(BizPref.Config.getCompanyCode(this));
                req.setUSER_SQ(BizPref.Config.getUSER_SQ(this));
                req.setUSER_PUSH_ALLPUSH_YN(BizPref.Push.getAllPushYN(this));
                req.setUSER_PUSH_BOARD_YN(BizPref.Push.getBoardPushYN(this));
                req.setUSER_PUSH_CHNLPROJ_YN(BizPref.Push.getChannelProjectPushYN(this));
                req.setUSER_PUSH_CHNLMAIL_YN(BizPref.Push.getChannelMailPushYN(this));
                req.setUSER_PUSH_CHNLCHAT_YN(BizPref.Push.getChannelChatPushYN(this));
                req.setUSER_PUSH_SOUND_YN(BizPref.Push.getPushSoundYN(this));
                req.setUSER_PUSH_VIBRATE_YN(BizPref.Push.getPushVibrateYN(this));
                req.setUSER_PUSH_SNOOZE_YN(BizPref.Push.getPushSnoozeYN(this));
                req.setUSER_PUSH_SNOOZE_START_TIME(BizPref.Push.getPushSnoozeStartTime(this));
                req.setUSER_PUSH_SNOOZE_END_TIME(BizPref.Push.getPushSnoozeEndTime(this));
                req.setUSER_PUSH_SNOOZE_SELECTED_DAY(TextUtils.isEmpty(BizPref.Push.getPushSnoozeDay(this)) ? "N" : BizPref.Push.getPushSnoozeDay(this));

                new ComTran(this, new BizInterfaceAdapter() {
                }).sendRequest("COLABO2_SET_U101", req.getSendMessage(), true);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /** 설정한 요일 처리  */
    private void displayNoDisturbDays() {
        try {
            String noDisturbDay = BizPref.Push.getPushSnoozeDay(this);
            PrintLog.printLog("kpx", "displayDisturbDay // noDisturbDay >> " + noDisturbDay);
            // Every day view is first reset to grey with its selected tag set to false, so days
            // not in the preference end up unselected and every tag exists.
            for (TextView dayTextView : dayTextViews) {
                dayTextView.setBackgroundResource(R.drawable.day_of_week_frame_gray_line);
                dayTextView.setTextColor(Color.parseColor("#666666"));
                dayTextView.setTag(R.drawable.day_of_week_frame_purple_line, false);
            }

            if (!TextUtils.isEmpty(noDisturbDay)) {
                // Each token is a Sunday-first index, so "1,5" marks Monday and Friday; "N" tokens
                // are skipped. A token outside 0 to 6, or one that is not a number, throws, and
                // the catch stops marking the tokens after it.
                String[] noDisturbDayList = noDisturbDay.split(",");
                for (String day : noDisturbDayList) {
                    PrintLog.printLog("kpx", "noDisturbDayList // day >> " + day);
                    if (!"N".equals(day)) { // n 일경우에는 아래 처리를 안한다.
                        dayTextViews[Integer.parseInt(day)].setBackgroundResource(R.drawable.day_of_week_frame_purple_line);
                        dayTextViews[Integer.parseInt(day)].setTag(R.drawable.day_of_week_frame_purple_line, true);
                        dayTextViews[Integer.parseInt(day)].setTextColor(getResources().getColor(R.color.color_ffffff));
                    }
                }
            }
            // The explanation is rebuilt from the tags just set.
            displayNoDisturbDayExplain();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private boolean  isDaySelected(int dayViewIndex){
        try {
            // Reads the boolean selected tag; if the read fails, false is returned.
            return (boolean)dayTextViews[dayViewIndex].getTag(R.drawable.day_of_week_frame_purple_line);
        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return false;
    }

    /** 설정요일처리 */
    private void displayNoDisturbDayExplain() {
        try {
            // 월,화,수,목,금,토,일 순으로 요일 구분자 넣고 연결한다.
            String selectedDays = "";

            // Collects Monday through Saturday by Sunday-first indices 1 to 6, then appends
            // Sunday, so names read Monday-first: selecting 0, 1 and 5 gives the Monday, Friday,
            // Sunday names in that order.
            for( int i = dayViewIndexMonday; i < dayTextViewsMondayFirst.length; ++i){
                if(isDaySelected(i)){
                    if(selectedDays.isEmpty()){
                        selectedDays = getDayName(i);
                    }else{
                        selectedDays = selectedDays+","+getDayName(i);
                    }
                }
            }

            if(isDaySelected(dayViewIndexSunday)){
                if(selectedDays.isEmpty()){
                    selectedDays = getDayName(dayViewIndexSunday);
                }else{
                    selectedDays = selectedDays+","+getDayName(dayViewIndexSunday);
                }
            }

            // Walks each neighbouring pair (i-1, i) of the Sunday-first views for i from 1 to 6;
            // index 0 only gets its own params set back unchanged.
            for (int i = 0; i < dayTextViewsMondayFirst.length; ++i) {

                // 첫 요일은 이전 요일이 없으므로 여백을 바꾸지 않는다.
                if (i == dayViewIndexSunday) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dayTextViews[i].getLayoutParams();
                    dayTextViews[i].setLayoutParams(params);
                    PrintLog.printLog("kpx", "displayNoDisturbDayExplain // i >> " + i + " // text >> " + dayTextViews[i].getText());
                } else {
                    // When the previous day is selected, the previous view's right margin becomes
                    // 0 and the current view's left margin becomes -1dp. Otherwise the previous
                    // view's right margin becomes -1dp and the current view's left margin 0. For
                    // example, Monday selected with Tuesday unselected shifts Tuesday 1dp left
                    // over Monday's edge.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dayTextViews[i].getLayoutParams();
                    LinearLayout.LayoutParams paramsPrevious = (LinearLayout.LayoutParams) dayTextViews[i - 1].getLayoutParams();
                    // 선택된 요일이 연속되는 경우
                    if (isDaySelected(i-1)&& isDaySelected(i)) {
                        paramsPrevious.rightMargin = 0;
                        params.leftMargin = -CommonUtil.dpToPx(this, 1f);
                        dayTextViews[i - 1].setLayoutParams(paramsPrevious);
                        dayTextViews[i].setLayoutParams(params);
                        PrintLog.printLog("kpx", "displayNoDisturbDayExplain // i >> " + i + " // if text >> " + dayTextViews[i].getText());
                    }
                    // 이전 요일이 미선택, 현재요일만 선택된 경우
                    else if (isDaySelected(i)) {
                        // Same margins as when neither day is selected: the 1dp overlap goes on
                        // the previous view's right side.
                        paramsPrevious.rightMargin = -CommonUtil.dpToPx(this, 1f);
                        params.leftMargin = 0;
                        dayTextViews[i - 1].setLayoutParams(paramsPrevious);
                        dayTextViews[i].setLayoutParams(params);
                        PrintLog.printLog("kpx", "displayNoDisturbDayExplain // i >> " + i + " // else if i text >> " + dayTextViews[i].getText());
                    }
                    // 이전 요일만 선택된 경우,
                    else if (isDaySelected(i-1)) {
                        // Same margins as when both days are selected, because only the previous
                        // day's state decides the margins.
                        paramsPrevious.rightMargin = 0;
                        params.leftMargin = -CommonUtil.dpToPx(this, 1f);
                        dayTextViews[i - 1].setLayoutParams(paramsPrevious);
                        dayTextViews[i].setLayoutParams(params);
                        PrintLog.printLog("kpx", "displayNoDisturbDayExplain // i >> " + i + " // else if i-1 text >> " + dayTextViews[i].getText());
                    }
                    // 둘다 선택되지 않은 경우
                    else {
                        paramsPrevious.rightMargin = -CommonUtil.dpToPx(this, 1f);
                        params.leftMargin = 0;
                        dayTextViews[i - 1].setLayoutParams(paramsPrevious);
                        dayTextViews[i].setLayoutParams(params);
                        PrintLog.printLog("kpx", "displayNoDisturbDayExplain // i >> " + i + " // else text >> " + dayTextViews[i].getText());
                    }
                }
            }

            // A non-empty list gets the SETTING_A_175 suffix and is bolded over its whole length.
            // In Korean it goes on the first line above SETTING_A_174; in other languages it goes
            // on the second line below it.
            if (!selectedDays.isEmpty()) {
                if("ko".equals(BizPref.Config.getLanguage(this))) {
                    String noDisturbDays = selectedDays + getString(R.string.SETTING_A_175);
                    tvDayOfWeekSettingExplain1.setText(noDisturbDays);
                    UIUtils.setTextBold(tvDayOfWeekSettingExplain1, 0, noDisturbDays.length());
                    tvDayOfWeekSettingExplain2.setText(getString(R.string.SETTING_A_174));
                    tvDayOfWeekSettingExplain1.setVisibility(View.VISIBLE);
                } else {
                    String noDisturbDays = selectedDays + getString(R.string.SETTING_A_175);
                    tvDayOfWeekSettingExplain1.setText(getString(R.string.SETTING_A_174));
                    tvDayOfWeekSettingExplain2.setText(noDisturbDays);
                    UIUtils.setTextBold(tvDayOfWeekSettingExplain2, 0, noDisturbDays.length());
                    tvDayOfWeekSettingExplain1.setVisibility(View.VISIBLE);
                }
            } else {
                // With no day selected, only the second line shows, holding SETTING_A_172.
                tvDayOfWeekSettingExplain2.setText(getString(R.string.SETTING_A_172));
                // 설정 가장 기본문구 레이아웃을 변경해 주다가 앞의 기본 문구를 안보이게 처리.
                tvDayOfWeekSettingExplain1.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private String getDayName(int dayViewIndex){
        // An index outside 0 to 6 returns an empty string.
        String dayTitle = "";
        switch (dayViewIndex){
            case dayViewIndexSunday:
                dayTitle = getString(R.string.COMM_A_012);
                break;
            case dayViewIndexMonday:
                dayTitle = getString(R.string.COMM_A_013);
                break;
            case dayViewIndexTuesday:
                dayTitle = getString(R.string.COMM_A_014);
                break;
            case dayViewIndexWednesday:
                dayTitle = getString(R.string.COMM_A_015);
                break;
            case dayViewIndexThursday:
                dayTitle = getString(R.string.COMM_A_016);
                break;
            case dayViewIndexFriday:
                dayTitle = getString(R.string.COMM_A_017);
                break;
            case dayViewIndexSaturday:
                dayTitle = getString(R.string.COMM_A_018);
                break;
        }

       return dayTitle;
    }

    /** 기능 배포 리스트 조회 */
    private void requestDeployList() {
        try {
            // Requests the feature deploy list for the stored company and user.
            TX_COLABO2_BUY_R001_REQ buyR001Req = new TX_COLABO2_BUY_R001_REQ(this, "COLABO2_BUY_R001");
            buyR001Req.setCOMPANY_CD(BizPref.Config.getCompanyCode(this));
            buyR001Req.setUSER_SQ(BizPref.Config.getUSER_SQ(this));
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String cTrCode, Object objTranRes) {
                    super.msgTrRecv(cTrCode, objTranRes);
                    try {
                        TX_COLABO2_BUY_R001_RES buyR001Res = new TX_COLABO2_BUY_R001_RES(ConfigNotificationSetting.this, objTranRes,
                                cTrCode);
                        // The parsed list feeds the NOTDISTURB check in
                        // refreshNoDisturbTimeSettings, which runs again at once so the day row
                        // can appear.
                        deployList = CommonUtil.parseFuncDeployList(buyR001Res.getFUNC_DEPLOY_LIST());
                        refreshNoDisturbTimeSettings();
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).sendRequest("COLABO2_BUY_R001", buyR001Req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 1000 and 2000 start a sync, whatever the resultCode or data.
        switch (requestCode) {
            case requestCodeFirst:
            case requestCodeSecond:
                syncChannelSettingsToServer();
                break;
        }
    }

    private String getChattingChannelKey(){
        return "CHANNEL_NOTI_CHAT";
    }
    private String getProjectChannelKey(){
        return "CHANNEL_NOTI";
    }
}
