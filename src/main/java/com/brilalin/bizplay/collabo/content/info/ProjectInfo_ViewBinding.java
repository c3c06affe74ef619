/*
 * Binds the widgets of a ProjectInfo screen's view tree into that object's fields, and routes
 * clicks on eighteen row views to its single onClick method. The constructor looks up each view by
 * resource id under a source view, which defaults to the window's decor view. It stores 29 typed
 * views in target fields and attaches a debounced click listener to each of the 18 rows, keeping
 * its own reference to every row. unbind reverses this: it nulls the 29 target fields, detaches
 * all 18 listeners, and throws if called a second time.
 */
package com.brilalin.bizplay.collabo.content.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ProjectInfo_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it; unbind uses that null as its marker
   * that bindings were already cleared.
   */
  private ProjectInfo target;

  /**
   * Holds a clickable row only so unbind can remove its listener. The 18 fields like this one
   * cover every row given a listener, including the ten that ProjectInfo itself never stores.
   */
  private View llReplyWriteAuthorSetting;

  private View llProjectInviteSetting;

  private View llProjectAuthorSetting;

  private View llJoinParticipant;

  private View llProjectExit;

  private View llMenuTodo;

  private View llMenuProjectVideoMeeting;

  private View llViewModeSetting;

  private View llPostWriteAuthorSetting;

  private View llPostReadAuthorSetting;

  private View llProjectParticipant;

  private View llMenuProjectChatting;

  private View llMenuCategorySetting;

  private View llAlarmListSetting;

  private View llPushSetting;

  private View llProjectHide;

  private View llProjectEdit;

  private View llProjectDelete;

  /**
   * Uses the whole window's decor view as the search root, so the activity's layout must already
   * be set. The activity's views are looked up on the UI thread.
   */
  @UiThread
  public ProjectInfo_ViewBinding(ProjectInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required. In ButterKnife, a missing id or wrong widget type throws with
   * the quoted description in its message, so a layout lacking any of these ids fails here rather
   * than later with a null field.
   */
  @UiThread
  public ProjectInfo_ViewBinding(final ProjectInfo target, View source) {
    this.target = target;

    // Scratch variable, reused for each clickable row between its lookup and the wiring of its
    // listener.
    View view;
    // Plain bindings that only fill a ProjectInfo field, with no listener; ProjectInfo must
    // declare each of these fields non-private with a type the found view can be cast to.
    target.tv_AlarmListYn = Utils.findRequiredViewAsType(source, R.id.tv_AlarmListYn, "field 'tv_AlarmListYn'", TextView.class);
    target.tv_ProjectHideYn = Utils.findRequiredViewAsType(source, R.id.tv_ProjectHideYn, "field 'tv_ProjectHideYn'", TextView.class);
    target.tv_ProjectInviteApprovalYn = Utils.findRequiredViewAsType(source, R.id.tv_ProjectInviteApprovalYn, "field 'tv_ProjectInviteApprovalYn'", TextView.class);
    target.tv_ProjectAuthor = Utils.findRequiredViewAsType(source, R.id.tv_ProjectAuthor, "field 'tv_ProjectAuthor'", TextView.class);
    target.tv_ProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_ProjectTitle, "field 'tv_ProjectTitle'", TextView.class);
    target.tv_ProjectInfo = Utils.findRequiredViewAsType(source, R.id.tv_ProjectInfo, "field 'tv_ProjectInfo'", TextView.class);
    target.tv_ProjectParticipantCount = Utils.findRequiredViewAsType(source, R.id.tv_ProjectParticipantCount, "field 'tv_ProjectParticipantCount'", TextView.class);
    target.ll_ManagerSetting = Utils.findRequiredViewAsType(source, R.id.ll_ManagerSetting, "field 'll_ManagerSetting'", LinearLayout.class);
    target.tb_project_info = Utils.findRequiredViewAsType(source, R.id.tb_project_info, "field 'tb_project_info'", Toolbar.class);
    target.ll_ProjectContent = Utils.findRequiredViewAsType(source, R.id.ll_ProjectContent, "field 'll_ProjectContent'", LinearLayout.class);
    target.iv_InfoImage = Utils.findRequiredViewAsType(source, R.id.iv_InfoImage, "field 'iv_InfoImage'", ImageView.class);
    target.tv_ProjectContent = Utils.findRequiredViewAsType(source, R.id.tv_ProjectContent, "field 'tv_ProjectContent'", TextView.class);
    target.tv_PostWriteAuthor = Utils.findRequiredViewAsType(source, R.id.tv_PostWriteAuthor, "field 'tv_PostWriteAuthor'", TextView.class);
    // Rows that need both a typed field and a click listener take two steps. First they are found
    // as a plain View, then cast, and the same instance is also kept for the listener. The
    // description mentions both uses so an error names both.
    view = Utils.findRequiredView(source, R.id.ll_ReplyWriteAuthorSetting, "field 'll_ReplyWriteAuthorSetting' and method 'onClick'");
    target.ll_ReplyWriteAuthorSetting = Utils.castView(view, R.id.ll_ReplyWriteAuthorSetting, "field 'll_ReplyWriteAuthorSetting'", LinearLayout.class);
    // Kept apart from the target's field because unbind nulls the target fields first and still
    // needs these views afterwards to clear their listeners.
    llReplyWriteAuthorSetting = view;
    // In ButterKnife, DebouncingOnClickListener ignores further clicks until a re-enable it posts
    // to the main thread runs, so a fast double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every row forwards to the same onClick with the clicked view, so telling the rows apart
        // is left to onClick, which receives that view.
        target.onClick(v);
      }
    });
    target.iv_ReplyWriteAuthorSettingLine = Utils.findRequiredViewAsType(source, R.id.iv_ReplyWriteAuthorSettingLine, "field 'iv_ReplyWriteAuthorSettingLine'", ImageView.class);
    target.tv_ReplyWriteAuthor = Utils.findRequiredViewAsType(source, R.id.tv_ReplyWriteAuthor, "field 'tv_ReplyWriteAuthor'", TextView.class);
    target.tv_PostReadAuthor = Utils.findRequiredViewAsType(source, R.id.tv_PostReadAuthor, "field 'tv_PostReadAuthor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ProjectInviteSetting, "field 'll_ProjectInviteSetting' and method 'onClick'");
    target.ll_ProjectInviteSetting = Utils.castView(view, R.id.ll_ProjectInviteSetting, "field 'll_ProjectInviteSetting'", LinearLayout.class);
    llProjectInviteSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ProjectAuthorSetting, "field 'll_ProjectAuthorSetting' and method 'onClick'");
    target.ll_ProjectAuthorSetting = Utils.castView(view, R.id.ll_ProjectAuthorSetting, "field 'll_ProjectAuthorSetting'", LinearLayout.class);
    llProjectAuthorSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_JoinParticipant, "field 'll_JoinParticipant' and method 'onClick'");
    target.ll_JoinParticipant = Utils.castView(view, R.id.ll_JoinParticipant, "field 'll_JoinParticipant'", LinearLayout.class);
    llJoinParticipant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ProjectExit, "field 'll_ProjectExit' and method 'onClick'");
    target.ll_ProjectExit = Utils.castView(view, R.id.ll_ProjectExit, "field 'll_ProjectExit'", LinearLayout.class);
    llProjectExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A non-clickable view between the clickable rows; lookup order has no effect on the result,
    // since each lookup is independent of the others.
    target.tv_WaitJoin = Utils.findRequiredViewAsType(source, R.id.tv_WaitJoin, "field 'tv_WaitJoin'", TextView.class);
    target.ll_admin_menu = Utils.findRequiredViewAsType(source, R.id.ll_admin_menu, "field 'll_admin_menu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_MenuTodo, "field 'll_MenuTodo' and method 'onClick'");
    target.ll_MenuTodo = Utils.castView(view, R.id.ll_MenuTodo, "field 'll_MenuTodo'", LinearLayout.class);
    llMenuTodo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain ImageView binding with no listener, so nothing for it is kept in this class beyond the
    // target field.
    target.iv_line = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'iv_line'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_MenuProjectVideoMeeting, "field 'll_MenuProjectVideoMeeting' and method 'onClick'");
    target.ll_MenuProjectVideoMeeting = Utils.castView(view, R.id.ll_MenuProjectVideoMeeting, "field 'll_MenuProjectVideoMeeting'", LinearLayout.class);
    llMenuProjectVideoMeeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_viewModeSetting, "field 'll_viewModeSetting' and method 'onClick'");
    target.ll_viewModeSetting = Utils.castView(view, R.id.ll_viewModeSetting, "field 'll_viewModeSetting'", LinearLayout.class);
    llViewModeSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Here the field name differs from the id, ll_co_editing_permissions versus
    // llCoEditingPermissions. The description quotes the field name, which is what an error
    // message will show.
    target.llCoEditingPermissions = Utils.findRequiredViewAsType(source, R.id.ll_co_editing_permissions, "field 'llCoEditingPermissions'", LinearLayout.class);
    target.tvCoEditingPermissions = Utils.findRequiredViewAsType(source, R.id.tv_co_editing_permissions, "field 'tvCoEditingPermissions'", TextView.class);
    // From here on, rows get only a listener and no ProjectInfo field, so this binding holds the
    // sole reference used to detach it. The description says "method 'onClick'" because that is
    // the row's only use.
    view = Utils.findRequiredView(source, R.id.ll_PostWriteAuthorSetting, "method 'onClick'");
    llPostWriteAuthorSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_PostReadAuthorSetting, "method 'onClick'");
    llPostReadAuthorSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ProjectParticipant, "method 'onClick'");
    llProjectParticipant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_MenuProjectChatting, "method 'onClick'");
    llMenuProjectChatting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_MenuCategorySetting, "method 'onClick'");
    llMenuCategorySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_AlarmListSetting, "method 'onClick'");
    llAlarmListSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_PushSetting, "method 'onClick'");
    llPushSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as the rows above: required lookup, reference kept for unbind, debounced click
    // forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.ll_ProjectHide, "method 'onClick'");
    llProjectHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ProjectEdit, "method 'onClick'");
    llProjectEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last row wired; after this returns, all 29 target fields are non-null and all 18 rows
    // forward clicks.
    view = Utils.findRequiredView(source, R.id.ll_ProjectDelete, "method 'onClick'");
    llProjectDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * CallSuper requires any subclass overriding unbind to call this version so the fields and
   * listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before any clearing, so a second call,
    // or a call made during clearing, hits the exception instead of clearing again.
    ProjectInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field set in the constructor, 29 in all, so ProjectInfo no longer
    // references the view tree. Any ProjectInfo code touching these fields after unbind sees null.
    target.tv_AlarmListYn = null;
    target.tv_ProjectHideYn = null;
    target.tv_ProjectInviteApprovalYn = null;
    target.tv_ProjectAuthor = null;
    target.tv_ProjectTitle = null;
    target.tv_ProjectInfo = null;
    target.tv_ProjectParticipantCount = null;
    target.ll_ManagerSetting = null;
    target.tb_project_info = null;
    target.ll_ProjectContent = null;
    target.iv_InfoImage = null;
    target.tv_ProjectContent = null;
    target.tv_PostWriteAuthor = null;
    target.ll_ReplyWriteAuthorSetting = null;
    target.iv_ReplyWriteAuthorSettingLine = null;
    target.tv_ReplyWriteAuthor = null;
    target.tv_PostReadAuthor = null;
    target.ll_ProjectInviteSetting = null;
    target.ll_ProjectAuthorSetting = null;
    target.ll_JoinParticipant = null;
    target.ll_ProjectExit = null;
    target.tv_WaitJoin = null;
    target.ll_admin_menu = null;
    target.ll_MenuTodo = null;
    target.iv_line = null;
    target.ll_MenuProjectVideoMeeting = null;
    target.ll_viewModeSetting = null;
    target.llCoEditingPermissions = null;
    target.tvCoEditingPermissions = null;

    // Removing the listener drops the anonymous listener, which captured target, so the view no
    // longer keeps ProjectInfo reachable. The reference is then nulled too.
    llReplyWriteAuthorSetting.setOnClickListener(null);
    llReplyWriteAuthorSetting = null;
    llProjectInviteSetting.setOnClickListener(null);
    llProjectInviteSetting = null;
    llProjectAuthorSetting.setOnClickListener(null);
    llProjectAuthorSetting = null;
    llJoinParticipant.setOnClickListener(null);
    llJoinParticipant = null;
    llProjectExit.setOnClickListener(null);
    llProjectExit = null;
    llMenuTodo.setOnClickListener(null);
    llMenuTodo = null;
    llMenuProjectVideoMeeting.setOnClickListener(null);
    llMenuProjectVideoMeeting = null;
    llViewModeSetting.setOnClickListener(null);
    llViewModeSetting = null;
    // The rows from here on were never stored in ProjectInfo, so this is the only place their
    // listeners are detached.
    llPostWriteAuthorSetting.setOnClickListener(null);
    llPostWriteAuthorSetting = null;
    llPostReadAuthorSetting.setOnClickListener(null);
    llPostReadAuthorSetting = null;
    llProjectParticipant.setOnClickListener(null);
    llProjectParticipant = null;
    llMenuProjectChatting.setOnClickListener(null);
    llMenuProjectChatting = null;
    llMenuCategorySetting.setOnClickListener(null);
    llMenuCategorySetting = null;
    llAlarmListSetting.setOnClickListener(null);
    llAlarmListSetting = null;
    llPushSetting.setOnClickListener(null);
    llPushSetting = null;
    llProjectHide.setOnClickListener(null);
    llProjectHide = null;
    llProjectEdit.setOnClickListener(null);
    llProjectEdit = null;
    // Last row cleared; the binding now holds no views and no target, and any later unbind throws.
    llProjectDelete.setOnClickListener(null);
    llProjectDelete = null;
  }
}
