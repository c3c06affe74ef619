/*
 * Looks up the views of a ConfigNotificationSetting screen under one root view, stores them in the
 * target's fields, and sends clicks on twenty-five of those views to the target's single
 * onViewClick method. The constructor does all the lookups and listener wiring in one pass. It
 * keeps its own reference to every clickable view so that unbind can later detach each listener.
 * unbind then nulls the target's view fields and ends the binding. It may be called only once: a
 * second call throws.
 */
package com.brilalin.bizplay.collabo.config;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.gktBizWorks.R;

/**
 * Binds one ConfigNotificationSetting instance. Its fields exist only to reach the clickable views
 * again during unbind, because the target's own fields are nulled first and two of the clicked
 * views have no field on the target at all.
 */
public class ConfigNotificationSetting_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. unbind uses a null value here as its marker for
   * "already cleared" and rejects the call.
   */
  private ConfigNotificationSetting target;

  /**
   * Each of these View fields holds a view that had a click listener attached in the constructor.
   * After construction they are non-null, because findRequiredView throws rather than returning
   * null. unbind can therefore call setOnClickListener(null) on each of them without a null check.
   */
  private View allNotiSwitchView;

  private View boardNotiSwitchView;

  private View flowNotiSwitchView;

  private View mailNotiSwitchView;

  private View chatNotiSwitchView;

  private View soundSwitchView;

  private View vibrateSwitchView;

  private View snoozeSwitchView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View clChannelBoardView;

  private View clChannelMailView;

  private View tvSundayView;

  private View tvMondayView;

  private View tvTuesdayView;

  private View tvWednesdayView;

  private View tvThursdayView;

  private View tvFridayView;

  private View tvSaturdayView;

  private View swChannelFlowView;

  private View swChannelChattingView;

  private View swNotificationModeSoundView;

  private View swNotificationModeVibrationView;

  /**
   * This field and the next have no matching field on the target. The binding holds the only
   * reference kept here to these two clickable containers.
   */
  private View llNotificationPopupView;

  private View llNotificationSoundSettingView;

  /**
   * Uses the window's decor view as the search root, so any id anywhere in the window can be
   * found. The activity's content must already be set. Otherwise every required lookup below fails
   * and the constructor throws.
   */
  @UiThread
  public ConfigNotificationSetting_ViewBinding(ConfigNotificationSetting target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The anonymous listeners capture the final parameter target, not the field this.target. Nulling
   * the field in unbind therefore does not stop them; only removing each listener does.
   */
  @UiThread
  public ConfigNotificationSetting_ViewBinding(final ConfigNotificationSetting target, View source) {
    this.target = target;

    // The toolbar id comes from team.flow.gktBizWorks.R, while every other id comes from
    // com.brilalin.bizplay.collabo.R. Both must name views that exist under source.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredViewAsType both finds the view and casts it to the given class. If the id is
    // missing or the view has another type, ButterKnife throws, and the quoted field name goes
    // into the message.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.llNotification = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llNotification, "field 'llNotification'", LinearLayout.class);
    target.llNotificationInfo = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llNotificationInfo, "field 'llNotificationInfo'", LinearLayout.class);
    target.llSnooze = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llSnooze, "field 'llSnooze'", LinearLayout.class);
    // Reused for every clickable view. Each block below follows the same steps: find the view,
    // cast it into the target's field, remember it in this binding, then attach a debouncing
    // listener. Adding a clickable view means repeating all four steps and adding its cleanup to
    // unbind.
    View view;
    // The description names both the field and the method, so a missing-view failure points to
    // both users of this id.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.allNotificationSwitch, "field 'allNotiSwitch' and method 'onViewClick'");
    target.allNotiSwitch = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.allNotificationSwitch, "field 'allNotiSwitch'", SwitchCompat.class);
    allNotiSwitchView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all instances and
    // re-enables it on a later main-thread pass. Two taps landing in the same pass, even on
    // different switches here, therefore give only one onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler in this class passes the clicked view to the same method. onViewClick must
        // tell the sources apart by p0's id, so any new clickable id also needs a branch there.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.boardNotificationSwitch, "field 'boardNotiSwitch' and method 'onViewClick'");
    target.boardNotiSwitch = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.boardNotificationSwitch, "field 'boardNotiSwitch'", SwitchCompat.class);
    boardNotiSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.flowNotificationSwitch, "field 'flowNotiSwitch' and method 'onViewClick'");
    target.flowNotiSwitch = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.flowNotificationSwitch, "field 'flowNotiSwitch'", SwitchCompat.class);
    flowNotiSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.mailNotificationSwitch, "field 'mailNotiSwitch' and method 'onViewClick'");
    target.mailNotiSwitch = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.mailNotificationSwitch, "field 'mailNotiSwitch'", SwitchCompat.class);
    mailNotiSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.chatNotificationSwitch, "field 'chatNotiSwitch' and method 'onViewClick'");
    target.chatNotiSwitch = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.chatNotificationSwitch, "field 'chatNotiSwitch'", SwitchCompat.class);
    chatNotiSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These plain lookups attach no listener. The target reads or changes these views itself, and
    // taps on them do not reach onViewClick through this binding.
    target.llChannelNotification = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llChannelNotification, "field 'llChannelNotification'", LinearLayout.class);
    target.tvChannelBoard = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvChannelBoard, "field 'tvChannelBoard'", TextView.class);
    target.tvChannelMail = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvChannelMail, "field 'tvChannelMail'", TextView.class);
    // The sound, vibrate and snooze switches come next; they follow the same find, cast, store and
    // listen sequence as the switches above.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.soundSwitch, "field 'soundSwitch' and method 'onViewClick'");
    target.soundSwitch = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.soundSwitch, "field 'soundSwitch'", SwitchCompat.class);
    soundSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.vibrateSwitch, "field 'vibrateSwitch' and method 'onViewClick'");
    target.vibrateSwitch = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.vibrateSwitch, "field 'vibrateSwitch'", SwitchCompat.class);
    vibrateSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.snoozeSwitch, "field 'snoozeSwitch' and method 'onViewClick'");
    target.snoozeSwitch = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.snoozeSwitch, "field 'snoozeSwitch'", SwitchCompat.class);
    snoozeSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // A TextView with a click listener. Android's setOnClickListener also marks the view
    // clickable, so the start and end time labels respond to taps without any layout attribute.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClick'");
    target.tvStartTime = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClick'");
    target.tvEndTime = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llBoard = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llBoard, "field 'llBoard'", LinearLayout.class);
    target.llMail = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llMail, "field 'llMail'", LinearLayout.class);
    target.tvPopup = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvPopup, "field 'tvPopup'", TextView.class);
    target.llAlarmPopupOption = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llAlarmPopupOption, "field 'llAlarmPopupOption'", LinearLayout.class);
    // The listener is on the ConstraintLayout itself, so p0 is the container. A tap taken by a
    // clickable child inside it does not reach this handler.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.clChannelBoard, "field 'clChannelBoard' and method 'onViewClick'");
    target.clChannelBoard = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.clChannelBoard, "field 'clChannelBoard'", ConstraintLayout.class);
    clChannelBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.clChannelMail, "field 'clChannelMail' and method 'onViewClick'");
    target.clChannelMail = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.clChannelMail, "field 'clChannelMail'", ConstraintLayout.class);
    clChannelMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The two explanation labels are lookup-only, like the other non-clickable views.
    target.tvDayOfWeekSettingExplain1 = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvDayOfWeekSettingExplain1, "field 'tvDayOfWeekSettingExplain1'", TextView.class);
    target.tvDayOfWeekSettingExplain2 = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvDayOfWeekSettingExplain2, "field 'tvDayOfWeekSettingExplain2'", TextView.class);
    // All seven day labels, Sunday through Saturday, route to the same handler. The id of p0 is
    // the only thing that identifies which day was tapped.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvSunday, "field 'tvSunday' and method 'onViewClick'");
    target.tvSunday = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvSunday, "field 'tvSunday'", TextView.class);
    tvSundayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvMonday, "field 'tvMonday' and method 'onViewClick'");
    target.tvMonday = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvMonday, "field 'tvMonday'", TextView.class);
    tvMondayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvTuesday, "field 'tvTuesday' and method 'onViewClick'");
    target.tvTuesday = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvTuesday, "field 'tvTuesday'", TextView.class);
    tvTuesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvWednesday, "field 'tvWednesday' and method 'onViewClick'");
    target.tvWednesday = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvWednesday, "field 'tvWednesday'", TextView.class);
    tvWednesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvThursday, "field 'tvThursday' and method 'onViewClick'");
    target.tvThursday = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvThursday, "field 'tvThursday'", TextView.class);
    tvThursdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvFriday, "field 'tvFriday' and method 'onViewClick'");
    target.tvFriday = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvFriday, "field 'tvFriday'", TextView.class);
    tvFridayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvSaturday, "field 'tvSaturday' and method 'onViewClick'");
    target.tvSaturday = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvSaturday, "field 'tvSaturday'", TextView.class);
    tvSaturdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tvFlow and the two do-not-disturb containers are lookup-only views between the day labels
    // and the channel switches.
    target.tvFlow = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvFlow, "field 'tvFlow'", TextView.class);
    target.llNoDisturbDaySetting = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llNoDisturbDaySetting, "field 'llNoDisturbDaySetting'", LinearLayout.class);
    target.llNoDisturbTimeSetting = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llNoDisturbTimeSetting, "field 'llNoDisturbTimeSetting'", LinearLayout.class);
    // The channel flow and chatting switches use their own ids, separate from
    // flowNotificationSwitch and chatNotificationSwitch above. Each id reaches onViewClick as a
    // distinct source.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.swChannelFlow, "field 'swChannelFlow' and method 'onViewClick'");
    target.swChannelFlow = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.swChannelFlow, "field 'swChannelFlow'", SwitchCompat.class);
    swChannelFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.swChannelChatting, "field 'swChannelChatting' and method 'onViewClick'");
    target.swChannelChatting = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.swChannelChatting, "field 'swChannelChatting'", SwitchCompat.class);
    swChannelChattingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The notification mode and sound containers are looked up without listeners. Only the two
    // mode switches that follow are clickable.
    target.llNotificationModeSetting = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llNotificationModeSetting, "field 'llNotificationModeSetting'", LinearLayout.class);
    target.llNotificationSound = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.llNotificationSound, "field 'llNotificationSound'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.swNotificationModeSound, "field 'swNotificationModeSound' and method 'onViewClick'");
    target.swNotificationModeSound = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.swNotificationModeSound, "field 'swNotificationModeSound'", SwitchCompat.class);
    swNotificationModeSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.swNotificationModeVibration, "field 'swNotificationModeVibration' and method 'onViewClick'");
    target.swNotificationModeVibration = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.swNotificationModeVibration, "field 'swNotificationModeVibration'", SwitchCompat.class);
    swNotificationModeVibrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This description names only the method, because this view is not stored on the target. Its
    // only reference here is llNotificationPopupView.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llNotificationPopup, "method 'onViewClick'");
    llNotificationPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Same as the popup row: this view is click-only and kept solely in this binding for later
    // cleanup.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llNotificationSoundSetting, "method 'onViewClick'");
    llNotificationSoundSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigNotificationSetting target = this.target;
    // A second call finds the field already null and throws IllegalStateException("Bindings
    // already cleared.") instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as released even while the remaining
    // steps run.
    this.target = null;

    // Nulling every view field means the target no longer refers to the views after unbind, and
    // any later read of these fields gives null. There are 42 such fields, one for each field set
    // by the constructor.
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.llNotification = null;
    target.llNotificationInfo = null;
    target.llSnooze = null;
    target.allNotiSwitch = null;
    target.boardNotiSwitch = null;
    target.flowNotiSwitch = null;
    target.mailNotiSwitch = null;
    target.chatNotiSwitch = null;
    target.llChannelNotification = null;
    target.tvChannelBoard = null;
    target.tvChannelMail = null;
    target.soundSwitch = null;
    target.vibrateSwitch = null;
    target.snoozeSwitch = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llBoard = null;
    target.llMail = null;
    target.tvPopup = null;
    target.llAlarmPopupOption = null;
    target.clChannelBoard = null;
    target.clChannelMail = null;
    target.tvDayOfWeekSettingExplain1 = null;
    target.tvDayOfWeekSettingExplain2 = null;
    target.tvSunday = null;
    target.tvMonday = null;
    target.tvTuesday = null;
    target.tvWednesday = null;
    target.tvThursday = null;
    target.tvFriday = null;
    target.tvSaturday = null;
    target.tvFlow = null;
    target.llNoDisturbDaySetting = null;
    target.llNoDisturbTimeSetting = null;
    target.swChannelFlow = null;
    target.swChannelChatting = null;
    target.llNotificationModeSetting = null;
    target.llNotificationSound = null;
    target.swNotificationModeSound = null;
    target.swNotificationModeVibration = null;

    // Each listener holds the target through the captured constructor parameter. Removing it drops
    // that reference from the view and stops clicks from reaching a released target; the binding's
    // own copy is then nulled.
    allNotiSwitchView.setOnClickListener(null);
    allNotiSwitchView = null;
    boardNotiSwitchView.setOnClickListener(null);
    boardNotiSwitchView = null;
    flowNotiSwitchView.setOnClickListener(null);
    flowNotiSwitchView = null;
    mailNotiSwitchView.setOnClickListener(null);
    mailNotiSwitchView = null;
    chatNotiSwitchView.setOnClickListener(null);
    chatNotiSwitchView = null;
    soundSwitchView.setOnClickListener(null);
    soundSwitchView = null;
    vibrateSwitchView.setOnClickListener(null);
    vibrateSwitchView = null;
    snoozeSwitchView.setOnClickListener(null);
    snoozeSwitchView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    clChannelBoardView.setOnClickListener(null);
    clChannelBoardView = null;
    clChannelMailView.setOnClickListener(null);
    clChannelMailView = null;
    // The seven day labels are detached in the same order in which they were bound.
    tvSundayView.setOnClickListener(null);
    tvSundayView = null;
    tvMondayView.setOnClickListener(null);
    tvMondayView = null;
    tvTuesdayView.setOnClickListener(null);
    tvTuesdayView = null;
    tvWednesdayView.setOnClickListener(null);
    tvWednesdayView = null;
    tvThursdayView.setOnClickListener(null);
    tvThursdayView = null;
    tvFridayView.setOnClickListener(null);
    tvFridayView = null;
    tvSaturdayView.setOnClickListener(null);
    tvSaturdayView = null;
    swChannelFlowView.setOnClickListener(null);
    swChannelFlowView = null;
    swChannelChattingView.setOnClickListener(null);
    swChannelChattingView = null;
    swNotificationModeSoundView.setOnClickListener(null);
    swNotificationModeSoundView = null;
    swNotificationModeVibrationView.setOnClickListener(null);
    swNotificationModeVibrationView = null;
    // The two click-only containers have no target field to null, so removing their listeners here
    // is the only cleanup they get.
    llNotificationPopupView.setOnClickListener(null);
    llNotificationPopupView = null;
    llNotificationSoundSettingView.setOnClickListener(null);
    llNotificationSoundSettingView = null;
  }
}
