/*
 * Binds the notification screen's title bar, back button, title, read-all button, tabs, pager and
 * bottom menu bar into fields of a NotificationActivity, and sends back-button clicks to its
 * onViewClick. The constructor looks up every view under one root view and fails if any is
 * missing. unbind later clears those fields and detaches the click listener, and it may run only
 * once for each binding.
 */
package com.brilalin.bizplay.collabo.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  /**
   * Kept so that unbind can still remove the click listener after the activity's own field has
   * been cleared.
   */
  private View viewRlBack;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    target.ll_TitleBar = Utils.findRequiredViewAsType(source, R.id.ll_TitleBar, "field 'll_TitleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_Back, "field 'rl_Back' and method 'onViewClick'");
    target.rl_Back = Utils.castView(view, R.id.rl_Back, "field 'rl_Back'", RelativeLayout.class);
    viewRlBack = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a fast double tap on back reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_Back, "field 'iv_Back'", ImageView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.btnAllRead = Utils.findRequiredViewAsType(source, R.id.btn_AllRead, "field 'btnAllRead'", TextView.class);
    target.notificationTab = Utils.findRequiredViewAsType(source, R.id.tl_notification, "field 'notificationTab'", TabLayout.class);
    target.notificationPager = Utils.findRequiredViewAsType(source, R.id.vp_notification, "field 'notificationPager'", ViewPager.class);
    target.bottomMenuBar = Utils.findRequiredViewAsType(source, R.id.bottomMenuBar, "field 'bottomMenuBar'", BottomMenuBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_TitleBar = null;
    target.rl_Back = null;
    target.iv_Back = null;
    target.tv_Title = null;
    target.btnAllRead = null;
    target.notificationTab = null;
    target.notificationPager = null;
    target.bottomMenuBar = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
