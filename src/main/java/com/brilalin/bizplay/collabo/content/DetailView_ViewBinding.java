/*
 * Wires the DetailView screen's layout to its fields and click handling. The constructor looks up
 * each required view by id, stores typed references in the target's fields, and attaches debounced
 * click listeners that all forward to the target's single onViewClick method. Every view that gets
 * a listener is also kept in one of this object's private fields, so unbind can later detach each
 * listener after clearing the target's fields. Binding must happen after the layout is in place,
 * and unbind may run only once: a second call throws IllegalStateException.
 */
package com.brilalin.bizplay.collabo.content;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.DetailBottomMenuBar;
import com.brilalin.bizplay.collabo.task.chart.PieGraph;

/**
 * Holds the screen being bound, plus one reference per clickable view. Those references exist only
 * so unbind can remove the listeners, including on views the target itself keeps no field for.
 */
public class DetailView_ViewBinding implements Unbinder {
  /**
   * Set at the start of construction and cleared first in unbind, so a null here means the
   * bindings were already released.
   */
  private DetailView target;

  /**
   * Each View field below mirrors one view that got a click listener in the constructor, and
   * unbind clears them in the same order.
   */
  private View fbEditorView;

  private View fbTodoView;

  private View fbTaskView;

  private View fbCalendarView;

  private View fbWriteView;

  private View addFloatingMenuBackgroundView;

  private View btnProjectVideoView;

  private View flTaskReportLayoutView;

  private View flTaskReportCloseView;

  private View flInviteLayoutView;

  private View llInviteEmplView;

  private View llInviteFlowView;

  private View llInviteKakaoView;

  private View llInviteSmsView;

  private View llInviteMailView;

  private View llInviteLinkView;

  /**
   * The five task-state rows from here down have no matching field on the target, so these private
   * references are the only handle used to detach their listeners.
   */
  private View llTaskRequestView;

  private View llTaskProgressView;

  private View llTaskFeedbackView;

  private View llTaskCompleteView;

  private View llTaskHoldView;

  /**
   * Convenience constructor that binds against the whole window. The decor view is the search
   * root, so the screen's content layout must already be set, or the first required lookup fails.
   */
  @UiThread
  public DetailView_ViewBinding(DetailView target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main constructor, in which source is the root searched for every id. Lookups run top to
   * bottom, and a missing id or a wrong view type throws at that point with the quoted field
   * description in the message. Fields assigned before the failure stay assigned.
   */
  @UiThread
  public DetailView_ViewBinding(final DetailView target, View source) {
    // The target is stored before any lookup so unbind has its guard value. The parameter is final
    // because each anonymous listener below captures it.
    this.target = target;

    // Reused scratch variable: each clickable view is found as a plain View, cast for the target's
    // field, kept here for unbind and then given a listener.
    View view;
    // Views that need only a field and no listener are found and cast in one call.
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, team.flow.gktBizWorks.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.AddFloatingMenu = Utils.findRequiredViewAsType(source, R.id.AddFloatingMenu, "field 'AddFloatingMenu'", FloatingActionMenu.class);
    // The description names both the field and the handler, so a failure message points at the
    // exact binding that broke.
    view = Utils.findRequiredView(source, R.id.fb_editor, "field 'fb_Editor' and method 'onViewClick'");
    // castView throws if the view at fb_editor is not a FloatingActionButton. The untyped view,
    // not the cast field, is what gets the listener.
    target.fb_Editor = Utils.castView(view, R.id.fb_editor, "field 'fb_Editor'", FloatingActionButton.class);
    fbEditorView = view;
    
    // DebouncingOnClickListener drops any click that arrives before the main thread re-enables it
    // after the previous click. Its guard is shared by all such listeners, so two quick taps on
    // different buttons here also collapse to the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onViewClick with the clicked view, so
        // the target has to tell the sources apart itself, for example by view id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_todo, "field 'fb_Todo' and method 'onViewClick'");
    target.fb_Todo = Utils.castView(view, R.id.fb_todo, "field 'fb_Todo'", FloatingActionButton.class);
    fbTodoView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_task, "field 'fb_Task' and method 'onViewClick'");
    target.fb_Task = Utils.castView(view, R.id.fb_task, "field 'fb_Task'", FloatingActionButton.class);
    fbTaskView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_calendar, "field 'fb_Calendar' and method 'onViewClick'");
    target.fb_Calendar = Utils.castView(view, R.id.fb_calendar, "field 'fb_Calendar'", FloatingActionButton.class);
    fbCalendarView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_write, "field 'fb_Write' and method 'onViewClick'");
    target.fb_Write = Utils.castView(view, R.id.fb_write, "field 'fb_Write'", FloatingActionButton.class);
    fbWriteView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The background overlay is bound as a plain View with no cast, so any view type at that id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.AddFloatingMenuBackground, "field 'AddFloatingMenuBackground' and method 'onViewClick'");
    target.AddFloatingMenuBackground = view;
    addFloatingMenuBackgroundView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_project_video, "field 'btn_project_video' and method 'onViewClick'");
    target.btn_project_video = Utils.castView(view, R.id.btn_project_video, "field 'btn_project_video'", ImageView.class);
    btnProjectVideoView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The chat, color and search buttons get fields only. No listener is attached to them here.
    target.btn_project_chat = Utils.findRequiredViewAsType(source, R.id.btn_project_chat, "field 'btn_project_chat'", ImageView.class);
    target.btn_project_color = Utils.findRequiredViewAsType(source, R.id.btn_project_color, "field 'btn_project_color'", ImageView.class);
    target.btn_project_search = Utils.findRequiredViewAsType(source, R.id.btn_project_search, "field 'btn_project_search'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_List, "field 'mListView'", ListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The report layout and its close control both forward clicks to onViewClick, so the target
    // receives either view and decides how to react.
    view = Utils.findRequiredView(source, R.id.fl_TaskReportLayout, "field 'fl_TaskReportLayout' and method 'onViewClick'");
    target.fl_TaskReportLayout = Utils.castView(view, R.id.fl_TaskReportLayout, "field 'fl_TaskReportLayout'", FrameLayout.class);
    flTaskReportLayoutView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rl_TaskReport = Utils.findRequiredViewAsType(source, R.id.rl_TaskReport, "field 'rl_TaskReport'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_TaskReportClose, "field 'fl_TaskReportClose' and method 'onViewClick'");
    target.fl_TaskReportClose = Utils.castView(view, R.id.fl_TaskReportClose, "field 'fl_TaskReportClose'", FrameLayout.class);
    flTaskReportCloseView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The chart containers, the pie graph and the percent and count labels are display-only
    // bindings, paired by the names request, progress, feedback, complete and hold.
    target.rl_taskChart = Utils.findRequiredViewAsType(source, R.id.rl_taskChart, "field 'rl_taskChart'", RelativeLayout.class);
    target.rl_Graph = Utils.findRequiredViewAsType(source, R.id.rl_Graph, "field 'rl_Graph'", RelativeLayout.class);
    // The view at pg_TaskReport must be a PieGraph, or the cast inside this lookup throws and
    // binding stops here.
    target.pg_TaskReport = Utils.findRequiredViewAsType(source, R.id.pg_TaskReport, "field 'pg_TaskReport'", PieGraph.class);
    target.tv_TaskCount = Utils.findRequiredViewAsType(source, R.id.tv_TaskCount, "field 'tv_TaskCount'", TextView.class);
    target.tv_requestPercent = Utils.findRequiredViewAsType(source, R.id.tv_requestPercent, "field 'tv_requestPercent'", TextView.class);
    target.tv_progressPercent = Utils.findRequiredViewAsType(source, R.id.tv_progressPercent, "field 'tv_progressPercent'", TextView.class);
    target.tv_feedbackPercent = Utils.findRequiredViewAsType(source, R.id.tv_feedbackPercent, "field 'tv_feedbackPercent'", TextView.class);
    target.tv_completePercent = Utils.findRequiredViewAsType(source, R.id.tv_completePercent, "field 'tv_completePercent'", TextView.class);
    target.tv_holdPercent = Utils.findRequiredViewAsType(source, R.id.tv_holdPercent, "field 'tv_holdPercent'", TextView.class);
    target.tv_requestCount = Utils.findRequiredViewAsType(source, R.id.tv_requestCount, "field 'tv_requestCount'", TextView.class);
    target.tv_progressCount = Utils.findRequiredViewAsType(source, R.id.tv_progressCount, "field 'tv_progressCount'", TextView.class);
    target.tv_feedbackCount = Utils.findRequiredViewAsType(source, R.id.tv_feedbackCount, "field 'tv_feedbackCount'", TextView.class);
    target.tv_completeCount = Utils.findRequiredViewAsType(source, R.id.tv_completeCount, "field 'tv_completeCount'", TextView.class);
    target.tv_holdCount = Utils.findRequiredViewAsType(source, R.id.tv_holdCount, "field 'tv_holdCount'", TextView.class);
    target.tv_inviteApp = Utils.findRequiredViewAsType(source, R.id.tv_inviteApp, "field 'tv_inviteApp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_InviteLayout, "field 'fl_InviteLayout' and method 'onViewClick'");
    target.fl_InviteLayout = Utils.castView(view, R.id.fl_InviteLayout, "field 'fl_InviteLayout'", FrameLayout.class);
    flInviteLayoutView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_InviteParticipant = Utils.findRequiredViewAsType(source, R.id.ll_InviteParticipant, "field 'll_InviteParticipant'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_InviteEmpl, "field 'll_InviteEmpl' and method 'onViewClick'");
    target.ll_InviteEmpl = Utils.castView(view, R.id.ll_InviteEmpl, "field 'll_InviteEmpl'", LinearLayout.class);
    llInviteEmplView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_InviteFlow, "field 'll_InviteFlow' and method 'onViewClick'");
    target.ll_InviteFlow = Utils.castView(view, R.id.ll_InviteFlow, "field 'll_InviteFlow'", LinearLayout.class);
    llInviteFlowView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The layout id ll_SendInvitationLink is bound to a field with a different name,
    // ll_SendInvitationLinkLayout, so renaming either side must keep this pairing.
    target.ll_SendInvitationLinkLayout = Utils.findRequiredViewAsType(source, R.id.ll_SendInvitationLink, "field 'll_SendInvitationLinkLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_InviteKakao, "field 'll_InviteKakao' and method 'onViewClick'");
    target.ll_InviteKakao = Utils.castView(view, R.id.ll_InviteKakao, "field 'll_InviteKakao'", LinearLayout.class);
    llInviteKakaoView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_InviteSms, "field 'll_InviteSms' and method 'onViewClick'");
    target.ll_InviteSms = Utils.castView(view, R.id.ll_InviteSms, "field 'll_InviteSms'", LinearLayout.class);
    llInviteSmsView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_InviteMail, "field 'll_InviteMail' and method 'onViewClick'");
    target.ll_InviteMail = Utils.castView(view, R.id.ll_InviteMail, "field 'll_InviteMail'", LinearLayout.class);
    llInviteMailView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_InviteLink, "field 'll_InviteLink' and method 'onViewClick'");
    target.ll_InviteLink = Utils.castView(view, R.id.ll_InviteLink, "field 'll_InviteLink'", LinearLayout.class);
    llInviteLinkView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_OnlyAdminWrite = Utils.findRequiredViewAsType(source, R.id.ll_OnlyAdminWrite, "field 'll_OnlyAdminWrite'", LinearLayout.class);
    // The bottom menu bar is cast like any other view, so the lookup fails if the layout puts a
    // different class at that id.
    target.mDetailBottomMenuBar = Utils.findRequiredViewAsType(source, R.id.DetailBottomMenuBar, "field 'mDetailBottomMenuBar'", DetailBottomMenuBar.class);
    target.fl_changeBackgroundColor = Utils.findRequiredViewAsType(source, R.id.fl_changeBackgroundColor, "field 'fl_changeBackgroundColor'", RelativeLayout.class);
    // Twelve check-mark images, suffixes 0 through 11, are bound one by one. Adding another means
    // a new id, field, lookup line and null-out in unbind.
    target.iv_color_check_0 = Utils.findRequiredViewAsType(source, R.id.iv_color_check_0, "field 'iv_color_check_0'", ImageView.class);
    target.iv_color_check_1 = Utils.findRequiredViewAsType(source, R.id.iv_color_check_1, "field 'iv_color_check_1'", ImageView.class);
    target.iv_color_check_2 = Utils.findRequiredViewAsType(source, R.id.iv_color_check_2, "field 'iv_color_check_2'", ImageView.class);
    target.iv_color_check_3 = Utils.findRequiredViewAsType(source, R.id.iv_color_check_3, "field 'iv_color_check_3'", ImageView.class);
    target.iv_color_check_4 = Utils.findRequiredViewAsType(source, R.id.iv_color_check_4, "field 'iv_color_check_4'", ImageView.class);
    target.iv_color_check_5 = Utils.findRequiredViewAsType(source, R.id.iv_color_check_5, "field 'iv_color_check_5'", ImageView.class);
    target.iv_color_check_6 = Utils.findRequiredViewAsType(source, R.id.iv_color_check_6, "field 'iv_color_check_6'", ImageView.class);
    target.iv_color_check_7 = Utils.findRequiredViewAsType(source, R.id.iv_color_check_7, "field 'iv_color_check_7'", ImageView.class);
    target.iv_color_check_8 = Utils.findRequiredViewAsType(source, R.id.iv_color_check_8, "field 'iv_color_check_8'", ImageView.class);
    target.iv_color_check_9 = Utils.findRequiredViewAsType(source, R.id.iv_color_check_9, "field 'iv_color_check_9'", ImageView.class);
    target.iv_color_check_10 = Utils.findRequiredViewAsType(source, R.id.iv_color_check_10, "field 'iv_color_check_10'", ImageView.class);
    target.iv_color_check_11 = Utils.findRequiredViewAsType(source, R.id.iv_color_check_11, "field 'iv_color_check_11'", ImageView.class);
    // From here to the end, the task-state rows are found and given listeners but never stored on
    // the target, which is why their descriptions mention only the method.
    view = Utils.findRequiredView(source, R.id.ll_task_request, "method 'onViewClick'");
    llTaskRequestView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_progress, "method 'onViewClick'");
    llTaskProgressView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_feedback, "method 'onViewClick'");
    llTaskFeedbackView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_complete, "method 'onViewClick'");
    llTaskCompleteView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Last binding step. If any earlier lookup threw, none of the later listeners were ever
    // attached.
    view = Utils.findRequiredView(source, R.id.ll_task_hold, "method 'onViewClick'");
    llTaskHoldView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Releases what the constructor set up. It first clears the target's view fields so the screen
   * no longer refers to its views, then detaches and drops every listener reference held here.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailView target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the guard trips on a repeat call even if a later step
    // here throws.
    this.target = null;

    // Only the fields this class assigned are reset. Other state on the target is left untouched.
    target.app_bar = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.AddFloatingMenu = null;
    target.fb_Editor = null;
    target.fb_Todo = null;
    target.fb_Task = null;
    target.fb_Calendar = null;
    target.fb_Write = null;
    target.AddFloatingMenuBackground = null;
    target.btn_project_video = null;
    target.btn_project_chat = null;
    target.btn_project_color = null;
    target.btn_project_search = null;
    target.mListView = null;
    target.mSwipeRefreshLayout = null;
    target.fl_TaskReportLayout = null;
    target.rl_TaskReport = null;
    target.fl_TaskReportClose = null;
    target.rl_taskChart = null;
    target.rl_Graph = null;
    target.pg_TaskReport = null;
    target.tv_TaskCount = null;
    target.tv_requestPercent = null;
    target.tv_progressPercent = null;
    target.tv_feedbackPercent = null;
    target.tv_completePercent = null;
    target.tv_holdPercent = null;
    target.tv_requestCount = null;
    target.tv_progressCount = null;
    target.tv_feedbackCount = null;
    target.tv_completeCount = null;
    target.tv_holdCount = null;
    target.tv_inviteApp = null;
    target.fl_InviteLayout = null;
    target.ll_InviteParticipant = null;
    target.ll_InviteEmpl = null;
    target.ll_InviteFlow = null;
    target.ll_SendInvitationLinkLayout = null;
    target.ll_InviteKakao = null;
    target.ll_InviteSms = null;
    target.ll_InviteMail = null;
    target.ll_InviteLink = null;
    target.ll_OnlyAdminWrite = null;
    target.mDetailBottomMenuBar = null;
    target.fl_changeBackgroundColor = null;
    target.iv_color_check_0 = null;
    target.iv_color_check_1 = null;
    target.iv_color_check_2 = null;
    target.iv_color_check_3 = null;
    target.iv_color_check_4 = null;
    target.iv_color_check_5 = null;
    target.iv_color_check_6 = null;
    target.iv_color_check_7 = null;
    target.iv_color_check_8 = null;
    target.iv_color_check_9 = null;
    target.iv_color_check_10 = null;
    target.iv_color_check_11 = null;

    // Removing each listener breaks the link from the view back to the target through the captured
    // anonymous class. The order follows the constructor.
    fbEditorView.setOnClickListener(null);
    fbEditorView = null;
    fbTodoView.setOnClickListener(null);
    fbTodoView = null;
    fbTaskView.setOnClickListener(null);
    fbTaskView = null;
    fbCalendarView.setOnClickListener(null);
    fbCalendarView = null;
    fbWriteView.setOnClickListener(null);
    fbWriteView = null;
    addFloatingMenuBackgroundView.setOnClickListener(null);
    addFloatingMenuBackgroundView = null;
    btnProjectVideoView.setOnClickListener(null);
    btnProjectVideoView = null;
    flTaskReportLayoutView.setOnClickListener(null);
    flTaskReportLayoutView = null;
    flTaskReportCloseView.setOnClickListener(null);
    flTaskReportCloseView = null;
    flInviteLayoutView.setOnClickListener(null);
    flInviteLayoutView = null;
    llInviteEmplView.setOnClickListener(null);
    llInviteEmplView = null;
    llInviteFlowView.setOnClickListener(null);
    llInviteFlowView = null;
    llInviteKakaoView.setOnClickListener(null);
    llInviteKakaoView = null;
    llInviteSmsView.setOnClickListener(null);
    llInviteSmsView = null;
    llInviteMailView.setOnClickListener(null);
    llInviteMailView = null;
    llInviteLinkView.setOnClickListener(null);
    llInviteLinkView = null;
    // The task-state rows are cleared too, even though the target never had fields for them.
    llTaskRequestView.setOnClickListener(null);
    llTaskRequestView = null;
    llTaskProgressView.setOnClickListener(null);
    llTaskProgressView = null;
    llTaskFeedbackView.setOnClickListener(null);
    llTaskFeedbackView = null;
    llTaskCompleteView.setOnClickListener(null);
    llTaskCompleteView = null;
    // After this line every reference this object held is null, so it keeps neither views nor the
    // target reachable.
    llTaskHoldView.setOnClickListener(null);
    llTaskHoldView = null;
  }
}
