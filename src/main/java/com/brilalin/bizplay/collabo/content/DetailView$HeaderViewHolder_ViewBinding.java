/*
 * Connects a DetailView.HeaderViewHolder to the views of a header layout. The constructor looks up
 * each required view by id in source, checks its type and stores it in the matching holder field.
 * unbind sets every field to null and can run only once per binding. Every field set here has to
 * exist in the source layout, so a new holder field needs both a lookup here and a matching clear
 * in unbind.
 */
package com.brilalin.bizplay.collabo.content;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class DetailView$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, and that null value is also how a repeated
   * unbind is detected.
   */
  private DetailView.HeaderViewHolder target;

  /**
   * source must be the inflated header view. Any id missing from it, or bound to a view of another
   * class, makes the lookup throw, and the description string names the field in that error.
   */
  @UiThread
  public DetailView$HeaderViewHolder_ViewBinding(DetailView.HeaderViewHolder target, View source) {
    this.target = target;

    // Each line fills one holder field; order has no effect because the lookups do not depend on
    // each other.
    target.ll_project_header = Utils.findRequiredViewAsType(source, R.id.ll_project_header, "field 'll_project_header'", LinearLayout.class);
    target.tv_descriptionMore = Utils.findRequiredViewAsType(source, R.id.tv_descriptionMore, "field 'tv_descriptionMore'", TextView.class);
    target.ll_FoldViewGreaterEventArea = Utils.findRequiredViewAsType(source, R.id.ll_FoldViewGreaterEventArea, "field 'll_FoldViewGreaterEventArea'", LinearLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.iv_Bookmark = Utils.findRequiredViewAsType(source, R.id.iv_Bookmark, "field 'iv_Bookmark'", ImageView.class);
    target.tv_ProjectContent = Utils.findRequiredViewAsType(source, R.id.tv_ProjectContent, "field 'tv_ProjectContent'", TextView.class);
    target.iv_ProjectInfo = Utils.findRequiredViewAsType(source, R.id.iv_ProjectInfo, "field 'iv_ProjectInfo'", ImageView.class);
    target.tv_ProjectInfo = Utils.findRequiredViewAsType(source, R.id.tv_ProjectInfo, "field 'tv_ProjectInfo'", TextView.class);
    // The field name and the layout id differ here: ll_invite is read from ll_invite_button, so
    // renaming either side must keep the two paired.
    target.ll_invite = Utils.findRequiredViewAsType(source, R.id.ll_invite_button, "field 'll_invite'", LinearLayout.class);
    target.ll_TagItem = Utils.findRequiredViewAsType(source, R.id.ll_TagItem, "field 'll_TagItem'", LinearLayout.class);
    // This is the only field typed as HorizontalScrollView; a view of any other class under this
    // id fails the type check.
    target.hs_HotTagList = Utils.findRequiredViewAsType(source, R.id.hs_HotTagList, "field 'hs_HotTagList'", HorizontalScrollView.class);
    target.ll_TagList = Utils.findRequiredViewAsType(source, R.id.ll_TagList, "field 'll_TagList'", LinearLayout.class);
    target.ll_TaskReport = Utils.findRequiredViewAsType(source, R.id.ll_TaskReport, "field 'll_TaskReport'", LinearLayout.class);
    target.tv_ReportCount = Utils.findRequiredViewAsType(source, R.id.tv_ReportCount, "field 'tv_ReportCount'", TextView.class);
    target.ll_AlarmLayout = Utils.findRequiredViewAsType(source, R.id.ll_AlarmLayout, "field 'll_AlarmLayout'", LinearLayout.class);
    target.tv_AlarmBadgeCount = Utils.findRequiredViewAsType(source, R.id.tv_AlarmBadgeCount, "field 'tv_AlarmBadgeCount'", TextView.class);
    target.ll_AlarmList = Utils.findRequiredViewAsType(source, R.id.ll_AlarmList, "field 'll_AlarmList'", LinearLayout.class);
    target.fl_AlramMore = Utils.findRequiredViewAsType(source, R.id.fl_AlramMore, "field 'fl_AlramMore'", FrameLayout.class);
    target.ll_PinLayout = Utils.findRequiredViewAsType(source, R.id.ll_PinLayout, "field 'll_PinLayout'", LinearLayout.class);
    target.tv_PinCount = Utils.findRequiredViewAsType(source, R.id.tv_PinCount, "field 'tv_PinCount'", TextView.class);
    target.ll_TopicList = Utils.findRequiredViewAsType(source, R.id.ll_TopicList, "field 'll_TopicList'", LinearLayout.class);
    target.fl_TopicMore = Utils.findRequiredViewAsType(source, R.id.fl_TopicMore, "field 'fl_TopicMore'", FrameLayout.class);
    target.ll_projectreport = Utils.findRequiredViewAsType(source, R.id.ll_projectreport, "field 'll_projectreport'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailView.HeaderViewHolder target = this.target;
    // A repeated unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding keeps no reference to the holder afterwards.
    this.target = null;

    // Every field set in the constructor is set to null here, dropping the references to the
    // header views; this list has to match the constructor's assignments.
    target.ll_project_header = null;
    target.tv_descriptionMore = null;
    target.ll_FoldViewGreaterEventArea = null;
    target.tv_Title = null;
    target.iv_Bookmark = null;
    target.tv_ProjectContent = null;
    target.iv_ProjectInfo = null;
    target.tv_ProjectInfo = null;
    target.ll_invite = null;
    target.ll_TagItem = null;
    target.hs_HotTagList = null;
    target.ll_TagList = null;
    target.ll_TaskReport = null;
    target.tv_ReportCount = null;
    target.ll_AlarmLayout = null;
    target.tv_AlarmBadgeCount = null;
    target.ll_AlarmList = null;
    target.fl_AlramMore = null;
    target.ll_PinLayout = null;
    target.tv_PinCount = null;
    target.ll_TopicList = null;
    target.fl_TopicMore = null;
    target.ll_projectreport = null;
  }
}
