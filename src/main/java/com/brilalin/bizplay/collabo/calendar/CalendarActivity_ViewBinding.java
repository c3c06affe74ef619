/*
 * Looks up the calendar screen's views in a root view, stores them in the fields of a
 * CalendarActivity, and loads two arrow drawables into it. Seven views send their clicks to the
 * same target.onViewClick method, so that method must tell them apart by the view it receives. The
 * constructor does all the binding at once. unbind must be called once, later, to clear the fields
 * and detach the listeners. A second unbind call throws an IllegalStateException.
 */
package com.brilalin.bizplay.collabo.calendar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  /**
   * Each clickable view is also kept here so unbind can remove its listener after the target
   * fields have been cleared.
   */
  private View rlBackView;

  private View rlTodayView;

  private View ivPreMonthView;

  private View ivNextMonthView;

  private View rlCollapseView;

  private View AddFloatingButtonView;

  private View llTitleItemView;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
    this.target = target;

    View view;
    target.rl_TitleBar = Utils.findRequiredViewAsType(source, R.id.rl_TitleBar, "field 'rl_TitleBar'", RelativeLayout.class);
    // The quoted text only names the field and method in Butter Knife's error message if
    // R.id.rl_Back is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_Back, "field 'rl_Back' and method 'onViewClick'");
    target.rl_Back = Utils.castView(view, R.id.rl_Back, "field 'rl_Back'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables. This stops a
    // double tap from reaching onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_Back, "field 'iv_Back'", ImageView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.ll_SubTitleItem = Utils.findRequiredViewAsType(source, R.id.ll_SubTitleItem, "field 'll_SubTitleItem'", LinearLayout.class);
    target.tv_SubTitle = Utils.findRequiredViewAsType(source, R.id.tv_SubTitle, "field 'tv_SubTitle'", TextView.class);
    // Here the layout id (rl_today) and the field name (rlToday) differ; the R.id constant is what
    // decides which view is found.
    view = Utils.findRequiredView(source, R.id.rl_today, "field 'rlToday' and method 'onViewClick'");
    target.rlToday = Utils.castView(view, R.id.rl_today, "field 'rlToday'", RelativeLayout.class);
    rlTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvMonthTitle = Utils.findRequiredViewAsType(source, R.id.tv_MonthTitle, "field 'tvMonthTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_preMonth, "field 'ivPreMonth' and method 'onViewClick'");
    target.ivPreMonth = Utils.castView(view, R.id.iv_preMonth, "field 'ivPreMonth'", ImageView.class);
    ivPreMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nextMonth, "field 'ivNextMonth' and method 'onViewClick'");
    target.ivNextMonth = Utils.castView(view, R.id.iv_nextMonth, "field 'ivNextMonth'", ImageView.class);
    ivNextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.calendarPager = Utils.findRequiredViewAsType(source, R.id.calendarPager, "field 'calendarPager'", ViewPager.class);
    target.scheduleList = Utils.findRequiredViewAsType(source, R.id.rv_scheduleList, "field 'scheduleList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_collapse, "field 'rlCollapse' and method 'onViewClick'");
    target.rlCollapse = Utils.castView(view, R.id.rl_collapse, "field 'rlCollapse'", RelativeLayout.class);
    rlCollapseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivCollapse = Utils.findRequiredViewAsType(source, R.id.iv_collapse, "field 'ivCollapse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.AddFloatingButton, "field 'AddFloatingButton' and method 'onViewClick'");
    target.AddFloatingButton = Utils.castView(view, R.id.AddFloatingButton, "field 'AddFloatingButton'", FloatingActionButton.class);
    AddFloatingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.bottomMenuBar = Utils.findRequiredViewAsType(source, R.id.bottomMenuBar, "field 'bottomMenuBar'", BottomMenuBar.class);
    // bottomMenuBarShadow is stored as a plain View, so no cast check is done for it.
    target.bottomMenuBarShadow = Utils.findRequiredView(source, R.id.bottomMenuBarShadow, "field 'bottomMenuBarShadow'");
    // ll_TitleItem has no field on the target. Only its click listener is wired, so the view is
    // kept only in llTitleItemView.
    view = Utils.findRequiredView(source, R.id.ll_TitleItem, "method 'onViewClick'");
    llTitleItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

    // Drawables are resolved through the source view's context, and ContextCompat hides API-level
    // differences in getDrawable.
    Context context = source.getContext();
    target.lightArrow = ContextCompat.getDrawable(context, R.drawable.ico_arrow_001);
    target.darkArrow = ContextCompat.getDrawable(context, R.drawable.ico_arrow_002);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarActivity target = this.target;
    // A second call fails here, because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so this binding no longer refers to the activity
    // once unbind returns.
    this.target = null;

    // Only view fields are reset. lightArrow and darkArrow keep their drawables.
    target.rl_TitleBar = null;
    target.rl_Back = null;
    target.iv_Back = null;
    target.tv_Title = null;
    target.ll_SubTitleItem = null;
    target.tv_SubTitle = null;
    target.rlToday = null;
    target.tvMonthTitle = null;
    target.ivPreMonth = null;
    target.ivNextMonth = null;
    target.calendarPager = null;
    target.scheduleList = null;
    target.rlCollapse = null;
    target.ivCollapse = null;
    target.AddFloatingButton = null;
    target.bottomMenuBar = null;
    target.bottomMenuBarShadow = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer point back to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlTodayView.setOnClickListener(null);
    rlTodayView = null;
    ivPreMonthView.setOnClickListener(null);
    ivPreMonthView = null;
    ivNextMonthView.setOnClickListener(null);
    ivNextMonthView = null;
    rlCollapseView.setOnClickListener(null);
    rlCollapseView = null;
    AddFloatingButtonView.setOnClickListener(null);
    AddFloatingButtonView = null;
    llTitleItemView.setOnClickListener(null);
    llTitleItemView = null;
  }
}
