/*
 * Binds the push-notification settings screen's views to fields of PushNotificationSettingActivity
 * and sends clicks on the on/off switch and on the post and comment rows to the activity's single
 * onClick. The constructor finds each view by id under a root view and stores it on the target.
 * For the three clickable views it also keeps its own reference, so that unbind can remove their
 * listeners. unbind clears every field it set and may be called only once per binding.
 */
package com.brilalin.bizplay.collabo.content;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class PushNotificationSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays set until unbind, which nulls it and so detects a second
   * call.
   */
  private PushNotificationSettingActivity target;

  /**
   * Raw view references kept so unbind can detach the click listeners after the typed fields on
   * the activity have been cleared.
   */
  private View swPushAlarmOnOffView;

  private View clNotiPostView;

  private View clNotiCommentView;

  @UiThread
  public PushNotificationSettingActivity_ViewBinding(
      PushNotificationSettingActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushNotificationSettingActivity_ViewBinding(final PushNotificationSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the id is absent under
    // source or the view has the wrong type.
    target.tb_push_notification_setting = Utils.findRequiredViewAsType(source, R.id.tb_push_notification_setting, "field 'tb_push_notification_setting'", Toolbar.class);
    target.tv_PushNotiYn = Utils.findRequiredViewAsType(source, R.id.tv_PushNotiYn, "field 'tv_PushNotiYn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sw_PushAlarmOnOff, "field 'sw_PushAlarmOnOff' and method 'onClick'");
    target.sw_PushAlarmOnOff = Utils.castView(view, R.id.sw_PushAlarmOnOff, "field 'sw_PushAlarmOnOff'", Switch.class);
    swPushAlarmOnOffView = view;
    // The debouncing listener drops rapid repeat clicks. All three clickable views call the same
    // target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_NotiPostSatus = Utils.findRequiredViewAsType(source, R.id.tv_NotiPostSatus, "field 'tv_NotiPostSatus'", TextView.class);
    target.tv_NotiCommentSatus = Utils.findRequiredViewAsType(source, R.id.tv_NotiCommentSatus, "field 'tv_NotiCommentSatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_NotiPost, "field 'cl_NotiPost' and method 'onClick'");
    target.cl_NotiPost = Utils.castView(view, R.id.cl_NotiPost, "field 'cl_NotiPost'", ConstraintLayout.class);
    clNotiPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_NotiComment, "field 'cl_NotiComment' and method 'onClick'");
    target.cl_NotiComment = Utils.castView(view, R.id.cl_NotiComment, "field 'cl_NotiComment'", ConstraintLayout.class);
    clNotiCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushNotificationSettingActivity target = this.target;
    // A second unbind fails here rather than touching a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_push_notification_setting = null;
    target.tv_PushNotiYn = null;
    target.sw_PushAlarmOnOff = null;
    target.tv_NotiPostSatus = null;
    target.tv_NotiCommentSatus = null;
    target.cl_NotiPost = null;
    target.cl_NotiComment = null;

    // Listeners are detached only after the fields are nulled, through the view references this
    // binding kept for that purpose.
    swPushAlarmOnOffView.setOnClickListener(null);
    swPushAlarmOnOffView = null;
    clNotiPostView.setOnClickListener(null);
    clNotiPostView = null;
    clNotiCommentView.setOnClickListener(null);
    clNotiCommentView = null;
  }
}
